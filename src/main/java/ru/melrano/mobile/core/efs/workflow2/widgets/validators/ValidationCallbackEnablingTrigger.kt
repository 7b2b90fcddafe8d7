/*
 * Events, focus loss and completion, that switch on deferred validation callbacks.
 */
package ru.melrano.mobile.core.efs.workflow2.widgets.validators

enum class ValidationCallbackEnablingTrigger {
    FOCUS_LOSS,
    COMPLETE
}
