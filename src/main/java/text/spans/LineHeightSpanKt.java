/*
 * Returns the platform's standard line-height span on Android 10 (API 29) and later, and
 * FixedLineHeightSpan on older versions, which lack it.
 */
package text.spans;

import android.os.Build;
import android.text.style.LineHeightSpan;

public final class LineHeightSpanKt {
    public static final LineHeightSpan lineHeightSpan(int lineHeight) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new LineHeightSpan.Standard(lineHeight);
        } else {
            return new FixedLineHeightSpan(lineHeight);
        }
    }
}
