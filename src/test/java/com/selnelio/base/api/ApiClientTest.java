/*
 * Exercises the shared API layer from several sides. It builds Retrofit services with ApiClient
 * against a MockWebServer and maps server result codes to toasts and a login launch. It checks how
 * ApiCallback turns HTTP statuses, empty bodies and network exceptions into typed errors, and that
 * an activity's BaseObserver hides the loading overlay on failure. The header test sets the
 * api.base_url system property before building the service and clears it in a finally block, so
 * later tests do not inherit it.
 */
package com.selnelio.base.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.selnelio.base.R;
import com.selnelio.base.activity.BaseActivity;
import com.selnelio.base.api.callback.ApiCallback;
import com.selnelio.base.api.error.HttpError;
import com.selnelio.base.api.model.ApiResult;
import com.selnelio.base.result.ApiResponse;
import com.selnelio.xposed.ding.ui.SponsorSubmitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    interface Service {
        @GET("ping")
        Call<ApiResponse<String>> ping();
    }

    /**
     * Builds a result with only a code and a message by pasting them into JSON text, so the
     * message must not contain quotes or backslashes. The raw ApiResponse class leaves the data
     * type unchecked.
     */
    private static ApiResponse<Object> reply(int code, String message) {
        return new Gson().fromJson("{\"code\":" + code + ",\"message\":\"" + message + "\"}", ApiResponse.class);
    }

    @Test
    public void serviceRequestsCarryTheClientHeaders() throws Exception {
        MockWebServer server = new MockWebServer();
        // Only one response is queued, so the service call must make exactly one request.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"message\":\"ok\",\"data\":\"pong\"}"));
        server.start();
        // server.url("/") ends with a slash, which Retrofit requires of a base URL. The property
        // is set before createService so that the service built below targets this server.
        System.setProperty("api.base_url", server.url("/").toString());
        try {
            Response<ApiResponse<String>> response = ApiClient.createService(Service.class).ping().execute();
            assertEquals("pong", response.body().getData());
            // takeRequest returns the request recorded by the ping above, and its headers are
            // compared with the fixed values the client is expected to add to every call.
            RecordedRequest request = server.takeRequest();
            assertEquals("1908012325", request.getHeader("versioncode"));
            assertEquals("4.3.0", request.getHeader("versionname"));
            assertEquals("0", request.getHeader("platform"));
        } finally {
            System.clearProperty("api.base_url");
            server.shutdown();
        }
    }

    @Test
    public void serverCodesPassToastOrOpenLogin() {
        // SponsorSubmitActivity serves as a concrete BaseActivity that Robolectric can build and
        // set up.
        BaseActivity activity = Robolectric.buildActivity(SponsorSubmitActivity.class).setup().get();
        // Code 0 is success: parseResponse yields no ApiResult, handleResult reports the reply as
        // unhandled, and no activity is started.
        assertNull(ApiClient.parseResponse(reply(0, "ok")));
        assertFalse(activity.handleResult(reply(0, "ok")));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Code 2 is handled: its message is shown as a toast, and no screen is opened.
        assertTrue(activity.handleResult(reply(2, "余额不足")));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Code 1 maps to NOLOGIN. Handed to an activity, it shows the message as a toast and
        // starts the login action.
        assertEquals(ApiResult.ResultType.NOLOGIN, ApiClient.parseResponse(reply(1, "请先登录")).getType());
        assertTrue(ApiClient.handleResponse(activity, reply(1, "请先登录")));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals("com.selnelio.xposed.ding.action_login", shadowOf(activity).getNextStartedActivity().getAction());

        // a plain context gets the toast alone
        ApiClient.handleResult(activity.getApplicationContext(), new ApiResult("登录过期", ApiResult.ResultType.NOLOGIN));
        assertEquals("登录过期", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity removes the intent it returns, so the login intent checked above
        // is already gone. A null here means the plain-context call started nothing on the
        // activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Records each callback as one string: success as "success <body>" and errors as "<type>
     * <message>". One list comparison then checks both the order and the mapping.
     */
    private static class Recorder extends ApiCallback<String> {
        final List<String> events = new ArrayList<>();

        @Override
        public void onSuccess(Call<?> call, String resp) {
            events.add("success " + resp);
        }

        @Override
        public void parseHttpError(HttpError error) {
            events.add(error.getResult().getType() + " " + error.getResult().getMessage());
        }
    }

    @Test
    public void callbackMapsStatusesFailuresAndEmptyBodies() {
        Recorder recorder = new Recorder();
        ResponseBody body = ResponseBody.create(MediaType.get("text/plain"), "");
        // 418 has no message of its own and falls to the generic unknown HTTP error. The body is
        // empty in every case.
        for (int status : new int[]{404, 405, 500, 418}) {
            // The call is passed as null throughout, so the expected mapping has to come from the
            // response or throwable alone.
            recorder.onResponse(null, Response.<String>error(status, body));
        }
        // A successful status with a null body is reported as an UNKNOW error rather than passed
        // to onSuccess.
        recorder.onResponse(null, Response.success((String) null));
        recorder.onResponse(null, Response.success("data"));
        recorder.onFailure(null, new UnknownHostException("x"));
        recorder.onFailure(null, new SocketTimeoutException("x"));
        recorder.onFailure(null, new ConnectException("x"));
        // An exception outside the three network types keeps its own message under the NETWORK
        // type.
        recorder.onFailure(null, new IllegalStateException("broken"));
        assertEquals(java.util.Arrays.asList("HTTP 请求资源不存在", "HTTP 请求方式不正确", "HTTP 服务器出了点小问题",
                "HTTP 未知错误", "UNKNOW unknow error. body is null", "success data", "NETWORK 找不到服务器",
                "NETWORK 请求超时", "NETWORK 请连接互联网", "NETWORK broken"), recorder.events);
    }

    @Test
    public void observerHidesLoadingAndShowsTheFailure() {
        SponsorSubmitActivity activity = Robolectric.buildActivity(SponsorSubmitActivity.class).setup().get();
        // The loading overlay is found by position, as the third child of the container's parent.
        View overlay = ((ViewGroup) activity.findViewById(R.id.flContainer).getParent()).getChildAt(2);
        activity.showLoading();
        // Idling runs the posted work, so the visibility read next reflects showLoading.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, overlay.getVisibility());

        // The observer is an inner class of the activity, so its failure path reaches that
        // activity's overlay and toasts.
        activity.new BaseObserver<Object>() {
            @Override
            public void onSuccess(Call<?> call, ApiResponse<Object> resp) {
            }
        }.onFailure(null, new SocketTimeoutException());
        // After idling, a timeout must leave the overlay hidden and show the same timeout text
        // that ApiCallback produces.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals("请求超时", ShadowToast.getTextOfLatestToast());
    }
}
