package inv.feature.infoservice.research.impl.presentation.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.paging.d_2;

import app.paging.w_2;
import app.paging.x_2;

import kotlinx.coroutines.flow.Flow;

public final class ResearchCommentViewModel extends ViewModel {
    /**
     * Assigned once in the constructor, so every collector of this field reads from the same
     * pager.
     */
    public final Flow<x_2<Object>> commentsPagingFlow;

    public ResearchCommentViewModel(ResearchCommentPagingSource researchPagingSource) {
        d_2 pager = new d_2<>(new w_2(30, 10, 30, 48), null, new ResearchCommentViewModel$commentsPagingFlow$1(researchPagingSource));
        this.commentsPagingFlow = androidx.paging.b_2.a(new ResearchCommentViewModel$special$$inlined$map$1(pager.a), ah0.a_2.Q(this));
    }
}
