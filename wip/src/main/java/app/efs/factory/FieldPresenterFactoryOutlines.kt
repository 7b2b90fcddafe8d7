package app.efs.factory

import app.efs.binding.ResourceSelectWidget
import app.money.speech.MoneySpeechFormatterImpl
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.resource.beans.EfsResourceMapperImpl
import ru.melrano.mobile.core.efs.workflow2.processor.contracts.RequiringCheckDelegate
import ru.melrano.mobile.core.efs.workflow2.widgets.validators.CompositeValidationFactory
import workflow.amount.widget.ValidationRules

/**
 * Moved unchanged out of FieldPresenterFactory.createPresenter (app/efs/factory/FieldPresenterFactory.kt):
 * the select's "resource" format case, whose widget (ResourceSelectWidget), mapper
 * (EfsResourceMapperImpl) and money speech formatter still wait outside the build, so that the
 * month (0) and select (1) variants could join it. Until it goes back into the format when, a
 * select field of format "resource" gets SelectPresenter.
 */
internal fun FieldPresenterFactoryOutlines(fieldSetField: app.widget4.FieldSetWidgetData, resourceProvider: app.widget.binding.ResourceTextProvider) =
                when (fieldSetField.field.format) {
                    "resource" -> {
                        // The "resource" format gets a widget with a required check and String
                        // validation from the field's own validators.
                        ResourceSelectWidget(
                            fieldSetField.field,
                            RequiringCheckDelegate(fieldSetField.field.validators),
                            EfsResourceMapperImpl(resourceProvider),
                            CompositeValidationFactory(
                                String::class.java,
                                listOf(ValidationRules(fieldSetField.field.validators, resourceProvider))
                            ),
                            MoneySpeechFormatterImpl(resourceProvider)
                        )
                    }
                    else -> null
                }
