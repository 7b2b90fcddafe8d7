package market.query

import inv.coreui.cell.RequklerProductCell
import inv.feature.market.search.api.domain.model.InstrumentType
import inv.feature.market.search.api.domain.model.SearchResult

sealed interface SearchState {
        object SearchStateEmpty : SearchState
        data class Error(val e: SearchResult.Error) : SearchState
        data class Data(
            val query: String,
            val instruments: Map<InstrumentType, List<RequklerProductCell.ProductCellVO>>,
            val isUpdate: Boolean
        ) : SearchState
    }
