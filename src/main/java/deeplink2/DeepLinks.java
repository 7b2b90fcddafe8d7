/*
 * Gives each caller a new Uri.Builder with the brokerapp scheme already set, so builders are never
 * shared between callers.
 */
package deeplink2;

import android.net.Uri;

import kotlin.jvm.JvmInline;

@JvmInline
public final class DeepLinks {

    public static Uri.Builder createBaseBuilder() {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("brokerapp");
        return builder;
    }
}
