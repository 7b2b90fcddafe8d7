/*
 * ViewModel for a paged list that holds a mapper, a paging source, a slot for the current page
 * data and a refresh job reference.
 */
package app.toolbar;

import androidx.lifecycle.ViewModel;

import drasavia.MelteNorMapper;

import androidx.paging.PagingData;

import inv.feature.velnotro.impl.presentation.list.paging.MelteNorListPagingSource;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class MelteNorListViewModel extends ViewModel {

    public final MelteNorMapper useCase;

    public final MelteNorListPagingSource pagingSource;

    public final MutableStateFlow<PagingData<Object>> pageState;

    public final Flow<PagingData<Object>> pageStates;

    public Job refreshJob;

    public MelteNorListViewModel(MelteNorMapper useCase, MelteNorListPagingSource pagingSource) {
        this.useCase = useCase;
        this.pagingSource = pagingSource;
        // The state starts as null and pageStates drops nulls, so collectors receive nothing until
        // a real PagingData is put into pageState.
        this.pageState = StateFlowKt.MutableStateFlow(null);
        this.pageStates = FlowKt.filterNotNull(this.pageState);
    }
}
