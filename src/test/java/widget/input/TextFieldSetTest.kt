package widget.input

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import app.widget.binding.ResourceTextProvider
import app.widget.field.SuggestTextFieldView
import field.widget.ReadonlyTextFieldViewHolder
import fieldset.FieldSetDataSetProvider
import injector.InjectorRegistry
import inv.workflow.widgets.impl.reflector.CompositeReflector
import inv.workflow.widgets.impl.reflector.TempReflectorFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.melrano.investor.R
import ru.melrano.mobile.core.efs.workflow2.models.data.Field
import ru.melrano.mobile.core.efs.workflow2.models.data.Widget
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator
import ru.melrano.mobile.core.efs.workflow2.processor.WidgetProcessor
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.scope.WidgetScope
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyFactory
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.MigrationWidgetsReflectorFactory
import style.field.IconConfig
import style.field.IconNames
import style.field.IconProvider
import style.field.IllustrationProvider

/**
 * A workflow field set with a text field, as the workflow screen puts it together: the widget
 * processor builds the field's presenter through the field set's factories, and the reflectors give
 * its view (by the view binder) and the view's holder.
 */
@RunWith(RobolectricTestRunner::class)
class TextFieldSetTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme_Light)
    private val texts = ResourceTextProvider(context)

    private val reflector = CompositeReflector(
        reflectors = listOf(
            MigrationWidgetsReflectorFactory(texts, { it }, { it }).createWorkflowReflector(),
            TempReflectorFactory().createWorkflowReflector(),
        )
    )
    private val processor = WidgetProcessor("Default", StrategyFactory { null }, emptyList(), reflector)

    @Before
    fun setUp() {
        val icons = object : IconProvider {
            override fun getIcon(str: String?) = IconConfig.GONE
            override fun provideIcon(iconNames: IconNames?) = IconConfig.GONE
        }
        InjectorRegistry.injectors["Default"] = FieldSetDataSetProvider(icons, IllustrationProvider { null })
    }

    private fun textField(validators: List<Validator> = emptyList()) =
        Field("name", "text", null, null, null, null, null, "Name", null, false, false, "As in the passport", null, null, validators)

    private class Shown(val scope: WidgetScope, val presenter: InputWidgetPresenter, val holder: WidgetViewHolder)

    /** Builds the field set and shows its one field the way the workflow screen does. */
    private fun show(field: Field): Shown {
        val widget = Widget("CoreFieldSet", null, null, null, null, null, listOf(field), false, null)
        val built = processor.getWidgetPresenters(listOf(WidgetData(widget)))
        val scope = built.first
        val presenters = built.second
        val presenter = presenters.single() as InputWidgetPresenter
        @Suppress("UNCHECKED_CAST")
        val binder = reflector.getViewBinder(presenter.javaClass) as WidgetViewBinder<WidgetPresenter>
        @Suppress("UNCHECKED_CAST")
        val view = binder.bindView(presenter).blockingGet() as WidgetView<WidgetViewHolder, WidgetPresenter>
        val holder = processor.getViewHolder<WidgetViewHolder>(view.javaClass).createViewHolder()
        holder.initView(LayoutInflater.from(context), FrameLayout(context))
        view.setWidgetViewHolder(holder)
        view.onBind(presenter)
        return Shown(scope, presenter, holder)
    }

    @Test
    fun theTextFieldShowsItsTitleAndWhatIsTypedGoesIntoTheFormData() {
        val shown = show(textField())
        val field = (shown.holder as SuggestTextFieldView).textField
        assertEquals("Name", field.hintView.text.toString())
        assertEquals("As in the passport", field.subtitleView.text.toString())

        field.valueView.setText("Ivan")

        assertEquals("Ivan", shown.presenter.retrieveValue())
        assertEquals("Ivan", shown.scope.retrieveFullData(false)["name"]!!.stringValue)
    }

    @Test
    fun aReadonlyTextFieldIsShownAsReadOnlyText() {
        val field = Field("name", "text", null, null, null, "Ivan", null, "Name", null, true, false, null, null, null, emptyList())
        val holder = show(field).holder as ReadonlyTextFieldViewHolder
        assertEquals("Name", holder.textField.getHintText().toString())
        assertEquals("Ivan", holder.textField.titleText.toString())
    }

    @Test
    fun anInvalidTypedValueIsShownAsTheErrorUnderTheFieldUntilItIsMended() {
        val shown = show(textField(listOf(Validator("minLength", "3", "Three letters at least"))))
        val field = (shown.holder as SuggestTextFieldView).textField

        field.valueView.setText("Iv")
        assertEquals("Three letters at least", field.subtitleView.text.toString())
        assertNull(shown.scope.retrieveFullData(true)["name"])

        field.valueView.setText("Ivan")
        assertEquals("As in the passport", field.subtitleView.text.toString())
        assertEquals("Ivan", shown.scope.retrieveFullData(true)["name"]!!.stringValue)
    }

    @Test
    fun aPhoneFieldShowsTheTypedDigitsInItsMaskAndTheFormDataGetsTheDigits() {
        val phone = Field("phone", "text", "formattedText", "+7 ([000]) [000]-[00]-[00]", null, null, null, "Phone", null, false, false, null, null, null, emptyList())
        val shown = show(phone)
        val field = (shown.holder as SuggestTextFieldView).textField

        for (digit in "999123") field.valueView.text.append(digit)
        assertEquals("+7 (999) 123", field.valueView.text.toString())
        for (digit in "4567") field.valueView.text.append(digit)

        assertEquals("+7 (999) 123-45-67", field.valueView.text.toString())
        assertEquals(field.valueView.length(), field.valueView.selectionStart)
        assertEquals("9991234567", shown.scope.retrieveFullData(true)["phone"]!!.stringValue)
    }
}
