/*
 * Tests year, date and SNILS fields end to end. Each test builds a one-field set through
 * FieldSetForm and types into the holder's value view one character at a time. It then checks the
 * shown text, the presenter's value and what the scope's retrieveFullData submits. Validation is
 * read from the subtitle, which shows the field's description until a rule or a server message
 * puts an error there, and shows the description again once the error clears.
 * retrieveFullData(false) acts as the send that completes fields. The readonly cases check
 * ReadonlyTextFieldViewHolder instead.
 */
package widget.input

import android.widget.FrameLayout
import android.app.Activity
import app.efs.datewidget.DateFieldPresenter
import app.efs.widget.YearWidgetPresenter
import app.inn.MaskedTextPresenter
import app.widget.field.SuggestDateFieldView
import app.widget.field.SuggestTextFieldView
import field.widget.ReadonlyTextFieldViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.melrano.investor.R
import ru.melrano.mobile.core.efs.workflow2.models.data.Field
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.messages.Message
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Workflow field set fields whose input goes through a mask (the holder's createValidator), built as
 * the workflow screen builds them: the widget processor makes the presenter through the field set's
 * factories, and the reflectors give its view and holder.
 */
@RunWith(RobolectricTestRunner::class)
class MaskedFieldSetTest {

    /**
     * A new instance per test, so each test starts with its own processor and injector entry.
     */
    private val form = FieldSetForm()

    /**
     * The eighth argument is the hint ("Year of birth") and the twelfth is the description shown
     * in the subtitle ("As in the passport").
     */
    private fun yearField(value: String? = null, readonly: Boolean = false, validators: List<Validator> = emptyList()) =
        Field("year", "year", null, null, null, value, null, "Year of birth", null, readonly, false, "As in the passport", null, null, validators)

    /**
     * The description "dd.mm.yyyy" is what the subtitle shows again after an error clears.
     */
    private fun dateField(value: String? = null, readonly: Boolean = false, validators: List<Validator> = emptyList()) =
        Field("birthDate", "date", null, null, null, value, null, "Date of birth", null, readonly, false, "dd.mm.yyyy", null, null, validators)

    /** A masked text field: a text field of format "snils", typed as 123-456-789 01. */
    private fun snilsField(value: String? = null, readonly: Boolean = false, validators: List<Validator> = emptyList()) =
        Field("snils", "text", "snils", null, null, value, null, "SNILS", null, readonly, false, "Insurance number", null, null, validators)

    @Test
    fun aYearFieldTakesFourTypedDigitsAndTheFormDataGetsTheYear() {
        val shown = form.show(yearField())
        val field = (shown.holder as SuggestTextFieldView).textField
        assertEquals("Year of birth", field.hintView.text.toString())

        // The letter "a" is refused, so only the four digits reach the view, the presenter and the
        // data.
        for (char in "19a85") field.valueView.text.append(char)

        assertEquals("1985", field.valueView.text.toString())
        assertEquals("1985", (shown.presenter as YearWidgetPresenter).value.get())
        assertEquals("1985", shown.scope.retrieveFullData(true)["year"]!!.stringValue)
    }

    @Test
    fun aRequiredYearLeftEmptyShowsItsErrorUnderTheFieldAndStaysOutOfTheFormData() {
        val shown = form.show(yearField(validators = listOf(Validator("required", null, "Give the year"))))
        val field = (shown.holder as SuggestTextFieldView).textField
        assertEquals("As in the passport", field.subtitleView.text.toString())

        // Sending the form (not forced) completes the field: it is not ready and shows the rule's message.
        val sent = runCatching { shown.scope.retrieveFullData(false) }
        // runCatching lets the test go on whether retrieveFullData throws or returns without the
        // field. Either way "year" must be absent.
        assertNull(sent.getOrNull()?.get("year"))
        assertEquals("Give the year", field.subtitleView.text.toString())

        // Typing a valid year clears the rule's message, and the description comes back.
        for (char in "2001") field.valueView.text.append(char)
        assertEquals("As in the passport", field.subtitleView.text.toString())
        assertEquals("2001", shown.scope.retrieveFullData(false)["year"]!!.stringValue)
    }

    @Test
    fun aYearOutsideItsRangeShowsTheRulesMessage() {
        val rules = listOf(
            Validator("minValue", "1950", "Not before 1950"),
            Validator("maxValue", "2010", "Not after 2010"),
        )
        val shown = form.show(yearField(validators = rules))
        val field = (shown.holder as SuggestTextFieldView).textField

        // A year below the min shows its message as it is typed.
        for (char in "1940") field.valueView.text.append(char)
        // "1940" is below minValue 1950, so this message appears while typing, with no send
        // needed.
        assertEquals("Not before 1950", field.subtitleView.text.toString())

        // One above the max shows its message when the form is sent.
        field.valueView.setText("")
        for (char in "2015") field.valueView.text.append(char)
        // "2015" is above maxValue 2010. Here the message is checked after a send.
        val late = runCatching { shown.scope.retrieveFullData(false) }
        assertNull(late.getOrNull()?.get("year"))
        assertEquals("Not after 2010", field.subtitleView.text.toString())

        field.valueView.setText("")
        for (char in "1985") field.valueView.text.append(char)
        // "1985" lies within 1950..2010, so the non-forced send now includes the year.
        assertEquals("1985", shown.scope.retrieveFullData(false)["year"]!!.stringValue)
    }

    @Test
    fun aReadonlyYearIsShownAsReadOnlyText() {
        // A readonly field gets the read-only holder: the hint becomes its hint text and the value
        // its title.
        val holder = form.show(yearField(value = "1990", readonly = true)).holder as ReadonlyTextFieldViewHolder
        assertEquals("Year of birth", holder.textField.getHintText().toString())
        assertEquals("1990", holder.textField.titleText.toString())
    }

    @Test
    fun aDateFieldShowsTypedDigitsAsADateAndTheFormDataGetsItInTheServerFormat() {
        // Date fields that are typed into go into windowContainer() and take focus first.
        val shown = form.show(dateField(), windowContainer())
        val field = (shown.holder as SuggestDateFieldView).textField
        assertEquals("Date of birth", field.hintView.text.toString())

        field.valueView.requestFocus()
        for (char in "12052024") field.valueView.text.append(char)

        // Eight digits are laid out as dd.MM.yyyy, with the dots coming from the mask.
        assertEquals("12.05.2024", field.valueView.text.toString())
        assertEquals("12.05.2024", (shown.presenter as DateFieldPresenter).value.get())
        val date = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).parse("12.05.2024")!!
        // The expected value parses the typed date at local midnight and formats it with the JVM's
        // default zone offset, so it matches whatever zone the test runs in.
        val serverFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault()).format(date)
        assertEquals(serverFormat, shown.scope.retrieveFullData(false)["birthDate"]!!.stringValue)
    }

    @Test
    fun aDateViewBoundAgainToAnotherFieldTypesIntoThatFieldAlone() {
        val first = form.show(dateField(), windowContainer())
        val field = (first.holder as SuggestDateFieldView).textField
        field.valueView.requestFocus()
        for (char in "01012020") field.valueView.text.append(char)
        assertEquals("01.01.2020", (first.presenter as DateFieldPresenter).value.get())

        // A recycled view is unbound from its field and bound to the next one.
        val second = form.show(dateField())
        // onUnbind must come before onBind to the second presenter. The last assertions check that
        // the first presenter keeps "01.01.2020" while the second gets the new date.
        first.view.onUnbind(first.presenter)
        first.view.onBind(second.presenter)
        // The old text is cleared with focus off, then focus is taken again so the new digits are
        // typed as in the first round.
        field.valueView.clearFocus()
        field.valueView.setText("")
        field.valueView.requestFocus()
        for (char in "12052024") field.valueView.text.append(char)

        assertEquals("12.05.2024", (second.presenter as DateFieldPresenter).value.get())
        assertEquals("01.01.2020", (first.presenter as DateFieldPresenter).value.get())
    }

    @Test
    fun aTextFieldOfTheYearOrDateFormatIsShownAsThatFieldAndTheFormDataGetsItsValue() {
        // A "text" field with format "year" gets the same holder and digit filtering as a field of
        // type "year".
        val year = form.show(Field("year", "text", "year", null, null, null, null, "Year of birth", null, false, false, null, null, null, emptyList()))
        val yearField = (year.holder as SuggestTextFieldView).textField
        for (char in "19a85") yearField.valueView.text.append(char)
        assertEquals("1985", yearField.valueView.text.toString())
        assertEquals("1985", year.scope.retrieveFullData(true)["year"]!!.stringValue)

        val container = windowContainer()
        // A "text" field with format "date" is shown and submitted like a field of type "date".
        val date = form.show(Field("birthDate", "text", "date", null, null, null, null, "Date of birth", null, false, false, null, null, null, emptyList()), container)
        val dateField = (date.holder as SuggestDateFieldView).textField
        dateField.valueView.requestFocus()
        for (char in "12052024") dateField.valueView.text.append(char)
        assertEquals("12.05.2024", dateField.valueView.text.toString())
        val typed = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).parse("12.05.2024")!!
        val serverFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault()).format(typed)
        assertEquals(serverFormat, date.scope.retrieveFullData(false)["birthDate"]!!.stringValue)
    }

    @Test
    fun aDateFromTheServerIsShownReadOnlyAsADate() {
        // The server value "2024-05-12" is shown read-only as "12.05.2024".
        val holder = form.show(dateField(value = "2024-05-12", readonly = true)).holder as ReadonlyTextFieldViewHolder
        assertEquals("Date of birth", holder.textField.getHintText().toString())
        assertEquals("12.05.2024", holder.textField.titleText.toString())
    }

    @Test
    fun theServersErrorForADateShowsUnderTheFieldAndTheDescriptionComesBackWhenItClears() {
        val shown = form.show(dateField())
        val presenter = shown.presenter as DateFieldPresenter
        val field = (shown.holder as SuggestDateFieldView).textField
        assertEquals("dd.mm.yyyy", field.subtitleView.text.toString())

        // An anonymous Message whose type is "ERROR" and whose text is what the subtitle should
        // show.
        presenter.onMessageUpdate(object : Message() {
            override val uuid: String? = null
            override val type: String? = "ERROR"
            override val code: String? = null
            override val title: String? = null
            override val text: String? = "The date is in the future"
        })

        assertEquals("The date is in the future", field.subtitleView.text.toString())
        assertEquals(true, field.error)
        // Clearing the error with null brings back "dd.mm.yyyy" and turns the field's error flag
        // off.
        presenter.updateError(null)
        assertEquals("dd.mm.yyyy", field.subtitleView.text.toString())
        assertEquals(false, field.error)
    }

    @Test
    fun aDateOutsideItsRangeShowsTheRulesMessageAndADateInsideIsSent() {
        val container = windowContainer()
        val rules = listOf(
            Validator("minValue", "2024-01-01", "Not before 2024"),
            Validator("maxValue", "2024-12-31", "Not after 2024"),
        )
        val shown = form.show(dateField(validators = rules), container)
        val presenter = shown.presenter as DateFieldPresenter
        val field = (shown.holder as SuggestDateFieldView).textField
        // The rules' bounds limit the date picker too.
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse("2024-01-01"), presenter.minDate.get())
        // Both bounds are parsed from the rules' yyyy-MM-dd values at local midnight.
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse("2024-12-31"), presenter.maxDate.get())

        field.valueView.requestFocus()
        // 31.12.2023 is one day before the 2024-01-01 minimum.
        for (char in "31122023") field.valueView.text.append(char)
        val early = runCatching { shown.scope.retrieveFullData(false) }
        assertNull(early.getOrNull()?.get("birthDate"))
        assertEquals("Not before 2024", field.subtitleView.text.toString())

        field.valueView.setText("")
        // 01.01.2025 is one day after the 2024-12-31 maximum. The send's result is ignored, and
        // only the message is checked.
        for (char in "01012025") field.valueView.text.append(char)
        runCatching { shown.scope.retrieveFullData(false) }
        assertEquals("Not after 2024", field.subtitleView.text.toString())

        field.valueView.setText("")
        // 15.06.2024 lies inside both bounds, so the date is sent and the error flag is off.
        for (char in "15062024") field.valueView.text.append(char)
        assertNotNull(shown.scope.retrieveFullData(false)["birthDate"])
        assertEquals(false, field.error)
    }

    @Test
    fun aSnilsFieldShowsTypedDigitsThroughItsMaskAndTheFormDataGetsTheDigits() {
        val container = windowContainer()
        val shown = form.show(snilsField(), container)
        val field = (shown.holder as SuggestTextFieldView).textField
        assertEquals("SNILS", field.hintView.text.toString())

        field.valueView.requestFocus()
        for (char in "11223344595") field.valueView.text.append(char)

        // The eleven digits are shown as three groups of three and a final pair, while the
        // presenter's valueHolder and the form data keep the bare digits.
        assertEquals("112-233-445 95", field.valueView.text.toString())
        assertEquals("11223344595", (shown.presenter as MaskedTextPresenter).valueHolder.get())
        assertEquals("11223344595", shown.scope.retrieveFullData(true)["snils"]!!.stringValue)
    }

    @Test
    fun aReadonlySnilsIsShownMaskedAsReadOnlyTextAndNotSubmitted() {
        val shown = form.show(snilsField(value = "12345678901", readonly = true))
        val holder = shown.holder as ReadonlyTextFieldViewHolder
        assertEquals("SNILS", holder.textField.getHintText().toString())
        assertEquals("123-456-789 01", holder.textField.titleText.toString())
        // Unlike the readonly money field in MoneyFieldSetTest, a readonly SNILS is left out even
        // of a forced retrieval.
        assertNull(shown.scope.retrieveFullData(true)["snils"])
    }

    @Test
    fun aRequiredSnilsLeftEmptyShowsItsErrorUntilDigitsAreTyped() {
        val shown = form.show(snilsField(validators = listOf(Validator("required", null, "Give the SNILS"))))
        val field = (shown.holder as SuggestTextFieldView).textField

        val sent = runCatching { shown.scope.retrieveFullData(false) }
        assertNull(sent.getOrNull()?.get("snils"))
        assertEquals("Give the SNILS", field.subtitleView.text.toString())
        // After the failed send the presenter stays not ready until valid digits arrive.
        assertEquals(false, shown.presenter.isPresenterReady)

        // Typing clears the error and makes the field ready, so the form can be sent.
        for (char in "11223344595") field.valueView.text.append(char)
        assertEquals("Insurance number", field.subtitleView.text.toString())
        assertEquals("11223344595", shown.scope.retrieveFullData(false)["snils"]!!.stringValue)
    }

    @Test
    fun aSnilsWithAWrongCheckNumberShowsTheFieldErrorAndIsNotSent() {
        val shown = form.show(snilsField())
        val field = (shown.holder as SuggestTextFieldView).textField

        // The last two digits of 112-233-445 are 95 (the weighted sum of the first nine); 96 is wrong.
        for (char in "11223344596") field.valueView.text.append(char)
        val sent = runCatching { shown.scope.retrieveFullData(false) }
        assertNull(sent.getOrNull()?.get("snils"))
        // No validator is given here, so the message is the app's generic field-error string and
        // not a rule's text.
        assertEquals(form.context.getString(R.string.wf2_widgets_api_field_error), field.subtitleView.text.toString())
        assertEquals(false, shown.presenter.isPresenterReady)
    }

    /** A field takes typing while it has focus, so it is shown in an activity's window. */
    private fun windowContainer(): FrameLayout {
        // setup() drives the activity through its start-up, and setContentView attaches the frame
        // to a window so its views can take focus.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        return FrameLayout(activity).also { activity.setContentView(it) }
    }
}
