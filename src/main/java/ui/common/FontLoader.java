/*
 * Loads typefaces from font resources through ResourcesCompat.getFont.
 */
package ui.common;

import android.content.Context;
import android.graphics.Typeface;

import kotlin.jvm.JvmStatic;

import ru.pellalor.nova.core.utils.FontEnum;

public final class FontLoader {
    @JvmStatic
    public static final Typeface loadFont(Context context, FontEnum fontEnum) {
        // A null result falls back to Typeface.DEFAULT, so callers get a usable typeface. Unlike
        // load, this method does not catch Resources.NotFoundException.
        Typeface load = androidx.core.content.res.ResourcesCompat.getFont(context, fontEnum.getFontRes());
        if (load == null) {
            return Typeface.DEFAULT;
        }
        return load;
    }

    /**
     * Loads a font resource; a missing or unloadable font gives null.
     */
    public static Typeface load(int fontRes, Context context) {
        try {
            return androidx.core.content.res.ResourcesCompat.getFont(context, fontRes);
        } catch (android.content.res.Resources.NotFoundException e) {
            return null;
        }
    }
}
