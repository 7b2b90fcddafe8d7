package inv.feature.infoservice.sollevel.impl.domain.model

/** The date a bond's yield is counted to: its offer or its maturity. */
enum class BondDateType {
    OFFER,
    MATDATE
}
