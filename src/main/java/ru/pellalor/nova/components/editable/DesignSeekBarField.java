/*
 * Exposes a slider field over DesignTextInputSliderField through String, resource-id and
 * span-segment setters. Strings are wrapped in CharSequenceProvider and ids in
 * CharSequenceResProvider before reaching the parent. The constructor makes the embedded edit text
 * non-focusable, then reads labels and numeric bounds from styled attributes. It applies them
 * through the setters and sets the initial progress last, after the range is in place. The getters
 * and the error methods forward directly to the parent.
 */
package ru.pellalor.nova.components.editable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import attrs.ViewModelScopes;

import app.ui.segment.SpanItem;

import java.util.List;

import ui.common.CharSequenceUtilsKt;

import ru.pellalor.nova.components.textfields.DesignTextInputSliderField;
import ru.pellalor.nova.core.utils.CharSequenceProvider;
import ru.pellalor.nova.core.utils.CharSequenceResProvider;
import ru.melrano.investor.R;

/**
 * Поле со слайдером на основе {@link DesignTextInputSliderField}.
 */
@Deprecated
public class DesignSeekBarField extends DesignTextInputSliderField {

    public DesignSeekBarField(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Focus on the embedded edit text is turned off before any attribute is applied.
        super.setFocusableEditText(false);

        // Widget_DS_Field supplies defaults for attributes that the layout and theme leave unset.
        final TypedArray ta = context.obtainStyledAttributes(attrs, ViewModelScopes.DESIGN_SEEK_BAR_FIELD, 0, R.style.Widget_DS_Field);

        String hintText;
        String valueText;
        String subtitleText;
        String topRightText;
        String minValueText;
        String maxValueText;
        int minValue;
        int maxValue;
        int progress;

        try {
            hintText = ta.getString(3);
            valueText = ta.getString(11);
            subtitleText = ta.getString(9);
            topRightText = ta.getString(10);
            minValueText = ta.getString(6);
            maxValueText = ta.getString(5);

            // When the attributes are absent, the range is 0 to 100 with progress 10.
            minValue = ta.getInt(4, 0);
            maxValue = ta.getInt(1, 100);
            progress = ta.getInt(2, 10);
        } finally {
            ta.recycle();
        }

        setHintText(hintText);
        setValueText(valueText);
        setSubtitleText(subtitleText);
        setTopRightText(topRightText);
        setMinValueText(minValueText);
        setMaxValueText(maxValueText);
        // The bounds are set before the progress, so the SeekBar clamps the starting progress
        // against the final range rather than against the parent's defaults.
        setMinValue(minValue);
        setMaxValue(maxValue);

        // seekBar is the parent's slider view; false sets the progress without the SeekBar
        // animation.
        seekBar.setProgress(progress, false);
    }

    public final void clearError() {
        super.setError(false);
    }

    public void setIconBackground(int iconBgResId) {
    }

    public void setIconContentDescription(String imageContentDescription) {
    }

    public void setIconContentDescription(int descriptionResId) {
    }

    public void setIconImage(int imgResId) {
    }

    public void setIconImage(Drawable imgDrawable) {
    }

    public void setIconImageVisibility(int visibility) {
    }

    public void setIconTint(@Nullable Integer iconTint) {
    }

    public int getSeekbarMax() {
        return super.getMaxValue();
    }

    public int getSeekbarMin() {
        return super.getMinValue();
    }

    public int getSeekbarProgress() {
        return super.getSeekBarProgress();
    }

    public void setHintText(String text) {
        // Null clears the hint provider rather than wrapping null.
        if (text == null) {
            super.setHintTextProvider(null);
        } else {
            super.setHintTextProvider(new CharSequenceProvider(text));
        }
    }

    public void setMaxValueText(String text) {
        // Null clears the max label; a string is wrapped in a provider.
        if (text == null) {
            super.setMaxValueText(null);
        } else {
            super.setMaxValueText(new CharSequenceProvider(text));
        }
    }

    public void setMaxValueTextVisibility(int visibility) {
        // Only View.VISIBLE (0) shows the max label; INVISIBLE and GONE both hide it.
        boolean visible = visibility == 0;
        super.setMaxValueVisible(visible);
    }

    public void setMinValueText(String text) {
        if (text == null) {
            super.setMinValueText(null);
        } else {
            super.setMinValueText(new CharSequenceProvider(text));
        }
    }

    public void setMinValueTextVisibility(int visibility) {
        // Same VISIBLE-only rule for the min label.
        boolean visible = visibility == 0;
        super.setMinValueVisible(visible);
    }

    public void setOnIconClickListener(View.OnClickListener listener) {
    }

    public void setSubtitleText(String text) {
        if (text == null) {
            super.setSubtitleText(null);
        } else {
            super.setSubtitleText(new CharSequenceProvider(text));
        }
        // The subtitle is visible only for non-empty text, so null or "" hides it.
        super.setSubtitleVisible(CharSequenceUtilsKt.isNotEmptyOrNull(text));
    }

    public void setSubtitleTextVisibility(int visibility) {
        boolean visible = visibility == 0;
        super.setSubtitleVisible(visible);
    }

    public void setValueText(String text) {
        if (text == null) {
            super.setValueTextProvider(null);
        } else {
            super.setValueTextProvider(new CharSequenceProvider(text));
        }
    }

    public void setValueTextAppearance(int textAppearanceResId) {
    }

    public void setValueTextContentDescription(String contentDescription) {
        // Sets the accessibility description of the text input and leaves the visible value text
        // untouched.
        super.setTextInputContentDescription(contentDescription);
    }

    public void setHintText(int hintTextResId) {
        super.setHintTextProvider(new CharSequenceResProvider(hintTextResId));
    }

    public void setMaxValueText(List<SpanItem> item) {
        // Passes span segments instead of a provider, for labels with mixed styling.
        super.setMaxValueTextSegments(item);
    }

    public void setMinValueText(List<SpanItem> item) {
        super.setMinValueTextSegments(item);
    }

    public void setValueText(int valueTextResId) {
        super.setValueTextProvider(new CharSequenceResProvider(valueTextResId));
    }

    public void setSubtitleText(int subtitleTextResId) {
        // Shows the subtitle before setting text, without checking whether the resource text is
        // empty.
        super.setSubtitleVisible(true);
        super.setSubtitleText(new CharSequenceResProvider(subtitleTextResId));
    }

    public void setValueText(List<SpanItem> text) {
        // Sets the value as span segments instead of a provider.
        super.setValueTextSegments(text);
    }

    public final void showError() {
        super.setError(true);
    }
}
