/*
 * Holds the views of a hint-banner widget: initView inflates the layout and caches its root,
 * banner field and spacer, and getView, the style setters and setValue then work on those cached
 * views, so initView must run before any of them. The banner's title style is set from field style
 * data or from a later value, and the spacer's style from a divider's offset.
 */
package app.widget2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.pellalor.nova.components.layouts.spacer.DesignSpacerLayout;
import ru.pellalor.nova.components.readonly.DesignHintBannerField;
import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

import style.field.FieldStyleData;

import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer;

public final class HintBannerViewHolder implements WidgetViewHolder {
    public View view;
    public DesignHintBannerField hintBannerField;
    public DesignSpacerLayout spacerLayout;

    @Override // ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder
    public final View getView() {
        return this.view;
    }

    public final void applyTitleStyle(FieldStyleData fieldStyleData) {
        Integer titleStyle;
        // Only title style codes 11 (regular) and 10 (medium) change the banner; null data, a null
        // code or any other code keeps the current style.
        if (fieldStyleData != null && (titleStyle = fieldStyleData.getTitleStyle()) != null) {
            if (titleStyle.intValue() == 11) {
                this.hintBannerField.setTitleTextStyle(DesignHintBannerField.HintBannerTitleStyle.DEFAULT_REGULAR);
            } else if (titleStyle.intValue() == 10) {
                this.hintBannerField.setTitleTextStyle(DesignHintBannerField.HintBannerTitleStyle.DEFAULT_MEDIUM);
            }
        }
    }

    @Override // ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder
    public final View initView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // With attachToRoot false the view is not added to viewGroup here; the parent only
        // supplies layout parameters.
        View viewInflate = layoutInflater.inflate(R.layout.wf2_widgets_api_core_hint_banner, viewGroup, false);
        this.view = viewInflate;
        this.hintBannerField = (DesignHintBannerField) viewInflate.findViewById(R.id.hint_banner_field_view);
        this.spacerLayout = (DesignSpacerLayout) this.view.findViewById(R.id.hint_banner_spacer);
        return this.view;
    }

    /**
     * A later divider change: the spacer below the banner takes the divider's offset, as on bind
     * (HintBannerView).
     */
    public final void updateDividerStyle(DesignSpacer divider) {
        this.spacerLayout.setSpacerStyle(divider.getOffset());
    }

    /**
     * A later value: it is the banner's subtitle, and the title is regular with no subtitle and
     * medium with one, as on bind (HintBannerView).
     */
    public final void setValue(String value) {
        // Null or "" gives the regular title; any other text, even " ", gives medium.
        this.hintBannerField.setTitleTextStyle((value == null || value.equals(""))
                ? DesignHintBannerField.HintBannerTitleStyle.DEFAULT_REGULAR
                : DesignHintBannerField.HintBannerTitleStyle.DEFAULT_MEDIUM);
        this.hintBannerField.setSubtitleText(value);
    }
}
