/*
 * Static shortcuts that build UriData through its builder with fixed combinations of the finish
 * and reset flags; the class cannot be instantiated.
 */
package ru.melrano.mobile.core.efs.workflow2.models.factory;

import androidx.annotation.NonNull;

import ru.melrano.mobile.core.efs.workflow2.models.data.UriData;

/**
 * Фабрика для создания {@link UriData}.
 */

public final class UriDataFactory {

    @NonNull
    public static UriData getClosingAndResetingUriData(String uri) {
        return UriData.builder()
                .setUri(uri)
                .needToFinish(true)
                .needToReset(true)
                .build();
    }

    @NonNull
    public static UriData getClosingAndResetingUriData() {
        // Sets the same flags as the method taking a URI, but with no URI.
        return UriData.builder()
                .setUri(null)
                .needToFinish(true)
                .needToReset(true)
                .build();
    }

    /**
     * Throws even when reached by reflection, so no instance can exist.
     */
    private UriDataFactory() {
        throw new UnsupportedOperationException();
    }

    @NonNull
    public static UriData getClosingUriData(String uri) {
        return UriData.builder()
                .setUri(uri)
                .needToFinish(true)
                .build();
    }

    /**
     * Only the URI is set; the flags keep the builder's defaults.
     */
    @NonNull
    public static UriData getUriData(String uri) {
        return UriData.builder()
                .setUri(uri)
                .build();
    }

}
