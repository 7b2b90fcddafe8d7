package inv.feature.corpactionsmeeting.impl.domain.voting.models

/**
 * A vote on one agenda question. value is the instruction code the meeting service sends and
 * receives; an order without an answer carries 0, which no instruction has.
 */
enum class QuestionInstruction(@JvmField val value: Int) {
    ACCEPT(1),
    DECLINE(2),
    IGNORE(3);

    companion object {
        /** The instruction with this code, or null for 0 or an unknown code. */
        fun fromValue(value: Int): QuestionInstruction? = entries.firstOrNull { it.value == value }
    }
}
