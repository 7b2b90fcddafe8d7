package app.workflow.presentation

import app.efs.binding.EventOrResourceMatcher
import app.efs.binding.ResourceSelectWidget
import utils.CollectionUtils2
import ru.melrano.mobile.core.efs.workflow2.models.data.Event
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.EventWidgetPresenter
import ru.melrano.mobile.core.efs.workflow2.widgets.resource.beans.EfsResource

/*
 * Moved unchanged out of ActivityResultDispatcher.onIntentResult (app/workflow/presentation/
 * ActivityResultDispatcher.kt): the branch of every kind but 0 (the resource field's sheet), since
 * ResourceSelectWidget, EventOrResourceMatcher and CollectionUtils2 still wait outside the build.
 * It goes back into that when when the resource widget compiles.
 */

            else -> {
                val widget = presenter as ResourceSelectWidget

                if ("CoreResourceBottomSheetDialogFragment" == tag) {
                    // Marked closed as soon as the resource dialog reports, even when there is no
                    // data or no resource.
                    widget.closedValue.updateFromUI(true)
                    if (data != null) {
                        val resource = data.getParcelableExtra<EfsResource>("valueKey")
                        if (resource != null) {
                            val eventName = resource.eventName
                            if (eventName != null) {
                                // If no event matches the name, nothing happens, and the resource
                                // value is not stored either.
                                val event = CollectionUtils2.findFirst(
                                    widget.events,
                                    EventOrResourceMatcher(eventName, 0)
                                ) as Event?
                                if (event != null) {
                                    widget.doEvent(event, EventWidgetPresenter.EventType.WITHOUT_VALIDATION)
                                }
                            } else {
                                // Only a resource without an event name sets the value directly.
                                widget.resourceValue.updateFromUI(resource.value)
                            }
                        }
                    }
                }
            }
