/*
 * Builds and caches the Retrofit services. getApiService targets the logged-in user's server, or
 * the selected supplier's server when there is no user, and rebuilds whenever that URL changes.
 * getApiCommonService targets BASE_URL and is built once. Every service shares one lazily created
 * OkHttpClient, whose interceptor can redirect all requests to the host named by the
 * ordergoods.server system property.
 */
package com.oblania.ordergoods.szx.net;

import com.oblania.ordergoods.szx.model.UserModel;
import com.jalrovex.rx.http.download.ProgressHelper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络服务
 * getApiService 当前供应商服务器，getApiCommonService 云订货中心服务器
 */
public class Api {
    /**
     * 中心服务器地址
     */
    private static final String BASE_URL = "https://login.example/YdhLogin/";

    /**
     * 供应商服务，切换供应商时置空重建
     */
    public static IApiService iApiService;
    /**
     * The URL the cached iApiService was built for. It is compared on each call to detect a
     * supplier switch.
     */
    private static String iApiServiceUrl;
    private static IApiCommonService iApiCommonService;
    private static OkHttpClient okHttpClient;

    public static IApiService getApiService() {
        // With no user, the URL comes from the supplier list entry at the saved position.
        String serviceUrl = UserModel.getUser() != null ? UserModel.getUser().getServiceUrl()
                : UserModel.getSuppliers().get(UserModel.getSupplierPosition()).getServiceUrl();
        // For example, after a switch from server A to server B the URLs differ, so a new service
        // for B replaces the cached one.
        if (iApiService == null || !serviceUrl.equals(iApiServiceUrl)) {
            iApiService = getRetrofit(serviceUrl, getClient()).create(IApiService.class);
            iApiServiceUrl = serviceUrl;
        }
        return iApiService;
    }

    public static IApiCommonService getApiCommonService() {
        if (iApiCommonService == null) {
            iApiCommonService = getRetrofit(BASE_URL, getClient()).create(IApiCommonService.class);
        }
        return iApiCommonService;
    }

    /**
     * 指定地址的临时服务
     */
    public static IApiCommonService getApiTempService(String url) {
        // Built fresh on every call and never cached.
        return getRetrofit(url, getClient()).create(IApiCommonService.class);
    }

    /**
     * 下载服务，带下载进度
     */
    public static IApiCommonService getApiDownloadService() {
        // newBuilder starts from the shared client's settings, interceptor included, and adds
        // progress reporting to this client only.
        OkHttpClient client = ProgressHelper.addProgress(getClient().newBuilder()).build();
        return getRetrofit(BASE_URL, client).create(IApiCommonService.class);
    }

    private static Retrofit getRetrofit(String url, OkHttpClient client) {
        // Retrofit requires a base URL ending in "/", so a base path like /YdhLogin becomes
        // /YdhLogin/ here.
        return new Retrofit.Builder()
                .baseUrl(url.endsWith("/") ? url : url + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Synchronized so that concurrent first calls create a single client.
     */
    private static synchronized OkHttpClient getClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            //设置了ordergoods.server时，所有请求改发到该服务器
                            String server = System.getProperty("ordergoods.server");
                            // HttpUrl.parse returns null for an unparsable value, so a bad or
                            // unset property leaves requests unchanged.
                            HttpUrl serverUrl = server == null ? null : HttpUrl.parse(server);
                            if (serverUrl != null) {
                                // Only the scheme, host and port change, and the path and query
                                // stay. For example, with the property naming some host on port
                                // 8080 over http, a request for /YdhLogin/x goes to that host at
                                // port 8080 over http with the same path.
                                HttpUrl url = request.url().newBuilder()
                                        .scheme(serverUrl.scheme())
                                        .host(serverUrl.host())
                                        .port(serverUrl.port())
                                        .build();
                                request = request.newBuilder().url(url).build();
                            }
                            return chain.proceed(request);
                        }
                    })
                    .build();
        }
        return okHttpClient;
    }
}
