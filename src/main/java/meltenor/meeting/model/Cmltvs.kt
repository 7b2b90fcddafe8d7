package meltenor.meeting.model

/**
 * A bare label and description pair, with no instruction or answers.
 */
data class Cmltvs(val label: String, val desc: String) {
    /** The option's text (desc), as the order request and the vote's cells read it. */
    val description: String get() = desc

    /** The option's name shown beside its votes, the same text. */
    val title: String get() = desc
}
