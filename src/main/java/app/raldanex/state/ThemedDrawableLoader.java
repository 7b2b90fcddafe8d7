package app.raldanex.state;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;

import app.settings.ThemeSettings;
import ui.ViewModelScopes;
import ru.melrano.investor.R;
import ui.common.ThemeAttrs;
import unnamed.CommonUtils2;

/**
 * Loads a drawable by its resource ID and optionally tints it with a colour
 * resolved from a theme attribute under the light or dark theme overlay.
 */
public final class ThemedDrawableLoader {

    public final ThemeSettings attributeResolver;

    public ThemedDrawableLoader(ThemeSettings attributeResolver) {
        this.attributeResolver = attributeResolver;
    }

    /**
     * @param tintAttr theme attribute to use as tint (0 = no tint applied)
     */
    public final Drawable loadThemedDrawable(Context context, int drawableResId, int tintAttr) {
        // An id of 0, such as a failed name lookup, yields null rather than a drawable.
        if (drawableResId == 0) return null;

        attributeResolver.getAppTheme();
        boolean isDark = ViewModelScopes.isDarkTheme(context);
        Drawable drawable = ContextCompat.getDrawable(context, drawableResId);

        // Without a tint attribute the drawable is returned exactly as loaded.
        if (tintAttr == 0) return drawable;

        // The colour is resolved against the overlay that matches the current theme, so the same
        // attribute gives the light or dark variant.
        int themeOverlay = isDark
                ? R.style.Cp_ThemeOverlay_Dark
                : R.style.Cp_ThemeOverlay;
        int tintColor = ThemeAttrs.resolveColor(
                tintAttr,
                new ContextThemeWrapper(context, themeOverlay)
        );
        return CommonUtils2.tintDrawable(drawable, tintColor);
    }
}
