/*
 * Defines the code, message and data read from an API response.
 */
package com.selnelio.base.result;

public interface ApiResult {
    int getCode();

    String getMessage();

    Object getData();
}
