/*
 * Inflates the additional-info widget layout and keeps a reference to its inner container, which
 * AdditionalInfoView fills with rows.
 */
package app.workflow.additionalinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

public final class AdditionalInfoViewHolder implements WidgetViewHolder {
    public ViewGroup container;

    @Override
    public View initView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.wf2_widgets_api_widget_additional_info, viewGroup, false);
        // container is set only here, so it stays null until initView has run, and the view's
        // onBind depends on that order.
        container = (ViewGroup) inflate.findViewById(R.id.additional_layout);
        return inflate;
    }
}
