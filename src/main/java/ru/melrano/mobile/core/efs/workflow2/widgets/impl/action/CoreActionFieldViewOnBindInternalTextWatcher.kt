/*
 * Passes text from the view into the presenter's value tagged with Cause.User, so bindings that
 * check for that cause skip it.
 */
package ru.melrano.mobile.core.efs.workflow2.widgets.impl.action

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Cause

internal class CoreActionFieldViewOnBindInternalTextWatcher(
    private val presenter: CoreActionFieldPresenter
) : (String?) -> Unit {

    override fun invoke(text: String?) {
        presenter.value.update(text, Cause.User)
    }
}
