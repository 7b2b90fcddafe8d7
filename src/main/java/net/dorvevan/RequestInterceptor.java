package net.dorvevan;

import okhttp3.OkHttpClient;

public interface RequestInterceptor {
    /**
     * Applies its settings to the HTTP client builder and returns the builder the caller continues with.
     */
    OkHttpClient.Builder configure(OkHttpClient.Builder transform);
}
