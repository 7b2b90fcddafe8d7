/*
 * Drives decimal and month fields through FieldSetForm and checks what they show, what the
 * presenter reports and what retrieveFullData puts under the field's id. An editable field comes
 * back as a SuggestTextFieldView whose text field takes typed keys, a read-only one as a
 * ReadonlyTextFieldViewHolder. Validators are checked when the form data is read: a failing field
 * is left out and its rule's message replaces the subtitle. Month values are typed as MMyyyy,
 * shown as MM.yyyy and sent as yyyy-MM.
 */
package widget.input

import app.amount.widget.DecimalFieldPresenter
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
 * A workflow field set with a decimal or a month field, put together as the workflow screen does
 * it (see TextFieldSetTest): the field set's factories make the field's presenter
 * (DecimalPresenterFactory), its binder picks the view by the read-only flag, and the reflectors
 * give the view's holder.
 */
@RunWith(RobolectricTestRunner::class)
class DecimalFieldSetTest {

    /**
     * JUnit builds a new test instance per test, so each test gets its own form; one test calls
     * show on it twice for two separate fields.
     */
    private val form = FieldSetForm()

    /** A decimal field that takes [fractionDigits] digits after the comma. */
    private fun amountField(value: String? = null, readonly: Boolean = false, fractionDigits: String = "2", validators: List<Validator> = emptyList()) =
        Field("amount", "decimal", null, fractionDigits, null, value, null, "Amount", null, readonly, false, "In roubles", null, null, validators)

    /** A month field: a text field of format "month", its value sent as yyyy-MM. */
    private fun monthField(value: String? = null, readonly: Boolean = false, validators: List<Validator> = emptyList()) =
        Field("period", "text", "month", null, null, value, null, "Period", null, readonly, false, "Month and year", null, null, validators)

    @Test
    fun aTypedAmountKeepsTheAllowedDecimalsAndTheFormDataGetsTheNumber() {
        val shown = form.show(amountField())
        val field = (shown.holder as SuggestTextFieldView).textField
        assertEquals("Amount", field.hintView.text.toString())
        // A value subscriber (the presenter's onValueChanged) hears each amount as shown text.
        var heard: String? = null
        (shown.presenter as DecimalFieldPresenter).onValueChanged { _, new -> heard = new }

        // Keys go in one by one as typing would. With two fraction digits the last 5 of 1250,755
        // is refused, leaving 1250,75; the subscriber hears it grouped with a no-break space as 1
        // 250,75, while retrieveValue and the form data give 1250.75 with a dot.
        for (key in "1250,755") field.valueView.text.append(key)

        assertEquals("1250,75", field.valueView.text.toString())
        assertEquals("1\u00a0250,75", heard)
        assertEquals("1250.75", (shown.presenter as DecimalFieldPresenter).retrieveValue())
        assertEquals("1250.75", shown.scope.retrieveFullData(true)["amount"]!!.stringValue)
    }

    @Test
    fun aFieldWithoutFractionDigitsTakesNoDecimalsAfterTheComma() {
        val shown = form.show(amountField(fractionDigits = "0"))
        val field = (shown.holder as SuggestTextFieldView).textField

        // With fraction digits 0 the comma and the 5 after it are dropped, so 300,5 is sent as
        // 300.
        for (key in "300,5") field.valueView.text.append(key)

        assertEquals("300", shown.scope.retrieveFullData(true)["amount"]!!.stringValue)
    }

    @Test
    fun anAmountOutsideItsRangeShowsTheRulesMessageAndAnEmptyRequiredOneIsNotSent() {
        val rules = listOf(
            Validator("required", null, "Give the amount"),
            Validator("minValue", "10", "At least 10"),
            Validator("maxValue", "1000", "At most 1000"),
        )
        val shown = form.show(amountField(validators = rules))
        val field = (shown.holder as SuggestTextFieldView).textField

        // runCatching accepts either a throw or a map without the key: the test only requires that
        // the empty required amount is absent.
        val empty = runCatching { shown.scope.retrieveFullData(false) }
        assertNull(empty.getOrNull()?.get("amount"))
        assertEquals("Give the amount", field.subtitleView.text.toString())

        // 1500 is above the maxValue of 1000, so the amount is held back and the maxValue message
        // shows.
        for (key in "1500") field.valueView.text.append(key)
        val above = runCatching { shown.scope.retrieveFullData(false) }
        assertNull(above.getOrNull()?.get("amount"))
        assertEquals("At most 1000", field.subtitleView.text.toString())

        // Clearing first matters: appending to the old text would give 15005 instead of 5, which
        // is below the minValue of 10.
        field.valueView.setText("")
        for (key in "5") field.valueView.text.append(key)
        runCatching { shown.scope.retrieveFullData(false) }
        assertEquals("At least 10", field.subtitleView.text.toString())

        field.valueView.setText("")
        // 1000 equals the maximum and passes, so the upper bound is inclusive.
        for (key in "1000") field.valueView.text.append(key)
        assertEquals("1000", shown.scope.retrieveFullData(false)["amount"]!!.stringValue)
    }

    @Test
    fun aReadonlyAmountIsShownAsTextAndNotSubmitted() {
        // A read-only value is shown exactly as given, with its dot and no grouping, and
        // retrieveFullData leaves it out.
        val holder = form.show(amountField(value = "1500.5", readonly = true))
        val readonly = holder.holder as ReadonlyTextFieldViewHolder
        assertEquals("Amount", readonly.textField.getHintText().toString())
        assertEquals("1500.5", readonly.textField.titleText.toString())
        assertNull(holder.scope.retrieveFullData(true)["amount"])
    }

    @Test
    fun aReadonlyAmountIsReadOutWithItsValue() {
        val readonly = form.show(amountField(value = "1500.5", readonly = true)).holder as ReadonlyTextFieldViewHolder
        // The content description joins hint, value and subtitle with single spaces.
        assertEquals("Amount 1500.5 In roubles", readonly.rootView.contentDescription.toString())
    }

    @Test
    fun aTypedMonthShowsAsMonthAndYearAndTheFormDataGetsItAsYearAndMonth() {
        val shown = form.show(monthField())
        val field = (shown.holder as SuggestTextFieldView).textField
        assertEquals("Period", field.hintView.text.toString())

        // The whole MMyyyy text is set at once; the field shows it with a dot after the month and
        // sends it as year then month.
        field.valueView.setText("032024")

        assertEquals("03.2024", field.valueView.text.toString())
        assertEquals("2024-03", shown.scope.retrieveFullData(true)["period"]!!.stringValue)
    }

    @Test
    fun aMonthOutsideItsRangeShowsTheRulesMessageWhenTheFormIsSent() {
        val rules = listOf(
            Validator("minValue", "2024-01", "Not before 2024"),
            Validator("maxValue", "2024-06", "Not after June"),
        )
        val shown = form.show(monthField(validators = rules))
        val field = (shown.holder as SuggestTextFieldView).textField

        // August 2024 lies after the maxValue 2024-06 and December 2023 before the minValue
        // 2024-01, so each read shows the matching rule's message.
        field.valueView.setText("082024")
        val late = runCatching { shown.scope.retrieveFullData(false) }
        assertNull(late.getOrNull()?.get("period"))
        assertEquals("Not after June", field.subtitleView.text.toString())

        field.valueView.setText("122023")
        runCatching { shown.scope.retrieveFullData(false) }
        assertEquals("Not before 2024", field.subtitleView.text.toString())
    }

    @Test
    fun aReadonlyMonthIsShownAsItsNameAndYear() {
        val readonly = form.show(monthField(value = "2024-03", readonly = true)).holder as ReadonlyTextFieldViewHolder
        assertEquals("Period", readonly.textField.getHintText().toString())
        // A read-only month is shown as a short month name and the year, not in the MM.yyyy form
        // that editing uses.
        assertEquals("мар 2024", readonly.textField.titleText.toString())
    }

    @Test
    fun anAmountTheWorkflowSetsShowsInTheFieldAndAReadonlyAmountsNewTitleShows() {
        val shown = form.show(amountField())
        val field = (shown.holder as SuggestTextFieldView).textField

        (shown.presenter as DecimalFieldPresenter).updateValue("250.5")

        // updateValue takes a dotted decimal and the field shows it with a comma.
        assertEquals("250,5", field.valueView.text.toString())

        // A second field set from the same form; updateTitle on its presenter replaces the
        // read-only field's hint.
        val readonly = form.show(amountField(value = "1500.5", readonly = true))
        (readonly.presenter as DecimalFieldPresenter).updateTitle("Sum")
        assertEquals("Sum", (readonly.holder as ReadonlyTextFieldViewHolder).textField.getHintText().toString())
    }
}
