/*
 * Android view for the left-aligned transparent accept button. It shares its wiring with the plain
 * accept button, but passes type 1 to its helpers and kind 2 to the title handler. initView
 * inflates the layout and stores the root and the button, and onBind depends on both. When the
 * presenter is visible, onBind installs an EnableButtonOnReady and keeps the listener that
 * replaceWidgetsReady returns. A throttled PresenterClickListener calls refreshState on click. The
 * title goes to the button text and to the content description of the button and the root, and
 * later titles come through a WidgetChangeHandler subscription. onUnbind registers the kept
 * listener and clears the subscriptions.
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

public final class AcceptTransparentLeftButtonWidgetView extends WidgetView {

    /**
     * What replaceWidgetsReady returned in onBind, or null for a presenter that is not visible.
     * onUnbind hands it to registerWidgetsReady.
     */
    public OnWidgetsReady readyListener;
    /**
     * Title subscriptions made in onBind. They are cleared in onUnbind.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    public static final class AcceptTransparentLeftButtonViewHolder implements WidgetButtonHolder {

        public Button nextButton;
        public View root;

        @Override
        public Button getActionButton() {
            Button button = this.nextButton;
            if (button != null) {
                return button;
            }
            return null;
        }

        @Override
        public View getView() {
            View view = this.root;
            if (view != null) {
                return view;
            }
            return null;
        }

        @Override
        public View initView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
            // attachToRoot is false, so the caller attaches the returned view to viewGroup.
            View view = layoutInflater.inflate(R.layout.wf2_widgets_api_field_button_accept_transparent_left, viewGroup, false);

            this.root = view;
            this.nextButton = (Button) view.findViewById(R.id.next_button_id);

            return view;
        }
    }

    @Override
    public void onBind(WidgetPresenter widgetPresenter) {
        VisibleTitledEventPresenter visibleTitledEventPresenter = (VisibleTitledEventPresenter) widgetPresenter;
        Button button = ((AcceptTransparentLeftButtonViewHolder) getWidgetViewHolder()).nextButton;
        if (visibleTitledEventPresenter.isVisible2()) {
            // Type 1 takes a separate branch in EnableButtonOnReady, but every branch sets enabled
            // from the validity flag.
            this.readyListener = visibleTitledEventPresenter.replaceWidgetsReady(new EnableButtonOnReady(button, 1));
        } else {
            this.readyListener = null;
        }
        // Type 1 in PresenterClickListener still ends in refreshState, the same as the other
        // types.
        button.setOnClickListener(new ThrottlingListener(new PresenterClickListener(visibleTitledEventPresenter, 1)));
        String retrieveTitle = visibleTitledEventPresenter.retrieveTitle();
        button.setText(retrieveTitle);
        button.setContentDescription(retrieveTitle);
        ((AcceptTransparentLeftButtonViewHolder) getWidgetViewHolder()).root.setContentDescription(retrieveTitle);
        // WidgetChangeHandler gets kind 2, this view and the button, and is called with each later
        // title.
        this.subscriptions.add(visibleTitledEventPresenter.getTitle().subscribe(new WidgetChangeHandler(2, this, button)));
    }

    @Override
    public void onUnbind(WidgetPresenter widgetPresenter) {
        VisibleTitledEventPresenter visibleTitledEventPresenter = (VisibleTitledEventPresenter) widgetPresenter;
        // The superclass unbind runs first, then the listener is registered, then the
        // subscriptions are cleared.
        super.onUnbind(visibleTitledEventPresenter);
        visibleTitledEventPresenter.registerWidgetsReady(this.readyListener);
        this.subscriptions.clear();
    }
}
