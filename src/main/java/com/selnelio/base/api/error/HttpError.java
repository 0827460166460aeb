package com.selnelio.base.api.error;

import com.selnelio.base.api.model.ApiResult;

/**
 * A failed request, as BaseActivity dispatches it to ApiClient.handleError.
 */
public class HttpError {

    private final ApiResult result;

    public HttpError(ApiResult result) {
        this.result = result;
    }

    public ApiResult getResult() {
        return result;
    }
}
