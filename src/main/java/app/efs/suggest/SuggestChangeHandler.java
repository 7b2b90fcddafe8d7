package app.efs.suggest;

import java.util.List;

import ru.melrano.mobile.core.efs.workflow2.models.data.ReferenceItem;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyProtocol;

import app.workflow.reference.ReferenceItemMapper;
import app.workflow.presentation.SelectBottomSheetPresenter;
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
		// replenishment title, and any other value drives a currency field (that one waits in wip,
		// SuggestChangeHandlerOutlines, for its view). A mismatched kind fails with
		// ClassCastException.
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
				((ReplenishmentWidgetView) target).applySecondaryTitle((SelectBottomSheetPresenter) protocol);
				return;
		}
	}
}
