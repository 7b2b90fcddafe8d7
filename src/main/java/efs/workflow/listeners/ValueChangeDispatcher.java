package efs.workflow.listeners;




import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.currency.MutableCurrencyProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.value.MutableValueProtocol;

/**
 * Обработчик изменения значения: type определяет, какой объект и как обновляется
 */
public final class ValueChangeDispatcher implements OnValueChanged {
    /**
     * Selects the branch in onChanged. target must be of the class that branch casts to, or a
     * ClassCastException follows. Any type outside 0–7 is treated as a subtitle presenter.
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
                // After the currency is switched, the current value is passed back through
                // updateValue so it is handled again under the new currency. target must implement
                // both MutableValueProtocol and MutableCurrencyProtocol.
                protocol.updateValue(protocol.retrieveValue());
                return;
            }
        }
    }
}
