/*
 * Builds a read-only product row by inflating a fixed layout into this ConstraintLayout and
 * exposing setters that fill its text views, icons and divider. Each text setter writes the text
 * and most also switch the view between VISIBLE and GONE, so an empty value takes no space. Tone
 * integers pick text appearances from three lookup tables, and icon setters tint, describe or
 * place a single icon at the left or right edge. The constructor reads styled XML attributes once,
 * routing each through the same public setters. A custom accessibility delegate then joins
 * whatever is visible into one spoken description for the whole row.
 */
package ru.pellalor.nova.components.readonly;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ui.common.CharSequenceUtilsKt;
import ui.common.ThemeAttrs;

import app.clicks.DateParser;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import app.util5.ViewModelScopes;

import ru.melrano.investor.R;

public final class DesignProductResourceField extends ConstraintLayout {

    /**
     * Looked up by id from the inflated layout in the constructor; the setters below change their
     * text, style, visibility and accessibility flags, never the views themselves.
     */
    public final TextView hintTextView;
    public final TextView productNameView;
    public final TextView productIdView;
    public final TextView productValueView;
    public final TextView productAsideValueView;
    public final TextView productTypeView;
    public final TextView statusView;
    public final TextView subtitleView;
    public final ImageView leftIconView;
    public final ImageView rightIconView;
    public final View dividerView;

    /**
     * Maps a tone key to a product-name text appearance; only keys 0 and 3 are present, and
     * setProductNameTextStyle falls back to the plain Footnote1 style for any other key.
     */
    public static final Map<Integer, Integer> PRODUCT_NAME_STYLES = Collections.unmodifiableMap(
        new HashMap<Integer, Integer>() {{
            put(0, R.style.TextAppearance_DS_Footnote1);
            put(3, R.style.TextAppearance_DS_Footnote1_Secondary);
        }});

    /**
     * Tone key to value text appearance; setProductValueTextStyle uses plain Body1 for keys not
     * listed here.
     */
    public static final Map<Integer, Integer> PRODUCT_VALUE_STYLES = Collections.unmodifiableMap(
        new HashMap<Integer, Integer>() {{
            put(0, R.style.TextAppearance_DS_Body1);
            put(3, R.style.TextAppearance_DS_Body1_Secondary);
            put(1, R.style.TextAppearance_DS_Body1_Warning);
            put(5, R.style.TextAppearance_DS_Body1_Critical);
            put(2, R.style.TextAppearance_DS_Body1_Brand);
        }});

    /**
     * Has no entry for key 0, so tone 0 and any unknown tone both fall back to the Body1_Secondary
     * default in setStatusTextStyle.
     */
    public static final Map<Integer, Integer> STATUS_STYLES = Collections.unmodifiableMap(
        new HashMap<Integer, Integer>() {{
            put(3, R.style.TextAppearance_DS_Caption_Secondary);
            put(1, R.style.TextAppearance_DS_Caption_Warning);
            put(2, R.style.TextAppearance_DS_Caption_Brand);
            put(5, R.style.TextAppearance_DS_Caption_Critical);
        }});

    /**
     * Applies the colour directly as an SRC_IN filter to both icons, whichever is showing; 0 is
     * treated as "no tint" and clears the filters. Called by the constructor with the colour read
     * from the styled attributes.
     */
    private void setIconImageColor(int color) {
        if (color != 0) {
            this.rightIconView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            this.leftIconView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        } else {
            this.rightIconView.clearColorFilter();
            this.leftIconView.clearColorFilter();
        }
    }

    /**
     * Keeps the invariant that only one icon is visible: edge 0 shows the left icon and hides the
     * right one, and any other value does the opposite. The hidden view keeps whatever drawable it
     * had before.
     */
    public final void setIconDrawable(Drawable icon, int iconEdge) {
        if (iconEdge == 0) {
            setIconVisibility(1, View.GONE);
            setIconVisibility(0, View.VISIBLE);
            this.leftIconView.setImageDrawable(icon);
        } else {
            setIconVisibility(1, View.VISIBLE);
            setIconVisibility(0, View.GONE);
            this.rightIconView.setImageDrawable(icon);
        }
    }

    /**
     * Changes only one view, so calling it directly can leave both icons visible or both gone,
     * which changes what getIconDrawable returns.
     */
    public final void setIconVisibility(int iconEdge, int iconVisibility) {
        if (iconEdge == 0) {
            this.leftIconView.setVisibility(iconVisibility);
        } else {
            this.rightIconView.setVisibility(iconVisibility);
        }
    }

    /**
     * Kotlin isBlank treats empty and whitespace-only text as blank, so e.g. "  " is stored but
     * the view is hidden; the text is set first so getProductValueText still returns it.
     */
    public void setProductValueText(CharSequence productValue) {
        this.productValueView.setText(productValue);
        if (productValue == null || kotlin.text.StringsKt.isBlank(productValue)) {
            this.productValueView.setVisibility(View.GONE);
        } else {
            this.productValueView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Example: tone 5 gives Body1_Critical, tone 4 is absent from the map and gives Body1.
     */
    public final void setProductValueTextStyle(int tone) {
        int textAppearance = PRODUCT_VALUE_STYLES.getOrDefault(tone, R.style.TextAppearance_DS_Body1);
        this.productValueView.setTextAppearance(textAppearance);
    }

    public final void setStatusTextStyle(int tone) {
        int textAppearance = STATUS_STYLES.getOrDefault(tone, R.style.TextAppearance_DS_Body1_Secondary);
        this.statusView.setTextAppearance(textAppearance);
    }

    public final void setProductNameTextStyle(int tone) {
        int textAppearance = PRODUCT_NAME_STYLES.getOrDefault(tone, R.style.TextAppearance_DS_Footnote1);
        this.productNameView.setTextAppearance(textAppearance);
    }

    // Scales the line limit with the system font scale
    public final void setSubtitleMaxLines(int maxLines) {
        // Font scale comes from the current resource configuration, so the result depends on when
        // this is called.
        Context ctx = this.getContext();
        final float fontScale = ctx.getResources().getConfiguration().fontScale;
        // Integer.MAX_VALUE means "unlimited" and is left alone, since multiplying it would
        // overflow to a negative line count.
        if (maxLines != Integer.MAX_VALUE) {
            // Below scale 1.2 the limit is unchanged; otherwise it is multiplied by 2, 3, 4 or 5
            // for scales under 1.4, 1.6, 1.8 and beyond. Example: maxLines 2 at scale 1.5 becomes
            // 6, at 2.0 becomes 10.
            if (!(fontScale < 1.2F)) {
                maxLines = fontScale < 1.4F ? maxLines * 2 : fontScale < 1.6F ? maxLines * 3 : fontScale < 1.8F ? maxLines * 4 : maxLines * 5;
            }
        }
        this.subtitleView.setMaxLines(maxLines);
    }

    /**
     * Takes a string resource id and always makes the view visible, unlike the CharSequence
     * overload, which hides empty text.
     */
    public final void setProductIdText(int productId) {
        this.productIdView.setVisibility(View.VISIBLE);
        this.productIdView.setText(productId);
    }

    public final void setProductNameText(int productName) {
        this.productNameView.setText(productName);
    }

    /**
     * Resolves the resource first so the CharSequence overload's blank check decides visibility.
     */
    public final void setProductValueText(int productValue) {
        CharSequence valueText = this.getContext().getString(productValue);
        this.setProductValueText(valueText);
    }

    /**
     * Delegates so the resolved string gets the same bullet prefix and empty check as
     * setProductType(CharSequence).
     */
    public final void setProductType(int productType) {
        CharSequence typeText = this.getContext().getString(productType);
        this.setProductType(typeText);
    }

    public final void setStatusText(int status) {
        this.statusView.setVisibility(View.VISIBLE);
        this.statusView.setText(status);
    }

    public final void setSubtitleText(int subtitle) {
        this.subtitleView.setVisibility(View.VISIBLE);
        this.subtitleView.setText(subtitle);
    }

    @Deprecated
    public final void setHintText(CharSequence hintText) {
        this.hintTextView.setText(hintText);
        // Visibility follows isNotEmptyOrNull, so a null hint hides the view after clearing its
        // text.
        if (CharSequenceUtilsKt.isNotEmptyOrNull(hintText)) {
            this.hintTextView.setVisibility(View.VISIBLE);
        } else {
            this.hintTextView.setVisibility(View.GONE);
        }
    }

    @Deprecated
    public final void setHintText(int hintTextId) {
        // Id 0 means "no resource": the view is hidden and its previous text is left in place.
        if (hintTextId != 0) {
            this.hintTextView.setText(hintTextId);
            this.hintTextView.setVisibility(View.VISIBLE);
        } else {
            this.hintTextView.setVisibility(View.GONE);
        }
    }

    public final void setProductNameContentDescription(CharSequence description) {
        this.productNameView.setContentDescription(description);
        // Importance 2 and 1 are View.IMPORTANT_FOR_ACCESSIBILITY_NO and YES, so a blank
        // description removes the name view from accessibility on its own.
        if (description == null || kotlin.text.StringsKt.isBlank(description)) {
            this.productNameView.setImportantForAccessibility(2);
        } else {
            this.productNameView.setImportantForAccessibility(1);
        }
    }

    public final void setProductAsideValueTextVisibility(int visibility) {
        this.productAsideValueView.setVisibility(visibility);
    }

    public final void setProductAsideContentDescription(CharSequence description) {
        this.productAsideValueView.setContentDescription(description);
    }

    /**
     * Unlike most text setters, this never changes visibility; use
     * setProductAsideValueTextVisibility for that.
     */
    public final void setProductAsideValueText(CharSequence productAsideValue) {
        this.productAsideValueView.setText(productAsideValue);
    }

    public final void setDividerType(int dividerEdge) {
        // Any nonzero edge selects the dotted drawable with a software layer (layer type 1); 0
        // selects the thin horizontal drawable with no layer (type 0).
        if (dividerEdge != 0) {
            this.dividerView.setLayerType(1, null);
            this.dividerView.setBackground(androidx.core.content.ContextCompat.getDrawable(this.getContext(), R.drawable.ds_dotted_line));
        } else {
            this.dividerView.setLayerType(0, null);
            this.dividerView.setBackground(androidx.core.content.ContextCompat.getDrawable(this.getContext(), R.drawable.ds_divider_horizontal_thin));
        }
    }

    public final void setDividerVisibility(int visibility) {
        this.dividerView.setVisibility(visibility);
    }

    /**
     * Same two-icon behaviour as setIconImageColor, but with a caller-built filter; null clears
     * both filters.
     */
    public void setIconTintImageColor(ColorFilter colorFilter) {
        if (colorFilter != null) {
            this.rightIconView.setColorFilter(colorFilter);
            this.leftIconView.setColorFilter(colorFilter);
        } else {
            this.rightIconView.clearColorFilter();
            this.leftIconView.clearColorFilter();
        }
    }

    @Deprecated
    public final CharSequence getHintText() {
        return this.hintTextView.getText();
    }

    /**
     * Relies on setIconDrawable keeping one icon gone: if the left icon is GONE the right icon's
     * drawable is returned, otherwise the left one's even if the right is also visible.
     */
    public final Drawable getIconDrawable() {
        return this.leftIconView.getVisibility() == View.GONE ? this.rightIconView.getDrawable() : this.leftIconView.getDrawable();
    }

    public final CharSequence getProductAsideValueText() {
        return this.productAsideValueView.getText();
    }

    /**
     * Follows the same left/right choice as getIconDrawable and turns a null description into an
     * empty string.
     */
    public final String getProductIconContentDescription() {
        return this.leftIconView.getVisibility() == View.GONE ?
            CharSequenceUtilsKt.orEmptyString(this.rightIconView.getContentDescription()) :
            CharSequenceUtilsKt.orEmptyString(this.leftIconView.getContentDescription());
    }

    /**
     * The AsString getters wrap the raw getters with orEmptyString, so callers get a non-null
     * value even when the view holds no text.
     */
    public final CharSequence getProductIdAsString() {
        return CharSequenceUtilsKt.orEmptyString(this.getProductIdText());
    }

    public final CharSequence getProductIdText() {
        return this.productIdView.getText();
    }

    public CharSequence getProductNameAsString() {
        return CharSequenceUtilsKt.orEmptyString(this.getProductNameText());
    }

    public CharSequence getProductNameText() {
        return this.productNameView.getText();
    }

    public CharSequence getProductValueAsString() {
        return CharSequenceUtilsKt.orEmptyString(this.getProductValueText());
    }

    public CharSequence getProductValueText() {
        return this.productValueView.getText();
    }

    public void setHintContentDescription(CharSequence description) {
        this.hintTextView.setContentDescription(description);
    }

    /**
     * Both icons share one description, and the visibility check in the accessibility delegate
     * decides which one is actually spoken.
     */
    public void setIconContentDescription(CharSequence description) {
        this.rightIconView.setContentDescription(description);
        this.leftIconView.setContentDescription(description);
        if (CharSequenceUtilsKt.isNotBlankSafe(description)) {
            this.rightIconView.setImportantForAccessibility(1);
            this.leftIconView.setImportantForAccessibility(1);
        } else {
            this.rightIconView.setImportantForAccessibility(2);
            this.leftIconView.setImportantForAccessibility(2);
        }
    }

    /**
     * Marks both icons important without checking the resolved string, unlike the CharSequence
     * overload.
     */
    public void setIconContentDescription(int description) {
        this.rightIconView.setImportantForAccessibility(1);
        this.leftIconView.setImportantForAccessibility(1);
        this.rightIconView.setContentDescription(this.getContext().getString(description));
        this.leftIconView.setContentDescription(this.getContext().getString(description));
    }

    public void setIconTintImageColor(int tintColor) {
        if (tintColor != 0) {
            // Unlike setIconImageColor, the value is passed through ThemeAttrs.resolveColor with
            // this context before use; 0 skips resolution and clears both filters.
            int color = ThemeAttrs.resolveColor(tintColor, this.getContext());
            this.rightIconView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            this.leftIconView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        } else {
            this.rightIconView.clearColorFilter();
            this.leftIconView.clearColorFilter();
        }
    }

    public void setProductIdContentDescription(CharSequence description) {
        this.productIdView.setContentDescription(description);
    }

    /**
     * A blank or null description is ignored, leaving any earlier description in place rather than
     * clearing it.
     */
    public void setProductIdContentDescription(String description) {
        if (CharSequenceUtilsKt.isNotBlankSafe(description)) {
            this.productIdView.setContentDescription(description);
        }
    }

    /**
     * Text is always written, but visibility follows isNotEmptyOrNull, so null or empty hides the
     * id line.
     */
    public void setProductIdText(CharSequence productId) {
        this.productIdView.setText(productId);
        if (CharSequenceUtilsKt.isNotEmptyOrNull(productId)) {
            this.productIdView.setVisibility(View.VISIBLE);
        } else {
            this.productIdView.setVisibility(View.GONE);
        }
    }

    public void setProductNameText(CharSequence productName) {
        this.productNameView.setText(productName);
    }

    public void setProductType(CharSequence productType) {
        CharSequence productTypeWithSeparator;

        if (CharSequenceUtilsKt.isNotEmptyOrNull(productType)) {
            // Prefixes a bullet separator so the type reads after the preceding text, e.g. "Card"
            // becomes " • Card". On empty input only visibility changes and the old text stays.
            productTypeWithSeparator = String.format("%s%s", " • ", productType);
            this.productTypeView.setText(productTypeWithSeparator);
            this.productTypeView.setVisibility(View.VISIBLE);
        } else {
            this.productTypeView.setVisibility(View.GONE);
        }
    }

    public void setProductTypeContentDescription(CharSequence description) {
        this.productTypeView.setContentDescription(description);
    }

    /**
     * Blank descriptions also mark the value view not important for accessibility, mirroring
     * setProductNameContentDescription.
     */
    public void setProductValueContentDescription(CharSequence description) {
        this.productValueView.setContentDescription(description);
        if (CharSequenceUtilsKt.isNotBlankSafe(description)) {
            this.productValueView.setImportantForAccessibility(1);
        } else {
            this.productValueView.setImportantForAccessibility(2);
        }
    }

    @Deprecated
    public void setProductValueTextVisibility(int visibility) {
        this.productValueView.setVisibility(visibility);
    }

    public void setStatusContentDescription(CharSequence description) {
        this.statusView.setContentDescription(description);
    }

    /**
     * Same pattern as setProductIdText: text written first, view hidden when the status is null or
     * empty.
     */
    public void setStatusText(CharSequence status) {
        this.statusView.setText(status);
        if (CharSequenceUtilsKt.isNotEmptyOrNull(status)) {
            this.statusView.setVisibility(View.VISIBLE);
        } else {
            this.statusView.setVisibility(View.GONE);
        }
    }

    public void setStatusTextColorByAttr(int color) {
        // The argument is resolved through ThemeAttrs.resolveColor, so a raw colour value is
        // passed through that resolver too.
        color = ThemeAttrs.resolveColor(color, this.getContext());
        this.statusView.setTextColor(color);
    }

    public void setSubtitleContentDescription(CharSequence description) {
        this.subtitleView.setContentDescription(description);
    }

    public void setSubtitleText(CharSequence subtitle) {
        this.subtitleView.setText(subtitle);
        // Uses isNotBlankSafe, so a whitespace-only subtitle may be hidden where the status or id
        // setters would show it.
        if (CharSequenceUtilsKt.isNotBlankSafe(subtitle)) {
            this.subtitleView.setVisibility(View.VISIBLE);
        } else {
            this.subtitleView.setVisibility(View.GONE);
        }
    }

    // Joins the icon descriptions and the child texts into one spoken description
    public final class ProductAccessibilityDelegate extends androidx.core.view.AccessibilityDelegateCompat {
        @Override
        public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
            // The base call fills the default node info before the content description and role
            // are overwritten below.
            super.onInitializeAccessibilityNodeInfo(host, info);
            StringBuilder contentDescription = new StringBuilder();
            // List order is the spoken order between the two icons: hint, name, id, type, value,
            // aside value, status, subtitle.
            List<TextView> childTextViews = new ArrayList<>();
            childTextViews.add(hintTextView);
            childTextViews.add(productNameView);
            childTextViews.add(productIdView);
            childTextViews.add(productTypeView);
            childTextViews.add(productValueView);
            childTextViews.add(productAsideValueView);
            childTextViews.add(statusView);
            childTextViews.add(subtitleView);
            // The left icon is spoken first, only when it is visible and has a non-blank
            // description.
            if (CharSequenceUtilsKt.isNotBlankSafe(leftIconView.getContentDescription()) && leftIconView.getVisibility() == View.VISIBLE) {
                contentDescription.append(leftIconView.getContentDescription())
                    .append(DesignProductResourceField.this.getResources().getString(R.string.ds_talkback_separator));
            }
            for (TextView childTextView : childTextViews) {
                // Hidden or invisible children are skipped, so text kept in a GONE view by the
                // setters above is never spoken.
                if (childTextView.getVisibility() != View.VISIBLE) {
                    continue;
                }
                // A child's own description wins over its text, e.g. a value view with a
                // description set reads that instead of its displayed digits.
                if (CharSequenceUtilsKt.isNotBlankSafe(childTextView.getContentDescription())) {
                    contentDescription.append(childTextView.getContentDescription());
                } else {
                    contentDescription.append(childTextView.getText());
                }
                // A separator follows every piece, including the last one, so the joined string
                // always ends with it when anything was added.
                contentDescription.append(DesignProductResourceField.this.getResources().getString(R.string.ds_talkback_separator));
            }
            if (CharSequenceUtilsKt.isNotBlankSafe(rightIconView.getContentDescription()) && rightIconView.getVisibility() == View.VISIBLE) {
                contentDescription.append(rightIconView.getContentDescription())
                    .append(DesignProductResourceField.this.getResources().getString(R.string.ds_talkback_separator));
            }
            // An empty builder yields an empty description when nothing is visible.
            info.setContentDescription(contentDescription);
            // Clickable rows are announced with the button role string; otherwise the role is set
            // to empty.
            if (DesignProductResourceField.this.isClickable()) {
                info.setRoleDescription(DesignProductResourceField.this.getResources().getString(R.string.ds_talkback_button));
            } else {
                info.setRoleDescription("");
            }
        }
    }

    public DesignProductResourceField(Context context, AttributeSet attrs) {
        // Default style attribute is 0, so defaults for the attribute reads below come from
        // Widget_DS_Field.
        super(context, attrs, 0);
        // Attaches the layout to this view, which must happen before the findViewById calls below.
        LayoutInflater.from(context).inflate(R.layout.ds_product_resource_readonly_field_internal, this, true);
        this.setMinHeight((int) this.getContext().getResources().getDimension(R.dimen.ds_field_height_xm));
        View view = this;
        this.hintTextView = view.findViewById(R.id.hint_title_text_view);
        this.productNameView = view.findViewById(R.id.product_name_text_view);
        this.productIdView = view.findViewById(R.id.product_id_text_view);
        this.productValueView = view.findViewById(R.id.product_value_text_view);
        this.productAsideValueView = view.findViewById(R.id.product_aside_value_text_view);
        this.productTypeView = view.findViewById(R.id.product_type_text_view);
        this.statusView = view.findViewById(R.id.status_text_view);
        this.subtitleView = view.findViewById(R.id.subtitle_text_view);
        this.leftIconView = view.findViewById(R.id.icon_left_view);
        this.rightIconView = view.findViewById(R.id.icon_right_view);
        this.dividerView = view.findViewById(R.id.divider_view);
        // The indices passed to getText and getInt are positions in ViewModelScopes.productAttrs,
        // read only inside this try block.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ViewModelScopes.productAttrs, 0, R.style.Widget_DS_Field);
        try {
            CharSequence productNameText = typedArray.getText(8);
            this.setProductNameText(productNameText);
            CharSequence productIdText = typedArray.getText(7);
            this.setProductIdText(productIdText);
            CharSequence productValueText = typedArray.getText(11);
            this.setProductValueText(productValueText);
            CharSequence contentDesc = typedArray.getText(10);
            // With no separate value description in XML, the value text itself is used, so the
            // value view stays important for accessibility whenever it has text.
            if (contentDesc == null) {
                contentDesc = productValueText;
            }
            this.setProductValueContentDescription(contentDesc);
            CharSequence productAsideValueText = typedArray.getText(4);
            this.setProductAsideValueText(productAsideValueText);
            CharSequence productType = typedArray.getText(9);
            this.setProductType(productType);
            CharSequence status = typedArray.getText(13);
            this.setStatusText(status);
            CharSequence subtitle = typedArray.getText(14);
            this.setSubtitleText(subtitle);
            CharSequence hint = typedArray.getText(1);
            this.setHintText(hint);
            CharSequence mainIconDescription = typedArray.getText(12);
            this.setIconContentDescription(mainIconDescription);
            // Defaults: divider type 1 (dotted), visibility 8 (View.GONE), icon edge 0 (left),
            // tint 0 (no filter).
            this.setDividerType(typedArray.getInt(5, 1));
            this.setDividerVisibility(typedArray.getInt(3, 8));
            // getDrawable may be null, in which case the chosen edge is still shown with no image.
            Drawable icon = typedArray.getDrawable(0);
            int iconEdge = typedArray.getInt(6, 0);
            this.setIconDrawable(icon, iconEdge);
            int color = typedArray.getColor(2, 0);
            this.setIconImageColor(color);
        } finally {
            // Recycling in finally returns the TypedArray to the pool even if a setter throws.
            typedArray.recycle();
        }
        // Installed last, after every field is assigned, because the delegate reads those views
        // each time node info is built.
        ViewCompat.setAccessibilityDelegate(this, new ProductAccessibilityDelegate());
    }

}
