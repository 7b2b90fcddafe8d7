/*
 * Builds the widget presenter for a field-set field in one of two fixed modes, picked by the
 * constructor. The first constructor sets up bottom-sheet selection and stores the mapper and
 * sheet factory. The other two set up text input with a string transformer and an optional map of
 * per-format factories. createPresenter then either wraps the field in a bottom-sheet presenter,
 * or tries a matching custom factory before falling back to an input presenter with a normalized
 * format and an email or text validator.
 */
package app.efs.factory

import app.presenter.factory.FieldSetTextPresenterFactory
import app.widget.binding.ResourceTextProvider
import app.widget4.FieldSetWidgetData
import app.workflow.select.ModelMapper
import app.select.SelectBottomSheetFactory
import app.input.StringTransformer
import app.workflow.presentation.SelectBottomSheetPresenter
import app.validation3.EmailValidator
import widget.input.InputWidgetPresenter
import ru.melrano.mobile.core.efs.workflow2.processor.contracts.RequiringCheckDelegate
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter
import ru.melrano.mobile.core.efs.workflow2.widgets.factory.WidgetPresenterFactory.FieldSetTextWidgetPresenterFactory
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.validators.text.TextValidator
import ru.melrano.mobile.core.efs.workflow2.widgets.validators.CompositeValidationFactory

class FormatPresenterFactory : FieldSetTextPresenterFactory {

    // 0: bottom sheet selection presenter, otherwise text input presenter
    private val mode: Int
    /**
     * Null in text-input mode; read only when mode is 0.
     */
    private val factory: SelectBottomSheetFactory?
    private val mapper: ModelMapper?
    private val resourceProvider: ResourceTextProvider
    /**
     * Null in selection mode; read only when mode is not 0.
     */
    private val transformer: StringTransformer?
    private val customPresenterFactory: Map<String, FieldSetTextWidgetPresenterFactory>

    constructor(resourceProvider: ResourceTextProvider, mapper: ModelMapper, factory: SelectBottomSheetFactory) {
        this.mode = 0
        this.resourceProvider = resourceProvider
        this.mapper = mapper
        this.factory = factory
        this.transformer = null
        this.customPresenterFactory = emptyMap()
    }

    constructor(
        resourceProvider: ResourceTextProvider,
        transformer: StringTransformer,
        map: Map<String, FieldSetTextWidgetPresenterFactory>
    ) {
        this.mode = 1
        this.transformer = transformer
        this.resourceProvider = resourceProvider
        this.mapper = null
        this.factory = null
        this.customPresenterFactory = map
    }

    constructor(resourceProvider: ResourceTextProvider, transformer: StringTransformer) :
        this(resourceProvider, transformer, emptyMap())

    override fun createPresenter(data: FieldSetWidgetData): WidgetPresenter {
        return when (mode) {
            0 -> {
                // These non-null assertions hold because only the constructor that assigns mapper
                // and factory sets mode to 0.
                SelectBottomSheetPresenter(data.field, mapper!!, factory!!)
            }
            else -> {
                // A registered custom factory for the format takes priority: its presenter is
                // returned from createPresenter at once, and no default validation is built.
                data.field.format?.let { customPresenterFactory[it] }?.createPresenter(data)?.run {
                    return this
                }

                // A null, empty or "formattedText" format becomes "text"; for example, "email"
                // stays "email" while "formattedText" yields "text".
                val format = data.field.format?.takeIf { it.isNotEmpty() && it != "formattedText" } ?: "text"
                InputWidgetPresenter(
                    data.field,
                    format,
                    RequiringCheckDelegate(data.field.validators),
                    transformer!!,
                    CompositeValidationFactory(
                        String::class.java,
                        listOf(
                            if ("email" == data.field.format) {
                                EmailValidator(data.field.validators, resourceProvider)
                            } else {
                                TextValidator(data.field.validators, resourceProvider, null)
                            }
                        )
                    ),
                )
            }
        }
    }

}
