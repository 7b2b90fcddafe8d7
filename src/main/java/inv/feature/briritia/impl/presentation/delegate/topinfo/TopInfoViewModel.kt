/*
 * Attaches the top info block to a fragment's view. It resolves a TopInfoDelegate from the
 * fragment's ViewModel store, starts collecting agreement positions into it, and toggles the
 * layout from the delegate's visibility LiveData. Nothing happens unless the session flag checked
 * first is on.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.briritia.impl.presentation.delegate.topinfo

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.FragmentDelegate
import kotlinx.coroutines.launch
import ru.melrano.investor.R
import scopes.coroutineScopeOf
import inv.briritia.topinfo.TopInfoClickListener
import org.koin.androidx.viewmodel.resolveViewModel

class TopInfoViewModel(
    fragment: BaseScopeFragment,
) : FragmentDelegate<BaseScopeFragment>(fragment) {

    /**
     * Resolved on first access, which must come from a single thread because the lazy is
     * unsynchronized.
     */
    internal val delegate: TopInfoDelegate by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            TopInfoDelegate::class,
            fragment.viewModelStore,
            null, fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null,
        )
    }

    override fun onViewCreated(view: View) {
        if (delegate.session.isEdpInNonTradingOperationsEnabled().not()) return

        val topInfoLayout = fragment.view?.findViewById<ConstraintLayout>(R.id.top_info_layout)
        val closeTopInfoBtn: AppCompatImageView? = topInfoLayout?.findViewById(R.id.close_top_info_btn)

        with(delegate) {
            // Cancelling first keeps one collector at a time when the view is recreated.
            loadJob?.cancel()
            if (settings.isClosed()) {
                loadJob = coroutineScopeOf(this).launch {
                    interactor.getAgreementsPositions(session.isEdpInNonTradingOperationsEnabled())
                        .collect {
                            // Results with no data are skipped, so the previous positions stay in
                            // place.
                            it.getData()?.let { positions.value = it }
                        }
                }
            }
            topInfoVisible.observe(fragment) { visible ->
                topInfoLayout?.isVisible = visible
                if (visible) {
                    // The listener is only set while visible; hiding the block does not remove one
                    // set earlier.
                    closeTopInfoBtn?.setOnClickListener(TopInfoClickListener(this@TopInfoViewModel))
                }
            }
        }
    }

}
