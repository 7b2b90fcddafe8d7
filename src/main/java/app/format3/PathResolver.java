/*
 * Builds a path from a fixed base and a sub path; format only calls resolve.
 */
package app.format3;

import kotlin.text.StringsKt;

public final class PathResolver {

    public final String basePath;

    public PathResolver(final String basePath) {
        this.basePath = basePath;
    }

    public final String resolve(final String sub) {
        // Every ".." is removed and no separator is added: basePath "/data" with sub "/../x"
        // becomes "//x", then "/data//x".
        final String parent = StringsKt.replace(sub, "..", "", false);
        return basePath + parent;
    }

    public final String format(final String sub) {
        return resolve(sub);
    }
}
