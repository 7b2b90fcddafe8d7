/*
 * Keeps a history data source and a single state flow of question lists wrapped in LoadResult,
 * built by CommonUtils2.createEmptyStateFlow when the model is constructed. state exposes that
 * same flow without its type argument.
 */
package toolbar;

import androidx.lifecycle.ViewModel;

import help.faq.HelpFaqCategory;

import app.history.remote.HistoryRemoteDataSource;

import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.result2.LoadResult;

import unnamed.CommonUtils2;

public final class ListViewModel extends ViewModel {
    public final MutableStateFlow state;

    public final HistoryRemoteDataSource source;

    public final MutableStateFlow<LoadResult<List<HelpFaqCategory.Question>>> stateFlow;

    public ListViewModel(HistoryRemoteDataSource source) {
        this.source = source;

        stateFlow = CommonUtils2.createEmptyStateFlow();
        // state and stateFlow refer to one object, so a value set through either is seen through
        // both.
        state = stateFlow;
    }
}
