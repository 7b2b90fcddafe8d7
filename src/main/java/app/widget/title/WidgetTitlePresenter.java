/*
 * Carries a non-null title string for a workflow widget and, through its nested view, writes that
 * title into whatever layout the widget's view holder inflated.
 */
package app.widget.title;

import android.view.View;
import android.widget.TextView;

import ru.pellalor.nova.components.readonly.DesignHeaderBasicField;
import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.visibility.MutableVisibilityProtocol;

public final class WidgetTitlePresenter extends WidgetPresenter implements MutableVisibilityProtocol {

    public final String title;

    public WidgetTitlePresenter(final String title) {
        //noinspection ConstantConditions
        if (title == null) throw null;
        this.title = title;
    }

    public static final class WidgetTitleView extends WidgetView {

        @Override
        public final void onBind(final WidgetPresenter presenter) {
            // Both casts assume this view is bound only to a WidgetTitlePresenter with a
            // WidgetTitleViewHolder; anything else throws ClassCastException.
            final WidgetTitlePresenter title = (WidgetTitlePresenter) presenter;
            final WidgetTitleViewHolder viewHolder = (WidgetTitleViewHolder) getWidgetViewHolder();
            final String titleValue = title.title;
            final View rootView = viewHolder.view;
            // A design header field takes the title through its own setter; any other root is
            // searched for the title view, and if that is not a TextView nothing is set.
            if (rootView instanceof DesignHeaderBasicField && titleValue != null) {
                ((DesignHeaderBasicField) rootView).setTitleText(titleValue);
            } else {
                final View textView = rootView.findViewById(R.id.widget_title_text_view);
                if (textView instanceof TextView) {
                    ((TextView) textView).setText(titleValue);
                }
            }
        }
    }

}
