/*
 * Maps the sell and buy directions to lowercase text values, plus an UNKNOWN entry.
 */
package inv.network.entity.welvelio

enum class IdeaType(val value: String) {
    SELL("sell"),
    BUY("buy"),
    UNKNOWN("")
}
