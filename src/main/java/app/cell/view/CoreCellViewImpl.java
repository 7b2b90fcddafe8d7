/*
 * Maps each CellViewHolder call onto one DesignSimpleTextField, a spacer holder and two divider
 * views, all found in the layout that initView inflates. Every setter writes straight to those
 * views, so initView must run before any other call; until then every view field is null.
 * setGrayed, setSelected and setVisible each switch a line limit (title, subtitle, status) between
 * unlimited and 2. setDivider and setStyle choose their output by enum ordinal, which ties their
 * behaviour to the declaration order of those enums.
 */
package app.cell.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.pellalor.nova.components.layouts.spacer.DesignSpacerLayout;
import ru.pellalor.nova.components.readonly.DesignSimpleTextField;
import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.widgets.cell.CellViewHolder;
import ru.melrano.mobile.core.efs.workflow2.widgets.cell.CoreCellPresenter;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignDivider;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DividerView;
import style.field.FieldStyleData;
import style.field.IconConfig;
import ui.common.CharSequenceUtilsKt;
import ui.common.ThemeAttrs;

public final class CoreCellViewImpl implements CellViewHolder {

    public View rootView;

    public DesignSimpleTextField titleField;

    public DesignSpacerLayout spacerLayout;

    public DividerView longDivider;

    public DividerView shortDivider;

    @Override
    public void setTitle(String title) {
        // A null or empty title hides the description row; its earlier text is only hidden, not
        // cleared.
        if (CharSequenceUtilsKt.isNotEmptyOrNull(title)) {
            titleField.setDescriptionVisibility(View.VISIBLE);
            titleField.setDescriptionText(title);
        } else {
            titleField.setDescriptionVisibility(View.GONE);
        }

    }

    @Override
    public void setSubtitle(String subtitle) {
        titleField.setStatusText(subtitle);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The field and the root change clickability together, so a disabled cell ignores taps on
        // any part of it.
        titleField.setClickable(enabled);
        rootView.setClickable(enabled);
        if (enabled) {
            // Enabled cells get the theme's selectableItemBackground, resolved against the root's
            // context, as touch feedback; disabled ones get no background at all.
            titleField.setBackground(
                    ThemeAttrs.resolveDrawable(
                            android.R.attr.selectableItemBackground,
                            rootView.getContext()));
        } else {
            titleField.setBackground(null);
        }
    }

    @Override
    public void setGrayed(boolean grad) {
        // true lifts the title line limit entirely; false caps it at 2 lines.
        titleField.setTitleMaxLines(grad ? Integer.MAX_VALUE : 2);
    }

    @Override
    public void setHint(String hint) {
        // The hint is not shown as text; it only becomes the accessibility description of the
        // subtitle.
        titleField.setSubtitleContentDescription(hint);
    }

    @Override
    public void setOptional(boolean optional) {
        titleField.setChevronVisibility(optional ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDescription(String description) {
        titleField.setTitleContentDescription(description);
    }

    @Override
    public void setSelected(boolean selected) {
        // Works like setGrayed but for the subtitle: unlimited lines when selected, 2 otherwise.
        titleField.setSubtitleMaxLines(selected ? Integer.MAX_VALUE : 2);
    }

    @Override
    public void setVisible(boolean b) {
        // Sets the status line limit, unlimited when true and 2 when false; the view's visibility
        // is not changed.
        titleField.setStatusMaxLines(b ? Integer.MAX_VALUE : 2);

    }

    @Override
    public void setMaxLines(int maxL) {
        // The int is passed on unchanged as the icon tint value.
        titleField.setIconTintImageColor(maxL);
    }

    @Override
    public void setSpacer(DesignSpacer spacer) {
        // Only the spacer's offset is read; a null spacer throws here.
        spacerLayout.setSpacerStyle(spacer.getOffset());
    }

    @Override
    public void setValue(String text) {
        titleField.setSubtitleText(text);
    }

    @Override
    public void setCaption(String text) {
        titleField.setTitleText(text);
    }

    @Override
    public void setIcon(IconConfig iconConfig) {
        titleField.setIcon(iconConfig.getIconRes());
        titleField.setIconVisibility(iconConfig.getVisibility());
        // There are three outcomes: a custom tint uses the config's tint attribute, a color filter
        // without a custom tint passes 0, and no color filter clears any filter left on the icon
        // view by an earlier bind.
        if (iconConfig.getUseColorFilter()) {
            if (iconConfig.mUseCustomTint) {
                titleField.setIconTintImageColor(iconConfig.getTintAttr());
            } else {
                titleField.setIconTintImageColor(0);
            }
        } else {
            titleField.iconView.clearColorFilter();
        }
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup viewGroup) {
        // attachToRoot is false, so the caller must add the view to the parent; the parent here
        // only supplies layout params.
        rootView = inflater.inflate(R.layout.wf2_widgets_api_widget_core_cell, viewGroup, false);
        titleField = rootView.findViewById(R.id.simple_text_field);
        // The title starts with no line limit; a later setGrayed(false) lowers it to 2.
        titleField.setTitleMaxLines(Integer.MAX_VALUE);
        longDivider = rootView.findViewById(R.id.divider_long);
        shortDivider = rootView.findViewById(R.id.divider_short);
        spacerLayout = rootView.findViewById(R.id.spacer_holder);
        return rootView;
    }

    @Override
    public void setDivider(DesignDivider divider) {
        // The separate long and short dividers are always hidden; any divider shown comes from the
        // text field's own divider.
        shortDivider.setVisibility(View.GONE);
        longDivider.setVisibility(View.GONE);
        // The ordinal mapping is 1 and 3 to style 0, 2 to style 1, and 0 or any higher ordinal
        // hides the divider. Reordering the DesignDivider constants changes this without a compile
        // error.
        switch (divider.ordinal()) {
            case 1:
            case 3:
                titleField.setDividerVisibility(View.VISIBLE);
                titleField.setDividerStyle(0);
                break;
            case 2:
                titleField.setDividerVisibility(View.VISIBLE);
                titleField.setDividerStyle(1);
                break;
            default:
                titleField.setDividerVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void setStyleState(FieldStyleData style) {
        // A null style, or a null title or subtitle part, leaves the colour that was applied
        // before in place.
        if (style != null) {
            if (style.getTitleStyle() != null) {
                titleField.setTitleTextColor(style.getTitleStyle());
            }
            if (style.getSubtitleStyle() != null) {
                titleField.setSubtitleTextColor(style.getSubtitleStyle());
            }
        }
    }

    @Override
    public void setClickListener(View.OnClickListener proxyListener) {
        titleField.setOnClickListener(proxyListener);
    }

    @Override
    public void setStyle(CoreCellPresenter.Style formStyle) {
        // Each ordinal picks the title, subtitle and status colour codes. For example, ordinal 5
        // sets 1/1/1, while ordinal 0 and any unlisted ordinal fall to 0/3/3. As with setDivider,
        // the mapping depends on the order of the CoreCellPresenter.Style constants.
        switch (formStyle.ordinal()) {
            case 1:
                titleField.setTitleTextColor(0);
                titleField.setSubtitleTextColor(3);
                titleField.setStatusTextColor(2);
                break;
            case 2:
                titleField.setTitleTextColor(0);
                titleField.setSubtitleTextColor(3);
                titleField.setStatusTextColor(1);
                break;
            case 3:
                titleField.setTitleTextColor(2);
                titleField.setSubtitleTextColor(3);
                titleField.setStatusTextColor(3);
                break;
            case 4:
                titleField.setTitleTextColor(1);
                titleField.setSubtitleTextColor(3);
                titleField.setStatusTextColor(3);
                break;
            case 5:
                titleField.setTitleTextColor(1);
                titleField.setSubtitleTextColor(1);
                titleField.setStatusTextColor(1);
                break;
            case 6:
                titleField.setTitleTextColor(0);
                titleField.setSubtitleTextColor(2);
                titleField.setStatusTextColor(3);
                break;
            case 7:
                titleField.setTitleTextColor(0);
                titleField.setSubtitleTextColor(1);
                titleField.setStatusTextColor(3);
                break;
            case 8:
                titleField.setTitleTextColor(3);
                titleField.setSubtitleTextColor(3);
                titleField.setStatusTextColor(3);
                break;
            case 9:
                titleField.setTitleTextColor(9);
                titleField.setSubtitleTextColor(3);
                titleField.setStatusTextColor(3);
                break;
            default:
                titleField.setTitleTextColor(0);
                titleField.setSubtitleTextColor(3);
                titleField.setStatusTextColor(3);
                break;
        }
    }
}
