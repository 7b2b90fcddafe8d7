/*
 * Holds a single version name string and rejects null at construction with a NullPointerException.
 */
package update.version;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class VersionName {
    @NonNull
    public final String name;

    public VersionName(@NonNull String name) {
        this.name = Objects.requireNonNull(name);
    }

}
