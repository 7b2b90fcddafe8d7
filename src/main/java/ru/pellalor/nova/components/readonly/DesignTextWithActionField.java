/*
 * Shows a title with an optional icon button and divider, inflated from an internal layout and set
 * up from styled attributes. The constructor reads each attribute, applies it through the public
 * setters, and recycles the array in a finally block. Icon visibility follows whether a drawable
 * is present, so setting an image and showing the button go together. Icon clicks pass through a
 * throttling wrapper before reaching the caller's listener.
 */
package ru.pellalor.nova.components.readonly;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import org.jetbrains.annotations.NotNull;

import styleables.ViewModelScopes;

import ui.color.ColorFilterFactory;

import ui.common.CharSequenceUtilsKt;
import ui.common.ThemeAttrs;
import ui.common.ViewResourcesKt;

import ru.pellalor.nova.core.view.click.ThrottlingListener;
import ru.melrano.investor.R;

/**
 * Поле с текстом заголовка и кнопкой-иконкой.
 */
public final class DesignTextWithActionField extends ConstraintLayout {

    /**
     * The attribute value read in the constructor is used as an index into values(), so the order
     * of constants matters: 0 gives BODY and 1 gives TITLE.
     */
    public enum TitleStyle {

        BODY(R.style.TextAppearance_DS_Body1),
        TITLE(R.style.TextAppearance_DS_Title1);

        TitleStyle(int styleRes) {
            this.styleRes = styleRes;
        }

        public final int styleRes;
    }

    public final TextView titleTextView;
    public final ImageButton iconImageButton;
    public final View dividerView;

    public DesignTextWithActionField(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        // The minimum height comes from a dimension resource and is converted to whole pixels by
        // truncating.
        setMinHeight((int) getContext().getResources().getDimension(R.dimen.ds_field_height_s));

        LayoutInflater.from(context).inflate(R.layout.ds_text_with_action_internal, this, true);

        titleTextView = findViewById(R.id.title_text_view);
        iconImageButton = findViewById(R.id.icon_image_button);
        dividerView = findViewById(R.id.divider_view);

        final TypedArray typedArray = context.obtainStyledAttributes(
            attrs, ViewModelScopes.DesignTextWithActionField, 0, R.style.Widget_DS_Field
        );

        try {
            final CharSequence rawTitleText = typedArray.getText(5);
            // A missing title attribute becomes an empty string, so the text view never receives
            // null from the constructor.
            final CharSequence titleText = rawTitleText == null ? "" : rawTitleText;
            final int titleTextStyleOrdinal =
                typedArray.getInt(3, 0);
            final Drawable iconImageDrawable =
                typedArray.getDrawable(0);
            final String iconImageContentDescription =
                typedArray.getString(4);
            final int dividerVisibility =
                typedArray.getInt(2, GONE);

            setTitleText(titleText);
            // A stored value outside 0..1 throws ArrayIndexOutOfBoundsException during inflation.
            setTitleTextStyle(TitleStyle.values()[titleTextStyleOrdinal]);
            setIconImage(iconImageDrawable);
            setIconContentDescription(iconImageContentDescription);
            setDividerVisibility(dividerVisibility);

            // The color is applied only when the attribute is set. Without it, no color filter is
            // applied from attributes.
            if (typedArray.hasValue(1)) {
                final int color = typedArray.getColor(
                    1,
                    ThemeAttrs.resolveColor(R.attr.ds_iconSecondary, context)
                );
                setIconImageColor(color);
            }

        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Устанавливает цвет картинки
     *
     * @param color конкретное значение цвета, например, {@link android.graphics.Color#MAGENTA}
     */
    private void setIconImageColor(@ColorInt int color) {
        // SRC_IN keeps the drawable's alpha and replaces its color with the given one.
        iconImageButton.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Текущий drawable, указанный в поле.
     */
    @Nullable
    public Drawable getIcon() {
        return iconImageButton.getDrawable();
    }

    /**
     * Текущий текст title в виде строки.
     */
    @NonNull
    public String getTitleAsString() {
        return CharSequenceUtilsKt.orEmptyString(getTitleText());
    }

    /**
     * Текущая CharSequence заголовка.
     */
    @Nullable
    public CharSequence getTitleText() {
        return titleTextView.getText();
    }

    public void setIconContentDescription(@StringRes int res) {
        // Unlike the String overload, this sets the description even when the resource resolves to
        // blank text.
        final String description = getContext().getString(res);
        iconImageButton.setContentDescription(description);
    }

    /**
     * Задаёт новое значение contentDescription, альтернативного значения текста, на область иконки.
     *
     * @param description если пусто или null, текущее значение не меняется
     */
    public void setIconContentDescription(String description) {
        // Whitespace-only text is ignored as well, not only null or empty text.
        if (CharSequenceUtilsKt.isNotBlankSafe(description)) {
            iconImageButton.setContentDescription(description);
        }
    }

    public void setIconImage(@DrawableRes int res) {
        // Id 0 hides the button but keeps its previous drawable. A non-zero id whose drawable
        // resolves to null is hidden again by the Drawable overload.
        if (res != 0) {
            iconImageButton.setVisibility(VISIBLE);
            setIconImage(ViewResourcesKt.getDrawableSafe(getContext(), res));
        } else {
            iconImageButton.setVisibility(GONE);
        }
    }

    public void setIconImage(@Nullable Drawable iconImage) {
        iconImageButton.setImageDrawable(iconImage);

        // Visibility is tied to the drawable, so setImageDrawable(null) also makes the button
        // GONE.
        if (iconImage != null) {
            iconImageButton.setVisibility(VISIBLE);
        } else {
            iconImageButton.setVisibility(GONE);
        }
    }

    public void setDividerVisibility(int visibility) {
        dividerView.setVisibility(visibility);
    }

    public void setIconEnabled(boolean enabled) {
        iconImageButton.setEnabled(enabled);
    }

    public void setIconTintImageColor(int tint) {
        // The value is treated as a theme attribute id and resolved by ColorFilterFactory. 0 falls
        // back to ds_iconSecondary. This replaces any filter set through setIconImageColor.
        final int res = tint == 0 ? R.attr.ds_iconSecondary : tint;
        final PorterDuffColorFilter colorFilter = ColorFilterFactory.fromAttr(res, getContext());

        iconImageButton.setColorFilter(colorFilter);
    }

    public void setOnIconClickListener(View.OnClickListener listener) {
        // A null listener clears the click handler. Any other listener is wrapped so that rapid
        // repeated taps are throttled before they reach it.
        final View.OnClickListener wrappedListener = listener == null
            ? null
            : new ThrottlingListener(listener);

        iconImageButton.setOnClickListener(wrappedListener);
    }

    public final void setTitleText(@StringRes int res) {
        titleTextView.setText(res);
    }

    public final void setTitleText(CharSequence text) {
        titleTextView.setText(text);
    }

    public final void setTitleTextStyle(@NotNull TitleStyle style) {
        // Applies the style's text appearance to the title. Text already set is kept and only its
        // look changes.
        titleTextView.setTextAppearance(style.styleRes);
    }
}
