package widget.input

import android.view.View
import app.widget.field.CheckableFieldView
import app.workflow.checkbox.CheckboxFieldWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.melrano.mobile.core.efs.workflow2.models.data.Field
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.messages.Message
import ui.field.FieldWidgetPresenter

/**
 * The workflow field set's checkbox (a consent box), built as the workflow screen builds it: the
 * widget processor makes the presenter through the field set's factories (the checkbox factory
 * picks it by the field's format), and the reflectors give its view and holder.
 */
@RunWith(RobolectricTestRunner::class)
class CheckboxFieldSetTest {

    private val form = FieldSetForm()

    private fun consentField(validators: List<Validator> = emptyList(), format: String? = "checkbox", readonly: Boolean = false) =
        Field("consent", "checkbox", format, null, null, null, null, "I agree to the terms", null, readonly, false,
            "Read them first", null, null, validators)

    @Test
    fun aCheckboxShowsItsTitleAndATapChecksItIntoTheFormData() {
        val shown = form.show(consentField())
        val field = (shown.holder as CheckableFieldView).checkableField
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
        val shown = form.show(consentField(listOf(Validator("required", null, "Agree to go on"))))
        val presenter = shown.presenter as CheckboxFieldWidget
        assertFalse(presenter.isPresenterReady)

        // Sending the form completes the field: the unchecked box gives no value and shows the rule's message.
        val sent = runCatching { shown.scope.retrieveFullData(false) }
        assertNull(sent.getOrNull()?.get("consent"))
        assertEquals("Agree to go on", presenter.error.get())

        (shown.holder as CheckableFieldView).checkableField.checkBoxView.performClick()

        assertTrue(presenter.isPresenterReady)
        assertNull(presenter.error.get())
        assertEquals("true", shown.scope.retrieveFullData(false)["consent"]!!.stringValue)
    }

    @Test
    fun aTickedCheckboxThatTheServerFlagsShowsTheErrorTintUntilItIsChangedAgain() {
        val shown = form.show(consentField())
        val presenter = shown.presenter as CheckboxFieldWidget
        val field = (shown.holder as CheckableFieldView).checkableField
        val tickedColour = { field.checkBoxView.buttonTintList!!.getColorForState(
            intArrayOf(android.R.attr.state_enabled, android.R.attr.state_checked), 0) }
        field.checkBoxView.performClick()

        presenter.onMessageUpdate(object : Message() {
            override val uuid: String? = null
            override val type: String? = "validation"
            override val code: String? = null
            override val title: String? = null
            override val text: String? = "This consent has expired"
        })

        // The box stays ticked and takes the warning tint.
        assertTrue(field.isChecked)
        assertEquals(0xFFFB8C00.toInt(), tickedColour())
        assertFalse(presenter.isPresenterReady)

        // Unticked and ticked again, the error is gone and the box has its plain tint.
        field.checkBoxView.performClick()
        field.checkBoxView.performClick()
        assertTrue(field.isChecked)
        assertNull(presenter.error.get())
        assertEquals(0xFF1E88E5.toInt(), tickedColour())
        assertEquals("true", shown.scope.retrieveFullData(false)["consent"]!!.stringValue)
    }

    @Test
    fun aSwitchShowsItsTitleAndATapSwitchesItIntoTheFormData() {
        val shown = form.show(consentField(format = "switch"))
        val presenter = shown.presenter as FieldWidgetPresenter
        val field = (shown.holder as CheckableFieldView).checkableField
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
        val shown = form.show(consentField(listOf(Validator("required", null, "Agree to go on")), format = "switch"))
        val presenter = shown.presenter as FieldWidgetPresenter
        val field = (shown.holder as CheckableFieldView).checkableField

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
        val shown = form.show(consentField(listOf(Validator("required", null, "Agree to go on")), format = "switch"))
        val field = (shown.holder as CheckableFieldView).checkableField
        assertFalse(shown.scope.areWidgetsReady())

        field.switchView.performClick()
        assertTrue(shown.scope.areWidgetsReady())

        // Switched off again, the form is not ready and the rule's message shows at once.
        field.switchView.performClick()
        assertFalse(shown.scope.areWidgetsReady())
        assertEquals("Agree to go on", field.subtitleText.toString())
    }

    @Test
    fun aReadonlyRequiredBoxLeftOffKeepsTheFormReadyWhenItIsSent() {
        for (format in listOf("checkbox", "switch")) {
            val shown = form.show(consentField(listOf(Validator("required", null, "Agree to go on")), format = format, readonly = true))
            assertTrue(format, shown.scope.areWidgetsReady())

            // Sending the form completes the field: a read-only box still gives no value, but it blocks nothing.
            runCatching { shown.scope.retrieveFullData(false) }
            assertTrue(format, shown.scope.areWidgetsReady())
        }
    }
}
