package hints

/**
 * The hint under the top-up form: its text, the title and text of the dialog its hint icon opens,
 * and whether it shows at all.
 */
data class BottomHintItem(
    val text: String?,
    val title: String?,
    val dialogText: String?,
    val visible: Boolean,
)
