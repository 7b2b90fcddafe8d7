package inv.network.entity.enums

enum class NewsBodyParametersStoryTimeField(val value: String) {
    HAPPENED("happened"),
    POSTED("posted")
}
