package app.efs.suggest;

import java.math.BigDecimal;
import java.util.List;

import ru.melrano.mobile.core.efs.workflow2.models.data.ReferenceItem;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyProtocol;
import ru.melrano.mobile.core.models.data.base.money.Currency;

import app.currency4.CurrencyFieldView;
import app.currency4.CurrencyFieldWidget;
import app.currency2.CurrencyLookup;
import app.text.StringUtils2;
import app.widget.SelectWidget;
import app.workflow.reference.ReferenceItemMapper;
import ui.replenishment.ReplenishmentWidgetView;

/**
 * Обработчик изменений значения; действие выбирается по {@code kind}.
 */
public final class SuggestChangeHandler implements OnNonNullValueChanged {

	public final int kind;
	public final StrategyProtocol protocol;

	public final Object target;

	public SuggestChangeHandler(Object target, StrategyProtocol protocol, int kind) {
		this.kind = kind;
	    this.target = target;
		this.protocol = protocol;
	}

	@Override
	public void onChanged(Object oldValue, Object newValue) {
		// kind decides how target and protocol are cast: 0 relays to an observer, 1 refreshes a
		// replenishment title, and any other value drives a currency field. A mismatched kind
		// fails with ClassCastException.
		switch (kind) {
			case 0: {
				OnNonNullValueChanged observer = (OnNonNullValueChanged) target;
				// Both values are converted to ReferenceItem lists before the wrapped observer
				// sees them.
				List<ReferenceItem> oldItems = ReferenceItemMapper.toReferenceItems((List) oldValue);
				observer.onChanged(oldItems, ReferenceItemMapper.toReferenceItems((List) newValue));
				return;
			}
			// Ignores both values and only refreshes the secondary title from the protocol.
			case 1:
				((ReplenishmentWidgetView) target).applySecondaryTitle((SelectWidget) protocol);
				return;
			default: {
				CurrencyFieldView currencyFieldView = (CurrencyFieldView) target;
				CurrencyFieldWidget mConfig = (CurrencyFieldWidget) protocol;
				String newOutput = (String) newValue;

				// An empty currency name changes nothing.
				if (StringUtils2.isNotEmpty(newOutput)) {
					Currency currency = CurrencyLookup.findByName(newOutput);
					// An unknown name falls back to the RUB symbol.
					currencyFieldView.viewHolder.setCurrencySymbol(currency == null ? Currency.RUB.symbolOrIsoCode : currency.symbolOrIsoCode);

					mConfig.currencyCode.update(newOutput);
					BigDecimal value = mConfig.amount.get();
					// A missing amount is shown as "0".
					currencyFieldView.viewHolder.setValue(value == null ? "0" : value.toString()
					);
				}
				return;
			}
		}
	}
}
