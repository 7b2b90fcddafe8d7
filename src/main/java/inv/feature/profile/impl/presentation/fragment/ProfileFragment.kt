/*
 * Shows the profile screen as one RecyclerView whose CellAdapter joins four item sections:
 * promotion gift, tariffs and statuses, application, and logout. The three delegates attached in
 * init are each given their own section, and the fragment fills the logout section itself. When
 * the view is created, the fragment loads content, wires the logout cell to a confirmation dialog
 * that calls logout, and logs a show event. On the first view only, it pins the list to the top
 * while items are inserted at position zero, until the user first touches the list.
 */
package inv.feature.profile.impl.presentation.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.profile.analytics.ProfileAnalytics

import inv.coreui.extensions.attachDelegates
import inv.coreui.extensions.showMsgDialog
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.profile.impl.databinding.ProfileFragmentBinding
import inv.feature.profile.impl.di.ProfileFeatureImpl
import inv.feature.profile.impl.presentation.cell.LogoutCell
import inv.feature.profile.impl.presentation.delegate.ProfileApplicationDelegate
import inv.feature.profile.impl.presentation.delegate.ProfileTariffsAndStatusesDelegate
import inv.feature.profile.impl.presentation.delegate.PromotionGiftDelegate
import inv.feature.profile.impl.presentation.viewmodel.ProfileItemSettingViewModel
import inv.feature.profile.impl.presentation.viewmodel.ProfileViewModel
import inv.requkler.CellAdapter

import app.cells.BindableItem
import app.cells.ItemClickListener
import app.cells.HeaderedItemList

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.melrano.investor.R

import app.clicks2.ViewBindingDelegate

internal class ProfileFragment : BaseScopeFragment(R.layout.profile_fragment) {

    override val dependencies = listOf(ProfileFeatureImpl.INSTANCE)

    private val profileViewModel by viewModel<ProfileViewModel>()
    private val contentViewModel by viewModel<ProfileItemSettingViewModel>()
    /**
     * NONE mode skips locking, so this value must only be read from one thread, as it is here from
     * view and click callbacks.
     */
    private val analytics by lazy(LazyThreadSafetyMode.NONE) { scope.get<ProfileAnalytics>() }

    private val binding by ViewBindingDelegate(ProfileFragmentBinding::bind)

    private val promotionGiftSection = HeaderedItemList()
    private val promotionGiftDelegate = PromotionGiftDelegate(this, promotionGiftSection)

    private val tariffsSection = HeaderedItemList()
    private val tariffsDelegate = ProfileTariffsAndStatusesDelegate(this, tariffsSection)

    private val applicationSection = HeaderedItemList()
    private val applicationDelegate = ProfileApplicationDelegate(this, applicationSection)

    private val logoutSection = HeaderedItemList()

    /**
     * Inserts at position zero put new items above the visible ones, so scrolling back to zero
     * keeps them in view.
     */
    private val adapterObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            if(positionStart == 0) binding.recycler.scrollToPosition(0)
        }
    }

    /**
     * The adapter gets its sections in the order of this list.
     */
    private val sections = listOf(
        promotionGiftSection, tariffsSection,
        applicationSection, logoutSection
    )

    private val adapter = CellAdapter().apply {
        addSections(this@ProfileFragment.sections)
    }

    /**
     * This field lives on the fragment, not the view, so a recreated view skips the scroll reset
     * and does not register the observer a second time.
     */
    private var initialized = true

    init {
        attachDelegates(tariffsDelegate, applicationDelegate, promotionGiftDelegate)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recycler.setDetachableAdapter(adapter)

        contentViewModel.load()

        // This runs on every view creation and always leaves the section holding exactly one
        // logout cell.
        logoutSection.replaceWithDiff(listOf(LogoutCell()), true)
        logoutSection.listener = object : ItemClickListener {
            override fun onItemClick(item: BindableItem<*>, view: View?, payload: Any?) {
                // Only the logout cell reacts to clicks, and any other item is ignored.
                when (item) {
                    is LogoutCell -> {
                        analytics.trackExitClick()
                        showMsgDialog(
                            title = getString(R.string.profile_dialog_logout_title),
                            message = getString(R.string.profile_dialog_logout_desc),
                            positiveActionTitle = getString(R.string.profile_dialog_logout),
                            positiveAction = { profileViewModel.logout() },
                            cancelActionTitle = getString(android.R.string.cancel),
                            cancelAction = {}
                        )
                    }
                }
            }
        }

        // only on the first view creation: start at the top and keep it there while new items arrive
        if (initialized) {
            initialized = false
            binding.recycler.scrollToPosition(0)
            binding.header.setExpanded(true, true)
            try {
                // RecyclerView throws if an observer is registered twice, and the try guards
                // against that.
                adapter.registerAdapterDataObserver(adapterObserver)
                // stop jumping to the top once the user interacts with the list
                binding.recycler.setOnTouchListener { _, _ ->
                    try {
                        // The touch listener fires on every touch, so each touch after the first
                        // tries to unregister an observer that is already gone, which throws, and
                        // the catch swallows it.
                        adapter.unregisterAdapterDataObserver(adapterObserver)
                    } catch (t: Throwable) {}
                    // Returning false leaves the touch unconsumed, so scrolling and item clicks
                    // still work.
                    false
                }
            } catch (t: Throwable) {}
        }

        analytics.trackShow()
    }
}
