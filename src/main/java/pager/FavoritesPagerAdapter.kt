package pager

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.recycler.PagedFragmentAdapter

/**
 * The favorites screen's pages: one page fragment per instrument type, filled by the screen
 * through [fragments].
 */
class FavoritesPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : PagedFragmentAdapter(fragmentManager, lifecycle)
