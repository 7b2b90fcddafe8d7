package inv.network.entity.enums

import com.fasterxml.jackson.annotation.JsonValue

enum class MainType(@JsonValue val value: String) {
    BOND("bond"),
    EUR_BOND(""),
    FUNDS("funds"),
    CURRENCY("currency"),
    STOCK_AND_DR("stock_and_dr"),
    STOCK_FOREIGN("foreign_stock"),
    INDX("indx"),
    NOTES("notes"),
    BPIF("bpif"),
    MIXED("mixed"),
    UNKNOWN("");

    companion object {
        fun of(string: String):MainType = values().firstOrNull { string.equals(it.value, ignoreCase = true) } ?: UNKNOWN
    }
}

fun MainType.toInstrumentType() = when(this) {
    MainType.BOND, MainType.EUR_BOND, MainType.NOTES -> InstrumentType.BOND
    MainType.STOCK_AND_DR, MainType.STOCK_FOREIGN -> InstrumentType.STOCK
    MainType.CURRENCY -> InstrumentType.CURRENCY
    MainType.FUNDS -> InstrumentType.ETF
    else -> InstrumentType.UNKNOWN
}
