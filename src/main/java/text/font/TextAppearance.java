/*
 * Holds text styling read from a style resource: size, color, shadow, letter spacing and font
 * settings. A typeface comes from a font resource or, failing that, from a family name or generic
 * family index, and is cached in typeface, with fontLoaded marking that no further load is needed.
 * applyToPaint and applyFontToPaint push the settings onto a TextPaint; when the font is not ready
 * at once, the fallback is applied first and requestFont re-applies the loaded font later.
 */
package text.font;

import app.util.k_2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;

import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;

import app.style.BondInfo;

public final class TextAppearance {

    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final float letterSpacing;
    /**
     * Set only when the paragraph array holds a letter-spacing value; otherwise
     * applyTypefaceToPaint leaves the paint's spacing alone.
     */
    public final boolean hasLetterSpacing;
    public final ColorStateList shadowColor;
    /**
     * Generic family used by applyFontFamily: 1 sans serif, 2 serif, 3 monospace, anything else
     * default.
     */
    public final int fontFamilyIndex;
    public final String fontFamilyName;
    /**
     * Zero when the chosen attribute holds no resource; zero skips resource loading and makes
     * requestFont report at once.
     */
    public final int fontResId;
    public final int textStyle;
    public float textSize;
    public ColorStateList textColor;
    public Typeface typeface;
    /**
     * Once true, loadTypeface returns the cached typeface and requestFont reports it immediately;
     * failures set it too, so a failed load is not retried.
     */
    public boolean fontLoaded = false;

    public TextAppearance(Context context, @StyleRes int resId) {
        // Indices below refer to positions in the k_2.X attribute array.
        final TypedArray appearance = context.obtainStyledAttributes(resId, k_2.X);
        int fontFamilyResourceId = 0;
        textSize = appearance.getDimension(0, 0);
        textColor = AttributeReader.getColorStateList(context, appearance, 3);
        ColorStateList textColorHint = AttributeReader.getColorStateList(context, appearance, 4);
        ColorStateList textColorLink = AttributeReader.getColorStateList(context, appearance, 5);
        textStyle = appearance.getInt(2, Typeface.NORMAL);
        // Defaults to 1, so an unset family falls back to sans serif.
        fontFamilyIndex = appearance.getInt(1, 1);

        // The attribute at 12 takes precedence over the one at 10 whenever present; both the
        // resource id and the family name come from the chosen one.
        @StyleableRes int fontFamilyId = appearance.hasValue(12)
                ? 12
                : 10;
        fontResId = appearance.getResourceId(fontFamilyId, fontFamilyResourceId);
        fontFamilyName = appearance.getString(fontFamilyId);
        boolean allCaps = appearance.getBoolean(14, false);
        shadowColor = AttributeReader.getColorStateList(context, appearance, 6);
        shadowDx = appearance.getFloat(7, 0);
        shadowDy = appearance.getFloat(8, 0);
        shadowRadius = appearance.getFloat(9, 0);
        appearance.recycle();

        final TypedArray paraAppearance = context.obtainStyledAttributes(resId, k_2.K);
        hasLetterSpacing = paraAppearance.hasValue(0);
        letterSpacing = paraAppearance.getFloat(0, 0.0F);
        paraAppearance.recycle();
    }

    /**
     * Fills typeface only while it is still null: first from the family name, then from the
     * generic family, each with textStyle, e.g. index 3 with a bold style gives a bold monospace
     * face.
     */
    public void applyFontFamily() {
        if (typeface == null && fontFamilyName != null) {
            typeface = Typeface.create(fontFamilyName, textStyle);
        }

        if (typeface == null) {
            switch (fontFamilyIndex) {
                case 1:
                    typeface = Typeface.SANS_SERIF;
                    break;

                case 2:
                    typeface = Typeface.SERIF;
                    break;

                case 3:
                    typeface = Typeface.MONOSPACE;
                    break;
                default:
                    typeface = Typeface.DEFAULT;
                    break;
            }

            typeface = Typeface.create(typeface, textStyle);
        }

    }

    /**
     * The helper result for fontResId is restyled with textStyle when non-null, any exception is
     * ignored, and applyFontFamily supplies a fallback when nothing came back.
     */
    public Typeface loadTypeface(Context context) {
        if (fontLoaded) {
            return typeface;
        }

        if (!context.isRestricted()) {
            try {
                typeface = z2.f_2.a(fontResId, context);
                if (typeface != null) {
                    typeface = Typeface.create(typeface, textStyle);
                }
            } catch (Exception ignored) {
            }
        }
        applyFontFamily();
        fontLoaded = true;
        return typeface;
    }

    /**
     * Requests the font asynchronously and reports the result to the callback.
     */
    public void requestFont(final Context context, final BondInfo callback) {
        // An obtainable resource is loaded synchronously; otherwise the family fallback is set so
        // typeface is usable before the request finishes.
        if (isFontResourceAvailable(context)) {
            loadTypeface(context);
        } else {
            applyFontFamily();
        }

        if (fontResId == 0) {
            fontLoaded = true;
        }

        // With no resource, or after a synchronous load, the callback gets the current typeface at
        // once with fromCache true.
        if (fontLoaded) {
            callback.onRetrieved(typeface, true);
            return;
        }

        try {
            z2.f_2.e fontCallback = new z2.f_2.e() {
                @Override
                public final void d(Typeface aTypeface) {
                    // The arriving typeface is restyled with textStyle before it is cached and
                    // reported with fromCache false.
                    typeface = Typeface.create(aTypeface, textStyle);
                    fontLoaded = true;
                    callback.onRetrieved(typeface, false);
                }

                @Override
                public final void c(int reason) {
                    fontLoaded = true;
                    callback.onFailed(reason);
                }
            };
            // A restricted context cannot load font resources.
            if (context.isRestricted()) {
                fontCallback.a(-4);
            } else {
                z2.f_2.b(context, fontResId, new TypedValue(), Typeface.NORMAL, fontCallback, false, false);
            }
        } catch (Resources.NotFoundException e) {
            // Both failure paths set fontLoaded, so later requests report the fallback typeface
            // immediately instead of retrying.
            fontLoaded = true;
            callback.onFailed(1);
        } catch (Exception ex) {
            fontLoaded = true;
            callback.onFailed(-3);
        }
    }

    /**
     * Method for checking resource which may represent font
     */
    public boolean isFontResourceAvailable(Context context) {
        Typeface typeface = null;

        // True only for a non-zero fontResId in an unrestricted context where the helper call,
        // made without a callback, returns a typeface.
        if (fontResId != 0) {
            if (!context.isRestricted()) {
                typeface = z2.f_2.b(context, fontResId, new TypedValue(), Typeface.NORMAL, null, false, true);
            }
        }

        return typeface != null;
    }

    public void applyToPaint(Context context, TextPaint textPaint, BondInfo callback) {
        applyFontToPaint(context, textPaint, callback);

        ColorStateList tc = textColor;
        // The color is picked for the paint's current drawable state, and is black when no text
        // color was set.
        textPaint.setColor(tc != null ? tc.getColorForState(textPaint.drawableState, tc.getDefaultColor()) : Color.BLACK);

        float shadowRadius = this.shadowRadius;
        float shadowDx = this.shadowDx;
        float shadowDy = this.shadowDy;
        ColorStateList shadowColor = this.shadowColor;
        int shadowColorValue = 0;
        if (shadowColor != null) {
            shadowColorValue = shadowColor.getColorForState(textPaint.drawableState,
                    shadowColor.getDefaultColor());
        }
        textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColorValue);
    }

    public void applyFontToPaint(Context context, TextPaint textPaint, BondInfo callback) {
        // When the font is not ready, the paint gets the fallback at once and
        // PaintTypefaceCallback re-applies the real one when it arrives.
        if (isFontResourceAvailable(context)) {
            applyTypefaceToPaint(context, textPaint, loadTypeface(context));
        } else {
            applyFontFamily();
            applyTypefaceToPaint(context, textPaint, typeface);
            requestFont(context, new PaintTypefaceCallback(this, context, textPaint, callback));
        }
    }

    public void applyTypefaceToPaint(Context context, TextPaint textPaint, Typeface tf) {
        // Uses the resolver's typeface for the current configuration when it gives one, else the
        // given typeface.
        Typeface tempTf = TypefaceResolver.resolve(context.getResources().getConfiguration(), tf);
        tf = tempTf != null ? tempTf : tf;

        textPaint.setTypeface(tf);

        // Style bits requested but missing from the typeface are faked: textStyle bold-italic (3)
        // on a bold face (1) gives 2, so no fake bold but a -0.25 skew.
        int fake = textStyle & ~tf.getStyle();
        textPaint.setFakeBoldText((fake & Typeface.BOLD) != 0);
        textPaint.setTextSkewX((fake & Typeface.ITALIC) != 0 ? -0.25f : 0);

        textPaint.setTextSize(textSize);
        if (hasLetterSpacing) {
            textPaint.setLetterSpacing(letterSpacing);
        }
    }
}
