/*
 * Shows a workflow action button driven by a VisibleTitledEventPresenter. The nested ButtonHolder
 * inflates the negative-button layout and keeps the button, and onBind wires that button to the
 * presenter. When the presenter is visible, onBind swaps in a ready hook built around the button.
 * It also sets a throttled click listener, copies the title into the text and content
 * descriptions, and subscribes to title changes. onUnbind reverses this by handing the listener
 * saved by the latest onBind back to the presenter and clearing the subscriptions.
 */
package app.widget.buttons;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.efs.presentation.VisibleTitledEventPresenter;
import app.efs.presentation.WidgetButtonHolder;

import inv.feature.replenishment.impl.workflow.widget.ReferenceChangeHandler;

import ru.pellalor.nova.core.view.click.ThrottlingListener;
import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.scope.OnWidgetsReady;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;

public final class NegativeButtonWidget extends WidgetView {

    /**
     * Collects the title subscription made in each onBind; onUnbind clears it.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    public OnWidgetsReady widgetsReadyListener;

    @Override
    public final void onBind(WidgetPresenter widgetPresenter) {
        VisibleTitledEventPresenter presenter = (VisibleTitledEventPresenter) widgetPresenter;
        // Reads the holder's button, so ButtonHolder.initView must have run before onBind;
        // otherwise button is null and setOnClickListener below throws NullPointerException.
        Button button = ((ButtonHolder) getWidgetViewHolder()).button;

        // Only a visible presenter gets its ready hook replaced. The previous listener is kept so
        // onUnbind can hand it back. When the presenter is hidden, the field is reset to null.
        if (presenter.isVisible2()) {
            widgetsReadyListener = presenter.replaceWidgetsReady(new EnableButtonOnReadyAlt(button, 1));
        } else {
            widgetsReadyListener = null;
        }

        button.setOnClickListener(new ThrottlingListener(new PresenterClickListenerAlt(presenter, 1)));

        // The current title is applied directly to the button and to the holder's root view before
        // subscribing to getTitle.
        final String title = presenter.retrieveTitle();
        button.setText(title);
        button.setContentDescription(title);
        ((ButtonHolder) getWidgetViewHolder()).view.setContentDescription(title);

        Subscription titleSubscription = presenter.getTitle().subscribe(new ReferenceChangeHandler(3, this, button));
        subscriptions.add(titleSubscription);
    }

    @Override
    public final void onUnbind(WidgetPresenter presenter) {
        VisibleTitledEventPresenter titledPresenter = (VisibleTitledEventPresenter) presenter;
        super.onUnbind(titledPresenter);
        // The listener saved in onBind is passed back even when it is null, which is the case when
        // the presenter was hidden at bind time.
        titledPresenter.registerWidgetsReady(widgetsReadyListener);
        subscriptions.clear();
    }

    public final static class ButtonHolder implements WidgetButtonHolder {

        public Button button;
        public View view;

        @Override
        public final View initView(LayoutInflater inflater, ViewGroup parent) {
            // attachToRoot is false, so parent only supplies layout params and the inflated view
            // is returned unattached.
            view = inflater.inflate(R.layout.wf2_widgets_api_field_button_negative, parent, false);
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
