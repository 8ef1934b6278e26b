// Stand-in for Fast Android Networking's request: sends it with OkHttp, parses the reply with Gson
// and calls the listener back on the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ANRequest {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();

    private final Request request;

    private ANRequest(Request request) {
        this.request = request;
    }

    public <T> void getAsObject(final Class<T> type, final ParsedRequestListener<T> listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(new ANError(e.getMessage(), e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body() == null ? "" : response.body().string();
                    if (!response.isSuccessful()) {
                        // In this stub the status and body go only into the message; Fast Android
                        // Networking sets them as the error's code and body instead.
                        fail(new ANError("HTTP " + response.code() + ": " + body, null));
                        return;
                    }
                    final T parsed = GSON.fromJson(body, type);
                    if (parsed == null) {
                        fail(new ANError("Empty reply", null));
                        return;
                    }
                    main.post(() -> listener.onResponse(parsed));
                } catch (Exception e) {
                    fail(new ANError(e.getMessage(), e));
                } finally {
                    response.close();
                }
            }

            private void fail(ANError error) {
                main.post(() -> listener.onError(error));
            }
        });
    }

    public static class Builder {

        private final String method;
        private final String url;
        private final Headers.Builder headers = new Headers.Builder();
        private String jsonBody;

        public Builder(String method, String url) {
            this.method = method;
            this.url = url;
        }

        public Builder addJSONObjectBody(JSONObject body) {
            jsonBody = body.toString();
            return this;
        }

        public Builder addHeaders(String name, String value) {
            headers.add(name, value);
            return this;
        }

        /**
         * This stub ignores the tag; in Fast Android Networking a tag lets
         * AndroidNetworking.cancel(tag) cancel the request.
         */
        public Builder setTag(Object tag) {
            return this;
        }

        public Builder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            RequestBody body = null;
            if (jsonBody != null) {
                body = RequestBody.create(JSON, jsonBody);
            } else if (!method.equals("GET") && !method.equals("DELETE")) {
                body = RequestBody.create(JSON, "{}");
            }
            return new ANRequest(new Request.Builder().url(url).headers(headers.build()).method(method, body).build());
        }
    }
}
