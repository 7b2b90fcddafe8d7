package android.sdk;

import android.os.Build;

/**
 * Реализация {@link SdkVersionSource} для Android. Возвращает текущую версию фреймворка,
 * полученную из {@link Build.VERSION#SDK_INT}.
 */
public final class AndroidSdkVersion implements SdkVersionSource {

    @Override
    public final int sdkVersion() {
        // The API level of the device the app runs on.
        return Build.VERSION.SDK_INT;
    }
}
