/*
 * Builds a collapsing app bar that pairs a large DesignHeaderField with a compact toolbar row
 * holding its own avatar, title and subtitle, and keeps the two in step. The constructor reads
 * styled attributes and pushes them through the public setters, which forward to the header field
 * and mirror text, border and icon onto the toolbar views. A ToolbarScrollListener, registered as
 * an offset listener, turns the bar's scroll position into alpha values so the header content
 * fades out and the toolbar fades in. collapsedIconEnabled is shared state that setIconImage
 * reads, so it must be set before an icon is applied.
 */
package ru.pellalor.nova.components.readonly;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import ru.pellalor.nova.components.view.CircleImageView;
import ru.melrano.investor.R;
import ui.common.ViewResourcesKt;

/**
 * @property toolbarAvatar Avatar ImageView
 * @property toolbarSubtitleView Subtitle TextView
 * @property toolbarTitleView Title TextView
 */
public class DesignHeaderToolbarField extends AppBarLayout {

    /**
     * Built in the constructor; setNavigationIconVisibility changes its mode in place instead of
     * replacing it.
     */
    public ToolbarScrollListener scrollListener;
    public DesignHeaderField headerField;
    public Toolbar toolbar;
    public CircleImageView toolbarAvatar;
    public TextView toolbarTitleView;
    public TextView toolbarSubtitleView;
    /**
     * Gate read by both setIconImage overloads: when false, the toolbar avatar is hidden even if
     * an icon is given.
     */
    public boolean collapsedIconEnabled;

    public DesignHeaderToolbarField(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ds_header_toolbar_internal, this, true);
        headerField = findViewById(R.id.header_field);
        toolbar = findViewById(R.id.toolbar);
        toolbarAvatar = findViewById(R.id.toolbar_avatar);
        toolbarTitleView = findViewById(R.id.toolbar_title_text_view);
        toolbarSubtitleView = findViewById(R.id.toolbar_subtitle_text_view);

        String title;
        String toolbarTitle;
        String subtitle;
        String toolbarSubtitle;
        Drawable iconDrawable;
        int imageBorderColor;
        int imageBorderWidth;
        int collapsedIconVisibility;
        int imageSize;
        int roundedCapVisibility;
        int iconShimmerVisibility;
        int titleStyle;
        int subtitleStyle;
        int toolbarTitleStyle;
        int toolbarSubtitleStyle;
        int navigationIconVisibility;

        // Widget_DS_Field is the default style, so attributes missing from the XML are taken from
        // it before the literal fallbacks below apply.
        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.DesignHeaderToolbarField, 0, R.style.Widget_DS_Field
        );
        try {
            title = a.getString(13);
            toolbarTitle = a.getString(15);
            subtitle = a.getString(12);
            toolbarSubtitle = a.getString(14);
            iconDrawable = a.getDrawable(11);
            imageBorderColor = a.getColor(0, 0);
            imageBorderWidth = a.getDimensionPixelSize(1, 0);
            collapsedIconVisibility = a.getInt(4, View.VISIBLE);
            imageSize = a.getDimensionPixelSize(6, 36);
            roundedCapVisibility = a.getInt(7, GONE);
            iconShimmerVisibility = a.getInt(5, GONE);
            // Style values are later used as indexes into values(), so an attribute value outside
            // an enum's range throws ArrayIndexOutOfBoundsException in the setters below.
            titleStyle = a.getInt(3, DesignHeaderField.TitleStyle.INVERSE.ordinal());
            subtitleStyle = a.getInt(2, DesignHeaderField.SubtitleStyle.INVERSE.ordinal());
            toolbarTitleStyle = a.getInt(9, ToolbarTitleStyle.INVERSE.ordinal());
            toolbarSubtitleStyle = a.getInt(8, ToolbarSubtitleStyle.INVERSE.ordinal());
            // Fallback 0 is the first constant, ONLY_COLLAPSED.
            navigationIconVisibility = a.getInt(10, 0);
        } finally {
            a.recycle();
        }
        // Must run before setIconImage, which reads this flag to decide whether the toolbar avatar
        // gets the drawable.
        collapsedIconEnabled = collapsedIconVisibility == VISIBLE;
        setTitle(title);
        // setTitle has already copied the header title into the toolbar; the toolbar-specific text
        // replaces it only when the attribute is present.
        if (toolbarTitle != null) {
            setToolbarTitle(toolbarTitle);
        }
        setSubTitle(subtitle);
        if (toolbarSubtitle != null) {
            setToolbarSubtitle(toolbarSubtitle);
        }
        setIconImage(iconDrawable);
        // The int is autoboxed and never null here, so a border color is always applied, 0
        // included.
        setImageBorderColor(imageBorderColor);
        setImageBorderWidth(imageBorderWidth);
        setImageSize(imageSize);
        setRoundedCapVisibility(roundedCapVisibility);
        setIconShimmerVisibility(iconShimmerVisibility);
        // Without a drawable the toolbar avatar stays GONE from setIconImage, whatever collapsed
        // visibility was requested.
        if (iconDrawable != null) {
            setCollapsedIconImageVisibility(collapsedIconVisibility);
        }
        setTitleStyle(DesignHeaderField.TitleStyle.values()[titleStyle]);
        setSubtitleStyle(DesignHeaderField.SubtitleStyle.values()[subtitleStyle]);
        setToolbarTitleStyle(ToolbarTitleStyle.values()[toolbarTitleStyle]);
        setToolbarSubtitleStyle(ToolbarSubtitleStyle.values()[toolbarSubtitleStyle]);

        // The listener looks up the header and toolbar child views once, here, and keeps those
        // references.
        scrollListener = new ToolbarScrollListener(
                toolbar, headerField, NavigationIconVisibility.values()[navigationIconVisibility]
        );
        addOnOffsetChangedListener(scrollListener);
    }

    /**
     * Hides with GONE so the row collapses, unlike the header subtitle, which uses INVISIBLE and
     * keeps its space.
     */
    private void setToolbarSubtitle(String toolbarSubtitle) {
        toolbarSubtitleView.setText(toolbarSubtitle);
        if (toolbarSubtitle == null || toolbarSubtitle.length() == 0) {
            toolbarSubtitleView.setVisibility(View.GONE);
        } else {
            toolbarSubtitleView.setVisibility(View.VISIBLE);
        }
    }

    private void setToolbarTitle(String toolbarTitle) {
        toolbarTitleView.setText(toolbarTitle);
        if (toolbarTitle == null || toolbarTitle.length() == 0) {
            toolbarTitleView.setVisibility(View.GONE);
        } else {
            toolbarTitleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public CoordinatorLayout.Behavior<AppBarLayout> getBehavior() {
        // Each call returns a new AppBarLayout.Behavior instance.
        return new Behavior();
    }

    /**
     * @return CircleImageView
     */
    public CircleImageView getIconImageView() {
        // Returns the collapsed toolbar avatar, not the header's icon; that one is reached through
        // headerField.getIconImageView().
        return toolbarAvatar;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public TextView getToolbarSubtitleTextView() {
        return toolbarSubtitleView;
    }

    public TextView getToolbarTitleTextView() {
        return toolbarTitleView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers the same listener after a reattach, pairing with its removal in
        // onDetachedFromWindow.
        addOnOffsetChangedListener(scrollListener);
    }

    @Override
    public final void onDetachedFromWindow() {
        // The listener is kept so that onAttachedToWindow can register it again with its
        // navigation icon setting.
        removeOnOffsetChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    /**
     * Sets the visibility of the icon on the collapsed toolbar
     * @param visibility value of {@link View#getVisibility()}
     */
    public void setCollapsedIconImageVisibility(int visibility) {
        // Only VISIBLE enables the flag; INVISIBLE or GONE disables it, so later setIconImage
        // calls keep the toolbar avatar hidden. The avatar's image is not changed here.
        collapsedIconEnabled = visibility == VISIBLE;
        toolbarAvatar.setVisibility(visibility);
    }

    /**
     * Sets the visibility of the icon placeholder
     * @param visibility value of {@link View#getVisibility()}
     */

    public void setIconShimmerVisibility(int visibility) {
        headerField.setIconShimmerVisibility(visibility);
    }

    /**
     * Sets the border color of avatar
     * @param color border color (if null - don't set border color)
     */
    public void setImageBorderColor(Integer color) {
        // A null color leaves both the header and toolbar borders unchanged.
        headerField.setImageBorderColor(color);
        if (color != null) {
            toolbarAvatar.setBorderColor(color);
        }
    }

    /**
     * Sets the border width of avatar
     * @param width border width (if null - set border width equals 0)
     */
    public void setImageBorderWidth(Integer width) {
        // A null width becomes 0 on both avatars.
        headerField.setImageBorderWidth(width);
        if (width != null) {
            toolbarAvatar.setBorderWidth(width);
        } else {
            toolbarAvatar.setBorderWidth(0);
        }
    }

    /**
     * Sets the avatar size of the header field
     * @param size size in pixels (if null - hide avatar)
     */
    public void setImageSize(Integer size)
    {
        // Only the header avatar and its shimmer are resized; the toolbar avatar keeps its layout
        // size.
        headerField.setImageSize(size);
    }

    /**
     * Sets a new navigation icon display model to ScrollListener
     */
    public void setNavigationIconVisibility(NavigationIconVisibility navigationIconVisibility)
    {
        // The new mode takes effect on the next offset callback; no alpha is recomputed here.
        ViewResourcesKt.checkNotNull(navigationIconVisibility, "param can't be null");
        if (scrollListener != null)
        {
            scrollListener.navigationIconVisibility = navigationIconVisibility;
        }
    }

    /**
     * Sets the rounded cap visibility
     * @param visibility value of {@link View#getVisibility()}
     */
    public void setRoundedCapVisibility(int visibility) {
        headerField.setRoundedCapVisibility(visibility);
    }

    /**
     * Sets subtitle text
     * @param subtitle subtitle text
     */
    public void setSubTitle(String subtitle) {
        // Overwrites any toolbar-specific subtitle that came from the XML attribute, so call
        // setToolbarSubtitle-style text afterwards if both must differ.
        headerField.setSubtitle(subtitle);
        setToolbarSubtitle(subtitle);
    }

    public void setSubTitle(int resId) {
        setSubTitle(getResources().getString(resId));
    }

    public final void setSubtitleStyle(DesignHeaderField.SubtitleStyle style) {
        headerField.setSubtitleStyle(style);
    }

    /**
     * Sets title text
     * @param title title text
     */
    public void setTitle(String title) {
        headerField.setTitle(title);
        setToolbarTitle(title);
    }

    public void setTitle(int resId) {
        setTitle(getResources().getString(resId));
    }

    public final void setTitleStyle(DesignHeaderField.TitleStyle style) {
        headerField.setTitleStyle(style);
    }

    public final void setToolbarTitleStyle(ToolbarTitleStyle style) {
        toolbarTitleView.setTextAppearance(style.textAppearance);
    }

    public final void setToolbarSubtitleStyle(ToolbarSubtitleStyle toolbarSubtitleStyle) {
        toolbarSubtitleView.setTextAppearance(toolbarSubtitleStyle.textAppearance);
    }

    /**
     * Sets icon
     *
     * @param iconDrawable Drawable (if null or collapsed icon disabled - hide collapsed icon)
     */
    public void setIconImage(final Drawable iconDrawable) {
        headerField.setIconImage(iconDrawable);
        // The header always receives the drawable, null included; the toolbar avatar shows it only
        // when the collapsed icon is enabled.
        if (iconDrawable != null && collapsedIconEnabled) {
            toolbarAvatar.setImageDrawable(iconDrawable);
            toolbarAvatar.setVisibility(VISIBLE);
        } else {
            toolbarAvatar.setVisibility(GONE);
        }
    }

    /**
     * Sets icon
     *
     * @param resId icon resource (if 0 - hide icon)
     */
    public void setIconImage(final int resId) {
        // The header resolves the resource itself and hides its icon for 0.
        headerField.setIconImage(resId);
        if (resId != 0 && collapsedIconEnabled) {
            // The drawable overload sets the header icon a second time with the same drawable and
            // then updates the toolbar avatar.
            setIconImage(ViewResourcesKt.getDrawableSafe(getContext(), resId));
            toolbarAvatar.setVisibility(VISIBLE);
        } else {
            toolbarAvatar.setVisibility(GONE);
        }
    }

    /**
     * Maps the app bar's vertical offset to alpha on the header icon, title, subtitle and rounded
     * cap, and on either the whole toolbar or its title layout, depending on
     * navigationIconVisibility.
     */
    public static final class ToolbarScrollListener implements AppBarLayout.OnOffsetChangedListener {

        public final View toolbarView;
        public final View iconView;
        public final View titleView;
        public final View subtitleView;
        public final View titleLayout;
        public final View roundedCapView;
        public NavigationIconVisibility navigationIconVisibility;

        public ToolbarScrollListener(
                Toolbar toolbarView,
                DesignHeaderField headerFieldView,
                NavigationIconVisibility navigationIconVisibility
        ) {
            this.toolbarView = toolbarView;
            titleLayout = toolbarView.findViewById(R.id.toolbar_title_layout);
            iconView = headerFieldView.findViewById(R.id.icon_image_view);
            titleView = headerFieldView.findViewById(R.id.title_text_view);
            subtitleView = headerFieldView.findViewById(R.id.subtitle_text_view);
            roundedCapView = headerFieldView.findViewById(R.id.rounded_cap);
            this.navigationIconVisibility = navigationIconVisibility;
        }

        /**
         * Returns 0 up to progress 0.3 and rises linearly after it: 0.45 gives 0.5, 0.6 gives 1.0,
         * and larger inputs exceed 1.
         */
        public static float fadeProgress(float scrollProgress) {
            return (Math.max(scrollProgress - 0.3f, 0f) / 0.3f);
        }

        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // Progress runs from 0 when fully expanded to 1 when the offset equals the total
            // scroll range.
            float totalScrollRange = appBarLayout.getTotalScrollRange();
            float scrollProgress = Math.abs(verticalOffset) / totalScrollRange;
            float navigationIconAlpha;
            // Up to 80% collapsed, the header content fades while the toolbar side stays
            // transparent.
            if (scrollProgress <= 0.8f) {
                // Both operands are constants, so this is always 0: the toolbar, or its title
                // layout in ALWAYS mode, is fully transparent in this range.
                navigationIconAlpha = Math.max(-0.5f, 0f) / 0.5f;
                switch (navigationIconVisibility) {
                    case ONLY_COLLAPSED:
                        toolbarView.setAlpha(navigationIconAlpha);
                        break;
                    case ALWAYS:
                        if (titleLayout != null) titleLayout.setAlpha(navigationIconAlpha);
                        break;
                }
                // The icon starts fading at 0.1 and reaches 0 at about 0.34; for example 0.25
                // gives 1 - 0.5 * 1.25 = 0.375.
                iconView.setAlpha(
                        1f - (Math.max(scrollProgress - 0.1f, 0f) / 0.3f) * 1.25f
                );
                // Title and subtitle start fading at 0.3 and reach 0 at 0.54; for example 0.45
                // gives 1 - 0.5 * 1.25 = 0.375.
                titleView.setAlpha(
                        1f - (fadeProgress(scrollProgress)) * 1.25f
                );
                subtitleView.setAlpha(
                        1f - (fadeProgress(scrollProgress)) * 1.25f
                );
                roundedCapView.setAlpha(1f);
            } else {
                // Past 0.8 the toolbar side fades in: 0.8 gives 0.6 * 2 - 1 = 0.2, 0.9 gives 0.6,
                // and 1.0 gives 1.
                navigationIconAlpha = ((Math.max(scrollProgress - 0.5f, 0f) / 0.5f) * 2f) - 1f;
                switch (navigationIconVisibility) {
                    case ONLY_COLLAPSED:
                        toolbarView.setAlpha(navigationIconAlpha);
                        break;
                    case ALWAYS:
                        if (titleLayout != null) titleLayout.setAlpha(navigationIconAlpha);
                        break;
                }
                // This and the title, subtitle and rounded cap values below all evaluate to 0, so
                // the header content is hidden while collapsed.
                iconView.setAlpha(Math.max(-0.1f, 0f) / (0.3f));
                titleView.setAlpha(
                        fadeProgress(0f)
                );
                subtitleView.setAlpha(
                        fadeProgress(0f)
                );
                roundedCapView.setAlpha(
                        fadeProgress(-1f)
                );
            }
        }
    }

    /**
     * Title label styles
     */
    public enum ToolbarTitleStyle {
        /**
         * The declaration order matters because the XML style attribute is read as an int and used
         * as an ordinal; reordering changes which style a value selects.
         */
        DEFAULT(R.style.TextAppearance_DS_Toolbar_Title),
        INVERSE(R.style.TextAppearance_DS_Toolbar_Title_Inverse);

        public final int textAppearance;

        ToolbarTitleStyle(int textAppearanceId) {
            textAppearance = textAppearanceId;
        }
    }

    /**
     * Subtitle label styles
     */
    public enum ToolbarSubtitleStyle {
        /**
         * Indexed by ordinal from the XML attribute, so new constants belong at the end.
         */
        DEFAULT(R.style.TextAppearance_DS_Toolbar_Subtitle),
        INVERSE(R.style.TextAppearance_DS_Toolbar_Subtitle_Inverse),
        SECONDARY(R.style.TextAppearance_DS_Footnote1_Secondary);

        public final int textAppearance;

        ToolbarSubtitleStyle(int textAppearanceId) {
            textAppearance = textAppearanceId;
        }
    }

    /**
     * Toolbar navigation icon display model options
     *
     * ONLY_COLLAPSED - default model: the whole toolbar, navigation icon included,
     * fades in and out while the header collapses and expands
     *
     * ALWAYS - alternative: the navigation icon stays shown, only the toolbar title layout fades
     *
     */
    public enum NavigationIconVisibility {
        /**
         * Ordinal order matters: the XML attribute and its fallback 0 pick the constant by index.
         */
        ONLY_COLLAPSED, ALWAYS
    }
}
