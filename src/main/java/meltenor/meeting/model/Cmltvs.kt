package meltenor.meeting.model

/**
 * A bare label and description pair, with no instruction or answers.
 */
data class Cmltvs(val label: String, val desc: String)
