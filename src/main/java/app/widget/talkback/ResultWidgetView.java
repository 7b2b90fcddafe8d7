/*
 * Binds a ResultWidgetPresenter to the result layout by putting its title in the main text and its
 * description in the secondary text.
 */
package app.widget.talkback;

import android.widget.TextView;

import androidx.annotation.NonNull;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;

public final class ResultWidgetView extends WidgetView {

    @Override
    public void onBind(@NonNull WidgetPresenter widgetPresenter) {
        // Both casts throw ClassCastException if the widget is wired with another presenter or
        // holder type. The holder must already have run initView, or its TextViews are unset.
        ResultWidgetPresenter presenter = ((ResultWidgetPresenter) widgetPresenter);

        TextView mainText = ((ResultWidgetViewHolder) getWidgetViewHolder()).mainText;
        mainText.setText(presenter.title);
        TextView secondaryText = ((ResultWidgetViewHolder) getWidgetViewHolder()).secondaryText;
        secondaryText.setText(presenter.description);
    }
}
