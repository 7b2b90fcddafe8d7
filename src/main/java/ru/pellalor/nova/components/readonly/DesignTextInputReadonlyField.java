/*
 * Shows a labelled value field in readonly mode by adapting an older hint/title/icon/action-button
 * API onto the base text-input field's hint, value, subtitle and single icon slot. Plain text,
 * string resources and accessibility text are wrapped in context providers, so they resolve
 * against the current context when shown. The constructor reads styled attributes into locals,
 * recycles the array, and then replays them through the same public setters that callers use. The
 * icon and the action button share one base icon slot and one visibility flag, so whichever setter
 * runs last decides what is shown.
 */
package ru.pellalor.nova.components.readonly;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

import app.ui.segment.SpanItem;

import java.util.List;
import java.util.Objects;


import ui.common.ContextDrawableProvider;
import ui.common.ContextProvider;
import ui.common.CharSequenceUtilsKt;
import ui.common.ThemeAttrs;

import ru.pellalor.nova.components.icon.Icon;
import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;
import ru.pellalor.nova.core.utils.CharSequenceProvider;
import ru.pellalor.nova.core.utils.CharSequenceResProvider;
import ru.pellalor.nova.core.utils.DrawableResProvider;
import ru.pellalor.nova.core.utils.accessibility.AccessibilityCharSequence;
import ru.melrano.investor.R;

/**
 * Поле DesignTextInputField в readonly режиме.
 */
@Deprecated
public final class DesignTextInputReadonlyField extends DesignTextInputBaseField {

    /**
     * A null drawable clears the shared icon slot. A non-null drawable switches the slot to button
     * mode, replacing any icon set earlier through setIcon or setIconImage.
     */
    public void setActionButtonImage(@Nullable Drawable drawable) {
        if (drawable == null) {
            setIconDrawable(null);
        } else {
            setIconType(IconType.BUTTON);
            setIconDrawable(new ContextDrawableProvider(drawable));
        }
    }

    public void setHintText(AccessibilityCharSequence hintText) {
        // The argument must be non-null because uiValue is read directly. A null uiValue leaves
        // the previous hint as it is, unlike the CharSequence overload, which clears it.
        CharSequence text = hintText.uiValue;
        if (text != null) {
            setHintTextProvider(new CharSequenceProvider(text));
        }

    }

    /**
     * Title text maps onto the base value text. A null uiValue keeps the previous value.
     */
    public void setTitleText(AccessibilityCharSequence titleText) {
        CharSequence text = titleText.uiValue;
        if (text != null) {
            setValueTextProvider(new CharSequenceProvider(text));
        }
    }

    public void setHintText(@Nullable CharSequence hintText) {
        if (hintText == null) {
            setHintTextProvider(null);
        } else {
            setHintTextProvider(new CharSequenceProvider(hintText));
        }
    }

    public void setTitleText(@Nullable CharSequence titleText) {
        setValueText(titleText);
    }

    /**
     * Resource id 0 changes nothing, so an existing button image is not cleared by passing 0.
     */
    public void setActionButtonImage(@DrawableRes int resource) {
        if (resource != 0) {
            setIconType(IconType.BUTTON);
            setIconDrawable(new DrawableResProvider(resource));
        }
    }

    public void setTitleText(@StringRes int resource) {
        setValueTextProvider(new CharSequenceResProvider(resource));
    }

    public void setHintText(@StringRes int resource) {
        setHintTextProvider(new CharSequenceResProvider(resource));
    }

    public void setTitleText(@NotNull List<SpanItem> valueTextSpan) {
        setValueTextSegments(valueTextSpan);
    }

    public DesignTextInputReadonlyField(Context context, @Nullable AttributeSet attrs) {
        // Passing 0 as defStyleAttr means only the default style given to obtainStyledAttributes
        // below supplies fallback values.
        super(context, attrs, 0);

        setReadonly(true);

        CharSequence hintText;
        CharSequence subtitleText;
        CharSequence valueText;
        CharSequence iconContentDescription;
        Drawable iconDrawable;
        int iconVisibility;
        Drawable iconButtonImage;
        int iconButtonColor;
        int iconButtonVisibility;
        CharSequence iconButtonContentDescription;
        int dividerVisibility;
        boolean showCopyButton;

        // Widget_DS_Field fills in any attribute the layout leaves unset. Each value is read by
        // index and copied into a local, so the setters below can run after the array is recycled.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DesignTextInputField, 0, R.style.Widget_DS_Field);
        try {
            hintText = typedArray.getText(1);
            subtitleText = typedArray.getText(11);
            valueText = typedArray.getText(13);
            typedArray.getInt(12, Integer.MAX_VALUE);
            iconContentDescription = typedArray.getText(8);
            iconDrawable = typedArray.getDrawable(0);
            iconVisibility = typedArray.getInt(9, View.GONE);
            iconButtonImage = typedArray.getDrawable(4);
            iconButtonColor = typedArray.getColor(5, ThemeAttrs.resolveColor(R.attr.ds_iconSecondary, context));
            iconButtonVisibility = typedArray.getInt(6, GONE);
            iconButtonContentDescription = typedArray.getString(3);
            dividerVisibility = typedArray.getInt(7, View.VISIBLE);
            showCopyButton = typedArray.getBoolean(10, false);

        } finally {
            // Runs even if a read throws, so the TypedArray is always returned to the pool.
            typedArray.recycle();
        }

        setHintText(hintText);
        setTitleText(valueText);
        setSubtitleText(subtitleText);
        // Both image calls below write the same base icon slot. With a non-null button image,
        // setActionButtonImage runs later and its drawable is the one shown.
        setIconImage(iconDrawable);
        setIconContentDescription(iconContentDescription);
        // setIconVisibility and setActionButtonVisibility both drive setIconVisible, so the button
        // visibility wins. For example, icon VISIBLE with the button left at its GONE default ends
        // with setIconVisible(false).
        setIconVisibility(iconVisibility);
        setActionButtonImage(iconButtonImage);
        setActionButtonTintColor(iconButtonColor);
        setActionButtonVisibility(iconButtonVisibility);
        setDividerVisibility(dividerVisibility);
        setCopyToClipboardAvailability(showCopyButton);

        // Goes straight to the base class, so the button description is stored in the base icon
        // description.
        setActionButtonContentDescription(iconButtonContentDescription);
    }

    public CharSequence getHintAsString() {
        // Reads the hint as currently displayed and substitutes an empty string when there is
        // none.
        return CharSequenceUtilsKt.orEmptyString(getViewHintText());
    }

    /**
     * @return CharSequence of current setting hint text
     */
    public CharSequence getHintText() {
        // Resolves the stored provider against the current context. A NullPointerException is
        // thrown if no provider is set, for example after setHintText((CharSequence) null).
        ContextProvider<CharSequence> hintTextProvider = getHintTextProvider();
        Objects.requireNonNull(hintTextProvider);
        return hintTextProvider.provide(getContext());
    }

    public Drawable getIcon() {
        return null;
    }

    public CharSequence getSubtitleAsString() {
        return CharSequenceUtilsKt.orEmptyString(getSubtitleText());
    }

    public String getTitleAsString() {
        // Unlike getHintAsString and getSubtitleAsString, this one returns a String built from the
        // base value text.
        return CharSequenceUtilsKt.orEmptyString(getTitleText());
    }

    public CharSequence getTitleText() {
        return getValueText();
    }

    public void setActionButtonContentDescription(CharSequence contentDescription) {
        if (contentDescription == null) {
            super.setIconContentDescription(null);
        } else {
            super.setIconContentDescription(new CharSequenceProvider(contentDescription));
        }
    }

    public void setActionButtonEnabled(boolean enabled) {
        // The base class stores the opposite flag, so enabled=true becomes setIconDisabled(false).
        setIconDisabled(!enabled);
    }

    public void setActionButtonImageColorByAttr(@AttrRes int colorAttr) {
        if (colorAttr == 0) {
            // Attribute 0 falls back to ds_iconBrand. The attribute is resolved against the theme
            // of this view's context at call time.
            colorAttr = R.attr.ds_iconBrand;
        }
        setIconTint(ThemeAttrs.resolveColor(colorAttr, getContext()));
    }

    public void setActionButtonTintColor(int color) {
        setIconTint(color);
    }

    public void setActionButtonTintColorFilter(ColorFilter colorFilter) {
        setIconColorFilter(colorFilter);
    }

    public void setActionButtonVisibility(int visibility) {
        // Only View.VISIBLE counts as shown. INVISIBLE and GONE both hide the button, both in
        // general and in readonly mode.
        setIconVisible(visibility == View.VISIBLE);
        setIconButtonVisibleInReadonly(visibility == View.VISIBLE);
    }

    public void setCopyToClipboardAvailability(boolean allowed) {
        setLongClickCopy(allowed, null);
    }

    public void setDividerVisibility(int visibility) {
        // As with the action button, INVISIBLE is handled the same as GONE.
        setReadonlyDividerVisible(visibility == View.VISIBLE);
    }

    public void setHintTextContentDescription(@Nullable CharSequence contentDescription) {
        if (contentDescription != null) {
            setHintContentDescription(new CharSequenceProvider(contentDescription));
            return;
        }
        setHintContentDescription(null);
    }

    public void setIcon(@NotNull Icon icon) {
        String resourceEntryName = "";
        boolean isSmallIcon;

        try {
            // A missing resource is swallowed. The name then stays empty, the pattern below cannot
            // match, and the current icon is left unchanged.
            resourceEntryName = getContext().getResources().getResourceName(icon.getDrawRes());
        } catch (Resources.NotFoundException notFoundException) {
        }
        // Only icons whose resource name contains "mc_" are applied
        isSmallIcon = resourceEntryName.matches("(.*)mc_(.*)");

        if (isSmallIcon) {
            setIconType(IconType.SIMPLE);
            // The resource id is stored, not a loaded drawable, so it is resolved when the base
            // class provides it.
            setIconDrawable(new DrawableResProvider(icon.getDrawRes()));
        }
    }

    public void setIconContentDescription(int contentDescriptionRes) {
    }

    public void setIconContentDescription(CharSequence contentDescription) {
    }

    public void setIconImage(@DrawableRes int drawableRes) {
        String resourceEntryName = "";
        boolean isSmallIcon;

        try {
            // Uses the same name check as setIcon: an id that cannot be found or does not match
            // leaves the icon unchanged.
            resourceEntryName = getContext().getResources().getResourceName(drawableRes);
        } catch (Resources.NotFoundException notFoundException) {
        }
        isSmallIcon = resourceEntryName.matches("(.*)mc_(.*)");

        if (isSmallIcon) {
            setIconType(IconType.SIMPLE);
            setIconDrawable(new DrawableResProvider(drawableRes));
        }
    }

    public void setIconImage(@Nullable Drawable drawable) {
    }

    public void setIconSize(int size) {
    }

    public void setIconTintImageColor(@ColorInt int tintColor) {
    }

    public void setIconTintImageColor(ColorFilter colorFilter) {
    }

    public void setIconVisibility(int visibility) {
        // This shares the base visibility flag with setActionButtonVisibility, so the later of the
        // two calls decides.
        setIconVisible(visibility == View.VISIBLE);
    }

    public void setOnActionButtonClickListener(View.OnClickListener listener) {
        setButtonClickListener(listener);
    }

    public void setSubtitle(@NotNull AccessibilityCharSequence charSequenceImpl) {
        // The text is always stored. Visibility follows whether uiValue is non-empty, so null or
        // empty text hides the subtitle row.
        setSubtitleTextAccessibility(charSequenceImpl);
        if (CharSequenceUtilsKt.isNotEmptyOrNull(charSequenceImpl.uiValue)) {
            setSubtitleVisible(true);
        } else {
            setSubtitleVisible(false);
        }
    }

    public void setSubtitleText(@StringRes int subtitleRes) {
        setSubtitleTextProvider(new CharSequenceResProvider(subtitleRes));
    }

    public void setSubtitleTextColor(int textFieldColorType) {
        // Only the value 1 turns warning styling on. Any other value turns it off.
        setSubtitleWarning(textFieldColorType == 1);
    }

    public void setSubtitleTextContentDescription(CharSequence contentDescription) {
        setSubtitleContentDescription(contentDescription);
    }

    public void setTitleTextColor(int textFieldColorType) {
        // Same rule as the subtitle: only 1 marks the value as a warning in readonly mode.
        setWarningToValueInReadonly(textFieldColorType == 1);
    }

    public void setTitleTextContentDescription(CharSequence contentDescription) {
        // A null description clears any custom value description through a null provider.
        if (contentDescription == null) {
            setValueContentDescription(null);
        } else {
            setValueContentDescription(new CharSequenceProvider(contentDescription));
        }
    }
}
