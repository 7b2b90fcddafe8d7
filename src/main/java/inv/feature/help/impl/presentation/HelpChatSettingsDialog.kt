/*
 * Shows a bottom sheet of chat notification settings: two switches, plus a third app-info switch
 * that appears only when the isRateAndShare flag is on. Changing any switch sends the current
 * state of all three to the view model through updateChatSettings and reports the change to
 * HelpAnalytics. Results from the view model drive the views: loading shows the shimmer, failure
 * shows the error block with its refresh button, and success reveals the switches and sets their
 * checks. loadChatSettings runs once all collectors and listeners are attached, and again on each
 * refresh tap.
 */
package inv.feature.help.impl.presentation

import app.accessibility3.SelectedStateDelegate
import alert.showPopupAlert
import help.analytics.HelpAnalytics
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import help.flags.HelpFeatureFlags
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.coreui.fragment.injectUnsafe
import inv.feature.help.impl.databinding.HelpChatSettingsDialogBinding
import inv.feature.help.impl.di.HelpFeatureImpl
import androidx.core.view.ViewCompat
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.resource2.DrawableResolver
import app.resource2.PopupAlertConfig
import app.resource2.StringResolver
import app.clicks2.ViewBindingDelegate
import ru.melrano.investor.R

internal class HelpChatSettingsDialog :
    BaseBottomSheetDialogScopeFragment(R.layout.help_chat_settings_dialog) {

    override val dependencies = listOf(HelpFeatureImpl)
    /**
     * requireNotNull throws if binding is read before contentView exists, so it is only touched
     * from onViewCreated onward.
     */
    private val binding by ViewBindingDelegate { HelpChatSettingsDialogBinding.bind(requireNotNull(contentView)) }

    private val viewModel: HelpChatSettingsViewModel by viewModel()
    private val service: HelpAnalytics by injectUnsafe()
    private val chatConfig: HelpFeatureFlags by injectUnsafe()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the flag, both switches get alternate header strings from resources; with it,
        // the layout's own titles stay.
        if (!chatConfig.isRateAndShare) {
            binding.sendNotification.setTitleText(getString(R.string.help_send_chat_notification_switch_header))
            binding.showNotificationBody.setTitleText(getString(R.string.help_chat_notification_message_body_show_switch_header))
        }
        ViewCompat.setAccessibilityDelegate(binding.settingsHeader, SelectedStateDelegate())
        binding.chatSettingsError.refreshButton.setOnClickListener { viewModel.loadChatSettings() }
        // Each listener takes the two states it does not own from the other switches, so every
        // update carries a complete set of three. Turning push off also disables the message-body
        // switch.
        binding.sendNotification.setCheckChangeListener { _, it ->
            viewModel.updateChatSettings(it, binding.showNotificationBody.isChecked, binding.copyAppInfo.isChecked)
            binding.showNotificationBody.setEnable(it)
            service.onPushNotificationChanged(it)
        }
        binding.showNotificationBody.setCheckChangeListener { _, it ->
            viewModel.updateChatSettings(binding.sendNotification.isChecked, it, binding.copyAppInfo.isChecked)
            service.onTextMessageChanged(it)
        }
        // The app-info switch gets a listener only when the flag is on, which matches its
        // visibility in the load handler.
        if (chatConfig.isRateAndShare) {
            binding.copyAppInfo.setCheckChangeListener { _, it ->
                service.onCopyVersionChanged(it)
                viewModel.updateChatSettings(binding.sendNotification.isChecked, binding.showNotificationBody.isChecked, it)
            }
        }
        if (chatConfig.isRateAndShare) {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.pushStateFlow.collect {
                    // pushStateFlow is collected only with the flag on and sets the app-info
                    // switch. Its loading and failure states reuse the same shimmer and error
                    // views as the main load.
                    if (it.isSuccess) {
                        binding.copyAppInfo.setCheck(it.data!!)
                    }
                    if (it.isLoading) {
                        showSettings()
                    }
                    if (it.isFailure) {
                        showError()
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadResult.collect {
                if (it.isSuccess) {
                    with(binding) {
                        settingsHeader.isVisible = true
                        chatSettingsError.isVisible = false
                        shimmer.isVisible = false
                        showNotificationBody.isVisible = true
                        sendNotification.isVisible = true
                        copyAppInfo.isVisible = chatConfig.isRateAndShare
                    }
                    // data is read as the push-enabled value, and the body switch's enabled state
                    // follows from it. For example, data false leaves the body switch visible but
                    // disabled.
                    binding.sendNotification.setCheck(it.data!!)
                    binding.showNotificationBody.setEnable(binding.sendNotification.isChecked)
                }
                if (it.isLoading) {
                    showSettings()
                }
                if (it.isFailure) {
                    showError()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.updateResult.collect {
                if (it.isSuccess) {
                    // Only success is handled here, and the returned value becomes the body
                    // switch's check state. Loading and failure of an update change nothing
                    // visible.
                    binding.showNotificationBody.setCheck(it.data!!)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each dismiss event shows a warning popup about changing settings, with an
            // exclamation icon and the tag change_chat_type_push.
            viewModel.dismissEvents.observe(viewLifecycleOwner) {
                this@HelpChatSettingsDialog.showPopupAlert(
                    config = PopupAlertConfig(
                        StringResolver(
                            R.string.profile_warning_change_settings_title,
                        ),
                        StringResolver(
                            R.string.profile_warning_change_settings_desc,
                        ),
                        null,
                        DrawableResolver(
                            R.drawable.ic_24_exclamation_mark,
                        ),
                        0,
                        1,
                        "change_chat_type_push",
                    ),
                )
            }
        }
        // Called last, after every collector and listener is attached.
        viewModel.loadChatSettings()
    }

    /**
     * Hides the header, shimmer and every switch, so only the error block and its refresh button
     * remain.
     */
    private fun showError() {
        with(binding) {
            settingsHeader.isVisible = false
            chatSettingsError.isVisible = true
            shimmer.isVisible = false
            showNotificationBody.isVisible = false
            sendNotification.isVisible = false
            copyAppInfo.isVisible = false
        }
    }

    /**
     * Loading layout: the header and shimmer are shown and the switches hidden. The app-info title
     * and toggle follow the flag, and the success branch of loadResult does not reset them.
     */
    private fun showSettings() {
        with(binding) {
            settingsHeader.isVisible = true
            chatSettingsError.isVisible = false
            showNotificationBody.isVisible = false
            sendNotification.isVisible = false
            copyAppInfo.isVisible = false
            shimmer.isVisible = true
            copyAppInfoTitle.isVisible = chatConfig.isRateAndShare
            copyAppInfoToggle.isVisible = chatConfig.isRateAndShare
        }
    }
}
