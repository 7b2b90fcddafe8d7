package inv.feature.infoservice.research.impl.view.adapter

import android.view.ViewGroup
import app.ui.binding7.TypedRootBinding
import com.google.android.material.checkbox.MaterialCheckBox
import card.holder.SelectableBondViewHolder
import inv.coreui.adapter.BaseAdapter
import app.recycler.FunctionalAdapterDelegate
import app.recycler.AdapterDelegate
import ru.melrano.investor.R
import unnamed.FunctionLibrary

/**
 * Only String items are accepted, and each one is shown as a single checkbox row.
 */
internal class ResearchCommentFilterAdapter : BaseAdapter<String>() {
    init {
        val delegate = FunctionalAdapterDelegate(
            { parent: ViewGroup ->
                val root = FunctionLibrary.inflate(parent, R.layout.item_research_filter, parent, false)
                // The inflated layout is the binding's root view
                if (root == null) {
                    throw NullPointerException("rootView")
                }
                // The layout's root must be a MaterialCheckBox, or this cast throws when a row is
                // created.
                val box = root as MaterialCheckBox
                SelectableBondViewHolder(TypedRootBinding(box, box, 2))
            },
            { item: Any? -> item is String }
        )
        // The holder is typed for any item; the predicate above lets only String rows through.
        @Suppress("UNCHECKED_CAST")
        addDelegate(delegate as AdapterDelegate<String>)
    }
}
