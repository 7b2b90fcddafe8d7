/*
 * Shows an ActionWidgetPresenter's title and description in two TextViews. The holder inflates the
 * layout and looks up both views once, and onBind writes the presenter's text into them. initView
 * must run before onBind, because the holder's fields are null until then.
 */
package workflow.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

public final class HideableTextView extends WidgetView {
    @Override // ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView
    public final void onBind(WidgetPresenter presenter) {
        // The cast throws ClassCastException if this view is bound to any other presenter type.
        ActionWidgetPresenter actionPresenter = (ActionWidgetPresenter) presenter;
        ((HideableTextViewHolder) getWidgetViewHolder()).titleView.setText(actionPresenter.title);
        ((HideableTextViewHolder) getWidgetViewHolder()).secondaryTitleView.setText(actionPresenter.description);
    }

    public static final class HideableTextViewHolder implements WidgetViewHolder {
        public TextView secondaryTitleView;
        public TextView titleView;

        @Override // ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder
        public final View initView(LayoutInflater inflater, ViewGroup parent) {
            // Passing false for attachToRoot returns the inflated view unattached, so the parent
            // only supplies layout parameters.
            View onClick = inflater.inflate(R.layout.wf2_widgets_apii_widget_hideable_text, parent, false);
            this.titleView = (TextView) onClick.findViewById(R.id.collapsed_title);
            this.secondaryTitleView = (TextView) onClick.findViewById(R.id.collapsed_secondary_title);
            return onClick;
        }
    }
}
