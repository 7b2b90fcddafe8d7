/*
 * Holds one SharedMapper, created at class load and shared statically.
 */
package feedui;

import view.interpolation.SharedMapper;

public final class FeedSharedKt {
    public static final SharedMapper shared = new SharedMapper();
}
