/*
 * Decides whether a whole list of widget presenters is valid together.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.validation

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter

interface WidgetScopeValidator {

    fun isValid(presenters: List<WidgetPresenter>): Boolean
}
