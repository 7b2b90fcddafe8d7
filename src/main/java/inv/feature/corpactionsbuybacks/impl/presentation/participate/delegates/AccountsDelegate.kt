/*
 * Keeps the buyback participation screen's paged list of accounts in step with the view model.
 * bindFragment sets up the adapter's click decorator, the pager's look and its page indicator. It
 * then collects the accounts flow into the adapter for as long as the fragment's view lives. The
 * page callback writes the selected page back into the view model. It is attached only while no
 * progress is shown, so swipes during loading trigger no recount.
 */
package inv.feature.corpactionsbuybacks.impl.presentation.participate.delegates

import ui.binding3.AccountsBinding
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import app.buyback.BuybackAccountClickListener
import app.clicks2.ClickListeners.setThrottledClickListener
import inv.feature.corpactionsbuybacks.impl.presentation.participate.BuybackParticipateFragment
import inv.feature.corpactionsbuybacks.impl.presentation.participate.BuybackParticipateViewModel
import inv.requkler.CellAdapter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import ui.layout.MarginItemDecoration
import ui.layout.OffsetPageTransformer
import ru.pellalor.nova.core.view.viewpager.indicator.PagerIndicatorAdapter

class AccountsDelegate(
    internal val viewModel: BuybackParticipateViewModel,
    internal val binding: AccountsBinding
) {

    internal val adapter = CellAdapter()
    internal val pageChangeCallback = PageChangeListener()

    fun bindFragment(fragment: BuybackParticipateFragment) {
        adapter.apply {
            // Clearing first stops a second bindFragment call from stacking two click decorators
            // on the same adapter.
            decorators.clear()
            addDecorator(BuybackAccountClickListener(this@AccountsDelegate, fragment))
        }
        binding.apply {
            accountsPager.offscreenPageLimit = 1
            pageIndicator.setCustomViewPagerAdapter(PagerIndicatorAdapter(accountsPager))
            accountsPager.setPageTransformer(OffsetPageTransformer(rootLayout.context))
            accountsPager.addItemDecoration(MarginItemDecoration(rootLayout.context))
        }
        // The error detail button does the same as a system back press.
        setThrottledClickListener(
            { fragment.requireActivity().onBackPressedDispatcher.onBackPressed() },
            binding.errorDetailButton
        )
        // Null emissions are skipped. Each list goes to AccountsStateCollector before the whole
        // adapter is redrawn. The nested launchIn runs as a child of this coroutine, so collection
        // stops when the view lifecycle scope is cancelled.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            viewModel.accountsFlow
                .filterNotNull()
                .onEach { accounts ->
                    AccountsStateCollector(this@AccountsDelegate).emit(accounts)
                    adapter.notifyDataSetChanged()
                }
                .launchIn(this)
        }
        viewModel.progressState.observe(fragment.viewLifecycleOwner) { viewState ->
            val viewPager = binding.accountsPager
            if (viewState.isVisible) {
                // While progress is visible the callback is detached, so page changes don't reach
                // the view model.
                viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
            } else {
                // Unregistering before registering keeps the callback from being added twice when
                // several hidden states arrive in a row, which would run onPageSelected twice per
                // swipe.
                viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
                viewPager.registerOnPageChangeCallback(pageChangeCallback)
            }
        }
        viewModel.loadState.observe(fragment.viewLifecycleOwner, AccountsDelegateSubscribeUI2(this))
    }

    internal inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            viewModel.apply {
                // The position is stored first, so anything the next two calls read from position
                // already reflects the selected page.
                this.position = position
                refreshCount()
                updateCommission()
            }
        }
    }

    /**
     * Установить видимость блока со счетами
     */
    fun setContentVisible(isVisible: Boolean) {
        // The pager and its indicator are always shown or hidden together.
        binding.accountsPager.isVisible = isVisible
        binding.pageIndicator.isVisible = isVisible
    }
}
