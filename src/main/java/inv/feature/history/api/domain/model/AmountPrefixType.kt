package inv.feature.history.api.domain.model

/**
 * The sign shown before an operation's amount: none, approximate, income or expense.
 */
enum class AmountPrefixType {
    DEFAULT,
    TILDA,
    PLUS,
    MINUS,
}
