package widget.input

import app.efs.field.FieldPresenter
import app.widget.field.SuggestTextFieldView
import field.widget.ReadonlyTextFieldViewHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.melrano.investor.R
import ru.melrano.mobile.core.efs.workflow2.models.data.Field
import java.util.TimeZone

/**
 * A workflow field set with a text field of format "vat" (a tax number, checked by its length for
 * the kind the format config names and by its control digits) or "datetime" (a date and time shown
 * read-only), as the workflow screen puts it together: the widget processor builds the field's
 * presenter through the field set's factories, and the reflectors give its view and the view's
 * holder.
 */
@RunWith(RobolectricTestRunner::class)
class VatFieldSetTest {

    private val form = FieldSetForm()
    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() {
        TimeZone.setDefault(zone)
    }

    @Test
    fun anOrganizationsTaxNumberMustHaveTenDigitsAndRightControlDigitsToBeSent() {
        val vat = Field("inn", "text", "vat", "organization", null, null, null, "INN", null, false, false, "Of the company", null, null, emptyList())
        val shown = form.show(vat)
        val field = (shown.holder as SuggestTextFieldView).textField
        assertEquals("INN", field.hintView.text.toString())

        field.valueView.setText("770708389")
        assertTrue(field.subtitleView.text.toString().contains(form.texts.getText(R.string.wf2_widgets_vat_organization_validation_message)))
        assertNull(shown.scope.retrieveFullData(true)["inn"])

        field.valueView.setText("7707083890")
        assertEquals(form.texts.getText(R.string.wf2_widgets_vat_incorrect_validation_message), field.subtitleView.text.toString())
        assertNull(shown.scope.retrieveFullData(true)["inn"])

        field.valueView.setText("7707083893")
        assertEquals("7707083893", shown.scope.retrieveFullData(true)["inn"]!!.stringValue)
    }

    @Test
    fun aDatetimeFieldShowsItsInstantInTheDevicesZoneWithoutZeroSecondsAndSendsNothing() {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Moscow"))
        val datetime = Field("signed", "text", "datetime", null, null, "2024-03-05T11:30:00+0000", null, "Signed at", null, true, false, "By the client", null, null, emptyList())
        val shown = form.show(datetime)
        assertEquals(FieldPresenter::class.java, shown.presenter.javaClass)
        val field = (shown.holder as ReadonlyTextFieldViewHolder).textField

        assertEquals("Signed at", field.getHintText().toString())
        assertEquals("By the client", field.subtitleAsString.toString())
        assertEquals("5.03.2024, 14:30", field.titleText.toString())
        assertFalse(shown.scope.retrieveFullData(false).containsKey("signed"))
    }
}
