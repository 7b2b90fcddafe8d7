/*
 * Tints surface-coloured backgrounds toward a theme overlay colour, more strongly at higher
 * elevation. The constructor reads the theme attributes and screen density once, and
 * applyElevation then works only from those stored fields for each colour.
 */
package ui.elevation;

import app.graphics.ColorUtils;

import android.content.Context;
import android.graphics.Color;

import com.google.android.material.color.MaterialColors;

import com.google.android.material.resources.MaterialAttributes;

import ru.melrano.investor.R;

public final class ElevationOverlay {
    /**
     * Math.round(5.1) is 5; this is the alpha, out of 255, given to the accent colour before it is
     * composited over the result.
     */
    public static final int ELEVATION_SCALE = (int) Math.round(5.1000000000000005d);
    public final int accentColor;
    public final int boundTransparentOverlayColor;
    public final boolean enabled;
    public final float displayDensity;
    public final int surfaceColor;

    public ElevationOverlay(Context context) {
        // Missing attributes fall back to false and colour 0; an accent of 0 later skips the
        // accent layer.
        boolean b = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        int f = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        int f2 = MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
        int f3 = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        float density = context.getResources().getDisplayMetrics().density;
        this.enabled = b;
        this.boundTransparentOverlayColor = f;
        this.accentColor = f2;
        this.surfaceColor = f3;
        this.displayDensity = density;
    }

    // Only surface-coloured backgrounds get the elevation overlay; the original alpha is kept.
    public final int applyElevation(int origColor, float elevation) {
        if (this.enabled && ColorUtils.withAlpha(origColor, 255) == this.surfaceColor) {
            float density = this.displayDensity;
            float fraction;
            if (density <= 0.0f || elevation <= 0.0f) {
                fraction = 0.0f;
            } else {
                // Overlay strength is (4.5·ln(1+elevation/density)+2)/100, capped at 1. Example:
                // elevation 8 and density 2 give ln 5≈1.61, so (7.24+2)/100≈0.092.
                fraction = Math.min(((((float) Math.log1p(elevation / density)) * 4.5f) + 2.0f) / 100.0f, 1.0f);
            }
            int alpha = Color.alpha(origColor);
            // Layering works on an opaque copy so the blend ignores the input's alpha, which is
            // reapplied at the end.
            int layered = MaterialColors.layer(ColorUtils.withAlpha(origColor, 255), this.boundTransparentOverlayColor, fraction);
            // The accent layer is applied only when the fraction is positive, which needs both a
            // positive density and a positive elevation.
            if (fraction > 0.0f) {
                int i = this.accentColor;
                if (i != 0) {
                    layered = ColorUtils.compositeOver(ColorUtils.withAlpha(i, ELEVATION_SCALE), layered);
                }
            }
            origColor = ColorUtils.withAlpha(layered, alpha);
        }
        return origColor;
    }
}
