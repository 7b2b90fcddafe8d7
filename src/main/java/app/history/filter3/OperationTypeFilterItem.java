/*
 * Supplies the operation-type entry of the history filter set. The FilterItem base gets the
 * interactor and dispatcher provider, and toText hands each type to OperationHistoryUi to get a
 * localized title. onReset can also clear the history source that the operations history
 * interactor holds, but only when the constructor flag asks for it.
 */
package app.history.filter3;

import android.content.res.Resources;

import interactor.OperationsHistoryInteractor;
import app.coroutines.DispatcherProvider;
import app.history.filter.base.FilterItem;
import filter.FilterInteractor;
import app.history3.OperationHistoryUi;
import inv.network.entity.portfolio.OperationHistoryItem;

import ru.melrano.investor.R;

public final class OperationTypeFilterItem extends FilterItem<OperationHistoryItem.Type> {
    public final OperationsHistoryInteractor historyRepository;
    public final Resources resources;
    /**
     * This is fixed at construction. When it is true, resetting this filter also clears the
     * history source; when it is false, reset leaves the source as it was.
     */
    public final boolean resetOnClose;
    public final int titleResId;

    public OperationTypeFilterItem(
            FilterInteractor interactor,
            DispatcherProvider dispatcherProvider,
            OperationsHistoryInteractor historyRepository,
            Resources resources,
            boolean resetOnClose
    ) {
        super(interactor, dispatcherProvider);
        this.historyRepository = historyRepository;
        this.resources = resources;
        this.resetOnClose = resetOnClose;
        this.titleResId = R.string.history_operation_type;
    }

    @Override
    public int getTitleResId() {
        return titleResId;
    }

    @Override
    public void onReset() {
        if (resetOnClose) {
            // The source is fetched from the interactor at each reset, so clear acts on whatever
            // source it holds at that moment, not on a reference kept here.
            historyRepository.getHistorySource().clear();
        }
    }

    @Override
    public String toText(OperationHistoryItem.Type type) {
        return OperationHistoryUi.getOperationTitle(type, resources);
    }
}
