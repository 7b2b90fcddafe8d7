/*
 * Tests the money field. Keys go into the value view at the caret, and the field groups thousands
 * with non-breaking spaces, uses a comma for the fraction and ends with a rouble sign. The scope
 * submits the amount as a plain number with two decimals. The tests also cover amounts set by the
 * presenter or given in the field's value, server check messages, the sign rule that separates
 * money from rationalMoney, and validators seen through the subtitle.
 */
package widget.input

import app.widget.field.SuggestTextFieldView
import app.widget.money.AmountWidgetPresenter
import field.widget.ReadonlyTextFieldViewHolder
import ru.pellalor.nova.components.textfields.DesignTextInputBaseField
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.melrano.mobile.core.efs.workflow2.models.data.Field
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.messages.MessageImpl

/**
 * A workflow field set with a money field (the top-up amount), put together as the workflow screen
 * does it (see DecimalFieldSetTest): the field set's factories make the presenter
 * (MoneyPresenterFactory), its binder picks the view by the read-only flag, and the reflectors give
 * the view's holder.
 */
@RunWith(RobolectricTestRunner::class)
class MoneyFieldSetTest {

    /**
     * A new instance per test, each with its own processor and injector entry.
     */
    private val form = FieldSetForm()

    /** A money field: a text field of format "money" (or "rationalMoney") in roubles. */
    private fun moneyField(format: String = "money", value: String? = null, readonly: Boolean = false, validators: List<Validator> = emptyList()) =
        Field("amount", "text", format, null, null, value, null, "Amount", null, readonly, false, "Top-up amount", null, null, validators)

    /** Types [keys] where the caret is, as the keyboard puts them. */
    private fun DesignTextInputBaseField.type(keys: String) {
        // Inserting at selectionStart reads the caret again after each key, so the field's
        // reformatting between keys decides where the next one lands.
        for (key in keys) valueView.text.insert(valueView.selectionStart, key.toString())
    }

    @Test
    fun aTypedAmountShowsGroupedWithTheRoubleSignAndTheFormDataGetsTheAmount() {
        val shown = form.show(moneyField())
        val field = (shown.holder as SuggestTextFieldView).textField

        // Each key goes in where the caret is, which the field keeps before the currency sign.
        field.type("15000,5")

        assertEquals("Amount", field.hintView.text.toString())
        // The fraction is shown as typed, with one digit, while the data pads it to two and uses a
        // point: "15000.50".
        assertEquals("15\u00a0000,5\u00a0₽", field.valueView.text.toString())
        assertEquals("15000.50", shown.scope.retrieveFullData(true)["amount"]!!.stringValue)
    }

    @Test
    fun anAmountTheFormSetsShowsInTheFieldAsTyped() {
        val shown = form.show(moneyField())
        val field = (shown.holder as SuggestTextFieldView).textField

        (shown.presenter as AmountWidgetPresenter).updateValue("2500")

        // A value set through the presenter gets the same grouping and sign as typed text, with no
        // fraction shown, and is submitted as "2500.00".
        assertEquals("2\u00a0500\u00a0₽", field.valueView.text.toString())
        assertEquals("2500.00", shown.scope.retrieveFullData(true)["amount"]!!.stringValue)
    }

    @Test
    fun aCheckMessageForTheFieldShowsUnderItInPlaceOfItsDescription() {
        val shown = form.show(moneyField())
        val field = (shown.holder as SuggestTextFieldView).textField
        assertEquals("Top-up amount", field.subtitleView.text.toString())

        // The message is addressed by field id "amount" and replaces the description in the
        // subtitle.
        shown.scope.updateMessage("amount", MessageImpl(null, "validation", null, null, "At most 100 000 ₽"))

        assertEquals("At most 100 000 ₽", field.subtitleView.text.toString())
    }

    @Test
    fun aMoneyAmountBelowZeroIsRefusedWhileARationalMoneyOneIsKept() {
        val money = (form.show(moneyField()).holder as SuggestTextFieldView).textField
        money.type("5")
        money.valueView.setSelection(0)
        money.type("-")
        // With the caret at 0, a minus before "5" is refused in a "money" field.
        assertEquals("5\u00a0₽", money.valueView.text.toString())

        val rational = (form.show(moneyField(format = "rationalMoney")).holder as SuggestTextFieldView).textField
        rational.type("5")
        rational.valueView.setSelection(0)
        rational.type("-")
        // The same keys in a "rationalMoney" field keep the minus.
        assertEquals("-5\u00a0₽", rational.valueView.text.toString())
    }

    @Test
    fun aReadonlyAmountIsShownAsARowAndStillSent() {
        val shown = form.show(moneyField(value = "1500.5", readonly = true))
        val row = shown.holder as ReadonlyTextFieldViewHolder
        assertEquals("Amount", row.textField.getHintText().toString())
        // The read-only row formats differently from the editable field: always two fraction
        // digits and a plain space before the sign. It is still submitted.
        assertEquals("1\u00a0500,50 ₽", row.textField.titleText.toString())
        assertEquals("1500.50", shown.scope.retrieveFullData(true)["amount"]!!.stringValue)
    }

    @Test
    fun anAmountTheFieldComesWithShowsAsTypedAndTypingGoesOnFromIt() {
        val shown = form.show(moneyField(value = "1500.5"))
        val field = (shown.holder as SuggestTextFieldView).textField
        // The given value "1500.5" is shown with its one fraction digit, as if typed.
        assertEquals("1\u00a0500,5\u00a0₽", field.valueView.text.toString())

        // The caret after the last digit, before the currency sign.
        field.valueView.setSelection(7)
        // Index 7 counts "1", the space, "500", the comma and "5", so the caret sits after the
        // last digit. Typing "2" there gives the data "1500.52".
        field.type("2")
        assertEquals("1\u00a0500,52\u00a0₽", field.valueView.text.toString())
        assertEquals("1500.52", shown.scope.retrieveFullData(true)["amount"]!!.stringValue)
    }

    @Test
    fun anAmountOutsideItsRangeShowsTheRulesMessageAndAnEmptyRequiredOneIsNotSent() {
        val rules = listOf(
            Validator("required", null, "Give the amount"),
            Validator("minValue", "100", "At least 100 ₽"),
            Validator("maxValue", "100000", "At most 100 000 ₽"),
        )
        val shown = form.show(moneyField(validators = rules))
        val field = (shown.holder as SuggestTextFieldView).textField

        val empty = runCatching { shown.scope.retrieveFullData(false) }
        assertNull(empty.getOrNull()?.get("amount"))
        // With nothing typed, only the required rule's message shows.
        assertEquals("Give the amount", field.subtitleView.text.toString())

        field.type("50")
        val below = runCatching { shown.scope.retrieveFullData(false) }
        assertNull(below.getOrNull()?.get("amount"))
        // "50" is below minValue 100.
        assertEquals("At least 100 ₽", field.subtitleView.text.toString())

        // Appending "00000" after "50" makes 5000000, above maxValue 100000.
        field.type("00000")
        val above = runCatching { shown.scope.retrieveFullData(false) }
        assertNull(above.getOrNull()?.get("amount"))
        assertEquals("At most 100 000 ₽", field.subtitleView.text.toString())

        field.valueView.setText("")
        field.type("1500")
        // After clearing, "1500" lies within 100..100000 and is sent as "1500.00".
        assertEquals("1500.00", shown.scope.retrieveFullData(false)["amount"]!!.stringValue)
    }
}
