/*
 * Declares two TLS feature switches and a nullable string lookup by key.
 */
package app.security.tls;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TlsOptions {
    boolean isRemoteUpdateEnabled();

    boolean isSslPinningEnabled();

    @Nullable
    String getOption(@NotNull String key);

}
