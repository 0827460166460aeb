package com.selnelio.base.api.interceptor;

import b.ac;
import b.u;

import java.io.IOException;

public class CacheInterceptor implements u {

    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    @Override
    public ac a(a_2 chain) throws IOException {
        // Proceeds with a rebuilt copy of the request. 1024 * 1024 is 1,048,576.
        ac response = chain.a(chain.a().e().a());
        response.a(1024 * 1024);

        return response;
    }

}
