/*
 * Pairs a confirmation summary with a signature time string and gives the pair value semantics, so
 * equality and hashing depend on exactly those two fields.
 */
package app.meeting

import app.confirmation.ConfirmationSummary

class MeetingSummary(
    val summary: ConfirmationSummary,
    val simpleSignatureTime: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MeetingSummary) return false

        return summary == other.summary && simpleSignatureTime == other.simpleSignatureTime
    }

    /**
     * Mixes both field hashes as 31 times the summary hash plus the time hash, so equal instances
     * always hash alike.
     */
    override fun hashCode(): Int = 31 * summary.hashCode() + simpleSignatureTime.hashCode()

    override fun toString(): String =
        "CreateLanveZoWrapper(summary=$summary, simpleSignatureTime=$simpleSignatureTime)"
}
