/*
 * Wires input validation between a value widget and a look-up widget that carries a currency and a
 * value. A currency change on the look-up widget goes to ValueChangeDispatcher type 0, which sets
 * the new ISO code on the validated widget and re-applies its current value. A value change on the
 * validated widget goes to ValueChangedListener, together with the look-up widget and this
 * applier.
 */
package efs.workflow.listeners;

import kotlin.collections.CollectionsKt;

import ru.melrano.mobile.core.efs.workflow2.processor.StrategyApplier;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.currency.MutableCurrencyProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.currency.RawCurrencyProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.error.MutableErrorProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.references.ReferencesProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.value.MutableValueProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.value.ValueProtocol;

import parsing.DecimalParser;

/**
 * {@link StrategyApplier} для проверки вводимого значения виджета
 */
public final class InputValidationStrategyApplier<LookingWidget extends MutableValueProtocol & MutableCurrencyProtocol & MutableErrorProtocol, LookUpWidget extends ValueProtocol & RawCurrencyProtocol & ReferencesProtocol> extends StrategyApplier {

    /**
     * Taken by the factory from the strategy's "errorProperty" entry; null when that entry is
     * absent.
     */
    public final String errorProperty;
    public final DecimalParser currencyDependencies;

    public InputValidationStrategyApplier(DecimalParser currencyDependencies,
                                          String errorProperty) {
        super(CollectionsKt.listOf(RawCurrencyProtocol.class), CollectionsKt.listOf(ValueProtocol.class));
        this.currencyDependencies = currencyDependencies;
        this.errorProperty = errorProperty;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onApply(StrategyProtocol widget, StrategyProtocol lookUpWidget) {
        MutableValueProtocol valueProtocol = (MutableValueProtocol) widget;
        ValueProtocol lookUpCurrencyProtocol = (ValueProtocol) lookUpWidget;
        ((RawCurrencyProtocol) lookUpCurrencyProtocol).onCurrencyISOCodeChanged(new ValueChangeDispatcher(valueProtocol, 0));
        // The cast on the line above relies on the look-up widget also implementing
        // RawCurrencyProtocol, as the LookUpWidget bound states; otherwise it throws
        // ClassCastException before this listener is added.
        valueProtocol.onValueChanged(new ValueChangedListener((ValueProtocol) lookUpWidget, this, valueProtocol, 0));
    }
}
