/*
 * Sets the view's icon from changes of an IconConfig value, skipping changes with Cause.User. A
 * null value is also skipped, so the view keeps the icon it already showed.
 */
package ru.melrano.mobile.core.efs.workflow2.widgets.impl.action

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Cause
import style.field.IconConfig
import field.widget.FieldViewHolder

internal class CoreActionFieldViewOnBind5(
    private val view: FieldViewHolder
) : Function3<IconConfig?, IconConfig?, Cause, Unit> {

    override fun invoke(oldValue: IconConfig?, value: IconConfig?, cause: Cause) {
        if (cause != Cause.User && value != null) {
            view.setIcon(value)
        }
    }
}
