/*
 * Shows an instrument card above a swipeable pager of accounts, and on continue checks that the
 * selected account's amount covers the agreements price. The screen arguments supply melteNorId,
 * which is passed to the view model and later to the voting screen. The view model's state flow is
 * rendered as loading, success or failure layouts, and its event flow drives navigation and
 * snackbars. Page swipes write the chosen agreement number into viewModel.selectedAccountId, which
 * the balance check reads back. The same CellAdapter instance outlives each view, so it is
 * detached from the pager when the view is destroyed.
 */
package inv.feature.corpactionsmeeting.impl.presentation.accounts

import unnamed.findConveyRouterInParents
import inv.design.components.card.DesignProductCardView
import unnamed.goBack
import unnamed.navigateForward
import unnamed.showWarningSnackbar
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.clicks2.ViewBindingDelegate
import app.clicks2.ClickListeners.setThrottledClickListener
import app.feature.DependencyProvider
import app.result2.LoadResult
import appbar.setupAppBarBehavior
import app.meltenor.accounts.AccountSelectionAppBarListener
import app.bundle.BundleCompat
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.corpactionsmeeting.impl.databinding.CorpActionsAccountSelectionBinding
import inv.feature.corpactionsmeeting.impl.di.VelnoTroMeetingFeatureModule
import inv.feature.corpactionsmeeting.impl.presentation.VelnoTroAccountSelectionScreen
import inv.feature.corpactionsmeeting.impl.presentation.VelnoTroVotingScreen
import inv.feature.corpactionscoreui.presentation.cells.MelteNorAccountCell
import inv.feature.corpactionscoreui.presentation.extensions.setupErrorScreen
import inv.requkler.CellAdapter
import java.math.BigDecimal
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.pellalor.nova.core.view.viewpager.indicator.PagerIndicatorAdapter
import ru.melrano.investor.R
import ui.layout.MarginItemDecoration
import ui.layout.OffsetPageTransformer
import viewstate2.UiEffect

/**
 * Implements DependencyProvider so the feature module listed in dependencies is supplied alongside
 * the fragment's scope.
 */
class MelteNorAccountSelectionFragment : BaseScopeFragment(R.layout.corp_actions_account_selection), DependencyProvider {

    override val dependencies = listOf(VelnoTroMeetingFeatureModule.INSTANCE)

    // Screen arguments are stored in the fragment bundle under the "convey_screen" key
    private val screen: VelnoTroAccountSelectionScreen by lazy(LazyThreadSafetyMode.NONE) {
        // requireNotNull throws if the bundle lacks the parcelable, so the screen cannot open
        // without arguments; LazyThreadSafetyMode.NONE skips synchronization, as it is read only
        // from fragment callbacks.
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", VelnoTroAccountSelectionScreen::class.java)
        )
    }

    val binding: CorpActionsAccountSelectionBinding by ViewBindingDelegate(CorpActionsAccountSelectionBinding::bind)

    /**
     * Building the view model reads screen, so the first viewModel access also triggers the
     * argument lookup.
     */
    private val viewModel: MelteNorAccountSelectionViewModel by viewModel {
        parametersOf(screen.melteNorId)
    }

    /**
     * Created once per fragment instance, not per view, so it is reused across view recreations
     * and must be cleared from the pager on view destroy.
     */
    private val adapter = CellAdapter()
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // The page position is used as an index into viewModel.accounts; if accounts is null
            // the selection becomes null.
            viewModel.selectedAccountId = viewModel.accounts?.get(position)?.agreementNumber
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            infoHint.setTitleText(getString(R.string.ca_accounts_hint_title))
            infoHint.setSubtitleText(getString(R.string.ca_accounts_hint))
            toolbar.title = getString(R.string.ca_accounts_title)
            toolbar.setNavigationOnClickListener { findConveyRouterInParents().goBack() }
            appBarLayout.addOnOffsetChangedListener(AccountSelectionAppBarListener(this@MelteNorAccountSelectionFragment))
            setThrottledClickListener({ checkBalanceAndProceed() }, continueButton)

            // Pads the root by the system bar insets and returns the insets unconsumed, so child
            // views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.updatePadding(
                    top = bars.top,
                    bottom = bars.bottom,
                    left = bars.left,
                    right = bars.right
                )
                return@setOnApplyWindowInsetsListener insets
            }

            // Retry on the full-screen error reloads the same data as the error detail button in
            // the accounts block.
            error.setupErrorScreen { viewModel.reload() }

            with(accountsBlock) {
                // Keeps one neighbouring page laid out on each side of the current one while the
                // offset transformer and margin decoration position the cards.
                accountsPager.offscreenPageLimit = 1
                val indicatorAdapter = PagerIndicatorAdapter(accountsPager)
                pageIndicator.setCustomViewPagerAdapter(indicatorAdapter)
                accountsPager.setPageTransformer(OffsetPageTransformer(root.context))
                accountsPager.addItemDecoration(MarginItemDecoration(root.context))
                // Clearing the adapter on view destroy stops the fragment-level adapter from
                // keeping a reference to the destroyed pager.
                viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        accountsPager.adapter = null
                    }
                })
            }

            setThrottledClickListener({ viewModel.reload() }, accountsBlock.errorDetailButton)

            // flowWithLifecycle collects only while the view lifecycle is at least STARTED, so
            // effects are not handled while the screen is in the background.
            viewModel.eventFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .onEach { effect ->
                    when (effect) {
                        // Empty opens the voting screen for the same melteNorId.
                        UiEffect.Empty -> {
                            findConveyRouterInParents().navigateForward(
                                VelnoTroVotingScreen(screen.melteNorId)
                            )
                        }
                        is UiEffect.ShowSnackbar -> {
                            // The snackbar text is resolved against the current resources at
                            // display time.
                            showWarningSnackbar(requireContext(),
                                root,
                                effect.text.resolve(resources).toString(),
                                buttonsContainer
                            ).show()
                        }
                        else -> {/*Nothing to do*/}
                    }
                }.launchIn(viewLifecycleOwner.lifecycleScope)

            // Each emission runs at most one of three branches, and each branch sets all five of
            // the app bar behavior, content, buttons, error and progress visibility so nothing
            // from the previous state lingers.
            viewModel.state
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .onEach {
                    if (it.value is LoadResult.Loading) {
                        appBarLayout.setupAppBarBehavior(false)
                        nestedScroll.isVisible = false
                        buttonsContainer.isVisible = false
                        error.isVisible = false
                        progress.root.isVisible = true
                    }
                    it.onSuccess { data ->
                        appBarLayout.setupAppBarBehavior(true)
                        nestedScroll.isVisible = true
                        buttonsContainer.isVisible = true
                        error.isVisible = false
                        progress.root.isVisible = false

                        val productUi = data.instrument
                        with(instrumentView) {
                            // Only the top part of the product card is used; the info subtitle is
                            // cleared explicitly.
                            setBottomPartVisible(false)
                            DesignProductCardView.bindBadge(this,
                                productUi.logo,
                                productUi.title
                            )
                            setTopTitleText(productUi.title, null, null)
                            setTopSubtitleText(productUi.subtitle, null, null)
                            setTopInfoTitleText(productUi.infoTitle.resolve(resources).toString(), null, null)
                            setTopInfoSubtitleText(null, null, null)
                        }

                        accountsBlock.run {
                            shimmerContainer.isVisible = false
                            errorDetailLayout.isVisible = false
                            accountsPager.isVisible = true
                            pageIndicator.isVisible = true
                            // The callback is detached while the adapter is replaced, because
                            // setting an adapter can report page 0 as selected and would overwrite
                            // a restored selection.
                            accountsPager.unregisterOnPageChangeCallback(pageChangeListener)
                            adapter.replaceSections(data.accounts.map { MelteNorAccountCell(it, false) })
                            accountsPager.adapter = adapter
                            pageIndicator.notifyDataSetChanged()
                            // Re-registered before setCurrentItem so a real page change still
                            // updates the selection through the callback.
                            accountsPager.registerOnPageChangeCallback(pageChangeListener)
                            // The 0 fallback applies when getAccounts() returns null or has no
                            // matching account; the selection is then written back explicitly.
                            val index = viewModel.accounts
                                ?.indexOfFirst { it.agreementNumber == viewModel.selectedAccountId }
                                ?.takeIf { it >= 0 }
                                ?: 0
                            // Example: selectedAccountId B with accounts A, B, C gives index 1; an
                            // unknown id gives -1, which takeIf turns into the fallback 0,
                            // selecting A.
                            accountsPager.setCurrentItem(index, false)
                            // Written explicitly because setCurrentItem does not report a
                            // selection when the index already equals the current page.
                            viewModel.selectedAccountId = viewModel.accounts?.getOrNull(index)?.agreementNumber
                        }
                    }
                    it.onFailure {
                        appBarLayout.setupAppBarBehavior(false)
                        nestedScroll.isVisible = false
                        buttonsContainer.isVisible = false
                        error.isVisible = true
                        progress.root.isVisible = false
                    }
                }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    /**
     * Compares the selected account's amount with the agreements price, treating a missing
     * account, amount or price as zero. Example: amount 150 and price 100 continue to the next
     * screen; amount 80 and price 100 show the not-enough-money error; equal values continue
     * because the check is >=.
     */
    private fun checkBalanceAndProceed() {
        val account = viewModel.accounts
            ?.firstOrNull { it.agreementNumber == viewModel.selectedAccountId }
            ?.amount?.value ?: BigDecimal.ZERO
        val price = viewModel.agreements?.price?.value ?: BigDecimal.ZERO

        if (account >= price) {
            viewModel.showNextScreen()
        } else {
            viewModel.showNotEnoughMoneyError()
        }
    }
}
