package com.selnelio.xposed.ding.api;

import com.selnelio.base.result.ApiResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The app's requests, sent through the base library's Retrofit client.
 */
public class ApiClient {

    private static ApiClient instance;

    private final Service service = com.selnelio.base.api.ApiClient.createService(Service.class);

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * Sends a sponsor order; data is the RSA-encrypted form from RsaEncryptor.
     */
    public Call<ApiResponse<Object>> submitSponsor(String data) {
        return service.submitSponsor(data);
    }

    interface Service {
        @FormUrlEncoded
        @POST("sponsor/submit")
        Call<ApiResponse<Object>> submitSponsor(@Field("data") String data);
    }
}
