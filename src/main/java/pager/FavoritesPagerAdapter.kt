package pager

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.recycler.PagedFragmentAdapter

/**
 * The favorites screen's pages: one page fragment per instrument type, filled by the screen
 * through [fragments]. A page is known by its type ("arg_type"), so that a page kept from an
 * earlier list of other types is replaced, not shown again.
 */
class FavoritesPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : PagedFragmentAdapter(fragmentManager, lifecycle) {

    override fun getItemId(position: Int): Long =
        (fragments[position].arguments?.getSerializable("arg_type") as Enum<*>).ordinal.toLong()

    override fun containsItem(itemId: Long): Boolean = fragments.indices.any { getItemId(it) == itemId }
}
