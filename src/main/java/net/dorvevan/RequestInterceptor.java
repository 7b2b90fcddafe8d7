package net.dorvevan;

import inv.network.di.ApiClient;

public interface RequestInterceptor {
    /**
     * Takes a converter factory and returns the converter factory the caller continues with.
     */
    ApiClient.RetrofitConverterFactory intercept(ApiClient.RetrofitConverterFactory transform);
}
