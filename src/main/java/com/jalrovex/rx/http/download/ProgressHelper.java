/*
 * Reports download progress: addProgress adds an OkHttp network interceptor that wraps each
 * response body so every read passes the running byte count to the handler last given to
 * setProgressHandler, one handler shared by every client built this way.
 */
package com.jalrovex.rx.http.download;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 下载进度：给OkHttpClient加上读取响应体时报告进度的拦截器，进度交给当前的DownloadProgressHandler
 */
public class ProgressHelper {

    /**
     * One static handler for all downloads; setting a new one redirects reports from any body
     * still being read.
     */
    private static DownloadProgressHandler progressHandler;

    public static void setProgressHandler(DownloadProgressHandler handler) {
        progressHandler = handler;
    }

    /**
     * 下载用的OkHttpClient需经此添加进度拦截器
     */
    public static OkHttpClient.Builder addProgress(OkHttpClient.Builder builder) {
        // A null builder gets a fresh one, so the result is never null.
        if (builder == null) {
            builder = new OkHttpClient.Builder();
        }
        builder.addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                return response.newBuilder().body(new ProgressResponseBody(response.body())).build();
            }
        });
        return builder;
    }

    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body) {
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                // Wrapped once and cached, so repeated source() calls share one byte count.
                source = Okio.buffer(progressSource(body.source()));
            }
            return source;
        }

        private Source progressSource(Source source) {
            return new ForwardingSource(source) {
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // A read of -1 marks the end of the body, adds nothing to the total and is
                    // reported with done set to true.
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    // Read once into a local so the null check and the call see the same handler.
                    DownloadProgressHandler handler = progressHandler;
                    if (handler != null) {
                        // contentLength is -1 when the length is unknown, so a percentage needs a
                        // check for it.
                        handler.sendProgress(totalBytesRead, body.contentLength(), bytesRead == -1);
                    }
                    return bytesRead;
                }
            };
        }
    }
}
