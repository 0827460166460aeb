/*
 * Holds a failure's type and its user-facing message; only the message can change after
 * construction.
 */
package com.selnelio.base.api.model;

public class ApiResult {

    private ResultType type;

    private String message;

    public ApiResult() {
    }

    public ApiResult(String message, ResultType type) {
        this.message = message;
        this.type = type;
    }

    public ResultType getType() {
        return type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public enum ResultType {
        /**
         * NETWORK comes from transport failures, HTTP from non-2xx codes, NOLOGIN from server code
         * 1, BUSINESS from other nonzero codes and UNKNOW from a missing body.
         */
        NETWORK, HTTP, NOLOGIN, BUSINESS, UNKNOW, UNEXPECTED,
    }

}
