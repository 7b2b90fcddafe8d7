package widget.input

import field.widget.ReadonlyTextFieldViewHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.melrano.investor.R
import ru.melrano.mobile.core.efs.workflow2.models.data.Field
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.messages.Message
import widget.choose.ChooseOptionViewHolder
import widget.choose.FieldPresenter

/**
 * The workflow field set's quarter field (a field of type "quarter", or a text field of format
 * "quarter"), built as the workflow screen builds it: the widget processor makes the presenter
 * through the field set's factories, and the reflectors give its view and holder.
 */
@RunWith(RobolectricTestRunner::class)
class QuarterFieldSetTest {

    private val form = FieldSetForm()

    private fun quarterField(type: String, format: String?, value: String, readonly: Boolean = false) =
        Field("period", type, format, null, null, value, null, "Reporting quarter", null, readonly, false, "Year and quarter", null, null, emptyList())

    @Test
    fun aQuarterFieldShowsItsYearAndTheFormDataGetsATypedYearWithTheQuarter() {
        val shown = form.show(quarterField("quarter", null, "2023-Q2"))
        val field = (shown.holder as ChooseOptionViewHolder).optionField
        assertEquals("Reporting quarter", field.hintView.text.toString())
        assertEquals("2023", field.valueView.text.toString())
        assertEquals("2023-Q2", shown.scope.retrieveFullData(true)["period"]!!.stringValue)

        field.valueView.setText("")
        for (char in "2024") field.valueView.text.append(char)

        assertEquals("2024-Q2", (shown.presenter as FieldPresenter).valueState.get().toString())
        assertEquals("2024-Q2", shown.scope.retrieveFullData(true)["period"]!!.stringValue)
    }

    @Test
    fun aReadonlyQuarterTextFieldIsShownAsItsYearAndQuarter() {
        val shown = form.show(quarterField("text", "quarter", "2023-Q3", readonly = true))
        val holder = shown.holder as ReadonlyTextFieldViewHolder
        assertEquals("Reporting quarter", holder.textField.getHintText().toString())
        assertEquals(form.context.getString(R.string.wf2_widgets_impl_full_quarter, "2023", "3"), holder.textField.titleText.toString())
    }

    @Test
    fun theServersErrorForAQuarterShowsUnderTheField() {
        val shown = form.show(quarterField("quarter", null, "2023-Q1"))
        val field = (shown.holder as ChooseOptionViewHolder).optionField
        assertEquals("Year and quarter", field.subtitleView.text.toString())

        shown.presenter.onMessageUpdate(object : Message() {
            override val uuid: String? = null
            override val type: String? = "validation"
            override val code: String? = null
            override val title: String? = null
            override val text: String? = "No report for this quarter"
        })

        assertEquals("No report for this quarter", field.subtitleView.text.toString())
        assertEquals(true, field.error)
    }
}
