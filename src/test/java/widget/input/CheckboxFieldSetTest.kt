package widget.input

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import app.widget.binding.ResourceTextProvider
import app.widget.field.CheckableFieldView
import app.workflow.checkbox.CheckboxFieldWidget
import fieldset.FieldSetDataSetProvider
import injector.InjectorRegistry
import inv.workflow.widgets.impl.reflector.CompositeReflector
import inv.workflow.widgets.impl.reflector.TempReflectorFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
import ui.field.FieldWidgetPresenter

/**
 * The workflow field set's checkbox (a consent box), built as the workflow screen builds it: the
 * widget processor makes the presenter through the field set's factories (the checkbox factory
 * picks it by the field's format), and the reflectors give its view and holder.
 */
@RunWith(RobolectricTestRunner::class)
class CheckboxFieldSetTest {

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

    private fun consentField(validators: List<Validator> = emptyList(), format: String? = "checkbox") =
        Field("consent", "checkbox", format, null, null, null, null, "I agree to the terms", null, false, false,
            "Read them first", null, null, validators)

    private class Shown(val scope: WidgetScope, val presenter: WidgetPresenter, val holder: CheckableFieldView)

    /** Builds the field set and shows its one field the way the workflow screen does. */
    private fun show(field: Field): Shown {
        val container = FrameLayout(context)
        val widget = Widget("CoreFieldSet", null, null, null, null, null, listOf(field), false, null)
        val built = processor.getWidgetPresenters(listOf(WidgetData(widget)))
        val presenter = built.second.single()
        @Suppress("UNCHECKED_CAST")
        val binder = reflector.getViewBinder(presenter.javaClass) as WidgetViewBinder<WidgetPresenter>
        @Suppress("UNCHECKED_CAST")
        val view = binder.bindView(presenter).blockingGet() as WidgetView<WidgetViewHolder, WidgetPresenter>
        val holder = processor.getViewHolder<WidgetViewHolder>(view.javaClass).createViewHolder()
        container.addView(holder.initView(LayoutInflater.from(context), container))
        view.setWidgetViewHolder(holder)
        view.onBind(presenter)
        return Shown(built.first, presenter, holder as CheckableFieldView)
    }

    @Test
    fun aCheckboxShowsItsTitleAndATapChecksItIntoTheFormData() {
        val shown = show(consentField())
        val field = shown.holder.checkableField
        assertEquals("I agree to the terms", field.titleText.toString())
        assertEquals("Read them first", field.subtitleText.toString())
        assertFalse(field.isChecked)

        field.checkBoxView.performClick()

        assertTrue(field.isChecked)
        assertEquals(true, (shown.presenter as CheckboxFieldWidget).value.get())
        assertEquals("true", shown.scope.retrieveFullData(false)["consent"]!!.stringValue)

        // A caption the workflow sends later shows as the box's status line.
        (shown.presenter as CheckboxFieldWidget).updateCaption("Signed today")
        assertEquals("Signed today", field.statusView.text.toString())
    }

    @Test
    fun aRequiredCheckboxLeftUncheckedKeepsTheFormFromBeingReadyUntilItIsTicked() {
        val shown = show(consentField(listOf(Validator("required", null, "Agree to go on"))))
        val presenter = shown.presenter as CheckboxFieldWidget
        assertFalse(presenter.isPresenterReady)

        // Sending the form completes the field: the unchecked box gives no value and shows the rule's message.
        val sent = runCatching { shown.scope.retrieveFullData(false) }
        assertNull(sent.getOrNull()?.get("consent"))
        assertEquals("Agree to go on", presenter.error.get())

        shown.holder.checkableField.checkBoxView.performClick()

        assertTrue(presenter.isPresenterReady)
        assertNull(presenter.error.get())
        assertEquals("true", shown.scope.retrieveFullData(false)["consent"]!!.stringValue)
    }

    @Test
    fun aSwitchShowsItsTitleAndATapSwitchesItIntoTheFormData() {
        val shown = show(consentField(format = "switch"))
        val presenter = shown.presenter as FieldWidgetPresenter
        val field = shown.holder.checkableField
        assertEquals("I agree to the terms", field.titleText.toString())
        assertEquals("Read them first", field.subtitleText.toString())
        // The field shows a switch, not the checkbox.
        assertEquals(View.VISIBLE, field.switchView.visibility)
        assertEquals(View.GONE, field.checkBoxView.visibility)
        assertFalse(field.isChecked)

        field.switchView.performClick()

        assertTrue(field.isChecked)
        assertEquals(true, presenter.value.get())
        assertEquals("true", shown.scope.retrieveFullData(false)["consent"]!!.stringValue)

        // A value and a title the workflow sends later reach the switch.
        presenter.updateValue("false")
        presenter.updateTitle("I agree to the new terms")
        assertFalse(field.isChecked)
        assertEquals("I agree to the new terms", field.titleText.toString())
        assertEquals("false", shown.scope.retrieveFullData(false)["consent"]!!.stringValue)
    }

    @Test
    fun aRequiredSwitchLeftOffShowsTheRulesMessageUntilItIsSwitchedOn() {
        val shown = show(consentField(listOf(Validator("required", null, "Agree to go on")), format = "switch"))
        val presenter = shown.presenter as FieldWidgetPresenter
        val field = shown.holder.checkableField

        // Sending the form completes the field: the switch that is off gives no value and shows the rule's message.
        val sent = runCatching { shown.scope.retrieveFullData(false) }
        assertNull(sent.getOrNull()?.get("consent"))
        assertFalse(presenter.isPresenterReady)
        assertEquals("Agree to go on", field.subtitleText.toString())

        field.switchView.performClick()

        // Switched on, the message gives way to the description again.
        assertTrue(presenter.isPresenterReady)
        assertEquals("Read them first", field.subtitleText.toString())
        assertEquals("true", shown.scope.retrieveFullData(false)["consent"]!!.stringValue)
    }

    @Test
    fun aRequiredSwitchThatIsOffKeepsTheFormFromBeingReadyBeforeItIsSent() {
        val shown = show(consentField(listOf(Validator("required", null, "Agree to go on")), format = "switch"))
        val field = shown.holder.checkableField
        assertFalse(shown.scope.areWidgetsReady())

        field.switchView.performClick()
        assertTrue(shown.scope.areWidgetsReady())

        // Switched off again, the form is not ready and the rule's message shows at once.
        field.switchView.performClick()
        assertFalse(shown.scope.areWidgetsReady())
        assertEquals("Agree to go on", field.subtitleText.toString())
    }
}
