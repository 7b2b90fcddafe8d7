/*
 * Shows an inverse-styled workflow action button driven by a VisibleTitledEventPresenter. The
 * nested ButtonHolder inflates the layout and keeps its button for onBind. If the presenter is
 * visible, onBind installs a ready hook around the button. It then sets a throttled click
 * listener, writes the title to the text and content descriptions, and subscribes to title
 * changes. onUnbind returns the listener saved by the last onBind to the presenter and clears the
 * subscriptions, so its state depends on onBind having run first.
 */
package app.widget.buttons;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.efs.presentation.VisibleTitledEventPresenter;
import app.efs.presentation.WidgetButtonHolder;

import ru.pellalor.nova.core.view.click.ThrottlingListener;
import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.scope.OnWidgetsReady;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;

public final class NegativeInverseButtonWidget extends WidgetView {

    /**
     * Holds the title subscription created by onBind until onUnbind clears it.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    public OnWidgetsReady widgetsReadyListener;

    @Override
    public final void onBind(WidgetPresenter widgetPresenter) {
        VisibleTitledEventPresenter presenter = (VisibleTitledEventPresenter) widgetPresenter;
        // The button comes from ButtonHolder.initView; if that has not run, button is null and the
        // click listener call below throws NullPointerException.
        Button button = ((ButtonHolder) getWidgetViewHolder()).button;

        // Only a visible presenter gets its ready hook replaced, and the previous listener is kept
        // for onUnbind. When hidden, the field is reset to null.
        if (presenter.isVisible2()) {
            widgetsReadyListener = presenter.replaceWidgetsReady(new EnableButtonOnReadyAlt(button, 1));
        } else {
            widgetsReadyListener = null;
        }

        button.setOnClickListener(new ThrottlingListener(new PresenterClickListenerInverse(presenter, 1)));

        // The title read now sets the initial text and both content descriptions; the subscription
        // added afterwards covers later title values.
        final String title = presenter.retrieveTitle();
        button.setText(title);
        button.setContentDescription(title);
        ((ButtonHolder) getWidgetViewHolder()).view.setContentDescription(title);

        Subscription titleSubscription = presenter.getTitle().subscribe(new WidgetValueChangeListener(1, this, button));
        subscriptions.add(titleSubscription);
    }

    @Override
    public final void onUnbind(WidgetPresenter presenter) {
        VisibleTitledEventPresenter titledPresenter = (VisibleTitledEventPresenter) presenter;
        super.onUnbind(titledPresenter);
        // Runs after super.onUnbind and passes back whatever onBind stored, including null when
        // the presenter was hidden.
        titledPresenter.registerWidgetsReady(widgetsReadyListener);
        subscriptions.clear();
    }

    public final static class ButtonHolder implements WidgetButtonHolder {

        public Button button;
        public View view;

        @Override
        public final View initView(LayoutInflater inflater, ViewGroup parent) {
            // Inflates with attachToRoot false, so the view is returned without being added to
            // parent.
            view = inflater.inflate(R.layout.wf2_widgets_api_field_button_negative_inverse, parent, false);
            button = view.findViewById(R.id.next_button_id);
            return view;
        }

        @Override
        public final View getView() {
            return view;
        }

        @Override
        public final Button getActionButton() {
            return button;
        }
    }
}
