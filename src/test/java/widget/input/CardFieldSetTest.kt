package widget.input

import android.app.Activity
import android.widget.EditText
import android.widget.FrameLayout
import app.widget.field.SuggestTextFieldView
import field.widget.ReadonlyTextFieldViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.melrano.investor.R
import ru.melrano.mobile.core.efs.workflow2.models.data.Field
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.OnValueUpdateData

/**
 * A workflow field set with a card number (a text field of format "card"), put together as the
 * workflow screen does it (see TextFieldSetTest): the text factory's map makes the card presenter
 * (CardOrTimePresenterFactory), its binder picks the view by the read-only flag, and the reflectors
 * give the view's holder.
 */
@RunWith(RobolectricTestRunner::class)
class CardFieldSetTest {

    private val form = FieldSetForm()

    private fun cardField(value: String? = null, readonly: Boolean = false, validators: List<Validator> = emptyList()) =
        Field("card", "text", "card", null, null, value, null, "Card number", null, readonly, false, "16 digits on the front", null, null, validators)

    /** Shows the field as the workflow screen does, in an activity's window: the mask formats what is typed while the field has focus. */
    private fun show(field: Field): FieldSetForm.Shown {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        return form.show(field, container)
    }

    @Test
    fun aTypedCardNumberShowsInGroupsOfFourAndTheFormDataGetsIt() {
        val shown = show(cardField())
        val field = (shown.holder as SuggestTextFieldView).textField
        assertEquals("Card number", field.hintView.text.toString())

        field.valueView.requestFocus()
        for (char in "4111111111111111") field.valueView.text.append(char)

        assertEquals("4111 1111 1111 1111", field.valueView.text.toString())
        assertEquals("16 digits on the front", field.subtitleView.text.toString())
        assertEquals("4111 1111 1111 1111", shown.scope.retrieveFullData(false)["card"]!!.stringValue)
    }

    @Test
    fun aCardNumberThatFailsItsChecksumShowsTheCardErrorAndIsNotSent() {
        val shown = show(cardField())
        val field = (shown.holder as SuggestTextFieldView).textField

        field.valueView.requestFocus()
        for (char in "4111111111111112") field.valueView.text.append(char)

        assertEquals(form.context.getString(R.string.wf2_widgets_incorrect_card_number), field.subtitleView.text.toString())
        val sent = runCatching { shown.scope.retrieveFullData(false) }
        assertNull(sent.getOrNull()?.get("card"))
        assertEquals(false, shown.presenter.isPresenterReady)
    }

    @Test
    fun aRequiredCardLeftEmptyOrTooShortShowsItsErrorAndIsNotSent() {
        val shown = show(cardField(validators = listOf(Validator("required", null, "Give the card number"))))
        val field = (shown.holder as SuggestTextFieldView).textField

        val empty = runCatching { shown.scope.retrieveFullData(false) }
        assertNull(empty.getOrNull()?.get("card"))
        assertEquals("Give the card number", field.subtitleView.text.toString())

        // Eleven digits whose checksum holds are still fewer than the twelve the mask asks for.
        field.valueView.requestFocus()
        for (char in "41111111104") field.valueView.text.append(char)
        assertEquals("16 digits on the front", field.subtitleView.text.toString())
        // Leaving the field (for another one) checks its length.
        val next = EditText(shown.container.context)
        shown.container.addView(next)
        next.requestFocus()
        assertEquals(form.context.getString(R.string.wf2_widgets_api_field_error), field.subtitleView.text.toString())
        val short = runCatching { shown.scope.retrieveFullData(false) }
        assertNull(short.getOrNull()?.get("card"))
    }

    @Test
    fun aReadonlyCardIsShownGroupedAndFollowsAValueFromTheServer() {
        val shown = show(cardField(value = "4111111111111111", readonly = true))
        val holder = shown.holder as ReadonlyTextFieldViewHolder
        assertEquals("Card number", holder.textField.getHintText().toString())
        assertEquals("4111 1111 1111 1111", holder.textField.titleText.toString())

        shown.presenter.onValueUpdate(OnValueUpdateData("card", "5500000000000004"))
        assertEquals("5500 0000 0000 0004", holder.textField.titleText.toString())
    }
}
