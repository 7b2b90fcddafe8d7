/*
 * Reads the platform's scroll friction once, when the class is initialized, and exposes it as a
 * constant.
 */
package scroll.fling;

import android.view.ViewConfiguration;

public final class ScrollFriction {

    public static final float scrollFriction = ViewConfiguration.getScrollFriction();
}
