package inv.feature.auth.main.presentation.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * Creating a PIN (the create-PIN screen's input): the PIN is typed twice and is created only when
 * the repeat matches; a mismatch keeps the first PIN, and a corrected repeat still creates it.
 */
class RepeatablePinInputHandlerTest {

    private var created: String? = null
    private var mismatches = 0
    private var firstEntries = 0
    private val handler = RepeatablePinInputHandler({ created = it }, { mismatches++ }, { firstEntries++ })

    @Test
    fun createsThePinWhenTheRepeatMatches() {
        "13579".forEach(handler::enterDigit)
        assertEquals(1, firstEntries)
        assertEquals(0, handler.length())
        "13579".forEach(handler::enterDigit)
        assertEquals("13579", created)
        assertEquals(0, mismatches)
    }

    @Test
    fun refusesADifferentRepeatAndTakesACorrectedOne() {
        "12345".forEach(handler::enterDigit)
        "12346".forEach(handler::enterDigit)
        assertEquals(1, mismatches)
        assertNull(created)
        handler.remove()
        handler.enterDigit('5')
        assertEquals("12345", created)
    }
}
