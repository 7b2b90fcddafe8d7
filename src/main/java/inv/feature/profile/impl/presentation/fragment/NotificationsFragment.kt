package inv.feature.profile.impl.presentation.fragment

import app.resource2.DrawableResolver
import app.resource2.PopupAlertConfig
import app.resource2.StringResolver
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import dialog.showAlert
import app.dependency.DependencyProvider
import format.resolveText
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.chat.api.domain.model.ChatPushType
import inv.feature.profile.impl.databinding.FmtProfileNotificationsBinding
import inv.feature.profile.impl.di.ProfileFeatureImpl
import inv.feature.profile.impl.presentation.viewmodel.NotificationsViewModel
import inv.util.result.InvestorResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import app.clicks2.ViewBindingDelegate
import app.clicks2.ClickListeners.setThrottledClickListener

class NotificationsFragment : BaseScopeFragment(R.layout.fmt_profile_notifications), DependencyProvider {

    override val dependencies = listOf(ProfileFeatureImpl)

    private val binding by ViewBindingDelegate(FmtProfileNotificationsBinding::bind)
    internal val viewModel: NotificationsViewModel by viewModel()

    /**
     * Last non-null type from the view model, passed to onSettingClicked when the type row is
     * tapped. It stays NONE until the first non-null value arrives.
     */
    private var chatPushType: ChatPushType = ChatPushType.NONE

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.title = getString(R.string.profile_notifications)
        binding.toolbar.setNavigationOnClickListener { back() }

        binding.blockOperation.tradeOpsPush.setCheckChangeListener {
            viewModel.setTradeOpsPushEnabled(it)
        }
        binding.blockOperation.bririTiaOpsPush.setCheckChangeListener {
            viewModel.setBririTiaOpsPushEnabled(it)
        }

        binding.blockOperation.operationError.refreshButton.setOnClickListener {
            viewModel.retry()
        }

        // Observers are bound to the view lifecycle, so they stop when the view is destroyed and
        // never write to a binding of a destroyed view.
        viewModel.tradeOpsPush.observe(viewLifecycleOwner) {
            binding.blockOperation.tradeOpsPush.setCheck(it)
        }

        viewModel.bririTiaOpsPush.observe(viewLifecycleOwner) {
            binding.blockOperation.bririTiaOpsPush.setCheck(it)
        }

        // Each result shows exactly one of the three panels. A result of any other kind would hide
        // all of them.
        viewModel.operationProps.observe(viewLifecycleOwner) {
            binding.blockOperation.operationProgress.isVisible = it is InvestorResult.Loading
            binding.blockOperation.operationData.isVisible = it is InvestorResult.Success
            binding.blockOperation.operationError.isVisible = it is InvestorResult.Error
        }

        // Throttled so that quick repeated taps do not start the action twice.
        setThrottledClickListener({
            viewModel.onNotifyPriceClicked()
        }, binding.blockPrice.notifyPrice)

        setThrottledClickListener({
            viewModel.onSettingClicked(chatPushType)
        }, binding.blockChat.blockTypeChatPush)

        binding.blockChat.chatCheck.setCheckChangeListener {
            viewModel.setChatPushEnabled(it)
        }

        // The chat block recovers through resubscribe, while the operations block uses retry.
        binding.blockChat.chatError.refreshButton.setOnClickListener {
            viewModel.resubscribe()
        }

        viewModel.chatProps.observe(viewLifecycleOwner) {
            binding.blockChat.chatProgress.root.isVisible = it is InvestorResult.Loading
            binding.blockChat.chatError.isVisible = it is InvestorResult.Error
            binding.blockChat.chatData.isVisible = it is InvestorResult.Success
        }

        viewModel.chatPushEnabled.observe(viewLifecycleOwner) {
            binding.blockChat.chatCheck.setCheck(it)
            // The type row can be clicked only while chat pushes are enabled.
            binding.blockChat.blockTypeChatPush.isEnabled = it
        }

        viewModel.chatPushType.observe(viewLifecycleOwner) {
            // A null type is skipped, so the row keeps its previous text and the cached type is
            // not reset.
            if (it != null) {
                chatPushType = it
                binding.blockChat.typePush.text = it.resolveText(resources)
            }
        }

        viewModel.messageEventsView.observe(viewLifecycleOwner) {
            showAlert(
                PopupAlertConfig(
                    StringResolver(R.string.profile_warning_change_settings_title),
                    StringResolver(R.string.profile_warning_change_settings_desc),
                    DrawableResolver(R.drawable.ic_24_exclamation_mark),
                    requestKey = CHANGE_CHAT_TYPE_PUSH_TAG
                )
            )
        }
    }

    companion object {
        /**
         * Request key of the warning alert. Any listener for its result must use the same key.
         */
        const val CHANGE_CHAT_TYPE_PUSH_TAG = "change_chat_type_push"
    }

}
