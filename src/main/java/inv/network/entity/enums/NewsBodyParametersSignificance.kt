package inv.network.entity.enums

enum class NewsBodyParametersSignificance(val value: String) {
    ALL("all_time"),
    DAY("day"),
    WEEK(""),
    MONTH("month"),
    YEAR("year")
}
