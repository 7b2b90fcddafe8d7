package inv.feature.history.api.domain.model

/**
 * The sign shown before an operation's amount: none, income, expense or approximate.
 */
enum class AmountPrefixType {
    DEFAULT,
    PLUS,
    MINUS,
    TILDA,
}
