package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.tabs.TabTitleProvider
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoListTabFragment

/**
 * The IPO list's pages, one per title: IPO (list type 1), SPO (2) and the user's orders (4).
 * [type] is the list type that the screen was opened with.
 */
class FragmentTabsAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val titles: List<String>,
    val type: Int,
) : FragmentStateAdapter(fragmentManager, lifecycle), TabTitleProvider {

    override fun getItemCount(): Int = titles.size

    override fun createFragment(position: Int): Fragment =
        IpoListTabFragment.newInstance(LIST_TYPES[position])

    override fun getTitle(position: Int): String = titles[position]

    private companion object {
        val LIST_TYPES = intArrayOf(1, 2, 4)
    }
}
