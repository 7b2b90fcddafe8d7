package app.efs.suggest;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import app.callback2.BoundListenerAdapter;
import app.workflow.reference.ItemActionDispatcher;
import app.workflow.reference.ReferenceItemMapper;
import app.util.callback.ValueConsumer;
import app.analytics5.TrackSelectionAdapter;
import solrinix.SuggestChipFilter;
import solrinix.SuggestChipItem;
import style.field.IconProvider;

import ru.pellalor.nova.components.editable.suggest.SolriNixWrapper;
import ru.melrano.mobile.core.efs.workflow2.models.data.ReferenceItem;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.NonNullObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.suggest.MutableSuggestProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.suggest.SuggestConfigProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.utils.KtUtils;

/**
 * Адаптер конфигурирования саджеста.
 */
public final class SuggestConfigImpl implements SuggestConfigProtocol {

	public final Function1<String, Unit> onClear;
	public final Function1<String, Unit> onSelect;
	public final ItemActionDispatcher listeners;
	public final ReferenceItemMapper mapper;
	public final NonNullObservableValue<List<SuggestChipItem>> suggestions;
	public final NonNullObservableValue<SuggestChipFilter> filterValue;
	public final NonNullObservableValue<Boolean> cancelable;
	public MutableSuggestProtocol.OnSuggestActionButtonClicker actionButtonClicker;

	/**
	 * The same objects as listeners, filterValue and suggestions, under the names that the text
	 * field's view (TextInputWidgetView) reads.
	 */
	public final ItemActionDispatcher action;
	public final NonNullObservableValue<SuggestChipFilter> categoryData;
	public final NonNullObservableValue<List<SuggestChipItem>> chipList;

	/**
	 * The same filter and suggestions again, under the names that the date field's view reads.
	 */
	public final NonNullObservableValue<SuggestChipFilter> state;

	/**
	 * The same filter and suggestion list again, under the names that the decimal field's view
	 * (AmountWidgetView) reads.
	 */
	public final NonNullObservableValue<SuggestChipFilter> model;
	public final NonNullObservableValue<List<SuggestChipItem>> menuItems;

	/**
	 * The same action dispatcher and filter again, under the names that the money field's view
	 * (MoneyFieldView) reads: the suggestion chips' listeners and their filter.
	 */
	public final ItemActionDispatcher adapter;
	public final NonNullObservableValue<SuggestChipFilter> visible;

	/**
	 * True while the latest suggestion list has a selected item; resetSearch clears it.
	 */
	public boolean hasSelection;

	/**
	 * Read by the decimal and text fields' value listeners (ReplenishmentChangeListener kinds 2 and
	 * 6), which leave the field's text alone while it is set. Nothing in the program sets it, so a
	 * value set from outside the field always shows.
	 */
	public boolean isUserEditing;

	public SuggestConfigImpl(
			IconProvider iconProvider,
			KtUtils.Function1Unit<String> onClear,
			KtUtils.Function1Unit<String> onSelect) {
		this.onClear = onClear;
		this.onSelect = onSelect;
		// The default filter is case-insensitive; setSuggestFilter(null) restores the same
		// default.
		this.filterValue = new NonNullObservableValue<>(new SolriNixWrapper.CaseInsensitiveSuggestFilter());
		this.cancelable = new NonNullObservableValue<>(true);
		// Starts empty, so currentSuggestions returns an empty list before the first update.
		this.suggestions = new NonNullObservableValue<>(CollectionsKt.emptyList());
		this.listeners = new ItemActionDispatcher();
		this.mapper = new ReferenceItemMapper(iconProvider);
		this.action = listeners;
		this.categoryData = filterValue;
		this.chipList = suggestions;
		this.state = filterValue;
		this.model = filterValue;
		this.menuItems = suggestions;
		this.adapter = listeners;
		this.visible = filterValue;
	}

	public void resetSearch() {
		hasSelection = false;
		// The action button clicker is optional. onClear always receives an empty string after the
		// selection is cleared.
		if (actionButtonClicker != null) {
			actionButtonClicker.click();
		}
		onClear.invoke("");
	}

	@Override
	public List<ReferenceItem> currentSuggestions() {
		return ReferenceItemMapper.toReferenceItems(suggestions.get());
	}

	@Override
	public Subscription onSuggestionsUpdate(OnNonNullValueChanged<List<ReferenceItem>> observer) {
		// Each observer gets its own kind-0 handler, which converts chip lists back to
		// ReferenceItem lists.
		return suggestions.subscribeToAllChanges(new SuggestChangeHandler(observer, this, 0));
	}

	@Override
	public void setCancelableSuggest(boolean isCancelable) {
		cancelable.update(isCancelable);
	}

	@Override
	public void setOnDeleteSuggestListener(ValueConsumer<ReferenceItem> listener) {
		// Each call replaces the previous delete listener; only one is held.
		listeners.onLongClick = new TrackSelectionAdapter(4, listener, this);
	}

	@Override
	public void setOnSelectSuggestListener(ValueConsumer<ReferenceItem> listener) {
		// Each call replaces the previous select listener; only one is held.
		listeners.onClick = new BoundListenerAdapter(this, listener);
	}

	@Override
	public void setOnSuggestActionButtonClickListener(MutableSuggestProtocol.OnSuggestActionButtonClicker listener) {
		this.actionButtonClicker = listener;
	}

	@Override
	public void setSuggestFilter(SuggestionFilter filter) {
		if (filter == null) {
			filterValue.update(new SolriNixWrapper.CaseInsensitiveSuggestFilter());
			return;
		}

		filterValue.update(new SuggestionFilterAdapter(filter, this));
	}

	@Override
	public void updateSuggestions(List<ReferenceItem> input) {
		List<SuggestChipItem> newSuggestions = new ArrayList<>(input.size());
		for (ReferenceItem item : input) {
			newSuggestions.add(mapper.toCellModel(item));
		}

		// The list is published before the selection is checked, so onSelect runs after observers
		// of suggestions are updated.
		suggestions.update(newSuggestions);
		SuggestChipItem selected = null;
		// Only the first selected item counts. With none selected, hasSelection is cleared and
		// onSelect is not called.
		for (SuggestChipItem suggestion : newSuggestions) {
			if (suggestion.isSelected()) {
				selected = suggestion;
				break;
			}
		}
		if (selected == null) {
			hasSelection = false;
		} else {
			hasSelection = true;
			onSelect.invoke(selected.getValue());
		}
	}

}
