/*
 * Shows one FAQ entry picked by the screen's id. It asks the view model to load that entry, then
 * fills the title and the list of blocks when a successful result arrives. Links tapped inside the
 * blocks come back through the adapter's callback. The toolbar, the chat suggestion block and
 * tariff links all navigate with the router found in parent fragments.
 */
package inv.feature.profile.impl.presentation.fragment

import android.os.Bundle
import android.view.View
import inv.convey.screen.screenData
import inv.coreui.extensions.openInBrowserFromFragment
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.profile.impl.databinding.FmtProfileFaqInfoBinding
import inv.feature.profile.impl.di.ProfileFeatureImpl
import inv.feature.profile.impl.presentation.adapter.ProfileFaqItemInfoAdapter
import inv.feature.profile.impl.presentation.model.FaqInfo
import inv.feature.profile.impl.presentation.navigation.ProfileFaqInfoScreen
import inv.feature.profile.impl.presentation.navigation.ProfileTariffScreen
import inv.feature.profile.impl.presentation.viewmodel.ProfileFaqInfoViewModel
import inv.util.result.InvestorResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import app.clicks2.ViewBindingDelegate
import app.clicks2.ClickListeners.setThrottledClickListener
import inv.feature.chat.api.presentation.navigation.ChatScreen
import unnamed.findConveyRouterInParents
import unnamed.goBack
import unnamed.navigateForward

internal class ProfileFaqInfoFragment: BaseScopeFragment(R.layout.fmt_profile_faq_info) {
    private val binding by ViewBindingDelegate(FmtProfileFaqInfoBinding::bind)
    private val viewModel by viewModel<ProfileFaqInfoViewModel>()
    private val screen by screenData<ProfileFaqInfoScreen>()

    // Tariff links open the tariff screen, any other link opens in the browser
    private val adapter = ProfileFaqItemInfoAdapter {
        // This is a plain substring test, so any link with "tariff" anywhere in it goes to the
        // tariff screen instead of the browser.
        if (it.contains("tariff")) findConveyRouterInParents().navigateForward(ProfileTariffScreen)
        else openInBrowserFromFragment(it)
    }

    override val dependencies: List<ProfileFeatureImpl> = listOf(ProfileFeatureImpl.INSTANCE)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The load is started before the observer is registered, and each new view triggers a
        // fresh load for the same id.
        viewModel.loadFaq(screen.id)
        binding.toolbar.setNavigationOnClickListener { findConveyRouterInParents().goBack() }
        setThrottledClickListener({ dispatchMail() }, binding.chatSuggestBlock.root)
        binding.recycler.adapter = adapter
        // Only success results change the view; any other result leaves the current title and
        // items as they are.
        viewModel.faqInfoState.observe(viewLifecycleOwner) { result ->
            if (result is InvestorResult.Success<*>) {
                // The data is expected to be a FaqInfo; any other type makes this cast throw.
                val model = result.data as FaqInfo
                binding.textTitle.text = model.title
                adapter.setItems(model.blocks)
            }
        }
    }

    /** Opens the support chat, where the question can be written. */
    private fun dispatchMail() {
        findConveyRouterInParents().navigateForward(ChatScreen())
    }
}
