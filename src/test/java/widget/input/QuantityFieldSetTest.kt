/*
 * Drives quantity and time fields through the field set that FieldSetForm builds, then checks what
 * the holder's views show and what the scope's form data holds. Each test builds a Field with the
 * two local builders and hands it to form.show. It then casts the returned holder, presenter and
 * view to the classes that the field's type and read-only flag are expected to pick. Input arrives
 * the way a user or the server gives it: touch events on the counter buttons, the time picker's
 * callback, or a value update on the presenter. Results are read back through retrieveFullData,
 * wrapped in runCatching so that a throw and a missing key both count as a value that is not sent.
 */
package widget.input

import android.os.SystemClock
import android.view.MotionEvent
import app.widget.field.ChooseValueFieldView
import app.widget.time.DateFieldView
import field.widget.ReadonlyTextFieldViewHolder
import org.junit.Assert.assertEquals
import app.money.speech.DateFormats
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.OnValueUpdateData
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.melrano.mobile.core.efs.workflow2.models.data.Field
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator
import workflow.amount.widget.AmountViewHolder
import workflow.amount.widget.AmountWidgetPresenter
import workflow.amount.widget.AmountWidgetView
import workflow.amount.widget.MinusTouchListener
import workflow.amount.widget.PlusTouchListener

/**
 * A workflow field set with a quantity or a time field, put together as the workflow screen does
 * it (see DecimalFieldSetTest): the field set's factories make the field's presenter
 * (CheckboxQuantityPresenterFactory, CardOrTimePresenterFactory), its binder picks the view by the
 * read-only flag, and the reflectors give the view's holder.
 */
@RunWith(RobolectricTestRunner::class)
class QuantityFieldSetTest {

    /**
     * One form serves the whole class, and each test reads only the Shown values that its own show
     * calls return.
     */
    private val form = FieldSetForm()

    /** A quantity field: a text field of format "quantity" whose format config is the step. */
    private fun quantityField(value: String? = null, step: String? = null, readonly: Boolean = false, validators: List<Validator> = emptyList()) =
        Field("count", "text", "quantity", step, null, value, null, "Count", null, readonly, false, "Pieces", null, null, validators)

    /** A time field, of type "time" or a text field of format "time". */
    private fun timeField(value: String? = null, readonly: Boolean = false, validators: List<Validator> = emptyList(), asText: Boolean = false) =
        Field("at", if (asText) "text" else "time", if (asText) "time" else null, null, null, value, null, "Time", null, readonly, false, "Local time", null, null, validators)

    /** A tap on the counter's plus or minus button, as the button's touch listener gets it. */
    private fun press(view: AmountWidgetView, presenter: AmountWidgetPresenter, plus: Boolean) {
        // The listener gets a fresh, unattached view as the touched button; the value it steps
        // comes from the counter view and presenter passed to its constructor.
        val button = android.view.View(form.context)
        val listener = if (plus) PlusTouchListener(view, presenter) else MinusTouchListener(view, presenter)
        // The down and the up share one timestamp, so no time passes between them and the pair
        // reads as a single tap at 0,0.
        val now = SystemClock.uptimeMillis()
        listener.onTouch(button, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        listener.onTouch(button, MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0f, 0f, 0))
    }

    /** Every text that the holder's views show. */
    private fun shownTexts(view: android.view.View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun thePlusAndMinusButtonsStepTheQuantityAndTheFormDataGetsIt() {
        // Starting at 2 with step 5, two plus taps give 2 + 5 + 5 = 12, and one minus tap then
        // gives 12 − 5 = 7.
        val shown = form.show(quantityField(value = "2", step = "5"))
        assertTrue(shown.holder is AmountViewHolder)
        val presenter = shown.presenter as AmountWidgetPresenter
        val view = shown.view as AmountWidgetView

        press(view, presenter, plus = true)
        press(view, presenter, plus = true)
        // The counter's input and the form data are checked separately: the first shows the view
        // was updated, the second that the value reached the scope.
        assertEquals("12", view.viewHolder.counterInput.getTextValue().toString())
        assertEquals("12", shown.scope.retrieveFullData(true)["count"]!!.stringValue)

        press(view, presenter, plus = false)
        assertEquals("7", shown.scope.retrieveFullData(true)["count"]!!.stringValue)
    }

    @Test
    fun aFieldListeningToTheQuantityHearsEachStep() {
        val shown = form.show(quantityField(value = "2", step = "5"))
        val presenter = shown.presenter as AmountWidgetPresenter
        val heard = mutableListOf<String?>()
        // The registered listener records every value it is given; the test expects the value
        // before the tap, 2, first and the stepped value, 7, last.
        presenter.onAction(ru.melrano.mobile.core.efs.workflow2.processor.strategy.ListenValueAction({ heard += it }))
        var change: Pair<String?, String?>? = null
        // The callback receives the old and new values, and only the new one, 2 + 5 = 7, is
        // checked.
        presenter.onValueChanged { old, new -> change = old to new }

        press(shown.view as AmountWidgetView, presenter, plus = true)

        assertEquals("2", heard.first())
        assertEquals("7", heard.last())
        assertEquals("7", change!!.second)
    }

    @Test
    fun aQuantityOutsideItsRangeIsNotSentAndShowsTheRulesMessage() {
        // minValue 1 and maxValue 10 allow 1 to 10 with both ends included, as the case with 10
        // below shows.
        val rules = listOf(
            Validator("minValue", "1", "At least one"),
            Validator("maxValue", "10", "At most ten"),
        )
        // 11 is one above the maximum, so the data holds no count, and the maximum's message is
        // both the presenter's error and a shown text.
        val above = form.show(quantityField(value = "11", validators = rules))
        assertNull(runCatching { above.scope.retrieveFullData(false) }.getOrNull()?.get("count"))
        assertEquals("At most ten", (above.presenter as AmountWidgetPresenter).errorMessage.get())
        assertTrue("At most ten" in shownTexts((above.holder as AmountViewHolder).root))

        // 0 is one below the minimum, so the minimum's message is the error instead.
        val below = form.show(quantityField(value = "0", validators = rules))
        assertNull(runCatching { below.scope.retrieveFullData(false) }.getOrNull()?.get("count"))
        assertEquals("At least one", (below.presenter as AmountWidgetPresenter).errorMessage.get())

        // 10 equals the maximum and is sent, so the upper bound is inclusive.
        val inside = form.show(quantityField(value = "10", validators = rules))
        assertEquals("10", inside.scope.retrieveFullData(false)["count"]!!.stringValue)
    }

    @Test
    fun aPickedTimeIsShownAndTheFormDataGetsItAsHoursMinutesAndZone() {
        // The same checks run for a field of type "time" and for a text field of format "time", so
        // both must reach DateFieldView and ChooseValueFieldView.
        for (asText in listOf(false, true)) {
            val shown = form.show(timeField(asText = asText))
            val view = shown.view as DateFieldView
            val holder = shown.holder as ChooseValueFieldView
            assertEquals("Time", holder.chooseValueField.getHintText())

            // The picker callback is called directly without a picker view; hours 14 and minutes 5
            // must appear as "14:05" on screen, and the sent string only has to start with
            // "14:05:00".
            view.listener.onTimeSet(null, 14, 5)

            assertTrue(shownTexts(holder.rootView).toString(), "14:05" in shownTexts(holder.rootView))
            val sent = shown.scope.retrieveFullData(true)["at"]!!.stringValue
            assertTrue(sent, sent.startsWith("14:05:00"))
        }
    }

    @Test
    fun aRequiredTimeWithoutAValueIsNotSentAndAReadonlyOneIsShownAsText() {
        val required = form.show(timeField(validators = listOf(Validator("required", null, "Pick a time"))))
        assertNull(runCatching { required.scope.retrieveFullData(false) }.getOrNull()?.get("at"))
        assertEquals("Pick a time", (required.presenter as app.widget.time.DateFieldPresenter).error.get())
        assertTrue("Pick a time" in shownTexts((required.holder as ChooseValueFieldView).rootView))
        // A picked time clears the error and is sent.
        (required.view as DateFieldView).listener.onTimeSet(null, 8, 0)
        assertNull((required.presenter as app.widget.time.DateFieldPresenter).error.get())
        // 8 and 0 are sent as "08:00:00", each part padded to two digits.
        assertTrue(required.scope.retrieveFullData(false)["at"]!!.stringValue.startsWith("08:00:00"))

        // A read-only time gets ReadonlyTextFieldViewHolder instead of ChooseValueFieldView, and
        // it is left out of the form data even though it has a value.
        val readonly = form.show(timeField(value = "09:30:00+0300", readonly = true))
        val holder = readonly.holder as ReadonlyTextFieldViewHolder
        assertEquals("Time", holder.textField.getHintText().toString())
        assertNull(readonly.scope.retrieveFullData(true)["at"])
    }

    @Test
    fun aQuantityBelowItsMinimumShowsTheMessageUntilAStepBringsItIntoRange() {
        // No step is given here, and the final assertion expects one plus tap to move 0 to 1, the
        // minimum; that clears the message from the presenter and from the views.
        val shown = form.show(quantityField(value = "0", validators = listOf(Validator("minValue", "1", "At least one"))))
        val presenter = shown.presenter as AmountWidgetPresenter
        val holder = shown.holder as AmountViewHolder
        assertNull(runCatching { shown.scope.retrieveFullData(false) }.getOrNull()?.get("count"))
        assertTrue("At least one" in shownTexts(holder.root))

        press(shown.view as AmountWidgetView, presenter, plus = true)

        assertNull(presenter.errorMessage.get())
        assertFalse("At least one" in shownTexts(holder.root))
        assertEquals("1", shown.scope.retrieveFullData(false)["count"]!!.stringValue)
    }

    @Test
    fun aReadonlyQuantityAndTimeShowTheValueThatTheServerSendsLater() {
        // A read-only quantity shows its value as the text field's title; the update names the
        // field by its id "count" and replaces 3 with 8.
        val quantity = form.show(quantityField(value = "3", readonly = true))
        quantity.presenter.onValueUpdate(OnValueUpdateData("count", "8"))
        assertEquals("8", (quantity.holder as ReadonlyTextFieldViewHolder).textField.titleText.toString())

        // The new title is compared with DateFormats.formatTime of the presenter's stored value
        // rather than with a literal, and the last check makes sure the update changed the shown
        // text.
        val time = form.show(timeField(value = "09:30:00+0300", readonly = true))
        val title = (time.holder as ReadonlyTextFieldViewHolder).textField
        val first = title.titleText.toString()
        time.presenter.onValueUpdate(OnValueUpdateData("at", "17:45:00+0300"))
        val later = (time.presenter as app.widget.time.DateFieldPresenter).value.get()!!
        assertEquals(DateFormats.formatTime(later), title.titleText.toString())
        assertTrue(first != title.titleText.toString())
    }
}
