package ru.melrano.mobile.core.efs.workflow2.widgets.factory

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter
import app.widget4.FieldSetWidgetData

/**
 * Holds the widget presenter factories; its callers name them as its members.
 */
interface WidgetPresenterFactory {

interface FieldSetTextWidgetPresenterFactory {
    /**
     * Creates a presenter for [widgetData]
     * @throws FieldSetTextWidgetPresenterFactory.NoPresenterFoundException when can not create presenter
     */
    @Throws(NoPresenterFoundException::class)
    fun createPresenter(widgetData: FieldSetWidgetData): WidgetPresenter

    class NoPresenterFoundException : Exception()
}
}
