/*
 * Base for background-color binders: after the parent binder runs, it reads the style's
 * backgroundColor string, turns it into a color int plus a 0–255 opacity, and passes both to the
 * subclass's applyColor. A missing style or color leaves the view untouched.
 */
package cms.style;

import android.graphics.Color;
import android.view.View;

import app.geometry.Style;
import app.render.DelegatingComponentBinder;
import inv.feature.sbercmsservice.api.domain.models.component.Component;

public abstract class ComponentColorBinder extends DelegatingComponentBinder {

    public ComponentColorBinder(DelegatingComponentBinder parent) {
        super(parent);
    }

    @Override
    public void bind(View view, Component component) {
        super.bind(view, component);
        Style styleColor = component.getStyle();
        if (styleColor == null) {
            return;
        }
        String stringColor = styleColor.backgroundColor;
        if (stringColor == null) {
            return;
        }
        // Four-digit shorthand with a leading # is widened first, so the length check below then
        // sees 9 characters.
        if (stringColor.length() == 5 && stringColor.charAt(0) == '#') {
            stringColor = expandShortColor(stringColor);
        }
        int color = Color.parseColor(stringColor);
        int opacity = 255;
        // Colors with an alpha part are read as RGBA: the parsed components are shifted by one place.
        if (stringColor.length() == 5 || stringColor.length() == 9) {
            // For example "#11223344" parses with alpha 0x11, red 0x22, green 0x33 and blue 0x44,
            // so opacity becomes 0x44 and the color rgb(0x11, 0x22, 0x33).
            opacity = Color.blue(color);
            color = Color.rgb(Color.alpha(color), Color.red(color), Color.green(color));
        }
        applyColor(view, color, opacity);
    }

    public abstract void applyColor(View view, int color, int opacity);

    /**
     * Doubles each character after the #, e.g. "#1234" becomes "#11223344".
     */
    private static String expandShortColor(String shortColor) {
        StringBuilder expanded = new StringBuilder("#");
        for (int i = 1; i < shortColor.length(); i++) {
            char c = shortColor.charAt(i);
            expanded.append(c).append(c);
        }
        return expanded.toString();
    }
}
