/*
 * Checks how each text-field format looks and what it submits. Each test builds a set with one
 * field through the shared FieldSetForm and casts the holder to the view that format gets. It then
 * types or sets text on the value view and reads the submitted value back with the scope's
 * retrieveFullData. The readonly cases check the text shown by ReadonlyTextFieldViewHolder
 * instead.
 */
package widget.input

import android.text.InputType
import android.text.Spanned
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import app.widget.field.SuggestTextFieldView
import field.widget.ReadonlyTextFieldViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.melrano.mobile.core.efs.workflow2.models.data.Field

/**
 * A workflow field set with a text field of the multiline, protected, formatted-number, decimal or
 * markdown format, as the workflow screen puts it together: the text factory's map gives the
 * format's factory, which builds the text field's input presenter for that format, and the
 * reflectors give its view and holder.
 */
@RunWith(RobolectricTestRunner::class)
class FormatFieldSetTest {

    /**
     * JUnit makes a new instance for each test, so each test gets a fresh processor and a freshly
     * written "Default" injector.
     */
    private val form = FieldSetForm()

    /**
     * Arguments by position: id "note", type "text", format, formatConfig, value in the sixth
     * place, hint "Note" and the readonly flag. The rest stay null, false or empty.
     */
    private fun textField(format: String, formatConfig: String? = null, value: String? = null, readonly: Boolean = false) =
        Field("note", "text", format, formatConfig, null, value, null, "Note", null, readonly, false, null, null, null, emptyList())

    /**
     * The !! fails the test with a NullPointerException if the field left itself out of the data.
     */
    private fun valueOf(shown: FieldSetForm.Shown) = shown.scope.retrieveFullData(true)["note"]!!.stringValue

    @Test
    fun aMultilineFieldTakesSeveralLinesIntoTheFormData() {
        val shown = form.show(textField("multiline"))
        val value = (shown.holder as SuggestTextFieldView).textField.valueView
        // The input type is a mask of several flags, so the multiline flag is tested bitwise.
        assertTrue(value.inputType and InputType.TYPE_TEXT_FLAG_MULTI_LINE != 0)

        value.setText("Line one\nLine two")

        assertEquals("Line one\nLine two", valueOf(shown))
    }

    @Test
    fun aProtectedFieldHidesWhatIsTypedButSendsIt() {
        val shown = form.show(textField("protected"))
        val value = (shown.holder as SuggestTextFieldView).textField.valueView
        assertTrue(value.transformationMethod is PasswordTransformationMethod)

        value.setText("secret")

        assertEquals("secret", valueOf(shown))
    }

    @Test
    fun aFormattedNumberFieldShowsTheDigitsInItsMask() {
        val shown = form.show(textField("formattedNumber", "[0000] [0000]"))
        val value = (shown.holder as SuggestTextFieldView).textField.valueView

        // Appending one character at a time lets the mask see each key as typing would, which a
        // single setText would not.
        for (digit in "12345678") value.text.append(digit)

        assertEquals("1234 5678", value.text.toString())
        assertEquals("12345678", valueOf(shown))
    }

    @Test
    fun aDecimalFormatFieldTakesAFractionUpToItsDigits() {
        val shown = form.show(textField("decimal", "2"))
        val value = (shown.holder as SuggestTextFieldView).textField.valueView

        // With formatConfig "2", the final "5" would be a third fraction digit, so it is dropped
        // from both the display and the data.
        for (symbol in "12,345") value.text.append(symbol)

        assertEquals("12,34", value.text.toString())
        assertEquals("12,34", valueOf(shown))
    }

    @Test
    fun aReadonlyMarkdownFieldShowsItsValueStyled() {
        val holder = form.show(textField("markdown", value = "Was ~~100~~ now ^[90](color:brand)", readonly = true)).holder as ReadonlyTextFieldViewHolder
        val shownText = holder.textField.titleText as Spanned

        assertEquals("Was 100 now 90", shownText.toString())
        val struck = shownText.getSpans(0, shownText.length, StrikethroughSpan::class.java).single()
        // In "Was 100 now 90", the strike-through covers indices 4 up to 7 (end exclusive), and
        // the coloured "90" starts at 12.
        assertEquals(4, shownText.getSpanStart(struck))
        assertEquals(7, shownText.getSpanEnd(struck))
        val coloured = shownText.getSpans(0, shownText.length, ForegroundColorSpan::class.java).single()
        assertEquals(12, shownText.getSpanStart(coloured))
    }

    @Test
    fun aReadonlyFieldOfAnotherFormatShowsMarkupAsItIs() {
        // The same markup under another format stays literal.
        val holder = form.show(textField("multiline", value = "Was ~~100~~", readonly = true)).holder as ReadonlyTextFieldViewHolder
        assertEquals("Was ~~100~~", holder.textField.titleText.toString())
    }
}
