/*
 * Renders the presenter's items as rows inside the holder's container on each bind. The container
 * is cleared, then one row layout is inflated per item, given that item's title and a click
 * listener, and appended in list order. The presenter's onCreate and the holder's initView must
 * run first, because items and container are both null until then.
 */
package app.workflow.additionalinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;

import click.ButtonClickListener;
import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;

public final class AdditionalInfoView extends WidgetView {
    @Override
    public void onBind(WidgetPresenter widgetPresenter) {
        AdditionalInfoPresenter additionalInfoPresenter = (AdditionalInfoPresenter) widgetPresenter;
        ((AdditionalInfoViewHolder) getWidgetViewHolder()).container.removeAllViewsInLayout();
        // Size is read once before the loop; an empty list leaves the container with no rows.
        int size = Collections.unmodifiableList(additionalInfoPresenter.items).size();
        for (int i = 0; i < size; i++) {
            LayoutInflater from = LayoutInflater.from(((AdditionalInfoViewHolder) getWidgetViewHolder()).container.getContext());
            AdditionalInfoViewHolder additionalInfoViewHolder = (AdditionalInfoViewHolder) getWidgetViewHolder();
            // With attachToRoot false the row gets the container's layout params without being
            // attached; addView below attaches it.
            View inflate = from.inflate(R.layout.wf2_widgets_api_additional_info_item, additionalInfoViewHolder.container, false);
            TextView textView = (TextView) inflate.findViewById(R.id.title);
            View findViewById = inflate.findViewById(R.id.divider);
            AdditionalInfoItem additionalInfoItem = (AdditionalInfoItem) Collections.unmodifiableList(additionalInfoPresenter.items).get(i);
            textView.setText(additionalInfoItem.title);
            inflate.setOnClickListener(new ButtonClickListener(additionalInfoItem, 7));
            // Hides the last row's divider with View.INVISIBLE, which keeps its space. With 3
            // items, rows 0 and 1 show a divider and row 2 does not.
            if (i == size - 1) {
                findViewById.setVisibility(4);
            }
            ((AdditionalInfoViewHolder) getWidgetViewHolder()).container.addView(inflate);
        }
    }
}
