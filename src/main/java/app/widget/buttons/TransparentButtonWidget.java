/*
 * Shows a transparent-styled workflow action button bound to a VisibleTitledEventPresenter.
 * ButtonHolder inflates the layout and stores the button that onBind reads. A visible presenter
 * gets a ready hook built around that button. Every bind also sets a throttled click listener,
 * writes the title into the text and both content descriptions, and subscribes a change handler to
 * the title. onUnbind gives the presenter back the listener saved by the previous onBind and
 * clears the subscriptions, so the two calls work as a pair.
 */
package app.widget.buttons;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.efs.presentation.VisibleTitledEventPresenter;
import app.efs.presentation.WidgetButtonHolder;

import inv.feature.replenishment.impl.workflow.widget.WidgetChangeHandler;

import ru.pellalor.nova.core.view.click.ThrottlingListener;
import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.scope.OnWidgetsReady;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;

public final class TransparentButtonWidget extends WidgetView {

    /**
     * Receives the title subscription from each onBind and is cleared in onUnbind.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    public OnWidgetsReady widgetsReadyListener;

    @Override
    public final void onBind(WidgetPresenter widgetPresenter) {
        VisibleTitledEventPresenter presenter = (VisibleTitledEventPresenter) widgetPresenter;
        // ButtonHolder.initView must already have filled button; otherwise it is null and the
        // setOnClickListener call throws NullPointerException.
        Button button = ((ButtonHolder) getWidgetViewHolder()).button;

        // Only a visible presenter gets its ready hook replaced, and the previous listener is kept
        // for onUnbind. When hidden, the field is reset to null.
        if (presenter.isVisible2()) {
            widgetsReadyListener = presenter.replaceWidgetsReady(new EnableButtonOnReady(button, 2));
        } else {
            widgetsReadyListener = null;
        }

        button.setOnClickListener(new ThrottlingListener(new PresenterClickListener(presenter, 2)));

        // The title is read once and applied to the button text and to the content descriptions of
        // both the button and the holder's root view.
        final String title = presenter.retrieveTitle();
        button.setText(title);
        button.setContentDescription(title);
        ((ButtonHolder) getWidgetViewHolder()).view.setContentDescription(title);

        Subscription titleSubscription = presenter.getTitle().subscribe(new WidgetChangeHandler(3, this, button));
        subscriptions.add(titleSubscription);
    }

    @Override
    public final void onUnbind(WidgetPresenter presenter) {
        VisibleTitledEventPresenter titledPresenter = (VisibleTitledEventPresenter) presenter;
        super.onUnbind(titledPresenter);
        // Hands back the listener from onBind, which is null if the presenter was hidden when
        // bound.
        titledPresenter.registerWidgetsReady(widgetsReadyListener);
        subscriptions.clear();
    }

    public final static class ButtonHolder implements WidgetButtonHolder {

        public Button button;
        public View view;

        @Override
        public final View initView(LayoutInflater inflater, ViewGroup parent) {
            // attachToRoot is false, so parent only provides layout params and the returned view
            // stays detached.
            view = inflater.inflate(R.layout.wf2_widgets_api_field_button_negative_transparent, parent, false);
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
