/*
 * Shows a checklist of items with a confirm button and reports the ticked ones back. onCreate
 * reads the "title", "subtitle", "values" and "button_title" arguments and seeds the selection
 * from the items' flags. createContentView builds the list and the button from that state, so it
 * depends on onCreate having run first. Each tick rebuilds selectedValues. sendResult wraps the
 * selection, posts it as a fragment result keyed by the tag, and then calls execute on the host
 * activity or the target fragment if either is a Task2. The button sends the result before
 * dismissing, and cancelling the sheet sends it too.
 */
package ru.melrano.mobile.core.efs.workflow2.widgets.impl.fieldset.fields.multiselect.bottomsheet

import adapters.ItemsAdapter
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.core.os.bundleOf
import buttonwidget.WidgetViewHolderFactory
import app.sheet.Task2
import ru.pellalor.nova.components.activity.CoreBottomSheetDialogFragment
import ru.melrano.investor.R
import ru.melrano.mobile.core.efs.workflow2.widgets.fieldset.fields.select.bottomsheet.models.data.SelectItem
import app.portfolio.widget.WidgetFactory

/**
 * Bottom sheet with a list and one button. The ticked items are reported when the button is
 * tapped or the sheet is cancelled.
 */
class SelectBottomSheetDialogWithButton : CoreBottomSheetDialogFragment() {

    /**
     * Filled from the "values" argument; the adapter gets this same list, and the selection
     * callback reads the selected flags back from it.
     */
    private var items: List<SelectItem> = listOf()
    private var title: CharSequence? = ""
    private var subtitle: CharSequence? = null
    /**
     * Stays null when the "button_title" argument is absent, which leaves the button with no text.
     */
    private var buttonTitle: String? = null

    /**
     * The ticked items, in list order: the selection callback refills it from the items' flags
     * on each tick or untick.
     */
    private val selectedValues = ArrayList<SelectItem.Selectable.MultiSelectTextField>()
    /**
     * Kept only so onDestroyView can detach the adapter.
     */
    private var recyclerView: RecyclerView? = null

    override fun getTitle(): CharSequence? = title

    override fun getSubtitle(): CharSequence? = subtitle

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.wf2_widgets_bottom_sheet_with_button, container, false)
        // The `!!` throws if the inflated layout has no view with this id.
        with(view.findViewById<Button>(R.id.wf2_widgets_api_button)!!) {
            text = buttonTitle
            setOnClickListener {
                // Runs before dismiss while the fragment is still attached, because sendResult
                // calls requireActivity and parentFragmentManager.
                sendResult()
                dismiss()
            }
        }
        (view.findViewById(R.id.recycler_view) as RecyclerView?).also {
            recyclerView = it
            // The callback ignores its argument and recomputes the selection from all items. For
            // example, if A is ticked and the user ticks C in the list A, B, C, selectedValues
            // becomes A, C. Only MultiSelectTextField items count.
            it?.adapter = ItemsAdapter(
                items = items,
                itemsProvider = WidgetViewHolderFactory(),
                selectionHandler = WidgetFactory(),
                selectionCallback = { listField ->
                    selectedValues.clear()
                    selectedValues.addAll(items.filterIsInstance<SelectItem.Selectable.MultiSelectTextField>().filter { it.selected })
                }
            )
        }
        return view
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Closing the sheet without the button still reports the current ticks.
        sendResult()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        title = args.getCharSequence("title")
        subtitle = args.getCharSequence("subtitle")
        // The "values" argument is required; if it is missing, the cast of null to a non-null list
        // throws.
        items = args.getSerializable("values") as ArrayList<SelectItem>
        selectedValues.clear()
        // Seeded here so a sheet closed without any taps reports the items that arrived already
        // ticked.
        selectedValues.addAll(items.filterIsInstance<SelectItem.Selectable.MultiSelectTextField>().filter { it.selected })
        buttonTitle = args.getString("button_title")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val recycler = recyclerView
        if (recycler != null) {
            recycler.adapter = null
        }
        recyclerView = null
    }

    private fun sendResult() {
        val activity = requireActivity()
        val targetFragment = targetFragment
        val listTextField = SelectItem.ListSelectable.ListTextField(selectedValues)
        // The result is keyed by this fragment's tag, as the single select's sheet keys its own.
        parentFragmentManager.setFragmentResult(tag ?: "", bundleOf("result_item" to listTextField))
        // The activity is checked first; the target fragment is used only when the activity is not
        // a Task2. If neither is, only the fragment result is delivered.
        when {
            activity is Task2 -> {
                Intent().also { it.putExtra("result_item", listTextField) }
                activity.execute()
            }
            targetFragment is Task2 -> {
                Intent().also { it.putExtra("result_item", listTextField) }
                targetFragment.execute()
            }
        }
    }

    companion object {

        const val defaultValue = 0
    }
}
