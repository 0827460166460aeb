/*
 * Adds three fixed headers, a version code, a version name and a platform value, to each outgoing
 * request before passing it on.
 */
package com.selnelio.base.api.interceptor;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class ParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // newBuilder leaves the original request untouched; headers are added, not replaced, so
        // existing ones with the same names remain.
        Request.Builder builder = chain.request().newBuilder();
        builder.addHeader("versioncode", String.valueOf(1908012325));
        builder.addHeader("versionname", "4.3.0");
        builder.addHeader("platform", "0");
        return chain.proceed(builder.build());
    }
}
