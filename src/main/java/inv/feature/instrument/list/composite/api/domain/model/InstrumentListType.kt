package inv.feature.instrument.list.composite.api.domain.model

/** Which instrument list a proxy screen opens, in the order InstrumentListProxyFragment switches on. */
enum class InstrumentListType {
    STOCK,
    BOND,
    FUND,
    CURRENCY,
}
