// Stand-in for com.smart.library.okhttp.OkHttpClientManager (the legacy screens' okhttp 2 + gson request helper).
package com.smart.library.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

/** 异步请求: 在后台线程请求, 用 gson 把返回的 JSON 解析成回调的泛型类型, 在主线程回调 */
public class OkHttpClientManager {
    private static OkHttpClientManager mInstance;
    private final OkHttpClient mOkHttpClient = new OkHttpClient();
    private final Handler mDelivery = new Handler(Looper.getMainLooper());
    private final Gson mGson = new Gson();

    private static synchronized OkHttpClientManager getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpClientManager();
        }
        return mInstance;
    }

    /** GET 请求 */
    public static void getAsyn(String url, ResultCallback<?> callback) {
        getInstance().deliver(new Request.Builder().url(encoded(url)).build(), callback);
    }

    /** 地址中 URL 不能含有的字符 (如 JSON 参数的 {} [] |) 按 UTF-8 百分号编码, 服务端解码还原 */
    private static String encoded(String url) {
        StringBuilder sb = new StringBuilder();
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            if (b > 0x20 && b < 0x7f && "\"<>\\^`{|}[]".indexOf(b) < 0) {
                sb.append((char) b);
            } else {
                sb.append(String.format("%%%02X", b & 0xff));
            }
        }
        return sb.toString();
    }

    /** 表单 POST 请求 */
    public static void postAsyn(String url, ResultCallback<?> callback, Param... params) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        for (Param param : params) {
            builder.add(param.key, param.value);
        }
        getInstance().deliver(new Request.Builder().url(encoded(url)).post(builder.build()).build(), callback);
    }

    /** 上传一个文件 (multipart) */
    public static void postAsyn(String url, ResultCallback<?> callback, File file, String fileKey, Param... params) throws IOException {
        postAsyn(url, callback, new File[]{file}, new String[]{fileKey}, params);
    }

    /** 上传多个文件 (multipart), fileKeys[i] 是 files[i] 的表单名 */
    public static void postAsyn(String url, ResultCallback<?> callback, File[] files, String[] fileKeys, Param... params) throws IOException {
        MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
        for (Param param : params) {
            builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + param.key + "\""),
                    RequestBody.create(null, param.value));
        }
        for (int i = 0; i < files.length; i++) {
            if (!files[i].isFile()) {
                throw new IOException("file not found: " + files[i]);
            }
            String name = files[i].getName();
            String mime = URLConnection.guessContentTypeFromName(name);
            builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + fileKeys[i] + "\"; filename=\"" + name + "\""),
                    RequestBody.create(MediaType.parse(mime == null ? "application/octet-stream" : mime), files[i]));
        }
        getInstance().deliver(new Request.Builder().url(encoded(url)).post(builder.build()).build(), callback);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void deliver(final Request request, final ResultCallback callback) {
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request failed, IOException e) {
                sendError(failed, e, callback);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    String body = response.body().string();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + request.urlString());
                    }
                    final Object result = callback.mType == String.class ? body : mGson.fromJson(body, callback.mType);
                    mDelivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result);
                        }
                    });
                } catch (Exception e) {
                    sendError(request, e, callback);
                }
            }
        });
    }

    private void sendError(final Request request, final Exception e, final ResultCallback<?> callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
            }
        });
    }

    /** 回调: T 取自匿名子类的泛型父类, String 得到原始返回内容 */
    public static abstract class ResultCallback<T> {
        final Type mType;

        public ResultCallback() {
            Type superclass = getClass().getGenericSuperclass();
            if (!(superclass instanceof ParameterizedType)) {
                throw new RuntimeException("Missing type parameter.");
            }
            mType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }

    /** 表单参数 */
    public static class Param {
        String key;
        String value;

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
