/*
 * Adds color and strikethrough spans to the styled text kept by the TextStyleHolder base, then
 * pushes that text to a TextView. The constructor resolves the theme's text colors once into a map
 * from name to color. applyColor looks a name up without regard to case. setStyledText must run
 * before either span method, because both write straight into styledText.
 */
package app.styles;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.widget.TextView;

import java.util.Locale;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import ui.common.ThemeAttrs;

import ru.melrano.investor.R;

public final class TextStateStyler extends TextStyleHolder {
    public final Map<String, Integer> colorByName;
    public final int primaryColor;
    public final TextView textView = null;

    public TextStateStyler(Context context) {
        this.primaryColor = ThemeAttrs.resolveColor(R.attr.ds_textPrimary, context);
        // info resolves to the same attribute as secondary, and error to the same as critical, so
        // each pair renders in the same color.
        this.colorByName = MapsKt.mapOf(TuplesKt.to("primary", Integer.valueOf(this.primaryColor)), TuplesKt.to("secondary", Integer.valueOf(ThemeAttrs.resolveColor(R.attr.ds_textSecondary, context))), TuplesKt.to("tertiary", Integer.valueOf(ThemeAttrs.resolveColor(R.attr.ds_textTertiary, context))), TuplesKt.to("inverse", Integer.valueOf(ThemeAttrs.resolveColor(R.attr.ds_textInverse, context))), TuplesKt.to("brand", Integer.valueOf(ThemeAttrs.resolveColor(R.attr.ds_textBrand0, context))), TuplesKt.to("info", Integer.valueOf(ThemeAttrs.resolveColor(R.attr.ds_textSecondary, context))), TuplesKt.to("warning", Integer.valueOf(ThemeAttrs.resolveColor(R.attr.ds_textWarning, context))), TuplesKt.to("error", Integer.valueOf(ThemeAttrs.resolveColor(R.attr.ds_textCritical, context))), TuplesKt.to("critical", Integer.valueOf(ThemeAttrs.resolveColor(R.attr.ds_textCritical, context))));
    }

    public final void applyColor(int start, int end, String colorName) {
        SpannableStringBuilder spannableStringBuilder = this.styledText;
        // This branch leaves the value null, so if setStyledText was never called, setSpan below
        // throws NullPointerException.
        if (spannableStringBuilder == null) {
            spannableStringBuilder = null;
        }
        // Locale.ROOT keeps lowercasing the same on every device locale, so "ERROR" and "Error"
        // both find the error entry.
        String lowerCase = colorName.toLowerCase(Locale.ROOT);
        // Flag 33 passed to setSpan is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at
        // either end of the range does not take the color.
        Integer num = this.colorByName.get(lowerCase);
        // Unknown color names fall back to the primary text color
        spannableStringBuilder.setSpan(new ForegroundColorSpan(num != null ? num.intValue() : this.primaryColor), start, end, 33);
    }

    public final void applyStrikethrough(int start, int end) {
        SpannableStringBuilder spannableStringBuilder = this.styledText;
        if (spannableStringBuilder == null) {
            spannableStringBuilder = null;
        }
        // Uses the same exclusive-exclusive flag as applyColor, and has the same null behaviour.
        spannableStringBuilder.setSpan(new StrikethroughSpan(), start, end, 33);
    }

    public final void applyToView() {
        // Sets the flag before the view check, so changed becomes true even when no view receives
        // the text.
        this.changed = true;
        TextView textView = this.textView;
        if (textView != null) {
            SpannableStringBuilder spannableStringBuilder = this.styledText;
            textView.setText(spannableStringBuilder != null ? spannableStringBuilder : null);
        }
    }
}
