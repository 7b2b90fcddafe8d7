/*
 * Presents a select field whose choices come from a reference and are picked in a bottom-sheet
 * dialog. Its state lives in observable values seeded from the Field: views subscribe through the
 * on...Changed methods, and protocol calls read and replace the values. onCreate must run before
 * references arrive, because it builds the item mapper that onReferencesUpdate uses to turn each
 * reference entry into a SelectItem. openSelectDialog marks the items from the current selection,
 * shows the dialog and registers an ActivityResultDispatcher with kind 0, which writes the picked
 * values back into selectedValues and closedValue. onComplete reports the selection under the
 * field id.
 */
package app.workflow.presentation

import holder.ReadonlyHolder
import injector.InjectorRegistry
import app.select.SelectBottomSheetFactory
import app.workflow.select.ModelMapper
import app.workflow.select.SelectItemMapper
import style.field.IconConfig
import ru.melrano.mobile.core.efs.workflow2.models.data.Field
import ru.melrano.mobile.core.efs.workflow2.models.data.Reference
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.output.References
import ru.melrano.mobile.core.efs.workflow2.processor.contracts.RequiringCheckContract
import ru.melrano.mobile.core.efs.workflow2.processor.contracts.RequiringCheckDelegate
import ru.melrano.mobile.core.efs.workflow2.processor.models.OnCompleteInfo
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.EventWidgetPresenter
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.NonNullObservableValue
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.ListenValueActionHandler
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.closable.MutableClosableProtocol
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.description.MutableDescriptionProtocol
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.divider.DividerProtocol
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.divider.model.DividerSpacerModel
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.readonly.ReadonlyProtocol
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.references.ReferencesProtocol
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.style.MutableStyleProtocol
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.title.MutableTitleProtocol
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.value.MutableValuesProtocol
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.visibility.MutableVisibilityProtocol
import ru.melrano.mobile.core.efs.workflow2.processor.utils.stringProperty
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignDivider
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer
import ru.melrano.mobile.core.efs.workflow2.widgets.fieldset.fields.select.bottomsheet.UiType
import ru.melrano.mobile.core.efs.workflow2.widgets.fieldset.fields.select.bottomsheet.models.data.SelectItem

class SelectBottomSheetPresenter(
    @JvmField
    val dataField: Field,
    val viewFactory: ModelMapper,
    val dialogFactory: SelectBottomSheetFactory,
) : EventWidgetPresenter(), DividerProtocol, MutableClosableProtocol, ReadonlyProtocol,
    MutableDescriptionProtocol, MutableTitleProtocol, MutableStyleProtocol,
    MutableValuesProtocol, MutableVisibilityProtocol,
    ReferencesProtocol, RequiringCheckContract {

    /**
     * Whether the field is required is derived from its validators and exposed through isRequired.
     */
    val requiringCheck: RequiringCheckContract = RequiringCheckDelegate(dataField.validators)

    /**
     * These defaults hold until onCreate reads the widget's "separator" and "buttonTitle"
     * properties, and a missing property falls back to the same default.
     */
    var separator: String = ", "
    var buttonTitle: String = "Продолжить"

    /**
     * This list is rebuilt from scratch on every reference update and handed to the dialog as it
     * is, so the dialog shows whatever the list holds when it opens.
     */
    val selectItems = ArrayList<SelectItem>()
    @JvmField
    val readonlyState = ReadonlyHolder()
    val listenHandler = ListenValueActionHandler()
    /**
     * Null until onCreate runs, and onReferencesUpdate dereferences it with !!, so a reference
     * update that comes before onCreate throws.
     */
    var itemBuilder: SelectItemMapper? = null

    val dividerValue: NonNullObservableValue<DesignDivider> =
        NonNullObservableValue(DesignDivider.DEFAULT)
    @JvmField
    val spacerValue: NonNullObservableValue<DesignSpacer> =
        NonNullObservableValue(DesignSpacer.NONE)

    // selected values
    @JvmField
    val selectedValues: NonNullObservableValue<List<String>> =
        NonNullObservableValue(dataField.values)

    @JvmField
    val titleValue: ObservableValue<String> =
        ObservableValue(dataField.title)

    val styleValue: ObservableValue<String> =
        ObservableValue(dataField.style)

    @JvmField
    val descriptionValue: ObservableValue<String> =
        ObservableValue(dataField.description)

    val referenceValue: ObservableValue<Reference> =
        ObservableValue()

    /**
     * Starts closed and becomes false only through open(). It returns to true when the dialog
     * fails to open or its result arrives.
     */
    @JvmField
    val closedValue: NonNullObservableValue<Boolean> =
        NonNullObservableValue(true)


    @JvmField
    val hintValue = ObservableValue<String>()

    @JvmField
    val iconValue = NonNullObservableValue<IconConfig>(IconConfig.GONE)
    val formatValue = ObservableValue(dataField.format)

    //reference item
    var referenceTitle: String? = null
    var referenceDescription: String? = null

    /**
     * The readonly holder is set from the field once, here, while isReadonly() reads the field
     * directly.
     */
    init {
        readonlyState.setReadonly(dataField.isReadonly)
    }

    override fun onCreate(widget: WidgetData, savedState: String?) {
        super.onCreate(widget, savedState)
        // The icon provider comes from the injector under this presenter's injectorKey. The same
        // provider builds the item mapper and picks the field icon for the current style.
        val iconProvider = InjectorRegistry.getInjector(injectorKey).getIconProvider()
        itemBuilder = viewFactory.createModel(iconProvider)

        iconValue.update(
            iconProvider.getIcon(
                retrieveStyle()
            )
        )
        // The presenter is ready at once when the field already carries values.
        setReady(selectedValues.get().isNotEmpty())

        buttonTitle =
            widget.widget.property.stringProperty(
                "buttonTitle"
            )
                ?: "Продолжить"

        separator =
            widget.widget.property.stringProperty(
                "separator"
            )
                ?: ", "
    }

    override fun onReferencesUpdate(references: References) {
        val field = dataField
        val reference =
            references.getReferenceByKey(field.referenceId)
        // The looked-up reference is published to subscribers even when it is null.
        referenceValue.update(reference)

        // Items, titles and the selection change only when a reference was found.
        reference?.let { reference ->
            referenceTitle =
                reference.property.stringProperty("title")
                    ?: field.title
            // A missing description stays null, unlike the title, which falls back to the field
            // title.
            referenceDescription =
                reference.property.stringProperty(
                    "description"
                )

            val itemReferences =
                reference.references

            selectItems.clear()

            // The fold builds one SelectItem per reference entry and yields true only if no
            // entry's value is in the current selection. For example, entries a and b with
            // selection [b] give true after a and false after b, so the result is false. Once the
            // result is false, the early return keeps it false. A reference with no entries gives
            // true.
            val isNothingSelected =
                itemReferences.fold(true) { acc, cur ->
                    val valueAttached =
                        selectedValues.get().firstOrNull {
                            // Values must match exactly, and an item with no match gets an empty
                            // string as its attached value.
                            it == cur.value
                        } ?: ""

                    // The UI type follows the field format: "checkbox" gives CHECK_BOX, "radio"
                    // gives RADIO, and anything else, including null, gives UNKNOWN.
                    val newItem = itemBuilder!!.toSelectItem(
                        cur,
                        valueAttached,
                        when (formatValue.get()) {
                            "checkbox" -> UiType.CHECK_BOX
                            "radio" -> UiType.RADIO
                            else -> UiType.UNKNOWN
                        }
                    )
                    selectItems.add(newItem)

                    if (!acc) return@fold acc

                    return@fold !selectedValues.get()
                        .contains(cur.value)
                }

            // the reference may be updated with new items while the selected values stay the same
            if (isNothingSelected) {
                // Clearing the selection also turns readiness off.
                selectedValues.update(listOf())
                setReady(
                    selectedValues.get()
                        .isNotEmpty()
                )
            }
        }
    }

    override fun onReferenceChanged(
        changed: OnValueChanged<Reference>
    ) = referenceValue.subscribeToAllChanges(
        changed
    )

    override fun isReadonly(): Boolean =
        dataField.isReadonly

    override fun onValuesUpdate(value: List<String>) {
        super.onValuesUpdate(value)
        // The parent handling runs first, then the new list replaces the selection.
        selectedValues.update(value)
    }

    override fun onComplete(result: OnCompleteInfo) {
        // The current selection is sent as the field's result, keyed by the field id.
        addResultData(dataField.id, selectedValues.get())
    }

    /**
     * Needs actionsProvider to be set, because it is dereferenced with !!.
     */
    fun openSelectDialog() {
        val dialogTitle = referenceTitle.orEmpty()
        val dialogText = referenceDescription
        val buttonText = buttonTitle

        // Before the dialog is shown, each Selectable item's flag is reset from selectedValues by
        // comparing the string form of its value, so the dialog reflects selections made
        // elsewhere. Items with a null value are shown unselected.
        selectItems.forEach {
            if (it is SelectItem.Selectable) {
                val value = it.value
                it.selected = (
                    if (value == null) false else selectedValues.get()
                        .contains(value.toString())
                )
            }
        }

        val isOpened = actionsProvider!!.dispatchDialogResult(
            dialogFactory.createBottomSheet(
                dialogTitle,
                dialogText,
                buttonText,
                selectItems
            ),
            "SelectBottomSheetDialog"
        )

        // If the dialog could not be shown, the widget is reported closed at once. Otherwise it
        // stays open until the result arrives.
        closedValue.updateFromUI(!isOpened)

        // The callback is registered only for a dialog that actually opened, so a failed open
        // leaves no dispatcher waiting for a result.
        if (isOpened) {
            actionsProvider!!.addIntentCallback(
                ActivityResultDispatcher(this, 0)
            )
        }
    }

    override fun open() {
        closedValue.update(false)
    }

    override fun close() {
        closedValue.update(true)
    }

    override fun isClosed(): Boolean =
        closedValue.get()

    override fun onClosingChanged(
        changed: OnNonNullValueChanged<Boolean>
    ): Subscription =
        closedValue.subscribeToAllChanges(
            changed
        )

    override fun onTitleChanged(
        changed: OnValueChanged<String>
    ): Subscription =
        titleValue.subscribeToAllChanges(changed)

    override fun onStyleChanged(
        changed: OnValueChanged<String>
    ): Subscription =
        styleValue.subscribeToAllChanges(changed)

    override fun onDescriptionChanged(
        changed: OnValueChanged<String>
    ): Subscription =
        descriptionValue.subscribeToAllChanges(changed)

    override fun retrieveValues(): List<String> =
        selectedValues.get()

    /**
     * A null list clears the selection instead of being stored.
     */
    override fun updateValues(value: List<String>?) {
        selectedValues.update(
            value ?: emptyList()
        )
    }

    override fun retrieveTitle(): String? =
        titleValue.get()

    override fun updateTitle(value: String?) {
        titleValue.update(
            value
        )
    }

    override fun retrieveStyle(): String? =
        styleValue.get()

    override fun updateStyle(value: String?) {
        styleValue.update(
            value
        )
    }

    override fun retrieveDescription(): String? =
        descriptionValue.get()

    override fun updateDescription(value: String?) {
        descriptionValue.update(
            value
        )
    }

    override fun retrieveReference(): Reference? =
        referenceValue.get()

    override fun onDestroy() {
        super.onDestroy()
        // Clears the handler's listeners when the presenter is destroyed.
        listenHandler.clear()
    }

    override val isRequired: Boolean
        get() = requiringCheck.isRequired

    /**
     * The bottom divider and the bottom spacer are each parsed from the model's strings and
     * published separately.
     */
    override fun updateDivider(divider: DividerSpacerModel) {
        dividerValue.update(
            DesignDivider.fromString(
                divider.dividerBottom
            )
        )
        spacerValue.update(
            DesignSpacer.fromString(
                divider.spacerBottom
            )
        )
    }

    /**
     * Joins the titles of the selected items with separator: titles "A" and "B" with ", " give "A,
     * B", and no selected items give an empty string.
     */
    fun buildSelectedText(): CharSequence {

        // Reads the items' own selected flags, which openSelectDialog resets, not the
        // selectedValues observable that this local name shadows.
        val selectedValues =
            selectItems.filter {
                it is SelectItem.Selectable && it.value != null && it.selected
            }

        return if (selectedValues.isNotEmpty()) {

            val builder = StringBuilder()

            for (ind in selectedValues.indices) {
                val selectedItem = selectedValues[ind]

                val item =
                    selectedItem.title

                builder.append(
                    item
                )

                val notLastIndex =
                    ind < selectedValues.size - 1

                // No separator is added after the last title.
                if (notLastIndex)
                    builder.append(
                        separator
                    )
            }

            builder.toString()
        } else ""
    }
}
