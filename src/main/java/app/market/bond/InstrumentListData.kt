package app.market.bond

internal data class InstrumentListData(
    val instrumentListType: ListType? = null,
    val instrumentGrowFall: GrowFallState? = null,
    val bondType: BondType? = null,
    val searchText: String? = null,
)
