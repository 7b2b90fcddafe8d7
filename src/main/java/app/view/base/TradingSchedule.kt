package app.view.base

import java.time.Duration
import java.time.ZonedDateTime

/**
 * Class: TradingSchedule
 *
 * Represents a trading schedule with optional pre-market, morning, and evening trading sessions.
 *
 * Behavior:
 *   - Checks that sessions are separated by gaps of at least one minute.
 *   - Gaps are only checked against the morning session; if the morning session is missing,
 *     a present pre-market and evening session pair is accepted without a check.
 */
class TradingSchedule(
    val preMorningOpen: ZonedDateTime?,
    val preMorningClose: ZonedDateTime?,
    val morningOpen: ZonedDateTime?,
    val morningClose: ZonedDateTime?,
    val eveningOpen: ZonedDateTime?,
    val eveningClose: ZonedDateTime?,
) {

    /**
     * A session counts only if both its open and its close are set. A half-set session is ignored
     * here but can still feed firstOpen and lastClose.
     */
    val hasPreMorning: Boolean = preMorningOpen != null && preMorningClose != null
    val hasMorning: Boolean = morningOpen != null && morningClose != null
    val hasEvening: Boolean = eveningOpen != null && eveningClose != null

    /**
     * Indicates whether pre-morning session exists and ends at least one minute
     * before the morning session opens; without a morning session, an existing
     * evening session is enough.
     */
    val preMorningLongEnough: Boolean = hasPreMorning && when {
        // With a close at 09:59 and an open at 10:00, the gap is exactly one minute, which passes.
        // A close at 09:59:30 fails, and so does a close after the open, since the duration is
        // negative.
        hasMorning -> Duration.between(preMorningClose!!, morningOpen!!) >= Duration.ofMinutes(1)
        // Without a morning session, the gap from pre-morning to evening is never measured.
        hasEvening -> true  // skip check
        else -> false
    }

    /**
     * Indicates whether evening session exists and opens at least one minute
     * after the morning session closes; without a morning session, an existing
     * pre-morning session is enough.
     */
    val eveningLongEnough: Boolean = hasEvening && when {
        hasMorning -> Duration.between(morningClose!!, eveningOpen!!) >= Duration.ofMinutes(1)
        hasPreMorning -> true  // skip check
        else -> false
    }

    /**
     * Resolves the start of the trading session based on availability:
     * - Prefer pre-market open if exists.
     * - Otherwise morning open.
     * - Otherwise evening open.
     */
    val firstOpen: ZonedDateTime? = preMorningOpen ?: morningOpen ?: eveningOpen

    /**
     * Resolves the end of the trading session based on availability:
     * - Prefer evening close if exists.
     * - Otherwise morning close.
     * - Otherwise pre-market close.
     */
    val lastClose: ZonedDateTime? = eveningClose ?: morningClose ?: preMorningClose

    /**
     * Only the six constructor fields are compared, and the flags follow from them. ZonedDateTime
     * equality also compares the zone, so the same instant in different zones is not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TradingSchedule) return false

        if (preMorningOpen != other.preMorningOpen) return false
        if (preMorningClose != other.preMorningClose) return false
        if (morningOpen != other.morningOpen) return false
        if (morningClose != other.morningClose) return false
        if (eveningOpen != other.eveningOpen) return false
        if (eveningClose != other.eveningClose) return false

        return true
    }

    override fun hashCode(): Int {
        // This uses a 31-multiplier fold over the same six fields as equals, with a null field
        // counting as 0.
        var result = preMorningOpen?.hashCode() ?: 0
        result = 31 * result + (preMorningClose?.hashCode() ?: 0)
        result = 31 * result + (morningOpen?.hashCode() ?: 0)
        result = 31 * result + (morningClose?.hashCode() ?: 0)
        result = 31 * result + (eveningOpen?.hashCode() ?: 0)
        result = 31 * result + (eveningClose?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TradingSchedule(" +
                "preMorningOpen=$preMorningOpen, " +
                "preMorningClose=$preMorningClose, " +
                "morningOpen=$morningOpen, " +
                "morningClose=$morningClose, " +
                "eveningOpen=$eveningOpen, " +
                "eveningClose=$eveningClose" +
                ")"
    }
}
