/*
 * Chooses the platform LineHeightSpan.Standard on API 29 and above, and FixedLineHeightSpan on
 * older versions.
 */
package app.ui.spans;

import android.os.Build;
import android.text.style.LineHeightSpan;

public final class LineHeightSpanFactory {

    public static LineHeightSpan create(int height) {
        return Build.VERSION.SDK_INT >= 29
                ? new LineHeightSpan.Standard(height)
                : new FixedLineHeightSpan(height);
    }

}
