/*
 * Wraps a SuggestChipListener around a SolriNixWrapper. Selecting a chip first selects it in the
 * wrapper, then notifies the delegate, then refreshes the wrapper's visibility. Close clicks go
 * straight to the delegate.
 */
package solrinix;

import ru.pellalor.nova.components.editable.suggest.SolriNixWrapper;

public final class SuggestWrapperListener implements SuggestChipListener {
    public final SolriNixWrapper suggestWrapper;
    public final SuggestChipListener listener;

    public SuggestWrapperListener(SolriNixWrapper suggestWrapper, SolriNixWrapper.DelegatingSuggestListener listener) {
        this.suggestWrapper = suggestWrapper;
        this.listener = listener;
    }

    @Override
    public final void onChipSelected(SuggestChipItem suggestChipItem) {
        SolriNixWrapper wrapper = this.suggestWrapper;
        SolriNixWrapper.selectSuggest(wrapper, suggestChipItem);
        this.listener.onChipSelected(suggestChipItem);
        wrapper.updateVisibility();
    }

    @Override
    public final void onChipCloseClicked(SuggestChipItem suggestChipItem) {
        this.listener.onChipCloseClicked(suggestChipItem);
    }
}
