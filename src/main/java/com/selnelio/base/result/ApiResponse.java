package com.selnelio.base.result;

/**
 * A server reply as Gson reads it: {"code": 0, "message": "...", "data": ...}.
 */
public class ApiResponse<T> implements ApiResult {

    private int code;

    private String message;

    private T data;

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public T getData() {
        return data;
    }
}
