/*
 * Turns each Retrofit outcome into either onSuccess or one error hook. Non-2xx answers, 2xx
 * answers without a body and transport failures each become an ApiResult of a distinct type.
 * onError wraps that result in an HttpError for the abstract parseHttpError. onStart runs only
 * when a response arrived, before either branch.
 */
package com.selnelio.base.api.callback;

import com.selnelio.base.api.error.HttpError;
import com.selnelio.base.api.model.ApiResult;
import com.selnelio.base.api.model.ApiResult.ResultType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class ApiCallback<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        onStart();
        if (response.isSuccessful()) {
            T resp = response.body();
            if (resp == null) {
                onError(new ApiResult("unknow error. body is null", ResultType.UNKNOW));
                return;
            }

            onSuccess(call, resp);
        } else {
            onError(parseHttpError(response));
        }
    }

    public void onStart() {
    }

    public abstract void onSuccess(Call<?> call, T resp);

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // The exception message is kept unless the failure matches one of three cases, whose
        // replacements read server not found, request timed out and please connect to the
        // internet.
        ApiResult result = new ApiResult(t.getMessage(), ResultType.NETWORK);
        if (t instanceof UnknownHostException) {
           result.setMessage("找不到服务器");
        } else if (t instanceof SocketTimeoutException) {
            result.setMessage("请求超时");
        } else if (t instanceof ConnectException) {
            result.setMessage("请连接互联网");
        }

        onError(result);
    }

    private ApiResult parseHttpError(Response<T> response) {
        String msg;
        // Translations: 404 is resource does not exist, 500 is the server had a small problem and
        // 405 is wrong request method; any other code, such as 403, gets unknown error, and all
        // are typed HTTP.
        switch (response.code()) {
        case 404:
            msg = "请求资源不存在";
            break;
        case 500:
            msg = "服务器出了点小问题";
            break;
        case 405:
            msg = "请求方式不正确";
            break;
        default:
            msg = "未知错误";
        }

        return new ApiResult(msg, ResultType.HTTP);
    }

    /**
     * Hands every failure on to parseHttpError as an HttpError.
     */
    public void onError(ApiResult result) {
        parseHttpError(new HttpError(result));
    }

    /**
     * Receives every failure, both HTTP and network, as the one place where subclasses handle
     * errors.
     */
    public abstract void parseHttpError(HttpError error);

}
