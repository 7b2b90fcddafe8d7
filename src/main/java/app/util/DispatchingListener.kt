package app.util

import app.ui.chip.TextCallback
import inv.feature.portfolio.settings.impl.domain.resolver.AssetsGroupSortOptions
import inv.feature.portfolio.settings.impl.presentation.delegate.DalbeTixSortingDelegate

/**
 * Forwards callbacks of several listener interfaces to [target]; [kind] picks the branch
 * where one method serves more than one kind of target. Only the sorting chips' option selection
 * (kind 20, the chips cell's TextCallback) is here; the other interfaces and callbacks wait, unchanged, in
 * wip/src/main/java/app/util/DispatchingListenerOutlines.kt.
 */
class DispatchingListener(
    val target: Any,
    val kind: Int,
) : TextCallback {

    override fun onText(key: String) {
        val delegate = target as DalbeTixSortingDelegate
        delegate.viewModel.changeGroupOption(delegate.storeLazy.value.cache[key] as AssetsGroupSortOptions?)
    }
}
