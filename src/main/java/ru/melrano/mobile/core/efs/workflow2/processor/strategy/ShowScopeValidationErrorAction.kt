/*
 * Action with no payload; getActionId always returns 13.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.strategy

class ShowScopeValidationErrorAction : Action {

    override fun getActionId(): Int {
        return 13
    }
}
