/*
 * Turns the rich alert fragment's result into a widget action: it marks the presenter's dialog
 * closed and fires the event stored under the returned button index, skipping validation.
 */
package app.widget.value

import android.content.Intent
import fragment.callbacks.IntentCallback
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.EventWidgetPresenter
import app.widget.value.RichAlertDialogPresenter.Companion.FRAGMENT_RESULT_CODE
import app.widget.value.RichAlertDialogPresenter.Companion.KEY_DIALOGS_ID

class RichAlertActionHandler(private val presenter: RichAlertDialogPresenter) :
        IntentCallback {

    override fun onIntentResult(data: Intent?, requestCode: String?) {
        if (FRAGMENT_RESULT_CODE == requestCode) {
            presenter.openState.updateFromUI(false)
            // Null data or a missing key gives no stored event (a missing int reads as 0), so
            // nothing fires.
            val action = data?.extras?.getInt(KEY_DIALOGS_ID)
            presenter.eventsByType[action]?.let {
                presenter.doEvent(it, EventWidgetPresenter.EventType.WITHOUT_VALIDATION)
            }
        }
    }
}
