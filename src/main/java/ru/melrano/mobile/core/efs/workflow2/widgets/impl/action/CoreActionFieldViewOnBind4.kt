/*
 * Shows a bound string as the view's hint, or shows the presenter's current placeholder in the
 * footer when the string is null or empty. Unlike the other bindings, it reacts to every cause,
 * including Cause.User.
 */
package ru.melrano.mobile.core.efs.workflow2.widgets.impl.action

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Cause
import field.widget.FieldViewHolder

internal class CoreActionFieldViewOnBind4(
    private val view: FieldViewHolder,
    private val presenter: CoreActionFieldPresenter
) : Function3<String?, String?, Cause, Unit> {

    override fun invoke(oldValue: String?, value: String?, cause: Cause) {
        // Falls back to the presenter's placeholder when the new value is empty
        if (value.isNullOrEmpty()) {
            view.setFooter(presenter.placeholder.get())
        } else {
            view.setHint(value)
        }
    }
}
