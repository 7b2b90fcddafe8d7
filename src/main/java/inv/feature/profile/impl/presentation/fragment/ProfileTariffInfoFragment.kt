/*
 * Shows the details of one tariff. On view creation it asks the view model to load the tariff
 * whose code comes from the screen arguments, then binds each LiveData the view model exposes to
 * part of the layout: the toolbar title, an empty-state panel, a list of analytic rules, six
 * instrument blocks, a change-tariff button and a "show more" link. User taps go back to the view
 * model as calls such as refresh, change tariff and open invest info. View-model events open a
 * dialog or a browser page. The arguments must hold a screen object before the view is created, or
 * the first lazy read fails.
 */
package inv.feature.profile.impl.presentation.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.bundle.BundleCompat
import inv.coreui.extensions.openInBrowserFromFragment
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.profile.impl.databinding.FmtProfileTariffInfoBinding
import inv.feature.profile.impl.di.ProfileFeatureImpl
import inv.feature.profile.impl.presentation.adapter.ProfileAnalyticItemsAdapter
import inv.feature.profile.impl.presentation.dialog.ChangeTariffDialog
import inv.feature.profile.impl.presentation.model.getBlockDescription
import inv.feature.profile.impl.presentation.model.getBlockTitle
import inv.feature.profile.impl.presentation.navigation.ProfileTariffInfoScreen
import inv.feature.profile.impl.presentation.viewmodel.ProfileTariffInfoViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import unnamed.setupBackNavigation
import unnamed.CommonUtils2
import app.clicks2.ViewBindingDelegate
import viewkit.throttledClickListener

class ProfileTariffInfoFragment : BaseScopeFragment(R.layout.fmt_profile_tariff_info) {

    /**
     * Resolved through Koin and scoped to this fragment, so it survives view recreation while the
     * binding does not.
     */
    internal val viewModel: ProfileTariffInfoViewModel by viewModel()
    /**
     * Valid only between view creation and destruction, which is why every observer below uses
     * viewLifecycleOwner.
     */
    private val binding: FmtProfileTariffInfoBinding by ViewBindingDelegate(FmtProfileTariffInfoBinding::bind)

    // Screen arguments are passed under the "convey_screen" key
    private val screenData: ProfileTariffInfoScreen by lazy(LazyThreadSafetyMode.NONE) {
        // Throws if the arguments lack a parcelable of this type under the key; NONE skips locking
        // because the value is read from onViewCreated on the main thread.
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", ProfileTariffInfoScreen::class.java)
        )
    }
    override val dependencies = listOf(ProfileFeatureImpl.INSTANCE)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts before the observers are attached; LiveData delivers its latest value
        // once an observer's lifecycle is started, so results set in between still reach the
        // views.
        viewModel.loadTariff(screenData.tariffCode)
        binding.toolbar.setupBackNavigation()
        // A toolbar holds one navigation listener, so this replaces any listener the previous line
        // installed, sending back taps to the router found among parent fragments.
        binding.toolbar.setNavigationOnClickListener { CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(this)) }
        (binding.emptyView.subtitleText as TextView).text = getString(R.string.profile_empty_tariff_title_details)
        (binding.emptyView.imageView as Button).setOnClickListener { viewModel.onRefresh() }
        binding.changeTariff.setOnClickListener { viewModel.changeTariff() }

        viewModel.title.observe(viewLifecycleOwner) { title ->
            binding.toolbar.setTitle(title)
        }
        viewModel.unitEvent.observe(viewLifecycleOwner) {
            // Every emission builds a new dialog, and showNow adds it to the child fragment
            // manager at once, with no tag.
            ChangeTariffDialog().showNow(childFragmentManager, null)
        }
        viewModel.messageEvent.observe(viewLifecycleOwner) { link ->
            openInBrowserFromFragment(link)
        }
        // True shows the empty panel and hides the data view; false does the reverse, so exactly
        // one is visible.
        viewModel.emptyState.observe(viewLifecycleOwner) { state ->
            binding.dataView.isVisible = state.not()
            (binding.emptyView.container as LinearLayout).isVisible = state
        }
        // Layout manager and adapter are reassigned on every emission; setItems then hands the
        // adapter the latest rules.
        viewModel.rules.observe(viewLifecycleOwner) { rules ->
            binding.analyticList.layoutManager = LinearLayoutManager(context)
            binding.analyticList.adapter = analyticAdapter
            analyticAdapter.setItems(rules)
        }
        viewModel.analyticEnabled.observe(viewLifecycleOwner) { state ->
            binding.investInfo.isVisible = state
        }
        // Throttled so that rapid repeat taps do not open the invest info several times.
        throttledClickListener({ viewModel.openInvestInfo() }, binding.investInfo)
        // This and the five block observers below only ever make their block visible; a block
        // whose LiveData never emits keeps the visibility the layout gives it.
        viewModel.foBlock.observe(viewLifecycleOwner) { type ->
            binding.fondBlock.isVisible = true
            binding.fondBlock.setTitle(type.getBlockTitle(requireContext()))
            binding.fondBlock.setDescription(type.getBlockDescription(resources))
            binding.fondBlock.setItems(type.items)
        }
        viewModel.etfBlock.observe(viewLifecycleOwner) { type ->
            binding.bpifBlock.isVisible = true
            binding.bpifBlock.setTitle(type.getBlockTitle(requireContext()))
            binding.bpifBlock.setDescription(type.getBlockDescription(resources))
            binding.bpifBlock.setItems(type.items)
        }
        viewModel.fxBlock.observe(viewLifecycleOwner) { type ->
            binding.currencyBlock.isVisible = true
            binding.currencyBlock.setTitle(type.getBlockTitle(requireContext()))
            binding.currencyBlock.setDescription(type.getBlockDescription(resources))
            binding.currencyBlock.setItems(type.items)
        }
        viewModel.futBlock.observe(viewLifecycleOwner) { type ->
            binding.urgentBlock.isVisible = true
            binding.urgentBlock.setTitle(type.getBlockTitle(requireContext()))
            binding.urgentBlock.setDescription(type.getBlockDescription(resources))
            binding.urgentBlock.setItems(type.items)
        }
        viewModel.otcBlock.observe(viewLifecycleOwner) { type ->
            binding.otcBlock.isVisible = true
            binding.otcBlock.setTitle(type.getBlockTitle(requireContext()))
            binding.otcBlock.setDescription(type.getBlockDescription(resources))
            binding.otcBlock.setItems(type.items)
        }
        viewModel.ofzBlock.observe(viewLifecycleOwner) { type ->
            binding.ofzBlock.isVisible = true
            binding.ofzBlock.setTitle(type.getBlockTitle(requireContext()))
            binding.ofzBlock.setDescription(type.getBlockDescription(resources))
            binding.ofzBlock.setItems(type.items)
        }
        // The change-tariff button shows only when the view model reports agreements.
        viewModel.hasAgreements.observe(viewLifecycleOwner) { state ->
            binding.changeTariff.isVisible = state
        }
        viewModel.actionTitle.observe(viewLifecycleOwner) { action ->
            binding.changeTariff.text = action
        }
        // An empty link hides the button; the click listener is replaced on each emission so taps
        // open the latest link.
        viewModel.linkUrl.observe(viewLifecycleOwner) { link ->
            binding.showMore.isVisible = link.isNotEmpty()
            throttledClickListener({
                openInBrowserFromFragment(link)
            }, binding.showMore)
        }
    }

    /**
     * Initialised at construction, before onViewCreated runs, and reused across view recreations
     * because it belongs to the fragment, not the view.
     */
    private val analyticAdapter = ProfileAnalyticItemsAdapter()

    companion object {
        /** The delegated properties, as the shared click listeners read them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
