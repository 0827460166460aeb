package com.selnelio.base.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import b.u;
import b.x;

import com.b.a.d_2;
import com.b.a.g;
import com.selnelio.base.api.interceptor.CacheInterceptor;
import com.selnelio.base.api.interceptor.ParamsInterceptor;
import com.selnelio.base.api.model.ApiResult;
import com.selnelio.base.api.model.ApiResult.ResultType;
import com.selnelio.base.model.response.BaseResponse;
import com.selnelio.base.util.ToastUtils;

import d.m;

import java.util.concurrent.TimeUnit;

public class ApiClient {

    private static String BASE_URL = "http://api.example/";

    public static String getBaseUrl() {
        return "" + BASE_URL;
    }

    /**
     * Code 0 means success and returns null. Code 1 maps to NOLOGIN, and any other nonzero code
     * maps to BUSINESS. A null result throws.
     */
    public static ApiResult parseResponse(BaseResponse result) {
        if (result.getCode() != 0) {
            ResultType type = ResultType.BUSINESS;
            if (result.getCode() == 1) {
                type = ResultType.NOLOGIN;
            }

            return new ApiResult(result.getMessage(), type);
        }

        return null;
    }

    /**
     * A new client is built on every createService call. ParamsInterceptor is added before
     * CacheInterceptor, in array order.
     */
    private static m createRetrofit() {
        u[] interceptors = { new ParamsInterceptor(), new CacheInterceptor() };
        x.a_2 okBuilder = new x.a_2();
        m.a_2 rBuilder = new m.a_2();
        rBuilder.a(getBaseUrl());
        g gsonBuilder = new g();
        gsonBuilder.a(d_2.IDENTITY);
        rBuilder.a(d.a.a.a_2.a(gsonBuilder.a()));
        for (u i : interceptors) {
            okBuilder.a(i);
        }
        okBuilder.a(10, TimeUnit.SECONDS);
        okBuilder.b(30, TimeUnit.SECONDS);
        rBuilder.a(okBuilder.a());
        return rBuilder.a();
    }

    public static <T> T createService(Class<T> serviceClass) {
        return createRetrofit().a(serviceClass);
    }

    private static void sendLoginAction(Activity activity) {
        // For package "com.example.app" the action is "com.example.app.action_login". With no
        // matching activity, startActivity throws ActivityNotFoundException.
        String action = activity.getPackageName() + ".action_login";
        activity.startActivity(new Intent(action));
    }

    public static void handleResult(Context context, ApiResult result) {
        ToastUtils.showToast(context, result.getMessage());
        // Only an Activity context can open login. Other contexts get just the toast.
        if (result.getType() == ResultType.NOLOGIN && context instanceof Activity) {
            sendLoginAction((Activity) context);
        }
    }

    /**
     * true means the response carried an error that has already been shown.
     */
    public static boolean handleResponse(Context context, BaseResponse response) {
        ApiResult result = ApiClient.parseResponse(response);
        if (result != null) {
            ApiClient.handleResult(context, result);
            return true;
        } else {
            return false;
        }
    }

}
