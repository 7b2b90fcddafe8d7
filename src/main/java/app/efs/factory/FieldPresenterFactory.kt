/*
 * Chooses the presenter for a field-set field from the simpleSelect flag and the field's format.
 * With simpleSelect 0, every field gets a month presenter. With 1, a field in "resource" format
 * gets a resource select widget, which is wired with a required-check, resource mapping,
 * validation and money-speech formatting. Any other format gets a plain select presenter. The type
 * property reports the registration key, which is derived from the same flag.
 */
package app.efs.factory

import app.presenter.factory.FieldSetTextPresenterFactory
import app.widget.binding.ResourceTextProvider
import app.widget4.FieldSetWidgetData
import app.monthpicker.MonthPresenter
import app.efs.binding.ResourceSelectWidget
import app.widget.presenter2.SelectPresenter
import app.money.speech.MoneySpeechFormatter
import workflow.amount.widget.ValidationRules
import efs.validation.Validator2
import ru.melrano.mobile.core.efs.workflow2.processor.contracts.RequiringCheckDelegate
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.resource.beans.EfsResourceMapperImpl
import ru.melrano.mobile.core.efs.workflow2.widgets.validators.CompositeValidationFactory

class FieldPresenterFactory(private val resourceProvider: ResourceTextProvider, private val simpleSelect: Int) :
    FieldSetTextPresenterFactory {

    /**
     * Only 1 yields "select"; 0 or any other value yields "month".
     */
    val widgetType: String = if (simpleSelect != 1) "month" else "select"

    /** The field type that this factory is registered under in the field set (widgetType). */
    val type: String
        get() = widgetType

    override fun createPresenter(fieldSetField: FieldSetWidgetData): WidgetPresenter {
        return when {
            // Any non-zero flag takes this branch, so 1 and 2 alike build select presenters.
            simpleSelect != 0 -> {
                when (fieldSetField.field.format) {
                    "resource" -> {
                        // The selected value is validated through a single ValidationRules built
                        // from the field's own validators.
                        ResourceSelectWidget(
                            fieldSetField.field,
                            RequiringCheckDelegate(fieldSetField.field.validators),
                            EfsResourceMapperImpl(resourceProvider),
                            CompositeValidationFactory(
                                String::class.java,
                                listOf(ValidationRules(fieldSetField.field.validators, resourceProvider, 1) as Validator2<String>)
                            ),
                            MoneySpeechFormatter(resourceProvider)
                        )
                    }
                    else -> SelectPresenter(fieldSetField.field, resourceProvider)
                }
            }
            else -> MonthPresenter(fieldSetField.field, resourceProvider)
        }
    }

}
