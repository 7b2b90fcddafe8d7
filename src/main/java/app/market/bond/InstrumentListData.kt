package app.market.bond

import inv.feature.instrument.list.composite.api.domain.model.InstrumentListType as ListType
import inv.core.instruments.InstrumentGrowFall as GrowFallState
import inv.network.entity.enums.BondType

internal data class InstrumentListData(
    val instrumentListType: ListType? = null,
    val instrumentGrowFall: GrowFallState? = null,
    val bondType: BondType? = null,
    val searchText: String? = null,
)
