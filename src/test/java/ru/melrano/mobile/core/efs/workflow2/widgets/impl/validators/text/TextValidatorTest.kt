/*
 * Checks that TextValidator, built from a list of server-style Validator rules, gives a failing
 * rule's message when a value is completed, and accepts a value that passes the rules.
 */
package ru.melrano.mobile.core.efs.workflow2.widgets.impl.validators.text

import app.widget.binding.ResourceTextProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.melrano.investor.R
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator

/** The text field's server rules, as its factory hands them to TextValidator. */
@RunWith(RobolectricTestRunner::class)
class TextValidatorTest {

    /**
     * Reads strings from the Robolectric application, so the generic error text can be compared
     * with the real resource.
     */
    private val texts = ResourceTextProvider(RuntimeEnvironment.getApplication())

    @Test
    fun rulesCheckTheValueOnComplete() {
        val validator = TextValidator(
            listOf(
                Validator("required", null, "Fill it in"),
                Validator("regexp", "[0-9]+", "Digits only"),
                Validator("maxLength", "4", null),
                Validator("minLength", "two", "never registered"),
            ),
            texts, null
        )

        // An empty value also fails the regexp rule, yet the expected message is that of the
        // required rule, which is listed first.
        assertEquals("Fill it in", validator.complete("").errorMessage)
        assertEquals("Digits only", validator.complete("12a").errorMessage)
        // A rule without a message falls back to the generic field error.
        assertEquals(texts.getText(R.string.wf2_widgets_api_field_error), validator.complete("12345").errorMessage)
        // Four digits pass even with the minLength rule, whose value is not a number.
        assertTrue(validator.complete("1234").isValid)
    }
}
