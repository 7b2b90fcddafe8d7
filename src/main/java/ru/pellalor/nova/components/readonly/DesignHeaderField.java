package ru.pellalor.nova.components.readonly;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import io.supercharge.shimmerlayout.ShimmerLayout;

import ru.pellalor.nova.components.view.CircleImageView;
import ru.melrano.investor.R;
import ui.common.CharSequenceUtilsKt;
import ui.common.ViewResourcesKt;

/**
 * Component for displaying static heading with text
 *
 * @property iconImageView Avatar ImageView
 * @property subtitleTextView Subtitle TextView
 * @property titleTextView Title TextView
 *
 */
public class DesignHeaderField extends ConstraintLayout {

    public final TextView titleTextView;
    public final TextView subtitleTextView;
    public final CircleImageView iconImageView;
    public final View roundedCapView;
    public final ShimmerLayout iconShimmerView;

    public DesignHeaderField(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater.from(context).inflate(R.layout.ds_header_field_internal, this, true);
        titleTextView = findViewById(R.id.title_text_view);
        subtitleTextView = findViewById(R.id.subtitle_text_view);
        iconImageView = findViewById(R.id.icon_image_view);
        roundedCapView = findViewById(R.id.rounded_cap);
        iconShimmerView = findViewById(R.id.icon_shimmer);

        String title;
        String subtitle;
        Drawable iconDrawable;
        int imageBorderColor;
        int imageBorderWidth;
        int imageSize;
        String imageContentDescription;
        int titleStyle;
        int subtitleStyle;
        int roundedCapVisibility;
        int iconShimmerVisibility;
        // Attributes are read by numeric index, so each index must match the attribute order in
        // the DesignHeaderField styleable. Adding or reordering attributes there shifts every
        // index below. Widget_DS_Field supplies any value the XML omits.
        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.DesignHeaderField, 0, R.style.Widget_DS_Field
        );
        try {
            title = a.getString(10);
            subtitle = a.getString(9);
            iconDrawable = a.getDrawable(8);
            // A missing color yields 0, not null, so the constructor always applies a border
            // color.
            imageBorderColor = a.getColor(0, 0);
            imageBorderWidth = a.getDimensionPixelSize(1, 0);
            // getDimensionPixelSize returns the default unchanged, so 36 is raw pixels, not dp.
            imageSize = a.getDimensionPixelSize(3, 36);
            imageContentDescription = a.getString(7);
            // Styles are stored in XML as enum ordinals, so reordering TitleStyle or SubtitleStyle
            // changes what existing layouts mean. A value outside the enum throws
            // ArrayIndexOutOfBoundsException when values() is indexed below.
            titleStyle = a.getInt(6, TitleStyle.INVERSE.ordinal());
            subtitleStyle = a.getInt(5, SubtitleStyle.INVERSE.ordinal());
            // Visibility attributes are raw View constants: VISIBLE 0, INVISIBLE 4, GONE 8.
            roundedCapVisibility = a.getInt(4, GONE);
            iconShimmerVisibility = a.getInt(2, GONE);
        } finally {
            // Recycling in finally returns the array to the pool even if a getter throws.
            a.recycle();
        }
        setTitle(title);
        setSubtitle(subtitle);
        setIconImage(iconDrawable);
        setImageBorderColor(imageBorderColor);
        setImageBorderWidth(imageBorderWidth);
        setImageSize(imageSize);
        setImageContentDescription(imageContentDescription);
        setTitleStyle(TitleStyle.values()[titleStyle]);
        setSubtitleStyle(SubtitleStyle.values()[subtitleStyle]);
        setRoundedCapVisibility(roundedCapVisibility);
        setIconShimmerVisibility(iconShimmerVisibility);
    }

    public CircleImageView getIconImageView() {
        return iconImageView;
    }

    public TextView getSubtitleTextView() {
        return subtitleTextView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    /**
     * Sets the visibility of the icon placeholder
     * @param visibility value of {@link View#getVisibility()}
     */
    public void setIconShimmerVisibility(int visibility) {
        iconShimmerView.setVisibility(visibility);
    }

    /**
     * Sets the border color of avatar
     * @param color border color (if null - don't set border color)
     */
    public void setImageBorderColor(Integer color) {
        if (color != null) {
            iconImageView.setBorderColor(color);
        }
    }

    /**
     * Sets the border width of avatar
     * @param width border width (if null - set border width equals 0)
     */
    public void setImageBorderWidth(Integer width) {
        if (width != null) {
            iconImageView.setBorderWidth(width);
        } else {
            iconImageView.setBorderWidth(0);
        }
    }

    /**
     * Sets the content description for TalkBack
     * @param contentDescription content description text (if blank - avatar is not important for accessibility)
     */
    public void setImageContentDescription(CharSequence contentDescription) {
        // For a blank description, any earlier description stays on the view but TalkBack skips
        // the avatar.
        boolean enabled = CharSequenceUtilsKt.isNotBlankSafe(contentDescription);
        if (enabled) {
            iconImageView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
            iconImageView.setContentDescription(contentDescription);
        } else {
            iconImageView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
    }

    /**
     * Sets the avatar size
     * @param size size in pixels (if null - hide avatar)
     */
    public void setImageSize(Integer size) {
        if (size != null) {
            // The view was inflated into this layout, so it already has layout params. Reassigning
            // them requests a new layout.
            ViewGroup.LayoutParams layoutParams = iconImageView.getLayoutParams();
            layoutParams.height = size;
            layoutParams.width = size;
            iconImageView.setLayoutParams(layoutParams);
            // Any non-null size shows the avatar, even if no drawable was set.
            iconImageView.setVisibility(VISIBLE);
            //noinspection ConstantConditions
            layoutParams = iconShimmerView.getLayoutParams();
            layoutParams.height = size;
            layoutParams.width = size;
            iconShimmerView.setLayoutParams(layoutParams);
        } else {
            iconImageView.setVisibility(GONE);
        }
    }

    /**
     * Sets icon image resource
     *
     * @param resId icon resource (if 0 - hide icon)
     */
    public void setIconImage(final int resId) {
        // 0 is treated as "no resource", since valid resource ids are never 0.
        if (resId != 0) {
            setIconImage(ViewResourcesKt.getDrawableSafe(getContext(), resId));
            iconImageView.setVisibility(VISIBLE);
        } else {
            iconImageView.setVisibility(GONE);
        }
    }
    /**
     * Sets icon image drawable
     *
     * @param iconDrawable icon drawable (if null - hide icon)
     */
    public void setIconImage(final Drawable iconDrawable) {
        if (iconDrawable != null) {
            iconImageView.setImageDrawable(iconDrawable);
            iconImageView.setVisibility(VISIBLE);
        } else {
            iconImageView.setVisibility(GONE);
        }
    }

    /**
     * Sets the rounded cap visibility
     *
     * @param visibility value of {@link View#getVisibility()}
     */
    public void setRoundedCapVisibility(int visibility) {
        roundedCapView.setVisibility(visibility);
    }

    /**
     * Sets the subtitle text
     *
     * @param subtitle subtitle text (if null or empty string - subtitle becomes invisible)
     */
    public void setSubtitle(String subtitle) {
        subtitleTextView.setText(subtitle);
        if (subtitle == null || subtitle.length() == 0) {
            // An empty subtitle stays INVISIBLE rather than GONE, so it keeps its space and the
            // title does not shift. An empty title, by contrast, collapses.
            subtitleTextView.setVisibility(View.INVISIBLE);
        } else {
            subtitleTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the content description of the subtitle field for TalkBack
     * @param contentDescription content description text
     */
    public void setSubtitleContentDescription(CharSequence contentDescription) {
        subtitleTextView.setContentDescription(contentDescription);
    }

    public void setSubtitle(int resId) {
        setSubtitle(getResources().getString(resId));
    }

    public final void setSubtitleStyle(SubtitleStyle style) {
        subtitleTextView.setTextAppearance(style.textAppearance);
    }

    /**
     * Sets the title text
     *
     * @param title title text (if null or empty string - hide title)
     */
    public void setTitle(String title) {
        titleTextView.setText(title);
        if (title == null || title.length() == 0) {
            titleTextView.setVisibility(View.GONE);
        } else {
            titleTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the content description of the title field for TalkBack
     * @param contentDescription content description text
     */
    public void setTitleContentDescription(CharSequence contentDescription) {
        titleTextView.setContentDescription(contentDescription);
    }

    public void setTitle(int resId) {
        setTitle(getResources().getString(resId));
    }

    public final void setTitleStyle(TitleStyle style) {
        titleTextView.setTextAppearance(style.textAppearance);
    }

    /**
     * Subtitle label styles
     */
    public enum SubtitleStyle {
        DEFAULT(R.style.TextAppearance_DS_Footnote1),
        INVERSE(R.style.TextAppearance_DS_Footnote1_Inverse),
        TERTIARY(R.style.TextAppearance_DS_Footnote1_Tertiary),
        SECONDARY(R.style.TextAppearance_DS_Footnote1_Secondary);

        public final int textAppearance;

        SubtitleStyle(int textAppearanceId) {
            textAppearance = textAppearanceId;
        }
    }

    /**
     * Title label styles
     */
    public enum TitleStyle {
        DEFAULT(R.style.TextAppearance_DS_Headline2),
        INVERSE(R.style.TextAppearance_DS_Headline2_Inverse);

        public final int textAppearance;

        TitleStyle(int textAppearanceId) {
            textAppearance = textAppearanceId;
        }
    }
}
