/*
 * Registers a closing listener on ClosableWidgetPresenter, opens and then closes it, and checks
 * both the flags heard in order and that the last one matches isClosed.
 */
package app.workflow.presenter

import org.junit.Assert.assertEquals
import org.junit.Test

/** A closing subscriber hears what isClosed says. */
class ClosableWidgetPresenterTest {

    @Test
    fun theClosingSubscriberHearsTheClosedFlag() {
        val presenter = ClosableWidgetPresenter()
        val heard = mutableListOf<Boolean>()
        presenter.onClosingChanged { _, closed -> heard.add(closed) }

        presenter.open()
        presenter.close()

        // One call is heard per change: open reports false, then close reports true.
        assertEquals(listOf(false, true), heard)
        assertEquals(presenter.isClosed, heard.last())
    }
}
