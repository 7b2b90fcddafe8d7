/*
 * Checks the quarter field, whose value such as "2023-Q2" splits into a year the user types and a
 * quarter picked from a bottom sheet. Both halves join again in the form data. Each test builds
 * the field with quarterField, shows it on a FieldSetForm and reads the ChooseOptionViewHolder's
 * option field, or the ReadonlyTextFieldViewHolder for a read-only field. Typing goes one
 * character at a time into the value view. The quarter choice opens in a real activity whose
 * fragment manager shows the dialog the scope hands out, and the main looper is idled after each
 * tap so the fragment transactions run before the asserts.
 */
package widget.input

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import ui.chooser.SimpleTextAdapter
import org.robolectric.shadows.ShadowLooper
import ru.pellalor.nova.components.chooser.SingleChoiceValueBottomSheetDialog
import field.widget.ReadonlyTextFieldViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.melrano.investor.R
import ru.melrano.mobile.core.efs.workflow2.models.data.Field
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator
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

    /**
     * Every test shows its fields on this one form; the choice tests add an activity of their own
     * to show dialogs in.
     */
    private val form = FieldSetForm()

    /**
     * The id is "period"; type and format are passed in so the same builder covers the quarter
     * type and a text field of format "quarter".
     */
    private fun quarterField(type: String, format: String?, value: String, readonly: Boolean = false, validators: List<Validator> = emptyList()) =
        Field("period", type, format, null, null, value, null, "Reporting quarter", null, readonly, false, "Year and quarter", null, null, validators)

    @Test
    fun aQuarterFieldShowsItsYearAndTheFormDataGetsATypedYearWithTheQuarter() {
        val shown = form.show(quarterField("quarter", null, "2023-Q2"))
        val field = (shown.holder as ChooseOptionViewHolder).optionField
        assertEquals("Reporting quarter", field.hintView.text.toString())
        // The value view holds only the year part of "2023-Q2"; the quarter is shown elsewhere in
        // the option field.
        assertEquals("2023", field.valueView.text.toString())
        assertEquals("2023-Q2", shown.scope.retrieveFullData(true)["period"]!!.stringValue)

        // Clearing first and then appending each character sends every keystroke through the
        // view's listeners as typing would; the quarter Q2 is kept, so "2024" becomes "2024-Q2".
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
        // The expected text is built from the app's full-quarter string with the year "2023" and
        // quarter "3" taken from "2023-Q3", so it follows the resource's wording.
        assertEquals(form.context.getString(R.string.wf2_widgets_impl_full_quarter, "2023", "3"), holder.textField.titleText.toString())
    }

    @Test
    fun theServersErrorForAQuarterShowsUnderTheField() {
        val shown = form.show(quarterField("quarter", null, "2023-Q1"))
        val field = (shown.holder as ChooseOptionViewHolder).optionField
        // Before any message, the subtitle is the field's description.
        assertEquals("Year and quarter", field.subtitleView.text.toString())

        // A message of type "validation" is built inline with only a text; the field must show
        // that text in the description's place and turn its error flag on.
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

    /** The first view under [root] that shows [text]. */
    private fun viewWithText(root: View, text: String): View? {
        // Depth-first: a matching view is returned before its siblings' subtrees are searched, and
        // null comes back when nothing under root shows the text.
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) viewWithText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** A quarter field of 2023-Q2 on the form, with its quarter choice opened by a tap, as the workflow screen shows it. */
    private fun openQuarterChoice(): Triple<FieldSetForm.Shown, FragmentActivity, SingleChoiceValueBottomSheetDialog> {
        val shown = form.show(quarterField("quarter", null, "2023-Q2"))
        // This is a started activity with the app's light theme, and its fragment manager is where
        // the presenter's dialog lands.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().apply { setTheme(R.style.AppTheme_Light) }
        // The workflow screen shows the dialogs that its presenters hand it.
        shown.scope.getActionsDelegate().attachDialogListener { dialog, tag -> dialog.show(activity.supportFragmentManager, tag) }
        (viewWithText((shown.holder as ChooseOptionViewHolder).optionField, "2 квартал")!!.parent as View).performClick()
        // Idling runs the posted click handling and the dialog's fragment transaction, so the
        // lookup by tag on the next line finds the sheet.
        ShadowLooper.idleMainLooper()
        return Triple(shown, activity, activity.supportFragmentManager.findFragmentByTag("SingleChoiceValueBottomSheetDialog") as SingleChoiceValueBottomSheetDialog)
    }

    @Test
    fun tappingTheQuarterOpensTheQuarterChoiceAndTheChosenQuarterIsShownAndSent() {
        val (shown, activity, sheet) = openQuarterChoice()
        val field = (shown.holder as ChooseOptionViewHolder).optionField

        assertEquals("Reporting quarter", sheet.title.toString())
        // The sheet lists the four quarters in order, so adapter position 2 below is the third
        // quarter.
        assertEquals(listOf("1 квартал", "2 квартал", "3 квартал", "4 квартал"), sheet.items.map { it.title.toString() })
        val rows = sheet.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // Measuring at 1080 wide and laying out gives the list real bounds, so it creates view
        // holders and findViewHolderForAdapterPosition returns a row instead of null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rows.layout(0, 0, 1080, rows.measuredHeight)
        (rows.findViewHolderForAdapterPosition(2) as SimpleTextAdapter.SimpleTextViewHolder).selectableLayout.performClick()
        ShadowLooper.idleMainLooper()

        // After a pick, the sheet is gone from the fragment manager, the third quarter is shown,
        // the typed year is untouched, and the data joins them as "2023-Q3".
        assertNull(activity.supportFragmentManager.findFragmentByTag("SingleChoiceValueBottomSheetDialog"))
        assertEquals("3 квартал", (viewWithText(field, "3 квартал") as TextView).text.toString())
        assertEquals("2023", field.valueView.text.toString())
        assertEquals("2023-Q3", shown.scope.retrieveFullData(true)["period"]!!.stringValue)
    }

    @Test
    fun cancellingTheQuarterChoiceClosesItAndKeepsTheQuarter() {
        val (shown, activity, sheet) = openQuarterChoice()
        val field = (shown.holder as ChooseOptionViewHolder).optionField
        // Back or a tap outside the sheet cancels it.
        sheet.requireDialog().cancel()
        // Idling lets the dismissal finish before the sheet's absence is checked, and the field
        // keeps Q2.
        ShadowLooper.idleMainLooper()

        assertNull(activity.supportFragmentManager.findFragmentByTag("SingleChoiceValueBottomSheetDialog"))
        assertEquals("2 квартал", (viewWithText(field, "2 квартал") as TextView).text.toString())
        assertEquals("2023-Q2", shown.scope.retrieveFullData(true)["period"]!!.stringValue)
    }

    @Test
    fun aQuarterOutsideItsRangeShowsTheRulesMessageAndIsNotSent() {
        // The rules compare year and quarter together, so "2023-Q1" is one quarter before the
        // minimum "2023-Q2".
        val rules = listOf(
            Validator("minValue", "2023-Q2", "Not before the second quarter of 2023"),
            Validator("maxValue", "2025-Q3", "Not after the third quarter of 2025"),
        )
        val shown = form.show(quarterField("quarter", null, "2023-Q1", validators = rules))
        val field = (shown.holder as ChooseOptionViewHolder).optionField

        val before = runCatching { shown.scope.retrieveFullData(false) }
        assertNull(before.getOrNull()?.get("period"))
        assertEquals("Not before the second quarter of 2023", field.subtitleView.text.toString())

        field.valueView.setText("")
        // Typing 2026 keeps Q1, and 2026-Q1 is after the maximum "2025-Q3", so the maximum's
        // message replaces the minimum's and the error flag is on.
        for (char in "2026") field.valueView.text.append(char)
        assertEquals("Not after the third quarter of 2025", field.subtitleView.text.toString())
        assertEquals(true, field.error)

        field.valueView.setText("")
        // 2025-Q1 falls between 2023-Q2 and 2025-Q3, so the subtitle goes back to the description
        // and the value is sent.
        for (char in "2025") field.valueView.text.append(char)
        assertEquals("Year and quarter", field.subtitleView.text.toString())
        assertEquals("2025-Q1", shown.scope.retrieveFullData(false)["period"]!!.stringValue)
    }

    @Test
    fun aRequiredQuarterWithoutAYearShowsItsMessageAndIsNotSent() {
        // An empty value under the required rule has no year, so the message shows and nothing is
        // sent.
        val shown = form.show(quarterField("quarter", null, "", validators = listOf(Validator("required", null, "Give the year"))))
        val field = (shown.holder as ChooseOptionViewHolder).optionField

        val empty = runCatching { shown.scope.retrieveFullData(false) }
        assertNull(empty.getOrNull()?.get("period"))
        assertEquals("Give the year", field.subtitleView.text.toString())

        // With no quarter chosen yet, the test expects the typed year to be sent with the first
        // quarter, "2024-Q1".
        for (char in "2024") field.valueView.text.append(char)
        assertEquals("2024-Q1", shown.scope.retrieveFullData(false)["period"]!!.stringValue)
    }
}
