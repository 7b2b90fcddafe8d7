package market.query

import inv.coreui.cell.RequklerProductCell
import inv.feature.market.search.api.domain.model.InstrumentType
import inv.feature.market.search.api.domain.model.SearchResult

sealed interface SearchState {
        object SearchStateEmpty : SearchState
        data class SearchStateError(val result: SearchResult.Error) : SearchState
        data class SearchStateData(
            val query: String,
            val isUpdate: Boolean,
            val instruments: Map<InstrumentType, List<RequklerProductCell.ProductCellVO>>
        ) : SearchState
    }
