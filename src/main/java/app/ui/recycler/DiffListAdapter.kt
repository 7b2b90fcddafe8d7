package app.ui.recycler

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter that compares its items with the given callback. Subclasses hold their items and
 * make and bind the holders.
 */
abstract class DiffListAdapter<T>(val diffCallback: DiffUtil.ItemCallback<T>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>()
