/*
 * Checks select, multiselect, month and resource-select fields: the value a user picks from a
 * bottom sheet or types must be shown in the field's holder and sent in the scope's form data
 * under the field's id. Each test shows a Field on a FieldSetForm together with the references its
 * choices come from. Tests that open a sheet first call host, which gives the scope a dialog
 * listener and feeds each dialog's fragment result back into the scope as an intent. The steps
 * come in a fixed order before a row can be tapped: a tap on the field, idling of the main looper,
 * a lookup of the sheet by its tag, and a forced layout of its list. Read-only fields get a
 * read-only holder and are left out of the form data.
 */
package widget.input

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.resource.ui.ProductResourceFactory
import app.widget.field.ChooseValueFieldView
import app.widget.presenter2.SelectPresenter
import appcontext.AppContextProvider
import buttonwidget.WidgetViewHolderFactory
import fragment.callbacks.DialogResultListener
import field.widget.ReadonlyTextFieldViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.melrano.investor.R
import ru.melrano.mobile.core.efs.workflow2.models.data.Event
import ru.melrano.mobile.core.efs.workflow2.models.data.Field
import ru.melrano.mobile.core.efs.workflow2.models.data.PropertyEntity
import ru.melrano.mobile.core.efs.workflow2.models.data.Reference
import ru.melrano.mobile.core.efs.workflow2.models.data.ReferenceItem
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetEventData
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetUriData
import ru.melrano.mobile.core.efs.workflow2.processor.models.presentation.LocalNavigationData
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenterNavigator
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.scope.OnWidgetsReady
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.output.References
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.scope.WidgetScope
import ru.melrano.mobile.core.efs.workflow2.widgets.dependencies.WorkflowWidgetsInternalApi
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.fieldset.fields.select.bottomsheet.SelectBottomSheetDialog
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.resource.bottomfragment.CoreResourceBottomSheetDialogFragment
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.fieldset.fields.multiselect.bottomsheet.SelectBottomSheetDialogWithButton
import ru.pellalor.nova.components.editable.DesignCheckableField
import app.widget.field.SuggestTextFieldView
import workflow.widget.resource.SpacedResourceHolder
import workflow.widget.resource.ResourceFieldHolder
import app.efs.binding.ResourceSelectWidget
import ru.melrano.mobile.core.efs.workflow2.widgets.resource.ResourceItem
import fieldset.FieldSetDataSetProvider
import injector.InjectorRegistry
import style.field.IconConfig
import style.field.IconNames
import style.field.IconProvider
import style.field.IllustrationProvider

/**
 * A workflow field set with a select or a month field, put together as the workflow screen does
 * it (see DecimalFieldSetTest): the field set's factories make the field's presenter
 * (FieldPresenterFactory), its binder picks the view by the read-only flag, and the reflectors
 * give the view's holder. The select's list opens as the workflow fragment opens a presenter's
 * dialog: shown in the host's fragment manager, its result handed back under the dialog's tag.
 */
@RunWith(RobolectricTestRunner::class)
class SelectFieldSetTest {

    /**
     * Every test shows its fields on this one form and reads only the Shown it gets back.
     */
    private val form = FieldSetForm()

    /** A select field whose choices are the "cities" reference. */
    private fun selectField(value: String? = null, readonly: Boolean = false, validators: List<Validator> = emptyList()) =
        Field("city", "select", null, null, "cities", value, null, "City", null, readonly, false, "Where you live", null, null, validators)

    /**
     * Two choices, msk and spb, under the "cities" key that selectField points at; the tests read
     * them back both by value and by title.
     */
    private val cities = References(
        mapOf("cities" to Reference(null, listOf(ReferenceItem("msk", "Moscow", null), ReferenceItem("spb", "Saint Petersburg", null))))
    )

    /** Opens the presenters' dialogs in an activity and hands their results back, as WorkflowFragment does. */
    private fun host(scope: WidgetScope): AppCompatActivity {
        // The theme is set on the activity before setup runs its lifecycle, so the views it
        // inflates later use the app's light theme.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme_Light)
        val activity = controller.setup().get()
        val manager = activity.supportFragmentManager
        // The result listener is registered under the dialog's tag before the dialog is shown, so
        // a result the dialog sets has a receiver. Its bundle becomes the extras of a new intent,
        // which the scope's delegate gets with the tag as key.
        scope.getActionsDelegate().attachDialogListener(DialogResultListener { dialog, tag ->
            manager.setFragmentResultListener(tag, activity) { key, bundle ->
                scope.getActionsDelegate().onNewIntent(Intent().replaceExtras(bundle), key)
            }
            dialog.show(manager, tag)
        })
        return activity
    }

    /** Every text that the views under root show. */
    private fun shownTexts(root: View): List<String> = buildList {
        // Each view is checked as a TextView and as a ViewGroup separately, and texts are
        // collected in tree order, parents before children.
        fun walk(view: View) {
            if (view is android.widget.TextView) add(view.text.toString())
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
    }

    /** Taps the select field and returns its sheet's list, laid out. */
    private fun openList(shown: FieldSetForm.Shown, holder: ChooseValueFieldView): RecyclerView {
        val activity = host(shown.scope)
        // The field opens its sheet on a click on its background view; idling then lets the dialog
        // be shown, so the tag lookup can find it.
        holder.chooseValueField.findViewById<View>(R.id.dvsb_background_view)!!.performClick()
        ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.findFragmentByTag("SelectBottomSheetDialog") as SelectBottomSheetDialog
        val list = dialog.requireDialog().findViewById<RecyclerView>(R.id.recycler_view)!!
        // measure(0, 0) is an unspecified spec of size 0; the layout to 1000 by 2000 is what gives
        // the list room to bind its rows.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return list
    }

    @Test
    fun aCityChosenFromTheListIsShownAndTheFormDataGetsItsValue() {
        val shown = form.show(selectField(), references = cities)
        val holder = shown.holder as ChooseValueFieldView
        val list = openList(shown, holder)
        assertEquals(2, list.adapter!!.itemCount)
        // Position 1 is Saint Petersburg. The click goes to the row's selectable layout, and
        // idling lets the result travel back through host into the scope, which then stores "spb"
        // and shows the title.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.selectable_layout)!!.performClick()
        ShadowLooper.idleMainLooper()

        assertEquals("spb", shown.scope.retrieveFullData(true)["city"]!!.stringValue)
        assertTrue(shownTexts(holder.rootView).toString(), "Saint Petersburg" in shownTexts(holder.rootView))
    }

    @Test
    fun aCellRowInTheListShowsItsTextsAndATapSendsItsEventWithoutValidation() {
        // An item whose type is "cell" and which has an eventName is listed as a row showing its
        // title and description, not as a city to choose.
        val help = ReferenceItem(
            "help", "Help",
            PropertyEntity().apply {
                setAdditionalProperty("type", "cell")
                setAdditionalProperty("title", "Not in the list?")
                setAdditionalProperty("description", "Write to us")
                setAdditionalProperty("eventName", "writeToUs")
            }
        )
        val references = References(mapOf("cities" to Reference(null, listOf(ReferenceItem("msk", "Moscow", null), help))))
        val required = listOf(Validator("required", null, "Choose a city"))
        // The event named writeToUs carries the command "OPEN_CHAT", which is what the sent
        // event's cmd is checked against.
        val shown = form.show(selectField(validators = required), references = references, events = listOf(Event("writeToUs", "OPEN_CHAT", null, null, null, "app:chat")))
        val sent = mutableListOf<WidgetEventData>()
        (shown.presenter as SelectPresenter).onNavigate(object : WidgetPresenterNavigator {
            override fun goTo(data: WidgetUriData) {}
            override fun doEvent(data: WidgetEventData) { sent += data }
            override fun back(data: LocalNavigationData.BackNavigationData?) {}
            override fun next(data: LocalNavigationData.NextNavigationData?) {}
            override fun addOnWidgetsReadyListener(listener: OnWidgetsReady) = listener
            override fun removeOnWidgetsReadyListener(listener: OnWidgetsReady?) {}
        })
        val holder = shown.holder as ChooseValueFieldView
        val list = openList(shown, holder)
        // Two rows: Moscow and the help cell.
        assertEquals(2, list.adapter!!.itemCount)
        val cell = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertTrue(shownTexts(cell).toString(), shownTexts(cell).containsAll(listOf("Not in the list?", "Write to us")))
        cell.performClick()
        ShadowLooper.idleMainLooper()

        // The required select has no value, and the cell's event goes out all the same; the tap chooses no city.
        assertEquals(listOf("writeToUs"), sent.map { it.name })
        assertEquals("OPEN_CHAT", sent.single().cmd)
        assertTrue(sent.single().isForce)
        // The tap leaves the field empty, so reading the data with its rules still gives no city.
        assertNull(runCatching { shown.scope.retrieveFullData(false) }.getOrNull()?.get("city"))
    }

    @Test
    fun aDescriptionTheWorkflowSendsLaterShowsUnderTheSelect() {
        val shown = form.show(selectField(), references = cities)
        val holder = shown.holder as ChooseValueFieldView
        // Before any update, the description from the Field is shown.
        assertTrue(shownTexts(holder.rootView).toString(), "Where you live" in shownTexts(holder.rootView))

        (shown.presenter as SelectPresenter).updateDescription("Where you are registered")

        // updateDescription replaces the shown description rather than adding a second one, as the
        // next assertion checks.
        assertTrue(shownTexts(holder.rootView).toString(), "Where you are registered" in shownTexts(holder.rootView))
        assertFalse("Where you live" in shownTexts(holder.rootView))
    }

    @Test
    fun aRequiredSelectWithoutAChoiceIsNotSentAndShowsItsMessage() {
        // The message is checked on screen after retrieveFullData(false) has run, and the asserts
        // keep that order.
        val shown = form.show(selectField(validators = listOf(Validator("required", null, "Choose a city"))), references = cities)
        val holder = shown.holder as ChooseValueFieldView

        assertNull(runCatching { shown.scope.retrieveFullData(false) }.getOrNull()?.get("city"))
        assertTrue(shownTexts(holder.rootView).toString(), "Choose a city" in shownTexts(holder.rootView))
    }

    @Test
    fun aValueThatIsNotAmongTheChoicesIsDroppedAndAReadonlyChoiceIsShownByItsTitle() {
        // kzn is not among msk and spb, so the data gets an empty string for city, rather than the
        // stale value or a missing key.
        val stale = form.show(selectField(value = "kzn"), references = cities)
        assertEquals("", stale.scope.retrieveFullData(true)["city"]!!.stringValue)

        // A read-only select shows the title of its value, so msk shows as Moscow, and it is left
        // out of the data.
        val readonly = form.show(selectField(value = "msk", readonly = true), references = cities)
        val holder = readonly.holder as ReadonlyTextFieldViewHolder
        assertEquals("City", holder.textField.getHintText().toString())
        assertEquals("Moscow", holder.textField.titleText.toString())
        assertNull(readonly.scope.retrieveFullData(true)["city"])
    }

    @Test
    fun twoCitiesTickedInAMultiselectAreShownAndTheFormDataGetsBoth() {
        // Type multiselect with format checkbox and no values list, so nothing is ticked at the
        // start.
        val field = Field("cities", "multiselect", "checkbox", null, "cities", null, null, "Cities", null, false, false, "Where you lived", null, null, emptyList())
        val shown = form.show(field, references = cities)
        val activity = host(shown.scope)
        val holder = shown.holder as ChooseValueFieldView

        holder.chooseValueField.findViewById<View>(R.id.dvsb_background_view)!!.performClick()
        ShadowLooper.idleMainLooper()
        // The multiselect's sheet is found under the same tag as the single select's, but its
        // class is SelectBottomSheetDialogWithButton, whose button confirms the ticks.
        val dialog = activity.supportFragmentManager.findFragmentByTag("SelectBottomSheetDialog") as SelectBottomSheetDialogWithButton
        val sheet = dialog.requireDialog()
        val list = sheet.findViewById<RecyclerView>(R.id.recycler_view)!!
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertEquals(2, list.adapter!!.itemCount)
        // Ticking rows 0 and 1 marks msk and spb; nothing is sent until the sheet's button is
        // pressed.
        for (position in 0..1) {
            list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<DesignCheckableField>(R.id.checkable_field)!!.performClick()
        }
        // The button, not the ticks, hands the selection back through host into the scope.
        sheet.findViewById<View>(R.id.wf2_widgets_api_button)!!.performClick()
        ShadowLooper.idleMainLooper()

        // stringsValue keeps the reference order, and the holder shows the titles joined by a
        // comma and a space.
        assertEquals(listOf("msk", "spb"), shown.scope.retrieveFullData(true)["cities"]!!.stringsValue)
        assertTrue(shownTexts(holder.rootView).toString(), "Moscow, Saint Petersburg" in shownTexts(holder.rootView))
    }

    @Test
    fun aMultiselectSheetClosedUnchangedKeepsItsItemsAndAnUntickedItemIsDropped() {
        // The seventh argument lists msk and spb, so both start ticked.
        val field = Field("cities", "multiselect", "checkbox", null, "cities", null, listOf("msk", "spb"), "Cities", null, false, false, "Where you lived", null, null, emptyList())
        val shown = form.show(field, references = cities)
        val activity = host(shown.scope)
        val holder = shown.holder as ChooseValueFieldView
        // Opens the sheet by the same tap, idle and tag lookup each time, so it can be called
        // again after a cancel.
        fun openSheet(): android.app.Dialog {
            holder.chooseValueField.findViewById<View>(R.id.dvsb_background_view)!!.performClick()
            ShadowLooper.idleMainLooper()
            return (activity.supportFragmentManager.findFragmentByTag("SelectBottomSheetDialog") as SelectBottomSheetDialogWithButton).requireDialog()
        }

        // Cancelling without pressing the button keeps both values.
        openSheet().cancel()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("msk", "spb"), shown.scope.retrieveFullData(true)["cities"]!!.stringsValue)

        val sheet = openSheet()
        val list = sheet.findViewById<RecyclerView>(R.id.recycler_view)!!
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        // Clicking row 0 unticks msk; after the button, only spb is sent and shown.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<DesignCheckableField>(R.id.checkable_field)!!.performClick()
        sheet.findViewById<View>(R.id.wf2_widgets_api_button)!!.performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("spb"), shown.scope.retrieveFullData(true)["cities"]!!.stringsValue)
        assertTrue(shownTexts(holder.rootView).toString(), "Saint Petersburg" in shownTexts(holder.rootView))
    }

    @Test
    fun aMonthFieldTakesATypedMonthAndTheFormDataGetsItAsYearAndMonth() {
        // A month field with no value. Typing "032024", month then year, must be sent as
        // "2024-03".
        val shown = form.show(Field("period", "month", null, null, null, null, null, "Period", null, false, false, "Month and year", null, null, emptyList()))
        val field = (shown.holder as SuggestTextFieldView).textField

        field.valueView.setText("032024")

        assertEquals("2024-03", shown.scope.retrieveFullData(true)["period"]!!.stringValue)
    }

    /** A reference item of the "accounts" reference with the properties a resource row reads. */
    private fun account(value: String, title: String, vararg properties: Pair<String, String>) =
        ReferenceItem(value, title, PropertyEntity().apply { properties.forEach { (k, v) -> setAdditionalProperty(k, v) } })

    /** The "accounts" reference: two accounts in different currencies. */
    private val accounts = References(
        mapOf(
            "accounts" to Reference(
                null,
                listOf(
                    account("40817-01", "Salary account", "type" to "account", "maskedNumber" to "•• 1111", "balance" to "500", "currency" to "USD"),
                    account("40817-02", "Savings account", "type" to "account", "maskedNumber" to "•• 4321", "balance" to "1 234.56", "currency" to "RUB"),
                )
            )
        )
    )

    /** A select of format "resource" over the "accounts" reference, set to [value]. */
    private fun resourceField(value: String, validators: List<Validator> = emptyList()) = Field(
        "account", "select", "resource", null, "accounts", value, null, "Debit from", null,
        false, false, "Money leaves this account", null, null, validators
    )

    @Test
    fun aResourceSelectShowsTheChosenAccountWithItsBalanceAndTheFormDataGetsItsValue() {
        val field = resourceField("40817-02")

        val shown = form.show(field, references = accounts)
        // A select of format "resource" gets a SpacedResourceHolder.
        val holder = shown.holder as SpacedResourceHolder

        assertEquals("Savings account", holder.productField.getProductNameText())
        // The balance shows with its currency sign, grouped as the amount formats group (the gaps
        // are the formats' own no-break spaces).
        assertEquals("1234,56₽", holder.productField.getProductValueText().filterNot(Char::isWhitespace))
        // The masked number is shown as the item gives it.
        assertTrue(shownTexts(holder.root).toString(), "•• 4321" in shownTexts(holder.root))
        // A resource select with a value and no rules is sent under its id when the data is read
        // with its rules.
        assertEquals("40817-02", shown.scope.retrieveFullData(false)["account"]!!.stringValue)
    }

    @Test
    fun tappingAResourceFieldOpensItsListAndTheSecondAccountPickedIsShownAndSent() {
        // What the workflow widgets module hands its resource sheet when its scope starts.
        WorkflowWidgetsInternalApi.dependencies = AppContextProvider { form.context.applicationContext }
        // Both are assigned on WorkflowWidgetsInternalApi itself rather than on this form, and
        // before the field is shown.
        WorkflowWidgetsInternalApi.extraDependencies = WidgetViewHolderFactory()
        val field = resourceField("40817-01")
        val shown = form.show(field, references = accounts)
        val activity = host(shown.scope)
        val holder = shown.holder as SpacedResourceHolder

        // The resource field opens its sheet on a click on the product field's background view;
        // the sheet is found under its own class name as tag.
        holder.productField.backgroundView.performClick()
        ShadowLooper.idleMainLooper()
        val sheet = activity.supportFragmentManager.findFragmentByTag("CoreResourceBottomSheetDialogFragment") as CoreResourceBottomSheetDialogFragment
        val list = sheet.requireDialog().findViewById<RecyclerView>(R.id.recycler_view)!!
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        // as? with mapNotNull keeps only product rows, so any other kind of row is skipped, and
        // both accounts must come back in reference order.
        val rows = (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it) as? ProductResourceFactory.ProductResourceViewHolder }
        assertEquals(listOf("40817-01", "40817-02"), rows.map { it.resource.value })
        // Clicking the second product row picks the savings account; after idling, it is both the
        // sent value and the shown name.
        rows[1].productField.performClick()
        ShadowLooper.idleMainLooper()

        assertEquals("40817-02", shown.scope.retrieveFullData(true)["account"]!!.stringValue)
        assertEquals("Savings account", holder.productField.getProductNameText())
    }

    @Test
    fun referencesThatArriveAgainLeaveEachAccountOnceInTheResourceList() {
        val shown = form.show(resourceField("40817-01"), references = accounts)
        // The presenter is the resource widget itself, so its resources list can be read directly.
        val widget = shown.presenter as ResourceSelectWidget
        // Only Resource items count, so other kinds of item in the list are left out of the check.
        fun listed() = widget.resources.filterIsInstance<ResourceItem.Resource>().map { it.resource.value }

        // The same two accounts are handed in again, and the list must still hold each value once,
        // in order.
        widget.onReferencesUpdate(accounts)

        assertEquals(listOf("40817-01", "40817-02"), listed())
    }

    @Test
    fun aRequiredResourceSelectWithoutAnAccountIsNotSentAndItsShownFieldShowsTheMessage() {
        // An empty value under the required rule: the description shows before the data is read.
        val shown = form.show(resourceField("", listOf(Validator("required", null, "Choose an account"))), references = accounts)
        val holder = shown.holder as SpacedResourceHolder
        assertTrue(shownTexts(holder.root).toString(), "Money leaves this account" in shownTexts(holder.root))

        assertNull(runCatching { shown.scope.retrieveFullData(false) }.getOrNull()?.get("account"))

        // The field's error comes after the view was bound: it takes the description's place.
        assertTrue(shownTexts(holder.root).toString(), "Choose an account" in shownTexts(holder.root))
    }

    @Test
    fun aTitleAndADescriptionTheWorkflowSendsLaterShowOnTheResourceSelect() {
        val shown = form.show(resourceField("40817-02"), references = accounts)
        val holder = shown.holder as SpacedResourceHolder
        val widget = shown.presenter as ResourceSelectWidget

        // Both updates must reach the shown field: the title as its hint, and the description in
        // place of the one from the Field.
        widget.updateTitle("Pay from")
        widget.updateDescription("The fee is taken from this account")

        assertEquals("Pay from", holder.productField.getHintText())
        assertTrue(shownTexts(holder.root).toString(), "The fee is taken from this account" in shownTexts(holder.root))
        assertFalse("Money leaves this account" in shownTexts(holder.root))
    }

    @Test
    fun aStyleTheWorkflowSendsLaterGivesAReadonlyResourceFieldWithoutAnAccountItsIcon() {
        // Icons as the screen's provider gives them: a brand style has one.
        val icons = object : IconProvider {
            // getIcon hides the icon for any name while provideIcon returns a drawable, so a
            // visible icon here can only come through provideIcon.
            override fun getIcon(str: String?) = IconConfig.GONE
            override fun provideIcon(iconNames: IconNames?) = IconConfig(R.drawable.ds_ic_24_safe, 0)
        }
        // This provider is stored under the "Default" key of the shared registry, together with an
        // illustration provider that returns null.
        InjectorRegistry.injectors["Default"] = FieldSetDataSetProvider(icons, IllustrationProvider { null })
        // A read-only resource select with no account gets a ResourceFieldHolder, whose icon
        // starts hidden.
        val field = Field(
            "account", "select", "resource", null, "accounts", "", null, "Debit from", null,
            true, false, "Money leaves this account", null, null, emptyList()
        )
        val shown = form.show(field, references = accounts)
        val holder = shown.holder as ResourceFieldHolder
        assertFalse(holder.productField.iconVisible)

        (shown.presenter as ResourceSelectWidget).updateStyle("bank")

        // After updateStyle("bank"), the icon is visible and has a drawable.
        assertTrue(holder.productField.iconVisible)
        assertTrue(holder.productField.iconDrawable != null)
    }
}
