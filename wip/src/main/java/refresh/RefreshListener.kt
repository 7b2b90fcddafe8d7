// wip: IpoCancelFragment (kind 4's target) does not compile yet; moves to src/main/java with it.
package refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import inv.feature.ipo.info.impl.databinding.IpoCancelFragmentBinding
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoCancelFragment

/**
 * Pull-to-refresh of several screens; [kind] picks how [target] reloads, with [binding] its views.
 * Kind 4: the IPO order cancel screen hides the spinner at once and loads its order again with
 * its loading rows.
 */
class RefreshListener(
    private val kind: Int,
    private val binding: Any,
    private val target: Any,
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        when (kind) {
            4 -> {
                val fragment = target as IpoCancelFragment
                (binding as IpoCancelFragmentBinding).swipeLayout.isRefreshing = false
                fragment.viewModel.startLoad(fragment.screenData.uuid, true)
            }
        }
    }
}
