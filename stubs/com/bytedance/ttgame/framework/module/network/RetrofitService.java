// Stand-in for the SDK's network library: each method of a service interface POSTs its body
// argument as JSON to the base URL plus the method's @POST path, on a background thread, and
// answers on the main thread.
package com.bytedance.ttgame.framework.module.network;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.HttpResponse;
import com.bytedance.ttgame.sdk.module.utils.JsonUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

public class RetrofitService implements IRetrofitService {

    @Override
    public IRetrofit createNewRetrofit(String baseUrl) {
        return new IRetrofit() {
            @Override
            public <T> T create(Class<T> service) {
                return service.cast(Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
                    String url = baseUrl + method.getAnnotation(POST.class).value();
                    // Call<Response<...>>: the body is parsed into the Response type.
                    Type bodyType = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
                    return new Call<Object>() {
                        @Override
                        public void enqueue(Callback<Object> callback) {
                            Call<Object> call = this;
                            Executor mainThread = AppExecutors.getInstance().mainThread();
                            new Thread(() -> {
                                try {
                                    HttpResponse<String> answer = exchange(url, JsonUtil.toJsonString(args[0]));
                                    HttpResponse<Object> response = new HttpResponse<>(answer.code(), answer.isSuccessful() ? new Gson().fromJson(answer.body(), bodyType) : null, answer.errorBody());
                                    mainThread.execute(() -> callback.onResponse(call, response));
                                } catch (IOException | RuntimeException failure) {
                                    mainThread.execute(() -> callback.onFailure(call, failure));
                                }
                            }).start();
                        }
                    };
                }));
            }
        };
    }

    /**
     * Sends one request, a POST of the JSON body or a GET when there is none, and returns the
     * status with the text of the answer as body, or as error body when the status is a failure.
     */
    public static HttpResponse<String> exchange(String url, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (json != null) {
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = connection.getResponseCode();
        InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        connection.disconnect();
        return status < 300 ? new HttpResponse<>(status, text, null) : new HttpResponse<>(status, null, text);
    }
}
