/*
 * Shows one Field at a time through the shared FieldSetForm under Robolectric and checks both
 * sides of it. Each test casts the returned holder to the view holder it expects, works the
 * Android views, then reads the result back from the presenter or from the form scope's
 * retrieveFullData. Input goes in through valueView. The tests call retrieveFullData with false or
 * with true, and with true they expect an invalid value to be left out.
 */
package widget.input

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.widget.field.SuggestTextFieldView
import field.widget.ReadonlyTextFieldViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.melrano.mobile.core.efs.workflow2.models.data.Field
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator

/**
 * A workflow field set with a text field, as the workflow screen puts it together: the widget
 * processor builds the field's presenter through the field set's factories, and the reflectors give
 * its view (by the view binder) and the view's holder.
 */
@RunWith(RobolectricTestRunner::class)
class TextFieldSetTest {

    private val form = FieldSetForm()

    /**
     * Only the validators vary. The tests expect "Name" to show as the hint, "As in the passport"
     * as the subtitle, and "name" to be the key in the form data.
     */
    private fun textField(validators: List<Validator> = emptyList()) =
        Field("name", "text", null, null, null, null, null, "Name", null, false, false, "As in the passport", null, null, validators)

    @Test
    fun theTextFieldShowsItsTitleAndWhatIsTypedGoesIntoTheFormData() {
        val shown = form.show(textField())
        val field = (shown.holder as SuggestTextFieldView).textField
        assertEquals("Name", field.hintView.text.toString())
        assertEquals("As in the passport", field.subtitleView.text.toString())

        field.valueView.setText("Ivan")

        assertEquals("Ivan", (shown.presenter as InputWidgetPresenter).retrieveValue())
        assertEquals("Ivan", shown.scope.retrieveFullData(false)["name"]!!.stringValue)
    }

    @Test
    fun aReadonlyTextFieldIsShownAsReadOnlyText() {
        // With value "Ivan" and the read-only flag set to true, the field must get
        // ReadonlyTextFieldViewHolder rather than the editable view, or the cast below fails.
        val field = Field("name", "text", null, null, null, "Ivan", null, "Name", null, true, false, null, null, null, emptyList())
        val holder = form.show(field).holder as ReadonlyTextFieldViewHolder
        assertEquals("Name", holder.textField.getHintText().toString())
        assertEquals("Ivan", holder.textField.titleText.toString())
    }

    @Test
    fun anInvalidTypedValueIsShownAsTheErrorUnderTheFieldUntilItIsMended() {
        val shown = form.show(textField(listOf(Validator("minLength", "3", "Three letters at least"))))
        val field = (shown.holder as SuggestTextFieldView).textField

        // Against minLength 3, "Iv" has two letters. So the validator's message replaces the
        // subtitle, and retrieveFullData(true) has no "name" entry.
        field.valueView.setText("Iv")
        assertEquals("Three letters at least", field.subtitleView.text.toString())
        assertNull(shown.scope.retrieveFullData(true)["name"])

        // Once the value passes, the subtitle goes back to the field's own description and the
        // value is included.
        field.valueView.setText("Ivan")
        assertEquals("As in the passport", field.subtitleView.text.toString())
        assertEquals("Ivan", shown.scope.retrieveFullData(true)["name"]!!.stringValue)
    }

    @Test
    fun aPhoneFieldShowsTheTypedDigitsInItsMaskAndTheFormDataGetsTheDigits() {
        val phone = Field("phone", "text", "formattedText", "+7 ([000]) [000]-[00]-[00]", null, null, null, "Phone", null, false, false, null, null, null, emptyList())
        val shown = form.show(phone)
        val field = (shown.holder as SuggestTextFieldView).textField

        // Digits are appended one at a time so the mask can reformat after each. After six of them
        // the text stops at "+7 (999) 123", with no trailing separator yet.
        for (digit in "999123") field.valueView.text.append(digit)
        assertEquals("+7 (999) 123", field.valueView.text.toString())
        for (digit in "4567") field.valueView.text.append(digit)

        assertEquals("+7 (999) 123-45-67", field.valueView.text.toString())
        // The cursor must end after the last masked character. The data keeps only the ten typed
        // digits, without the mask's +7 or punctuation.
        assertEquals(field.valueView.length(), field.valueView.selectionStart)
        assertEquals("9991234567", shown.scope.retrieveFullData(true)["phone"]!!.stringValue)
    }

    @Test
    fun aValueTheWorkflowSetsShowsInTheField() {
        val shown = form.show(textField())
        val field = (shown.holder as SuggestTextFieldView).textField

        (shown.presenter as InputWidgetPresenter).updateValue("Ivan")

        // A value the presenter sets must reach both the EditText and the form data.
        assertEquals("Ivan", field.valueView.text.toString())
        assertEquals("Ivan", shown.scope.retrieveFullData(false)["name"]!!.stringValue)
    }

    @Test
    fun theCrossClearsTheTypedTextAndTheFormData() {
        val shown = form.show(textField())
        val field = (shown.holder as SuggestTextFieldView).textField
        field.valueView.setText("Ivan")

        // Flattens the view tree depth-first, parent before children, so the clear button can be
        // found by its "×" text. single() fails unless exactly one TextView shows it.
        fun views(view: View): List<View> =
            listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
        val cross = views(field).filterIsInstance<TextView>().single { it.text.toString() == "\u00D7" }
        // The cross is visible once there is text, and a click must empty both the view and the
        // presenter's value.
        assertEquals(View.VISIBLE, cross.visibility)
        cross.performClick()

        assertEquals("", field.valueView.text.toString())
        assertEquals("", (shown.presenter as InputWidgetPresenter).retrieveValue())
    }
}
