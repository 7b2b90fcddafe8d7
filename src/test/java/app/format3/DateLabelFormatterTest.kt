package app.format3

import java.time.ZonedDateTime
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The date label of a publication (the selections' header): a time sent in another zone is shown
 * on the device's calendar day.
 */
@RunWith(RobolectricTestRunner::class)
class DateLabelFormatterTest {

    @Test
    fun anOlderTimeSentInAnotherZoneShowsTheDeviceDay() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Moscow"))
        try {
            val formatter = DateLabelFormatter(RuntimeEnvironment.getApplication())
            // 23:30 of 1 March in New York is 07:30 of 2 March in Moscow.
            assertEquals("02 марта 2024", formatter.formatRelative(ZonedDateTime.parse("2024-03-01T23:30:00-05:00")))
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
