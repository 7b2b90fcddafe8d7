package chart.transform;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import app.chart.format.EntryLabelFormatter;

/**
 * The chart module's helpers: the screen's metrics, dp to pixel conversion, and the label
 * formatter that data sets use when none was set.
 */
public final class DefaultValueFormatter {

    public static final DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();

    /** Formats an entry's value with up to one decimal, e.g. 12.0 as "12" and 3.25 as "3.3". */
    public static final EntryLabelFormatter defaultFormatter = (value, entry) -> {
        java.text.DecimalFormat format = new java.text.DecimalFormat("###,###,##0.#");
        return format.format(value);
    };

    private DefaultValueFormatter() {
    }

    public static float convertDpToPixel(float dp) {
        return dp * displayMetrics.density;
    }
}
