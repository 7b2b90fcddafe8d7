package app.widget.input;

import app.efs.closable.ClosableWidgetPresenter;
import app.efs.closable.TooltipWidgetView;

/**
 * Moved unchanged out of ValueChangeRouter.onChanged (src/main/java/app/widget/input/
 * ValueChangeRouter.java), so that its kind 1 (the resource select's error on
 * ValueSelectWidgetView) could join the build: the default (app.efs.closable's tooltip), whose
 * view and presenter are still outside the build. It goes back into that switch when its classes
 * compile. Kind 0 (the amount seek bar of this package's AmountWidgetView) is back since session 25.
 */
final class ValueChangeRouterOutlines {

    public void onChanged(Object oldValue, Object newValue) {
        switch (kind) {
            default: {
                TooltipWidgetView vault = ((TooltipWidgetView) view);
                // Here newValue must be a Boolean. The tooltip is shown only when it is false.
                if (!(Boolean) newValue) {
                    vault.showTooltip((ClosableWidgetPresenter) presenter);
                }
                return;
            }
        }
    }
}
