/*
 * Builds a clickable row with an icon, title, subtitle, status text, divider and chevron, and
 * keeps an expanded flag that the user flips by tapping the row. The constructor inflates the
 * inner layout and looks up the child views. It then applies XML attributes through the same
 * public setters that callers use, so attribute handling and runtime changes share one path. A tap
 * calls toggleExpanded, which animates the chevron between 0 and -180 degrees, announces the new
 * state to accessibility services and notifies the optional listener. The accessibility delegate
 * reads the expanded flag and the child views each time node info is built, so the spoken
 * description follows their current state.
 */
package ru.pellalor.nova.components.editable;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;


import ui.color.ColorFilterFactory;

import ui.common.CharSequenceUtilsKt;
import ui.common.ThemeAttrs;
import ui.common.ViewResourcesKt;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import ru.melrano.investor.R;

/**
 * Компонент поля ввода с возможностью скрытия\показа данных.
 */
@Deprecated
public final class DesignExpandableField extends ConstraintLayout {

    /**
     * Обрабатывает события при изменении состояния.
     */
    public interface ExpandableStateListener {

        /**
         * Вызывается при изменении состояния.
         *
         * @param expanded текущее состояние.
         */
        void onExpandedChanged(boolean expanded);
    }

    /**
     * Maps the integer style codes accepted by setTitleTextStyle to text appearance resources. A
     * code with no entry makes SparseIntArray.get return 0. These four maps are public, static and
     * mutable, so every instance shares them and sees any change.
     */
    public static final SparseIntArray titleStyles = new SparseIntArray();
    /**
     * Codes accepted by setSubtitleTextStyle; the constructor passes the attribute value, which
     * defaults to 0.
     */
    public static final SparseIntArray subtitleStyles = new SparseIntArray();
    /**
     * Codes accepted by setStatusTexStyle. They mirror the subtitle codes, but map to caption
     * appearances.
     */
    public static final SparseIntArray statusStyles = new SparseIntArray();
    /**
     * Maps chevron tint codes to theme color attributes, not to colors; setChevronTintColorByAttr
     * resolves them against the current theme.
     */
    public static final SparseIntArray chevronTintAttrs = new SparseIntArray();

    static {
        titleStyles.put(8, R.style.TextAppearance_DS_Title1);
        titleStyles.put(0, R.style.TextAppearance_DS_Body1);
        titleStyles.put(6, R.style.TextAppearance_DS_Body1_Inverse);
        titleStyles.put(3, R.style.TextAppearance_DS_Footnote1_Secondary);
    }

    static {
        subtitleStyles.put(0, R.style.TextAppearance_DS_Footnote1_Secondary);
        subtitleStyles.put(4, R.style.TextAppearance_DS_Footnote1_Tertiary);
        subtitleStyles.put(1, R.style.TextAppearance_DS_Footnote1_Warning);
        subtitleStyles.put(2, R.style.TextAppearance_DS_Footnote1_Brand);
    }

    static {
        statusStyles.put(0, R.style.TextAppearance_DS_Caption_Secondary);
        statusStyles.put(4, R.style.TextAppearance_DS_Caption_Tertiary);
        statusStyles.put(1, R.style.TextAppearance_DS_Caption_Warning);
        statusStyles.put(2, R.style.TextAppearance_DS_Caption_Brand);
    }

    static {
        chevronTintAttrs.put(0, R.attr.ds_iconSecondary);
        chevronTintAttrs.put(7, R.attr.ds_iconConstant);
    }

    /**
     * Top margin used for icons at least as tall as ds_icon_size_large. It is read before the
     * attributes are applied because setIconImage can already need it during construction.
     */
    public final int iconTopMargin;
    @NonNull
    public final ConstraintLayout textFieldsContainer;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final ImageView chevronView;
    /**
     * Set to null in onDetachedFromWindow while clearListenerOnDetach is true.
     */
    @Nullable
    public ExpandableStateListener expandableStateListener;
    /**
     * Logical chevron state. toggleExpanded and setExpanded write it, and the accessibility
     * delegate reads it to pick the spoken format.
     */
    public boolean expanded = false;
    /**
     * Public so a caller can set it to false after setExpandableStateListener, which resets it to
     * true, and keep the listener across detach and reattach.
     */
    public boolean clearListenerOnDetach = true;

    public DesignExpandableField(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        // Inflates the children straight into this layout (attachToRoot is true), so the
        // findViewById calls below find them on this view.
        LayoutInflater.from(context).inflate(R.layout.ds_expandable_layout_inner, this, true);
        setClickable(true);
        setFocusable(true);
        setBackground(ThemeAttrs.resolveDrawable(android.R.attr.selectableItemBackground, getContext()));
        setMinHeight((int) getContext().getResources().getDimension(R.dimen.ds_field_height_s));

        iconTopMargin = getResources().getDimensionPixelSize(R.dimen.ds_margin_medium_small);

        textFieldsContainer = findViewById(R.id.text_fields_container);
        iconView = findViewById(R.id.icon_view);
        titleView = findViewById(R.id.title_text_view);
        subtitleView = findViewById(R.id.subtitle_text_view);
        statusView = findViewById(R.id.status_text_view);
        dividerView = findViewById(R.id.divider_view);
        chevronView = findViewById(R.id.chevron_image_view);

        // Indices are positions within the DesignExpandableField styleable. The array is recycled
        // in finally even if a setter throws.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.DesignExpandableField, 0, 0);
        try {
            setTitleText(a.getText(12));
            setSubtitleText(a.getText(9));
            // Must follow setSubtitleText. setSubtitleVisibility checks the text already set and
            // forces GONE when it is empty, so a VISIBLE attribute without subtitle text still
            // hides the view.
            setSubtitleVisibility(a.getInt(10, View.VISIBLE));
            setStatusText(a.getText(8));

            Drawable iconDrawable = a.getDrawable(0);
            setIconImage(iconDrawable);
            // setIconImage already set visibility from the drawable. This line overrides it with
            // the attribute, whose default repeats the same rule.
            setIconVisibility(a.getInt(7, iconDrawable != null ? View.VISIBLE : View.GONE));
            int iconTint = a.getColor(1, ThemeAttrs.resolveColor(R.attr.ds_iconSecondary, context));
            // With the flag on (the default), the icon is tinted with the attribute color or, when
            // that is absent, with the theme's ds_iconSecondary. With it off, the drawable keeps
            // its own colors.
            boolean setByColor = a.getBoolean(11, true);
            if (setByColor) {
                iconView.setColorFilter(iconTint, PorterDuff.Mode.SRC_IN);
            }

            setTitleTextStyle(a.getInt(4, 0));
            setSubtitleTextStyle(a.getInt(3, 0));
            setChevronTintColorByAttr(a.getInt(2, 0));

            // The start state is reached through toggleExpanded, so the chevron animates and an
            // announcement is made. No listener can be set yet, so none is notified.
            boolean startExpanded = a.getBoolean(6, false);
            if (expanded != startExpanded) {
                toggleExpanded();
            }

            setDividerVisibility(a.getInt(5, View.VISIBLE));
        } finally {
            a.recycle();
        }

        setOnClickListener(e -> toggleExpanded());
        ViewCompat.setAccessibilityDelegate(this, getDelegate());
    }

    private AccessibilityDelegateCompat getDelegate() {
        return new AccessibilityDelegateCompat() {
            @Override
            public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                AccessibilityNodeInfo accessibilityInfo = info.unwrap();
                super.onInitializeAccessibilityNodeInfo(host, info);

                // Each part prefers the child's content description over its displayed text. A
                // subtitle or status that is not VISIBLE contributes an empty string instead.
                CharSequence titleDescription = titleView.getContentDescription();
                CharSequence titleSequence = titleDescription == null ? titleView.getText() : titleView.getContentDescription();

                CharSequence subtitleSequence = "";
                if (subtitleView.getVisibility() == View.VISIBLE) {
                    CharSequence description = subtitleView.getContentDescription();
                    subtitleSequence = description == null ? subtitleView.getText() : subtitleView.getContentDescription();
                }

                CharSequence statusSequence = "";
                if (statusView.getVisibility() == View.VISIBLE) {
                    CharSequence description = statusView.getContentDescription();
                    statusSequence = description == null ? statusView.getText() : statusView.getContentDescription();
                }

                // Picks the expanded or collapsed format string and fills its three placeholders
                // with title, subtitle and status, in that order. The role description makes the
                // row announced as a button.
                String description = String.format(expanded ? getContext().getString(R.string.ds_talkback_format_expanded_three_str) :
                                getContext().getString(R.string.ds_talkback_format_collapsed_three_str),
                        titleSequence, subtitleSequence, statusSequence);
                info.setContentDescription(description);
                info.setRoleDescription(getResources().getString(R.string.ds_talkback_button));
            }
        };
    }

    @Override
    public final void onDetachedFromWindow() {
        // Drops the listener reference when the view leaves the window. This is skipped when
        // clearListenerOnDetach is false.
        if (clearListenerOnDetach) {
            expandableStateListener = null;
        }
        super.onDetachedFromWindow();
    }

    public void setChevronTintColorByAttr(int chevronTintAttr) {
        final Context context = getContext();
        // An unmapped code gives 0 from the lookup, and that 0 is passed to
        // ThemeAttrs.resolveColor as the attribute.
        int color = ThemeAttrs.resolveColor(chevronTintAttrs.get(chevronTintAttr), context);
        chevronView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setChevronVisibility(int visibility) {
        chevronView.setVisibility(visibility);
    }

    public void setDividerVisibility(int visibility) {
        if (visibility == 0) {
            visibility = View.VISIBLE;
        }
        dividerView.setVisibility(visibility);
    }

    public void setExpandableStateListener(@Nullable ExpandableStateListener expandableStateListener) {
        // Resets clearListenerOnDetach, so each newly set listener is cleared on detach unless the
        // caller opts out again afterwards.
        this.expandableStateListener = expandableStateListener;
        this.clearListenerOnDetach = true;
    }

    public void setExpanded(boolean expanded) {
        // Jumps the chevron straight to the final angle. Unlike toggleExpanded, it makes no
        // animation, no announcement and no listener call.
        this.expanded = expanded;
        chevronView.setRotation(expanded ? -180f : 0f);
    }

    public void setIconImage(@Nullable Drawable drawable) {
        iconView.setImageDrawable(drawable);

        // Clones the current constraints, moves only the icon's top anchor and applies them back.
        // A null drawable leaves the constraints untouched.
        if (drawable != null) {
            androidx.constraintlayout.widget.ConstraintSet constraints = new androidx.constraintlayout.widget.ConstraintSet();
            constraints.clone(this);

            int largeIconSize = getResources().getDimensionPixelSize(R.dimen.ds_icon_size_large);
            // Icons shorter than ds_icon_size_large align their top with the text container.
            // Taller ones hang from the parent top (ConstraintSet.TOP to PARENT_ID), offset by
            // iconTopMargin.
            if (drawable.getMinimumHeight() < largeIconSize) {
                constraints.connect(iconView.getId(), 3, textFieldsContainer.getId(), 3, 0);
            } else {
                constraints.connect(iconView.getId(), 3, 0, 3, iconTopMargin);
            }

            constraints.applyTo(this);
        }

        // Visibility follows the drawable and overrides any earlier setIconVisibility call.
        iconView.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    public void setIconImage(int drawableResId) {
        // Resource id 0 hides the icon and leaves image and constraints as they were. Otherwise
        // the VISIBLE set here is replaced by setIconImage's own rule, so the icon ends GONE if
        // getDrawableSafe returns null.
        if (drawableResId != 0) {
            iconView.setVisibility(View.VISIBLE);
            setIconImage(ViewResourcesKt.getDrawableSafe(getContext(), drawableResId));
        } else {
            iconView.setVisibility(View.GONE);
        }
    }

    public void setIconImageColor(int color) {
        iconView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setIconTintImageColor(@AttrRes int attr) {
        // Attribute 0 falls back to ds_iconSecondary, the same default tint the constructor uses.
        PorterDuffColorFilter filter = ColorFilterFactory.fromAttr(attr == 0 ? R.attr.ds_iconSecondary : attr, getContext());
        iconView.setColorFilter(filter);
    }

    public void setIconTintImageColor(@Nullable ColorFilter colorFilter) {
        iconView.setColorFilter(colorFilter);
    }

    public void setIconVisibility(int visibility) {
        iconView.setVisibility(visibility);
    }

    public void setStatusContentDescription(CharSequence description) {
        statusView.setContentDescription(description);
    }

    public void setStatusText(@Nullable CharSequence text) {
        statusView.setText(text);
    }

    public void setStatusText(@StringRes int statusTextResId) {
        statusView.setText(statusTextResId);
    }

    public void setStatusTexStyle(int statusStyle) {
        // Uses the statusStyles codes; an unmapped code gives style 0.
        int style = statusStyles.get(statusStyle);
        statusView.setTextAppearance(style);
    }

    public void setStatusTextColorByAttr(@AttrRes int colorAttr) {
        int color = ThemeAttrs.resolveColor(colorAttr, getContext());
        statusView.setTextColor(color);
    }

    public void setStatusVisibility(int visibility) {
        statusView.setVisibility(visibility);
    }

    public void setSubtitleContentDescription(CharSequence description) {
        subtitleView.setContentDescription(description);
    }

    public void setSubtitleMaxLines(int maxLines) {
        Context context = getContext();
        final float fontScale = context.getResources().getConfiguration().fontScale;
        // Integer.MAX_VALUE, used for no limit, passes through unscaled, because multiplying it
        // would overflow int.
        if (maxLines != Integer.MAX_VALUE) {
            // Raises the limit with the system font scale: unchanged below 1.2, then ×2 below 1.4,
            // ×3 below 1.6, ×4 below 1.8 and ×5 above that. For example, 2 lines at scale 1.5
            // become 6.
            if (fontScale < 1.2f) {
                // при малом масштабе шрифта число строк не меняется
            } else if (fontScale < 1.4f) {
                maxLines = maxLines * 2;
            } else if (fontScale < 1.6f) {
                maxLines = maxLines * 3;
            } else if (fontScale < 1.8f) {
                maxLines = maxLines * 4;
            } else {
                maxLines = maxLines * 5;
            }
        }
        subtitleView.setMaxLines(maxLines);
    }

    public void setSubtitleText(@Nullable CharSequence text) {
        subtitleView.setText(text);
        // Visibility tracks the text: null or empty hides the subtitle, and anything else shows
        // it.
        if (CharSequenceUtilsKt.isNotEmptyOrNull(text)) {
            subtitleView.setVisibility(View.VISIBLE);
        } else {
            subtitleView.setVisibility(View.GONE);
        }
    }

    public void setSubtitleText(@StringRes int subtitleTextResId) {
        // Shows the subtitle without checking whether the resource text is empty, unlike the
        // CharSequence overload.
        subtitleView.setVisibility(VISIBLE);
        subtitleView.setText(subtitleTextResId);
    }

    public void setSubtitleTextStyle(int subtitleStyle) {
        int style = subtitleStyles.get(subtitleStyle);
        subtitleView.setTextAppearance(style);
    }

    public void setSubtitleVisibility(int visibility) {
        // Reads the text already set, so text must be set first. With empty text, any requested
        // visibility becomes GONE.
        final CharSequence text = subtitleView.getText();
        if (CharSequenceUtilsKt.isNotEmptyOrNull(text)) {
            subtitleView.setVisibility(visibility);
        } else {
            subtitleView.setVisibility(View.GONE);
        }
    }

    public void setTitleContentDescription(CharSequence description) {
        titleView.setContentDescription(description);
    }

    public void setTitleMaxLines(int maxLines) {
        Context context = getContext();
        // Uses the same font-scale steps as setSubtitleMaxLines, applied to the title.
        final float fontScale = context.getResources().getConfiguration().fontScale;
        if (maxLines != Integer.MAX_VALUE) {
            if (fontScale < 1.2f) {
                // при малом масштабе шрифта число строк не меняется
            } else if (fontScale < 1.4f) {
                maxLines = maxLines * 2;
            } else if (fontScale < 1.6f) {
                maxLines = maxLines * 3;
            } else if (fontScale < 1.8f) {
                maxLines = maxLines * 4;
            } else {
                maxLines = maxLines * 5;
            }
        }
        titleView.setMaxLines(maxLines);
    }

    public void setTitleText(@Nullable CharSequence text) {
        titleView.setText(text);
    }

    public void setTitleText(@StringRes int titleTextResId) {
        titleView.setText(titleTextResId);
    }

    public void setTitleTextStyle(int titleStyle) {
        // Uses the titleStyles codes; an unmapped code gives style 0.
        int style = titleStyles.get(titleStyle);
        titleView.setTextAppearance(style);
    }

    public final void toggleExpanded() {
        // Each animation starts from the angle of the logical state, not from the view's actual
        // rotation, and lasts 150 ms. The flag flips at once, before the animation ends, so the
        // announcement and the listener both see the new state.
        if (expanded) {
            ObjectAnimator.ofFloat(chevronView, View.ROTATION, -180f, 0f)
                    .setDuration(150)
                    .start();
            expanded = false;
        } else {
            ObjectAnimator.ofFloat(chevronView, View.ROTATION, 0f, -180f)
                    .setDuration(150)
                    .start();
            expanded = true;
        }
        announceForAccessibility(expanded ? getContext().getString(R.string.ds_talkback_expanded) :
                getContext().getString(R.string.ds_talkback_collapsed));
        // The listener gets the new value after the flag has changed.
        if (expandableStateListener != null) {
            expandableStateListener.onExpandedChanged(expanded);
        }
    }
}
