/*
 * Builds Retrofit services that send every request through a header interceptor and a cache
 * interceptor, parse JSON with Gson and deliver callbacks on the main thread. It also turns a
 * server result with a nonzero code into an ApiResult. handleResult shows that result as a toast
 * and, for a login-required result shown from an Activity, then opens the login screen.
 */
package com.selnelio.base.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.selnelio.base.api.error.HttpError;
import com.selnelio.base.api.interceptor.CacheInterceptor;
import com.selnelio.base.api.interceptor.ParamsInterceptor;
import com.selnelio.base.api.model.ApiResult;
import com.selnelio.base.api.model.ApiResult.ResultType;
import com.selnelio.base.util.ToastUtils;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

public class ApiClient {

    private static String BASE_URL = "http://api.example/";

    /**
     * The system property api.base_url, when set, points the client at another server.
     */
    public static String getBaseUrl() {
        return System.getProperty("api.base_url", BASE_URL);
    }

    /**
     * Code 0 means success and returns null; code 1 maps to NOLOGIN, and any other code, such as
     * 7, maps to BUSINESS, carrying the server message.
     */
    public static ApiResult parseResponse(com.selnelio.base.result.ApiResult result) {
        if (result.getCode() != 0) {
            ResultType type = ResultType.BUSINESS;
            if (result.getCode() == 1) {
                type = ResultType.NOLOGIN;
            }

            return new ApiResult(result.getMessage(), type);
        }

        return null;
    }

    private static Retrofit createRetrofit() {
        // Interceptors run in array order, so ParamsInterceptor adds its headers before
        // CacheInterceptor sees the request.
        Interceptor[] interceptors = { new ParamsInterceptor(), new CacheInterceptor() };
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
        Retrofit.Builder rBuilder = new Retrofit.Builder();
        rBuilder.baseUrl(getBaseUrl());
        GsonBuilder gsonBuilder = new GsonBuilder();
        // IDENTITY keeps JSON keys equal to the Java field names, with no case conversion.
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.IDENTITY);
        rBuilder.addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()));
        for (Interceptor i : interceptors) {
            okBuilder.addInterceptor(i);
        }
        okBuilder.connectTimeout(10, TimeUnit.SECONDS);
        okBuilder.readTimeout(30, TimeUnit.SECONDS);
        rBuilder.client(okBuilder.build());
        // Answers are handed to the main thread, as Retrofit does by itself only on a device.
        rBuilder.callbackExecutor(new Handler(Looper.getMainLooper())::post);
        return rBuilder.build();
    }

    public static <T> T createService(Class<T> serviceClass) {
        // Each call builds a fresh client, so a change to api.base_url applies to services created
        // afterward.
        return createRetrofit().create(serviceClass);
    }

    private static void sendLoginAction(Activity activity) {
        // The login screen is reached by an implicit intent named after the package; for package
        // a.b, the action is a.b.action_login.
        String action = activity.getPackageName() + ".action_login";
        activity.startActivity(new Intent(action));
    }

    public static void handleResult(Context context, ApiResult result) {
        ToastUtils.showToast(context, result.getMessage());
        // Only an Activity context can be cast for sendLoginAction, so any other Context gets the
        // toast alone.
        if (result.getType() == ResultType.NOLOGIN && context instanceof Activity) {
            sendLoginAction((Activity) context);
        }
    }

    /**
     * Shows a failed request, and opens login when it asks for one.
     */
    public static void handleError(Context context, HttpError error) {
        handleResult(context, error.getResult());
    }

    public static boolean handleResponse(Context context, com.selnelio.base.result.ApiResult response) {
        // Returns true when a failure was shown to the user and false for code 0, so callers go on
        // with the data only on false.
        ApiResult result = ApiClient.parseResponse(response);
        if (result != null) {
            ApiClient.handleResult(context, result);
            return true;
        } else {
            return false;
        }
    }

}
