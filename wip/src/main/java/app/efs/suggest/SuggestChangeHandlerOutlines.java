package app.efs.suggest;

import java.math.BigDecimal;

import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyProtocol;
import ru.melrano.mobile.core.models.data.base.money.Currency;

import app.currency4.CurrencyFieldView;
import app.currency4.CurrencyFieldWidget;
import app.currency2.CurrencyLookup;
import app.text.StringUtils2;

/**
 * Moved unchanged out of SuggestChangeHandler.onChanged (app/efs/suggest/SuggestChangeHandler.java):
 * its default branch (the currency field), since its view still waits outside the build. It goes
 * back into that switch when that view compiles. Case 1 (the replenishment title) is back since
 * session 24.
 */
final class SuggestChangeHandlerOutlines {
	void onChanged(int kind, Object target, StrategyProtocol protocol, Object oldValue, Object newValue) {
		switch (kind) {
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
