/*
 * Builds the text presenter with no views. FormatPresenterFactory makes an InputWidgetPresenter
 * for a formattedText field, and a WidgetScopeImpl registers it under the field id. onCreate then
 * runs with the field set's widget data. Only after that do the tests feed text through
 * value.updateFromUI, as a view would, and read what the scope submits.
 */
package widget.input

import app.efs.factory.FormatPresenterFactory
import app.input.StringTransformer
import app.widget.binding.ResourceTextProvider
import app.widget4.FieldSetWidgetData
import fieldset.FieldSetDataSetProvider
import injector.InjectorRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.melrano.mobile.core.efs.workflow2.models.data.Field
import ru.melrano.mobile.core.efs.workflow2.models.data.Widget
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetScopeImpl
import style.field.IconConfig
import style.field.IconNames
import style.field.IconProvider
import style.field.IllustrationProvider

/** A text field of a workflow form, built by the field set's text factory and read back by its scope. */
@RunWith(RobolectricTestRunner::class)
class InputWidgetPresenterTest {

    private val texts = ResourceTextProvider(RuntimeEnvironment.getApplication())

    private val icons = object : IconProvider {
        override fun getIcon(str: String?) = IconConfig.GONE
        override fun provideIcon(iconNames: IconNames?) = IconConfig.GONE
    }

    /**
     * Writes the same "Default" injector entry that FieldSetForm writes, on every call and before
     * the presenter is created.
     */
    private fun form(formatConfig: String, validators: List<Validator> = emptyList()): Pair<WidgetScopeImpl, InputWidgetPresenter> {
        InjectorRegistry.injectors["Default"] = FieldSetDataSetProvider(icons, IllustrationProvider { null })
        val field = Field("phone", "text", "formattedText", formatConfig, null, null, null, "Phone", null, false, false, null, null, null, validators)
        val presenter = FormatPresenterFactory(texts, StringTransformer { it })
            .createPresenter(FieldSetWidgetData(field)) as InputWidgetPresenter
        val scope = WidgetScopeImpl()
        // This registration under "phone" is the key the tests later look up in retrieveFullData.
        scope.registerPresenter(presenter, field.id)
        presenter.onCreate(WidgetData(Widget("CoreFieldSet", null, null, null, null, null, listOf(field), false, null)), null)
        return scope to presenter
    }

    @Test
    fun typedTextIsSubmittedAsTheValueTheMaskTakesIn() {
        // Trace: the mask "+7 ([000]) [000]-[00]-[00]" applied to "+7 (912) 345-67-89" keeps the
        // ten bracketed digits, giving "9123456789". The literal "+7" is not submitted.
        val (scope, presenter) = form("+7 ([000]) [000]-[00]-[00]")
        // The masked field writes its formatted text; the form reads the digits the mask took in.
        presenter.value.updateFromUI("+7 (912) 345-67-89")
        assertEquals("9123456789", scope.retrieveFullData(false)["phone"]!!.stringValue)
    }

    @Test
    fun aFormatTheMaskCannotReadLeavesTheTextAsTyped() {
        // "+7 ([000" leaves a bracket unclosed, so the text goes through unchanged, letter
        // included.
        val (scope, presenter) = form("+7 ([000")
        presenter.value.updateFromUI("12a")
        assertEquals("12a", scope.retrieveFullData(false)["phone"]!!.stringValue)
    }

    @Test
    fun anInvalidValueKeepsTheFormFromSubmittingAndShowsTheRule() {
        // "12-3" yields three digits against minLength 6, so the rule fails.
        val (scope, presenter) = form("[000000]", listOf(Validator("minLength", "6", "Six digits")))
        presenter.value.updateFromUI("12-3")
        assertFalse(presenter.isPresenterReady)
        assertEquals("Six digits", presenter.error.get())
        // Even a final retrieval leaves the invalid value out of the form data.
        assertEquals(null, scope.retrieveFullData(true)["phone"])
    }
}
