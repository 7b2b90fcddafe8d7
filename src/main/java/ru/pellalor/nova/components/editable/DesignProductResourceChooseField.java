/*
 * Adapts a product picker to a CharSequence and resource-id API on top of
 * DesignValueSelectRichField. Plain text is wrapped in CharSequenceProvider and resource ids in
 * CharSequenceResProvider before being handed to the parent. The constructor reads all styled
 * attributes into locals and recycles the array, and only then calls the setters, so attribute
 * values take the same paths as runtime calls. Most CharSequence setters also derive the matching
 * part's visibility from whether the text is empty, and the name and value setters can mark the
 * field filled. Integer visibility arguments become a boolean that is true only for View.VISIBLE,
 * which is 0.
 */
package ru.pellalor.nova.components.editable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import kotlin.text.StringsKt;

import attrs.ViewModelScopes;

import ui.common.CharSequenceUtilsKt;
import ui.common.ContextDrawableProvider;
import ui.common.ViewResourcesKt;

import ru.pellalor.nova.components.valueselect.DesignValueSelectRichField;
import ru.pellalor.nova.core.utils.CharSequenceProvider;
import ru.pellalor.nova.core.utils.CharSequenceResProvider;
import ru.melrano.investor.R;

/**
 * Поле выбора продукта.
 */
@Deprecated
public final class DesignProductResourceChooseField extends DesignValueSelectRichField {

    public DesignProductResourceChooseField(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Widget_DS_Field is the default style, applied for attributes that neither the layout nor
        // the theme supplies.
        TypedArray a = context.obtainStyledAttributes(attrs, ViewModelScopes.DESIGN_PRODUCT_RESOURCE_CHOOSE_FIELD, 0, R.style.Widget_DS_Field);

        CharSequence hintText;
        CharSequence productNameText;
        CharSequence productIdText;
        CharSequence productValueText;
        CharSequence productValueDescr;
        CharSequence asideValue;
        CharSequence iconDescription;
        CharSequence subtitle;
        CharSequence status;

        int colorForTint;
        int subtitleTextVisibility;
        int statusVisibility;

        Drawable iconDrawable;
        try {
            hintText = a.getText(1);
            productNameText = a.getText(6);
            productIdText = a.getText(5);
            productValueText = a.getText(8);
            productValueDescr = a.getText(7);
            asideValue = a.getText(3);
            iconDescription = a.getText(11);
            subtitle = a.getText(12);
            // When the visibility attribute is absent, the default follows the text: GONE for null
            // or empty, otherwise VISIBLE. Status uses the same rule.
            subtitleTextVisibility = a.getInt(13, CharSequenceUtilsKt.isNullOrEmpty(subtitle) ? View.GONE : View.VISIBLE);
            status = a.getText(9);
            statusVisibility = a.getInt(10, CharSequenceUtilsKt.isNullOrEmpty(status) ? View.GONE : View.VISIBLE);

            iconDrawable = a.getDrawable(0);
            colorForTint = a.getInt(2, 0);
            a.getInt(4, 0);
        } finally {
            a.recycle();
        }

        setHintText(hintText);
        setProductNameText(productNameText);
        setProductIdText(productIdText);
        setProductValueText(productValueText);
        // A null or blank value description falls back to the value text itself, so accessibility
        // reads the value that is shown.
        setProductValueContentDescription(productValueDescr != null && !StringsKt.isBlank(productValueDescr) ? productValueDescr : productValueText);
        setProductAsideValueText(asideValue);
        setIconContentDescription(iconDescription);
        setIconTintImageColorByAttr(colorForTint);

        // A null drawable clears the icon and leaves its visibility as the parent had it. A
        // non-null drawable is wrapped in a provider and forces the icon visible.
        if (iconDrawable == null) {
            super.setIconDrawable(null);
        } else {
            super.setIconDrawable(new ContextDrawableProvider(iconDrawable));
            super.setIconVisible(true);
        }

        // Each text setter first derives visibility from its text, then the following visibility
        // setter applies the attribute value, which by default matches.
        setSubtitle(subtitle);
        setSubtitleVisibility(subtitleTextVisibility);
        setProductStatus(status);
        setStatusVisibility(statusVisibility);
    }

    public final void clearError() {
        super.setError(false);
    }

    public void setHintText(CharSequence text) {
        // Null clears the label instead of wrapping null in a provider.
        if (text == null) {
            super.setLabelText(null);
        } else {
            super.setLabelText(new CharSequenceProvider(text));
        }
    }

    public void setIconContentDescription(CharSequence text) {
        if (text == null) {
            super.setIconContentDescription(null);
        } else {
            super.setIconContentDescription(new CharSequenceProvider(text));
        }
    }

    public final void setIconResource(int iconResId, int tint) {
        // Id 0 leaves the current icon unchanged. An id for which getDrawableSafe returns null
        // clears the icon.
        if (iconResId != 0) {
            Drawable icon = ViewResourcesKt.getDrawableSafe(getContext(), iconResId);

            if (icon == null) {
                super.setIconDrawable(null);
            } else {
                super.setIconDrawable(new ContextDrawableProvider(icon));
                super.setIconVisible(true);
            }
        }
    }

    public void setProductIdText(CharSequence text) {
        if (text == null) {
            super.setTitleIdText(null);
        } else {
            super.setTitleIdText(new CharSequenceProvider(text));
        }

        // Shown only for non-empty text, whatever provider was set above.
        super.setTitleIdVisible(CharSequenceUtilsKt.isNotEmptyOrNull(text));
    }

    public void setProductNameText(CharSequence text) {
        if (text == null) {
            // Null becomes an empty-string provider, so the name provider is never set to null
            // here. Filled is set only for non-empty text and is never reset to false by this
            // method.
            super.setTitleNameText(new CharSequenceProvider(""));
        } else {
            super.setTitleNameText(new CharSequenceProvider(text));

            if (CharSequenceUtilsKt.isNotEmptyOrNull(text)) {
                super.setFilled(true);
            }
        }
    }

    public void setProductType(String title) {
        if (title == null) {
            super.setTitleTypeText(null);
        } else {
            // Prefixes the type with a bullet separator, so "Deposit" becomes " • Deposit".
            super.setTitleTypeText(new CharSequenceProvider(" • " + title));
        }
        super.setTitleTypeVisible(CharSequenceUtilsKt.isNotEmptyOrNull(title));
    }

    public void setProductValueText(CharSequence text) {
        if (text == null) {
            super.setValueText(null);
        } else {
            super.setValueText(new CharSequenceProvider(text));

            if (CharSequenceUtilsKt.isNotEmptyOrNull(text)) {
                super.setFilled(true);
            }
        }
        // The value part is hidden for null or empty text; filled is left as it was in that case.
        super.setValueVisible(CharSequenceUtilsKt.isNotEmptyOrNull(text));
    }

    public final void applyIconVisibility(int iconTint, int iconVisibility) {
        // Only View.VISIBLE (0) shows the icon; INVISIBLE and GONE both hide it.
        boolean w = iconVisibility == 0;
        super.setIconVisible(w);
    }

    /**
     * The provided text is converted to String. An unset label returns an empty string rather than
     * null.
     */
    public String getHintText() {
        if (super.getLabelText() != null) {
            return super.getLabelText().provide(getContext()).toString();
        }
        return "";
    }

    public String getProductNameText() {
        // Follows the same null-to-empty rule as getHintText. Because a null name is stored as an
        // empty provider, it also returns "" after setProductNameText(null).
        if (super.getTitleNameText() != null) {
            return super.getTitleNameText().provide(getContext()).toString();
        }
        return "";
    }

    public String getProductValueText() {
        // Returns "" when no value provider is set, for example after setProductValueText(null).
        if (super.getValueText() != null) {
            return super.getValueText().provide(getContext()).toString();
        }
        return "";
    }

    public final void makeReadonly() {
        super.setReadonly(true);
    }

    public final void showError() {
        super.setError(true);
    }

    @Override
    public void setEnabled(boolean z) {
        // Maps the standard enabled flag onto the parent's disabled state and does not call
        // View.setEnabled.
        super.setDisabled(!z);
    }

    public void setHintTextVisibility(int visibility) {
    }

    public void setHintText(int hintTextResId) {
        super.setLabelText(new CharSequenceResProvider(hintTextResId));
    }

    public void setIconContentDescription(int descriptionResId) {
        super.setIconContentDescription(new CharSequenceResProvider(descriptionResId));
    }

    public void setProductAsideValueText(CharSequence text) {
        if (text == null) {
            super.setValueRightText(null);
        } else {
            super.setValueRightText(new CharSequenceProvider(text));
        }
        // The aside value is visible only when the text is non-empty.
        super.setValueRightVisible(CharSequenceUtilsKt.isNotEmptyOrNull(text));
    }

    public void setProductAsideValueTextVisibility(int textVisibility) {
        // Same VISIBLE-only rule as applyIconVisibility.
        boolean w = textVisibility == 0;
        super.setValueRightVisible(w);
    }

    public void setProductIdContentDescription(@Nullable String idDescription) {
        // A description that isNotBlankSafe rejects is ignored, and the previous description stays
        // in place.
        if (CharSequenceUtilsKt.isNotBlankSafe(idDescription)) {
            if (idDescription == null) {
                super.setTitleIdContentDescription(null);
            } else {
                super.setTitleIdContentDescription(new CharSequenceProvider(idDescription));
            }
        }
    }

    public void setProductIdText(int idResId) {
        super.setTitleIdText(new CharSequenceResProvider(idResId));
        // Always shows the id, without checking the resource text.
        super.setTitleIdVisible(true);
    }

    public void setProductNameTextStyle(int nameStyleId) {

    }

    public void setProductStatus(@Nullable CharSequence status) {
        if (status == null) {
            super.setStatusText(null);
        } else {
            super.setStatusText(new CharSequenceProvider(status));
        }
        // The status is visible only for non-empty text.
        super.setStatusVisible(CharSequenceUtilsKt.isNotEmptyOrNull(status));
    }

    public void setProductValueContentDescription(@Nullable CharSequence descr) {

        if (descr == null) {
            super.setValueContentDescription(null);
        } else {
            super.setValueContentDescription(new CharSequenceProvider(descr));
        }
    }

    public void setProductValueTextStyle(int valueStyleId) {
    }

    public void setProductValueTextVisibility(int visibility) {
        boolean w = visibility == 0;
        super.setValueVisible(w);
    }

    public void setProductType(int helperTextResId) {
        setProductType(getContext().getString(helperTextResId));
    }

    public void setProductNameText(int nameTextResId) {
        super.setTitleNameText(new CharSequenceResProvider(nameTextResId));
        // Marks the field filled without checking the resource text, unlike the CharSequence
        // overload.
        super.setFilled(true);
    }

    public void setProductValueText(int valueTextResId) {
        super.setValueText(new CharSequenceResProvider(valueTextResId));
        // Forces the value visible and filled regardless of the resource's content.
        super.setValueVisible(true);
        super.setFilled(true);
    }

    public void setStatusVisibility(int visibility) {
        // Only View.VISIBLE (0) shows the status.
        boolean visible = visibility == 0;
        super.setStatusVisible(visible);
    }

    public void setSubtitle(CharSequence subtitle) {
        if (subtitle == null) {
            super.setSubtitleText(null);
        } else {
            super.setSubtitleText(new CharSequenceProvider(subtitle));
        }
        // The subtitle is visible only for non-empty text.
        super.setSubtitleVisible(CharSequenceUtilsKt.isNotEmptyOrNull(subtitle));
    }

    public void setSubtitleTextStyle(int subtitleTextStyle) {

    }

    public void setSubtitleVisibility(int subtitleVisibility) {
        // Only View.VISIBLE (0) shows the subtitle.
        boolean visible = subtitleVisibility == 0;
        super.setSubtitleVisible(visible);
    }
}
