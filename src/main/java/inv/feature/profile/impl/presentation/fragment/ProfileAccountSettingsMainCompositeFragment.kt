/*
 * Shows the user's accounts in two linked ViewPager2 pagers: a swipeable header of account cards
 * and a content pager that only follows the header. The view model's account state switches
 * between shimmer, error view and content, and on success the same account list is diffed into
 * both adapters. The selected-item flow moves both pagers to the item's order, sets the toolbar
 * subtitle and shows an optional snackbar, while header swipes go back to the view model through
 * onPageChanged. Dialog results reach notifyResult, which shows or hides the action button.
 */
package inv.feature.profile.impl.presentation.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.snackbar.BaseTransientBottomBar
import inv.feature.profile.impl.databinding.ProfileAccountSettingsCompositeFragmentBinding
import inv.feature.profile.impl.databinding.ProfileAccountsExpandedToolbarBinding
import dependencies.DependencyProvider
import profileui.DialogResultListener
import app.clicks2.ViewBindingDelegate
import app.bundle.BundleCompat
import unnamed.findConveyRouterInParents
import unnamed.goBack
import unnamed.replaceScreens
import unnamed.tint
import app.currency3.UiHelpers.Companion.findIconByName
import org.koin.core.parameter.parametersOf
import ui.common.ThemeAttrs.resolveColor
import app.result2.LoadResult
import app.scroll2.ScrollSyncListener
import app.listeners2.MultiActionClickListener
import app.snackbar.Snackbar
import ui.layout.MarginItemDecoration
import ui.layout.OffsetPageTransformer
import errors.showNoInternetError
import errors.showNotFoundError
import profile.accounts.ProfileAccountHeaderPagerAdapter
import profile.accounts.ProfileAccountsPagerAdapter
import profile.accounts.ProfileAccountsDiffCallback
import ru.melrano.investor.R
import inv.coreui.fragment.BaseScopeFragment
import inv.design.icons.ICONS_ATTRS_MAP as iconAttrsMap
import inv.design.view.button.DESIGN_BUTTONS_STYLE_MAP as designButtonsStyleMap
import inv.feature.profile.impl.di.ProfileFeatureImpl
import inv.feature.profile.impl.domain.model.ProfileAccountItem
import inv.feature.profile.impl.presentation.navigation.ProfileAccountErrorCompositeScreen
import inv.feature.profile.impl.presentation.navigation.ProfileAccountsSettingsCompositeFragmentScreen
import inv.feature.profile.impl.presentation.viewmodel.AccountsCompositeMainViewModel
import inv.netcore.domain.ConnectionUnavailableException
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.reflect.KProperty

class ProfileAccountSettingsMainCompositeFragment :
    BaseScopeFragment(R.layout.profile_account_settings_composite_fragment),
        DependencyProvider,
        DialogResultListener {

    /**
     * Kept so that the next selection can dismiss it; it is built on requireView(), so it is
     * cleared when the view is destroyed.
     */
    private var snackbar: Snackbar? = null

    /**
     * Read from the arguments under "convey_screen" on first use; requireNotNull throws if it is
     * missing. The lazy has no locking, so it relies on being read from a single thread.
     */
    private val screenData: ProfileAccountsSettingsCompositeFragmentScreen by lazy(LazyThreadSafetyMode.NONE)  {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), 
                "convey_screen",
                ProfileAccountsSettingsCompositeFragmentScreen::class.java
            )
        )
    }

    /**
     * Reading the view model forces screenData, so the arguments must be set before the view model
     * is first touched.
     */
    private val viewModel by viewModel<AccountsCompositeMainViewModel> {
        parametersOf(screenData.page)
    }

    override val dependencies: List<ProfileFeatureImpl> = listOf(ProfileFeatureImpl.INSTANCE)

    private val binding by ViewBindingDelegate(ProfileAccountSettingsCompositeFragmentBinding::bind)

    /**
     * Binds inside the header view's content, so it goes through binding and is only usable while
     * the fragment's view exists.
     */
    private val headerBinding by ViewBindingDelegate<ProfileAccountsExpandedToolbarBinding> { _ ->
        binding.header.bindContent(ProfileAccountsExpandedToolbarBinding::bind)
    }

    /**
     * pageChangeListener lives as long as the fragment, so it is unregistered here and registered
     * again on the next onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        headerBinding.profileHeaderViewPager.unregisterOnPageChangeCallback(pageChangeListener)
        snackbar = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both adapters use childFragmentManager and the view lifecycle, so the fragments hosted
        // in the pages follow this fragment's view.
        val headerAdapter = ProfileAccountHeaderPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        val contentAdapter = ProfileAccountsPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)

        with(binding) {
            header.setNavigationOnClickListener {
                findConveyRouterInParents().goBack()
            }

            headerBinding.profileHeaderViewPager.apply {
                setDetachableAdapter(headerAdapter)
                offscreenPageLimit = 1
                setPageTransformer(OffsetPageTransformer(binding.root.context))
                addItemDecoration(MarginItemDecoration(binding.root.context))
                registerOnPageChangeCallback(pageChangeListener)
            }
            // The ViewPager2 holds its pages in a RecyclerView at child index 0, and the page
            // indicator follows that RecyclerView.
            headerBinding.indicator.setRecyclerView(headerBinding.profileHeaderViewPager.getChildAt(0) as RecyclerView)

            accountsContentViewPager.apply {
                setDetachableAdapter(contentAdapter)
                // The content pager takes no swipes; it moves only through setCurrentItem and the
                // scroll sync below.
                isUserInputEnabled = false
            }

            with(requireContext()) {
                val headerRv = headerBinding.profileHeaderViewPager.getChildAt(0) as RecyclerView
                val listRv = accountsContentViewPager.getChildAt(0) as RecyclerView
                val begin = resources.getDimension(R.dimen.ds_margin_xsmall)
                // The sum of the two margin dimensions is passed to ScrollSyncListener as the
                // offset it uses between the two pagers.
                val end = resources.getDimension(R.dimen.ds_margin_medium)

                // Keeps the content pager in step with the header pager while it scrolls
                val syncListener =
                        ScrollSyncListener(
                            headerRv,
                            listRv,
                            begin + end,
                            accountsContentViewPager,
                            headerBinding.profileHeaderViewPager
                        )

                // Only the header's RecyclerView is observed, so scrolling flows from header to
                // content and never the other way.
                headerRv.addOnScrollListener(syncListener)
            }
            header.toolbar.title = getString(R.string.profile_account_toolbar_title)
            // Stays hidden until notifyResult receives a non-empty result.
            actionButton.isVisible = false
        }

        // Only Loading and Failure are matched in the when; success is checked apart through
        // state.isSuccess, and in that case state.value holds the account list itself.
        viewModel.accountsState
                .onEach { state ->

                    when (val value = state.value) {
                        is LoadResult.Loading -> {
                            setShimmersVisible(true)
                            binding.accountsContentViewPager.isVisible = false
                            // A null error only hides the error view and leaves its content and
                            // the toolbar title unchanged.
                            showError(null, false)

                        }
                        is LoadResult.Failure -> {
                            showError(value.throwable, true)
                            setShimmersVisible(false)
                            binding.accountsContentViewPager.isVisible = false
                        }
                    }

                    if (state.isSuccess) {
                        setShimmersVisible(false)
                        binding.accountsContentViewPager.isVisible = true

                        @Suppress("UNCHECKED_CAST")
                        val accounts = state.value as List<ProfileAccountItem>

                        // The adapter's own mutable list is diffed against the new accounts before
                        // it is replaced. The diff runs right away on the old contents, and
                        // dispatchUpdatesTo is called only after the list holds the new items, so
                        // the notifications match the data. Passing true lets moves be detected.
                        val currentHeaderItems = headerAdapter.items
                        val headerDiffResult = DiffUtil.calculateDiff(
                            ProfileAccountsDiffCallback(
                                currentHeaderItems,
                                accounts
                            ),
                            true
                        )

                        currentHeaderItems.clear()
                        currentHeaderItems.addAll(accounts)
                        headerDiffResult.dispatchUpdatesTo(headerAdapter)

                        // The content adapter keeps its own list, so it gets its own diff even
                        // though the accounts are the same.
                        val currentAccountItems = contentAdapter.items
                        val accountDiffResult = DiffUtil.calculateDiff(
                            ProfileAccountsDiffCallback(
                                currentAccountItems,
                                accounts
                            ),
                            true
                        )

                        currentAccountItems.clear()
                        currentAccountItems.addAll(accounts)
                        accountDiffResult.dispatchUpdatesTo(contentAdapter)
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)


        // A null item replaces this screen with the error screen, and the let below then does
        // nothing.
        viewModel.selectedItem
                .onEach { item ->

                    // No selected account: replace this screen with the error screen
                    if (item == null) {
                        findConveyRouterInParents().replaceScreens(ProfileAccountErrorCompositeScreen)
                    }

                    item?.let { item ->
                        binding.header.toolbar.subtitle = item.name
                        // Uses item.order as the page index, so order must match the account's
                        // position in the diffed list. The header animates and the content jumps.
                        // Changing the header page can invoke pageChangeListener.
                        headerBinding.profileHeaderViewPager.setCurrentItem(item.order, true)
                        binding.accountsContentViewPager.setCurrentItem(item.order, false)
                        // The previous snackbar is dismissed even when the new item has no
                        // snackbar config, so at most one snackbar from this fragment stays on
                        // screen.
                        snackbar?.dismiss()
                        item.snackbar?.let { snackbarConfig ->
                            snackbar = Snackbar.make(
                                    9,
                                    requireView(),
                                    snackbarConfig.title
                            ).apply {
                                // It shows for LENGTH_LONG and then goes away by itself, since
                                // swiping can't dismiss it.
                                setDuration(BaseTransientBottomBar.LENGTH_LONG)
                                // The snackbar can't be swiped away
                                setBehavior(object : BaseTransientBottomBar.Behavior() {
                                    override fun canSwipeDismissView(child: View): Boolean {
                                        return false
                                    }
                                })

                                // When findIconByName returns null, no icon is set. The tint comes
                                // from iconAttrsMap looked up by iconStyle, and
                                // R.attr.ds_iconBrand is used when the style isn't in the map.
                                findIconByName(snackbarConfig.iconResName)?.let { iconResName ->
                                    setIcon(
                                            ContextCompat.getDrawable(requireContext(), iconResName)
                                                    .tint(
                                                            resolveColor(
                                                                    iconAttrsMap
                                                                            .getOrDefault(
                                                                                    snackbarConfig.iconStyle,
                                                                                    R.attr.ds_iconBrand
                                                                            ),
                                                                    requireContext()
                                                            )
                                                    )
                                    )
                                }
                            }
                            snackbar?.show()
                        }
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * It is created with the fragment, but it reads viewModel only when a page is selected, which
     * is after the view exists.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            viewModel.onPageChanged(position)
        }
    }

    private fun setShimmersVisible(isVisible: Boolean) {
        binding.shimmers.root.isVisible = isVisible
    }

    /**
     * Shows or hides the error view. Only when an error is given does it reset the toolbar title
     * and choose a variant: ConnectionUnavailableException gets the no-internet view and any other
     * throwable gets the not-found view. Both retry through viewModel.loadData().
     */
    private fun showError(error: Throwable?, isVisible: Boolean) {
        with(binding) {
            errorView.isVisible = isVisible
            if (error != null) {
                header.toolbar.title = getString(R.string.profile_account_toolbar_title)

                val isFailure = error is ConnectionUnavailableException
                if (isFailure) {
                    errorView.showNoInternetError { viewModel.loadData() }
                } else {
                    errorView.showNotFoundError { viewModel.loadData() }
                }
            }
        }
    }

    /**
     * A null or empty result hides the action button. Otherwise the button style is looked up in
     * designButtonsStyleMap by requestKey, falling back to 0, and key becomes the button label. A
     * click then goes to a MultiActionClickListener that holds the result.
     */
    override fun notifyResult(key: String, requestKey: String, result: String?) {
        binding.actionButton.apply {
            if (result.isNullOrEmpty()) {
                isVisible = false
            } else {
                isVisible = true
                setFirstButton(designButtonsStyleMap.getOrDefault(requestKey, 0), key)
                setFirstButtonClickListener(MultiActionClickListener(14, this, result))
            }
        }
    }

    companion object {
        /** The delegated properties: screenData, viewModel, binding, headerBinding, as the shared click listeners read them. */
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = arrayOf(ProfileAccountSettingsMainCompositeFragment::screenData, ProfileAccountSettingsMainCompositeFragment::viewModel, ProfileAccountSettingsMainCompositeFragment::binding, ProfileAccountSettingsMainCompositeFragment::headerBinding)
    }
}
