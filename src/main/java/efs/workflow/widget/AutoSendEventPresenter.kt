/*
 * Fires the widget's first event without validation on sendEvent, but only when the widget's
 * format property is "auto". onCreate must run first, because it stores the format and event that
 * sendEvent reads; before that, format is null and nothing is sent.
 */
package efs.workflow.widget

import ru.melrano.mobile.core.efs.workflow2.models.data.Event
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.EventWidgetPresenter
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.Action
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.core.screencheck.SendEventProtocol
import ru.melrano.mobile.core.efs.workflow2.processor.utils.stringProperty

class AutoSendEventPresenter : EventWidgetPresenter(),
    SendEventProtocol {

    private var format: String? = null
    private var event: Event? = null

    override fun onAction(action: Action): Boolean {
        return super.onAction(action)
    }

    override fun onCreate(data: WidgetData, params: String?) {
        super.onCreate(data, params)
        format = data.widget.property.stringProperty("format")
        // An empty event list makes this index throw.
        event = data.widget.events[0]
    }

    override fun sendEvent() {
        if (format == "auto") {
            doEvent(event, EventWidgetPresenter.EventType.WITHOUT_VALIDATION)
        }
    }
}
