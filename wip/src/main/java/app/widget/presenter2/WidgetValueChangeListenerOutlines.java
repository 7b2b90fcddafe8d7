package app.widget.presenter2;

import workflow.view.ActionWidgetView;
import workflow.view.CountdownButtonPresenter;

/**
 * Moved unchanged out of WidgetValueChangeListener.onChanged (app/widget/presenter2/
 * WidgetValueChangeListener.java): its default case, the countdown button's view, whose classes
 * (workflow.view.ActionWidgetView, CountdownButtonPresenter) still wait outside the build. It goes
 * back into that switch when they join.
 */
final class WidgetValueChangeListenerOutlines {

    static void onChanged(int kind, Object view, Object presenter, Object t, Object t2) {
        switch (kind) {
            default: {
                ActionWidgetView view2 = (ActionWidgetView)view;
                CountdownButtonPresenter presenter2 = (CountdownButtonPresenter)presenter;
                view2.getClass();
                // The new value must be a Boolean; the view is shown only when it becomes false.
                Boolean value = (Boolean)t2;
                if (!value.booleanValue()) {
                    view2.show(presenter2);
                }
                return;
            }
        }
    }
}
