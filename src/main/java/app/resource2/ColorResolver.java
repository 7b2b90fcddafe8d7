/*
 * Turns a stored color resource id into a color int for the passed context by calling
 * ThemeAttrs.resolveColor each time resolve runs.
 */
package app.resource2;

import android.content.Context;

import androidx.annotation.ColorRes;

import ui.common.ThemeAttrs;

/**
 * Выдает ресурс (цвет) по идентификатору
 */
public final class ColorResolver implements ContextResolver<Integer> {

    @ColorRes
    public final int colorRes;

    public ColorResolver(int colorRes) {
        this.colorRes = colorRes;
    }

    @Override
    public final Integer resolve(Context context) {
        return ThemeAttrs.resolveColor(colorRes, context);
    }
}
