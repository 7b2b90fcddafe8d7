/*
 * Shows a summary widget as two text lines: the holder inflates the layout and finds both
 * TextViews, and onBind copies the presenter's title and description into them. initView has to
 * run before onBind, since the text views are only set there.
 */
package app.summarywidget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

public final class SummaryWidgetView extends WidgetView {

    public static final class SummaryViewHolder implements WidgetViewHolder {
        public TextView mainText;
        public TextView secondaryText;

        @Override
        public final View initView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
            // attachToRoot false uses the parent only for layout parameters and leaves adding the
            // view to the caller.
            View inflate = layoutInflater.inflate(R.layout.wf2_widgets_api_widget_summary, viewGroup, false);
            this.mainText = (TextView) inflate.findViewById(R.id.summary_main);
            this.secondaryText = (TextView) inflate.findViewById(R.id.summary_secondary);
            return inflate;
        }
    }

    @Override
    public final void onBind(WidgetPresenter widgetPresenter) {
        // The cast fails with ClassCastException unless the presenter is a SummaryPresenter.
        SummaryPresenter summaryPresenter = (SummaryPresenter) widgetPresenter;
        ((SummaryViewHolder) this.getWidgetViewHolder()).mainText.setText(summaryPresenter.title);
        ((SummaryViewHolder) this.getWidgetViewHolder()).secondaryText.setText(summaryPresenter.description);
    }
}
