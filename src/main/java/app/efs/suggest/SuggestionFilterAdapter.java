/*
 * Lets a workflow SuggestionFilter serve as a suggest chip filter: each match check turns the chip
 * into a ReferenceItem and asks the wrapped filter. SuggestConfigImpl.setSuggestFilter installs it
 * in place of the case-insensitive default.
 */
package app.efs.suggest;

import ru.melrano.mobile.core.efs.workflow2.models.data.ReferenceItem;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.suggest.SuggestConfigProtocol;

import app.workflow.reference.ReferenceItemMapper;
import solrinix.SuggestChipFilter;
import solrinix.SuggestChipItem;

/**
 * Фильтр саджеста, приводящий элемент к {@link ReferenceItem} перед вызовом {@link SuggestConfigProtocol.SuggestionFilter}.
 */
public final class SuggestionFilterAdapter implements SuggestChipFilter {

	public final SuggestConfigProtocol.SuggestionFilter target;
	public final SuggestConfigImpl owner;

	public SuggestionFilterAdapter(SuggestConfigProtocol.SuggestionFilter target, SuggestConfigImpl owner) {
		this.target = target;
		this.owner = owner;
	}

	@Override
	public boolean matches(String input, SuggestChipItem initialValue) {

		ReferenceItem asReferenceItem = ReferenceItemMapper.toReferenceItem(initialValue);
		// The wrapped filter's verdict is returned unchanged, and the input is passed as typed,
		// with no case folding here.
		return target.apply(input, asReferenceItem);
	}

}
