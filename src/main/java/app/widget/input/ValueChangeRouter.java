/*
 * Passes a non-null value change to one of two views chosen by kind. Kind 0 makes an
 * AmountWidgetView refresh its seek bar from a NumericWidgetPresenter. Kind 1 hands the new value,
 * as an AccessibilityTextHolder, to a ValueSelectWidgetView's applyState. Any other kind is
 * ignored.
 */
package app.widget.input;

import app.error3.AccessibilityTextHolder;
import app.efs.binding.ResourceSelectWidget;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;
import workflow.widget.resource.ValueSelectWidgetView;

public final class ValueChangeRouter implements OnNonNullValueChanged {
    // Определяет, какому виду и презентеру передаётся изменение
    public final int kind;
    /**
     * Typed broadly; each case casts view and presenter to the types its kind needs, so a
     * mismatched pairing fails with ClassCastException.
     */
    public final WidgetView view;
    public final WidgetPresenter presenter;

    public ValueChangeRouter(WidgetView view,
                             WidgetPresenter presenter,
                             int kind) {
        this.kind = kind;
        this.view = view;
        this.presenter = presenter;
    }

    @Override
    public void onChanged(Object oldValue, Object newValue) {
        switch (kind) {
            // Old and new values are ignored here; updateSeekbar reads min and max labels from the
            // presenter itself.
            case 0: {
                AmountWidgetView vault = ((AmountWidgetView) view);
                vault.updateSeekbar((NumericWidgetPresenter) presenter);
                return;
            }
            // The other kinds wait in wip (ValueChangeRouterOutlines) until their views compile.
            case 1: {
                ValueSelectWidgetView vault = ((ValueSelectWidgetView) view);
                vault.applyState((ResourceSelectWidget) presenter, (AccessibilityTextHolder) newValue);
                return;
            }
        }
    }
}
