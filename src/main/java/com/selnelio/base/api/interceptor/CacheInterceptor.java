/*
 * Passes each request on unchanged and returns the response as received.
 */
package com.selnelio.base.api.interceptor;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

public class CacheInterceptor implements Interceptor {

    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request().newBuilder().build());
        // peekBody reads up to 1024 × 1024 bytes ahead into a separate copy, leaving the body
        // still readable by the caller.
        response.peekBody(1024 * 1024);

        return response;
    }

}
