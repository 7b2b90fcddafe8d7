package inv.feature.corpactionsmeeting.impl.presentation.details

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.recyclerview.widget.RecyclerView
import app.ui.decor.DividerItemDecoration
import inv.requkler.RequklerAdapter
import java.util.WeakHashMap

/** Row decorations of a list's cell type: SMALL_LINE draws a thin divider under each row but the last. */
internal enum class CommonCellType {
    SMALL_LINE;

    fun decorators(): List<RecyclerView.ItemDecoration> = when (this) {
        SMALL_LINE -> listOf(
            DividerItemDecoration(GradientDrawable().apply {
                setColor(Color.argb(0x1F, 0, 0, 0))
                setSize(0, 1)
            })
        )
    }
}

private val adapterDecorations = WeakHashMap<RequklerAdapter, MutableList<RecyclerView.ItemDecoration>>()

/** The decorations set up through [addDecorator]; the list that shows the adapter adds them. */
internal val RequklerAdapter.decorations: List<RecyclerView.ItemDecoration>
    get() = adapterDecorations[this].orEmpty()

/** Lets [block] fill the adapter's cell renderers and row decorations. */
internal fun RequklerAdapter.addDecorator(
    block: (cellRenderers: MutableList<Any>, cellDecorators: MutableList<RecyclerView.ItemDecoration>) -> Unit
) {
    block(mutableListOf(), adapterDecorations.getOrPut(this) { mutableListOf() })
}
