package app.workflow.presentation

import android.content.Intent
import fragment.callbacks.IntentCallback
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.EventWidgetPresenter
import ru.melrano.mobile.core.efs.workflow2.widgets.fieldset.fields.select.bottomsheet.models.data.SelectItem

/**
 * Routes a dialog result back to its presenter. Kind 0 expects a SelectBottomSheetPresenter and
 * any other kind a ResourceSelectWidget; a mismatch fails the cast.
 * The other kinds' branch waits in wip, ActivityResultDispatcherOutlines, for the resource widget.
 */
class ActivityResultDispatcher(
    val presenter: EventWidgetPresenter,
    val kind: Int
) : IntentCallback {

    override fun onIntentResult(data: Intent?, tag: String?) {
        when (kind) {
            0 -> {
                val selectPresenter = presenter as SelectBottomSheetPresenter

                // A select dialog that returns no data leaves both the selection and the closed
                // state untouched.
                if ("SelectBottomSheetDialog" == tag && data == null) return

                val resultItem = selectPresenter.dialogFactory.getSelectItem(data)

                val newValues = selectPresenter.selectedValues

                if (resultItem is SelectItem.ListSelectable) {
                    // Items with a null value are dropped, so the stored selection can be shorter
                    // than the returned item list.
                    newValues.updateFromUI(
                        (resultItem as SelectItem.ListSelectable.ListTextField).listItem.mapNotNull {
                            it.value?.toString()
                        }
                    )
                }

                // Readiness follows whether at least one value remains selected.
                selectPresenter.setReady(newValues.get().isNotEmpty())

                selectPresenter.closedValue.updateFromUI(true)
            }

        }
    }


}
