package com.selnelio.base.api.interceptor;

import b.aa;
import b.ac;
import b.u;

import java.io.IOException;

public class ParamsInterceptor implements u {

    @Override
    public ac a(a_2 chain) throws IOException {
        // Every request passing through gets these three fixed values.
        aa.a_2 builder = chain.a().e();
        builder.a("versioncode", String.valueOf(1908012325));
        builder.a("versionname", "4.3.0");
        builder.a("platform", "0");
        return chain.a(builder.a());
    }
}
