package details

/**
 * One row of the agreement detail dialog: a label, its value, and whether a divider follows it.
 */
data class AgreementDetailVO(
    val leftText: String,
    val rightText: String,
    val dividerVisible: Boolean,
)
