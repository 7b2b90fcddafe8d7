package inv.feature.corpactions.api.domain.models.common

/**
 * Kind of a corporate action, as the depository names it. Callers switch on the ordinal: 1-2 are
 * buybacks (bids, tender), 3-7 shareholders' meetings; UNKNOWN stands for any other name.
 */
enum class CorpActionType {
    UNKNOWN,
    BIDS,
    TEND,
    MEET,
    GMET,
    XMET,
    BMET,
    OMET;

    companion object {
        @JvmStatic
        fun fromValue(value: String?): CorpActionType =
            entries.firstOrNull { it != UNKNOWN && it.name.equals(value?.trim(), ignoreCase = true) } ?: UNKNOWN

        @JvmStatic
        fun parse(value: String?): CorpActionType = fromValue(value)

        @JvmStatic
        fun fromOrderType(orderType: String): CorpActionType = fromValue(orderType)
    }
}
