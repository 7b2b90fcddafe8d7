/*
 * Action with no payload; getActionId always returns 12.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.strategy

class ScrollToWidgetAction : Action {

    override fun getActionId(): Int {
        return 12
    }
}
