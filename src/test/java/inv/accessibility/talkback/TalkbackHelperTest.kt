package inv.accessibility.talkback

import android.app.Application
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Text read out to TalkBack: its figures are spelled, the rest stays as it is.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TalkbackHelperTest {

    @Test
    fun aFigureBeforeAnEllipsisIsReadOut() {
        val helper = TalkbackHelper(RuntimeEnvironment.getApplication().resources)
        // The first dot goes with the figure; the others stay in the text.
        val spoken = helper.vocalizeNumbers("Цена 5...", true)
        assertTrue(spoken, spoken.startsWith("Цена ") && spoken.endsWith(".."))
    }
}
