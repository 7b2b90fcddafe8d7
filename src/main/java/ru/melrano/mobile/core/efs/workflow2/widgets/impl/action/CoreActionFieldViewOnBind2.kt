/*
 * Writes each change of a bound string into the view's subtitle, skipping changes with Cause.User
 * so user input is not written back into the view.
 */
package ru.melrano.mobile.core.efs.workflow2.widgets.impl.action

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Cause
import field.widget.FieldViewHolder

internal class CoreActionFieldViewOnBind2(
    private val view: FieldViewHolder
) : Function3<String?, String?, Cause, Unit> {

    override fun invoke(oldValue: String?, value: String?, cause: Cause) {
        if (cause != Cause.User) {
            view.setSubtitle(value)
        }
    }
}
