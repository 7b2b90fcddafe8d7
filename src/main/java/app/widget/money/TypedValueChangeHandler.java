package app.widget.money;

import efs.validation.ValidateResult;
import app.efs.widget.YearWidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import strings.StringUtils2;

/**
 * Kind selects both the target type and the reaction. A kind that does not match the target's real
 * type throws ClassCastException at the cast.
 * The money field's error (kind 0) and the year field's typed value (kind 3) are here; the other kinds wait, unchanged, in
 * wip/src/main/java/app/widget/money/TypedValueChangeHandlerOutlines.java.
 */
public final class TypedValueChangeHandler implements OnValueChanged {
    public final Object target;
    public final int kind;

    public TypedValueChangeHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object oldValue, Object newValue) {
        switch (kind) {
            case 3: {
                YearWidgetPresenter presenter = (YearWidgetPresenter) target;
                final String oldSum = (String) oldValue;
                final String newSum = (String) newValue;
                presenter.errorMessage.update(null);
                presenter.setReady(true);
                ValidateResult result = presenter.validator.checkInput(newSum);
                if (!result.valid) {
                    presenter.errorMessage.update(result.errorMessage);
                    presenter.setReady(false);
                }
                // The raw input is forwarded to the linked value even when it failed validation.
                presenter.valueListeners.updateValue(newSum);
                return;
            }
            case 0: {
                AmountWidgetPresenter presenter = (AmountWidgetPresenter) target;
                final String oldAmount = (String) oldValue;
                final String newAmount = (String) newValue;
                // The widget is ready only while the new amount has text.
                presenter.setReady(StringUtils2.hasText(newAmount));
                return;
            }
        }
    }

}
