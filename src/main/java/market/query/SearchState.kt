package market.query

import inv.coreui.cell.RequklerProductCell
import inv.network.entity.enums.InstrumentType
import terms.model.SearchResult

sealed interface SearchState {
        object SearchStateEmpty : SearchState
        data class Error(val e: SearchResult.Error) : SearchState
        data class Data(
            val query: String,
            val instruments: Map<InstrumentType, List<RequklerProductCell.ProductCellVO>>,
            val isUpdate: Boolean
        ) : SearchState
    }
