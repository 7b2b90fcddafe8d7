/*
 * Takes the result that a bottom-sheet dialog sends back through the activity's intent callback
 * and writes it into the presenter that opened the dialog. The kind flag picks the branch. With 0
 * the presenter is treated as a SelectBottomSheetPresenter, which registers itself with 0 when its
 * dialog opens. Any other value treats it as a ResourceSelectWidget. Both branches mark the widget
 * closed, except for a select result that carries no data.
 */
package app.workflow.presentation

import android.content.Intent
import app.efs.binding.EventOrResourceMatcher
import app.efs.binding.ResourceSelectWidget
import fragment.callbacks.IntentCallback
import helpers.CollectionUtils2
import ru.melrano.mobile.core.efs.workflow2.models.data.Event
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.EventWidgetPresenter
import ru.melrano.mobile.core.efs.workflow2.widgets.fieldset.fields.select.bottomsheet.models.data.SelectItem
import ru.melrano.mobile.core.efs.workflow2.widgets.resource.beans.EfsResource

class ActivityResultDispatcher(
    val presenter: EventWidgetPresenter,
    val kind: Int
) : IntentCallback {

    override fun onIntentResult(data: Intent?, tag: String?) {
        when (kind) {
            0 -> {
                val selectPresenter = presenter as SelectBottomSheetPresenter

                // A select dialog result with no intent returns here and leaves the selected
                // values and the closed flag as they were.
                if ("SelectBottomSheetDialog" == tag && data == null) return

                val resultItem = selectPresenter.dialogFactory.getSelectItem(data)

                val newValues = selectPresenter.selectedValues

                if (resultItem is SelectItem.ListSelectable) {
                    // Replaces the selection with the string form of each item value, and items
                    // with a null value are dropped.
                    newValues.updateFromUI(
                        (resultItem as SelectItem.ListSelectable.ListTextField).listItem.mapNotNull {
                            it.value?.toString()
                        }
                    )
                }

                // The presenter stays ready only while at least one value is selected.
                selectPresenter.setReady(newValues.get().isNotEmpty())

                selectPresenter.closedValue.updateFromUI(true)
            }

            else -> {
                val widget = presenter as ResourceSelectWidget

                // This branch does nothing for results with any other tag.
                if ("CoreResourceBottomSheetDialogFragment" == tag) {
                    widget.closedValue.updateFromUI(true)
                    if (data != null) {
                        val resource = data.getParcelableExtra<EfsResource>("valueKey")
                        if (resource != null) {
                            val eventName = resource.eventName
                            if (eventName != null) {
                                // If the resource has an event name, picking it fires the first
                                // matching event of the widget without validation. Otherwise the
                                // resource value becomes the selection.
                                val event = CollectionUtils2.findFirst(
                                    widget.events,
                                    EventOrResourceMatcher(eventName, 0)
                                ) as Event?
                                if (event != null) {
                                    widget.doEvent(event, EventWidgetPresenter.EventType.WITHOUT_VALIDATION)
                                }
                            } else {
                                widget.selectedValue.updateFromUI(resource.value)
                            }
                        }
                    }
                }
            }
        }
    }


}
