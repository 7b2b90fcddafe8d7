package timing

import app.time2.TimeComparator
import java.time.LocalDateTime

/** How a campaign's time stands to now (Moscow time): above zero while it is still ahead. */
object CampaignNearestTime {
    fun compare(comparator: TimeComparator, time: LocalDateTime): Int =
        TimeComparator.TimeComparators.compareToNow(comparator, time)
}
