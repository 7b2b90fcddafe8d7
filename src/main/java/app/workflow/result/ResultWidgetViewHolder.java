/*
 * Inflates the result icon layout and keeps its root and status icon views for ResultWidgetView to
 * read.
 */
package app.workflow.result;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

public final class ResultWidgetViewHolder implements WidgetViewHolder {
    public View rootView;
    public ImageView statusIcon;

    @Override
    public View getView() {
        final var view = rootView;

        // Before initView runs there is no root view, so this returns null.
        if (view == null) {
            return null;
        }

        return view;
    }

    @Override
    public View initView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false, so the parent only supplies layout params and the caller adds the
        // view.
        final var inflate = layoutInflater.inflate(R.layout.wf2_widgets_api_widget_result_icon, viewGroup, false);
        statusIcon = (ImageView) inflate.findViewById(R.id.status_icon);
        rootView = inflate;
        return inflate;
    }
}
