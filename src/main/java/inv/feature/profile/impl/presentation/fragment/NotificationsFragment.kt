/*
 * Builds a notification settings screen with three blocks: operation push switches, a price
 * notification entry and chat push settings. Switch changes go straight to the view model, and the
 * view model's LiveData streams set the switch states back and show exactly one of progress, data
 * or error in each block. The chatPushType field keeps the latest chat push type so the type row
 * can pass it to its dialog. Each message event from the view model shows a warning popup.
 */
package inv.feature.profile.impl.presentation.fragment

import app.resource2.DrawableResolver
import app.resource2.PopupAlertConfig
import app.resource2.StringResolver
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import alert.showPopupAlert
import feature.DependencyProvider
import format.resolveText
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.chat.api.domain.model.ChatPushType
import inv.feature.profile.impl.databinding.FmtProfileNotificationsBinding
import inv.feature.profile.impl.di.ProfileFeatureImpl
import inv.feature.profile.impl.presentation.navigation.TypeChatPushDialogScreen
import inv.feature.profile.impl.presentation.viewmodel.NotificationsViewModel
import inv.feature.subscription.api.presentation.navigation.MainSubscriptionScreen
import inv.util.result.InvestorResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import app.clicks2.ViewBindingDelegate
import app.clicks2.ClickListeners.setThrottledClickListener
import unnamed.findConveyRouterInParents
import unnamed.goBack
import unnamed.navigateForward
import unnamed.showDialog

class NotificationsFragment : BaseScopeFragment(R.layout.fmt_profile_notifications), DependencyProvider {

    override val dependencies = listOf(ProfileFeatureImpl.INSTANCE)

    private val binding by ViewBindingDelegate(FmtProfileNotificationsBinding::bind)
    /**
     * Koin resolves this view model lazily on first access, scoped to this fragment.
     */
    internal val viewModel: NotificationsViewModel by viewModel()

    /**
     * Last non-null type from the view model, passed to the push type dialog when the type row is
     * tapped. It stays NONE until the first non-null value arrives.
     */
    private var chatPushType: ChatPushType = ChatPushType.NONE

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.title = getString(R.string.profile_notifications)
        // The back arrow pops the screen through the router found among the parent fragments.
        binding.toolbar.setNavigationOnClickListener { findConveyRouterInParents().goBack() }

        // Each toggle is sent to the view model as it happens, and the observers below write the
        // view model's value back onto the same switch with setCheck.
        binding.blockOperation.tradeOpsPush.setCheckChangeListener { _, checked ->
            viewModel.updateTradeOpsPush(checked)
        }
        binding.blockOperation.bririTiaOpsPush.setCheckChangeListener { _, checked ->
            viewModel.updateBririTiaOpsPush(checked)
        }

        // Retries loading only the operation props after an error.
        binding.blockOperation.operationError.refreshButton.setOnClickListener {
            viewModel.loadOperationProps()
        }

        viewModel.tradeOpsPush.observe(viewLifecycleOwner) {
            binding.blockOperation.tradeOpsPush.setCheck(it)
        }

        viewModel.bririTiaOpsPush.observe(viewLifecycleOwner) {
            binding.blockOperation.bririTiaOpsPush.setCheck(it)
        }

        // Each result state shows one view and hides the other two. For example, an Error result
        // shows only the error view, whose refresh button calls loadOperationProps.
        viewModel.operationProps.observe(viewLifecycleOwner) {
            binding.blockOperation.operationProgress.isVisible = it is InvestorResult.Loading
            binding.blockOperation.operationData.isVisible = it is InvestorResult.Success
            binding.blockOperation.operationError.isVisible = it is InvestorResult.Error
        }

        // The listener is attached to the notifyPrice view and opens the main subscription screen
        // rather than a price setting.
        setThrottledClickListener({
            findConveyRouterInParents().navigateForward(MainSubscriptionScreen())
        }, binding.blockPrice.notifyPrice)

        setThrottledClickListener({
            // The enum's name is passed as a string, so the dialog gets "NONE" if it opens before
            // any type has arrived.
            findConveyRouterInParents().showDialog(TypeChatPushDialogScreen(chatPushType.name))
        }, binding.blockChat.blockTypeChatPush)

        binding.blockChat.chatCheck.setCheckChangeListener { _, checked ->
            viewModel.updateChatPush(checked)
        }

        // The chat block reloads its settings, while the operations block reloads its own props.
        binding.blockChat.chatError.refreshButton.setOnClickListener {
            viewModel.loadChatProps()
        }

        viewModel.chatProps.observe(viewLifecycleOwner) {
            // The progress view is reached through root, unlike the other views in this block.
            binding.blockChat.chatProgress.root.isVisible = it is InvestorResult.Loading
            binding.blockChat.chatError.isVisible = it is InvestorResult.Error
            binding.blockChat.chatData.isVisible = it is InvestorResult.Success
        }

        // The type row is disabled while chat pushes are off, so its dialog can only be opened
        // while they are on.
        viewModel.chatPushEnabled.observe(viewLifecycleOwner) {
            binding.blockChat.chatCheck.setCheck(it)
            binding.blockChat.blockTypeChatPush.isEnabled = it
        }

        viewModel.chatPushType.observe(viewLifecycleOwner) {
            // Null values are skipped, so the field and the label keep the last known type.
            if (it != null) {
                chatPushType = it
                binding.blockChat.typePush.text = it.resolveText(resources)
            }
        }

        // The emitted value is not used, and each event shows the same warning alert, identified
        // by CHANGE_CHAT_TYPE_PUSH_TAG.
        viewModel.messageEventsView.observe(viewLifecycleOwner) {
            showPopupAlert(
                PopupAlertConfig(
                    StringResolver(R.string.profile_warning_change_settings_title),
                    StringResolver(R.string.profile_warning_change_settings_desc),
                    icon = DrawableResolver(R.drawable.ic_24_exclamation_mark),
                    duration = 0,
                    popupTheme = 2,
                    tag = CHANGE_CHAT_TYPE_PUSH_TAG
                )
            )
        }
    }

    companion object {
        /**
         * Tag of the warning alert.
         */
        const val CHANGE_CHAT_TYPE_PUSH_TAG = "change_chat_type_push"
    }

}
