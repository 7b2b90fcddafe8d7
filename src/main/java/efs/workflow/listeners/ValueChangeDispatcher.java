/*
 * A single OnValueChanged implementation that chooses its behaviour from type and casts target to
 * the matching class. Type 0 pushes a new currency code into a value widget, 2 sets a read-only
 * field's hint, 4 validates masked text input, and 8 shows or hides a resource widget's subtitle.
 * Any other type falls through the switch and does nothing, and a target of the wrong class for
 * its type throws ClassCastException.
 */
package efs.workflow.listeners;




import app.inn.MaskedTextPresenter;
import efs.validation.ValidateResult;
import field.widget.ReadonlyTextFieldViewHolder;
import strings.StringUtils2;
import workflow.widget.resource.ResourceFieldHolder;
import workflow.widget.resource.ResourceWidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.currency.MutableCurrencyProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.value.MutableValueProtocol;

/**
 * Обработчик изменения значения: type определяет, какой объект и как обновляется
 */
public final class ValueChangeDispatcher implements OnValueChanged {
    /**
     * Fixed at construction; chooses both the cast applied to target and the update performed.
     */
    public final int type;
    public final Object target;

    public ValueChangeDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object lastValue, Object newValue) {
        switch (type) {
            case 0: {
                MutableValueProtocol protocol = (MutableValueProtocol) target;
                ((MutableCurrencyProtocol) protocol).updateCurrency((String) newValue);
                // The currency is set first, then the unchanged value is submitted again, so the
                // value passes through updateValue once more under the new code.
                protocol.updateValue(protocol.retrieveValue());
                return;
            }
            // case 2
            case 2: {
                ReadonlyTextFieldViewHolder holder = (ReadonlyTextFieldViewHolder) target;
                holder.setHintText((String) newValue);
                return;
            }
            // case 4
            case 4: {
                MaskedTextPresenter presenter = (MaskedTextPresenter) target;
                String value = (String) newValue;
                // Error and ready state are reset before validating, so a value that is valid now
                // clears an error left by an earlier invalid one.
                presenter.errorValue.update(null);
                presenter.setReady(true);
                // Validation sees the unmasked form, but the raw value is what gets stored,
                // valid or not.
                ValidateResult result = presenter.textValidator.validate(presenter.unformatMasked(value));
                if (!result.valid) {
                    presenter.setReady(false);
                    presenter.errorValue.update(result.errorMessage);
                }
                presenter.listenHandler.updateValue(value);
                return;
            }
            // case default
            // Stands as case 8, the one kind that reaches the default, while kind 6 (whose view is
            // built) waits in ValueChangeDispatcherOutlines: the default would cast it.
            case 8: {
                ResourceWidgetView presenter = (ResourceWidgetView) target;
                String value = (String) newValue;
                ResourceFieldHolder binder = presenter.viewHolder;
                // An empty value hides the subtitle instead of showing a blank one; any other
                // value is shown and becomes the subtitle text.
                if (StringUtils2.isEmpty(value)) {
                    // 8 - View.GONE
                    binder.productField.setSubtitleVisibility(8);
                } else {
                    // 0 - View.VISIBLE
                    binder.productField.setSubtitleVisibility(0);
                    binder.productField.setSubtitle(value);
                }
                return;
            }
        }
    }
}
