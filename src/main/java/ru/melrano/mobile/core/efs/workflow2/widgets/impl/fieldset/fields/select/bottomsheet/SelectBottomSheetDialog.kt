/*
 * Shows a single-choice list that reports the picked item as soon as it is tapped. onPreAttach
 * creates the factories that the adapter receives in createContentView. onCreate loads the title,
 * subtitle and items from the arguments. Both a tap and a cancel go through sendResult: it posts
 * the item as a fragment result keyed by the tag, then notifies a Task2 activity, a Task2 target
 * fragment, or a target fragment that is a two-argument function. A tap does not close the sheet
 * here.
 */
package ru.melrano.mobile.core.efs.workflow2.widgets.impl.fieldset.fields.select.bottomsheet

import adapters.ItemsAdapter
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.core.os.bundleOf
import buttonwidget.WidgetViewHolderFactory
import app.sheet.Task2
import ru.pellalor.nova.components.activity.CoreBottomSheetDialogFragment
import ru.melrano.investor.R
import ru.melrano.mobile.core.efs.workflow2.widgets.fieldset.fields.select.bottomsheet.models.data.SelectItem
import app.portfolio.widget.WidgetFactory

class SelectBottomSheetDialog : CoreBottomSheetDialogFragment() {

    private var title: CharSequence? = ""

    private var subtitle: CharSequence? = null

    /**
     * Null until onPreAttach runs; createContentView passes whatever these hold at that moment to
     * the adapter.
     */
    private var itemsProvider: WidgetViewHolderFactory? = null
    private var selectionHandler: WidgetFactory? = null

    private var items: List<SelectItem> = listOf()

    override fun getTitle(): CharSequence? = title

    override fun getSubtitle(): CharSequence? = subtitle

    override fun onPreAttach() {
        itemsProvider = WidgetViewHolderFactory()
        selectionHandler = WidgetFactory()
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.wf2_widgets_api_bottom_sheet, container, false)

        val recyclerView = view.findViewById<View>(R.id.recycler_view) as RecyclerView
        recyclerView.adapter =
            ItemsAdapter(
                items = items,
                itemsProvider = itemsProvider,
                selectionHandler = selectionHandler,
                selectionCallback = { listTextField ->
                    sendResult(listTextField)
                }
            )

        return view
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Reports the first Selectable item whose flag is set, or null if none is set. For
        // example, in the list X, Y (selected), Z (selected), Y is sent.
        sendResult(items.filterIsInstance<SelectItem.Selectable>().find { it.selected })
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
    }

    @Suppress("UNCHECKED_CAST")
    private fun sendResult(selectItem: SelectItem?) {
        val activity = requireActivity()
        val targetFragment = targetFragment
        // When the fragment has no tag, the empty string is used as the key.
        val requestKey = tag ?: ""
        // A null item is still stored, as a null value under "result_item".
        val result = bundleOf(
            "result_item" to selectItem,
        )
        parentFragmentManager.setFragmentResult(requestKey, result)
        when {
            activity is Task2 -> {
                Intent().also {
                    // A null item adds no extra.
                    selectItem?.let { item -> it.putExtra("result_item", item) }
                }
                activity.execute()
            }
            targetFragment is Task2 -> {
                Intent().also {
                    selectItem?.let { item -> it.putExtra("result_item", item) }
                }
                targetFragment.execute()
            }
            // Reached only when neither the activity nor the target fragment is a Task2. The
            // function is called with the key "result_item" and an Intent that holds the item when
            // one exists.
            targetFragment is Function2<*, *, *> -> {
                (targetFragment as Function2<String, Intent, Unit>).invoke(
                    "result_item",
                    Intent().also {
                        selectItem?.let { item -> it.putExtra("result_item", item) }
                    }
                )
            }
        }
    }

    companion object {

        const val defaultValue = 0
    }
}
