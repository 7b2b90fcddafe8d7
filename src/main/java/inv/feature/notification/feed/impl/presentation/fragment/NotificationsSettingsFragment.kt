/*
 * Settings screen for the notification feed with one toggle for trade request pushes. Toggle
 * changes go to the view model, TradingStateCollector draws each pushStateFlow result, and each
 * retryEvents event shows a short error toast. Back reports the feed as off to analytics before
 * leaving.
 */
package inv.feature.notification.feed.impl.presentation.fragment

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import feature.DependencyProvider
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.notification.feed.impl.databinding.NfNotificationsSettingsFragmentBinding
import inv.feature.notification.feed.impl.di.CyvoNiaFeatureImpl
import inv.feature.notification.feed.impl.presentation.viewmodel.NotificationsSettingsViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.findConveyRouterInParents
import unnamed.goBack
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import app.clicks2.ViewBindingDelegate

internal class NotificationsSettingsFragment :
    BaseScopeFragment(R.layout.nf_notifications_settings_fragment),
    DependencyProvider {

    override val dependencies = listOf(CyvoNiaFeatureImpl)

    /**
     * Internal, not private, so TradingStateCollector can reach this fragment's toggle and shimmer
     * views.
     */
    internal val binding by ViewBindingDelegate(NfNotificationsSettingsFragmentBinding::bind)

    private val viewModel by viewModel<NotificationsSettingsViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            root.contentDescription = getString(R.string.nf_settings_screen_content_description)
            toolbar.apply {
                setNavigationContentDescription(R.string.nf_back_to_notification_feed_content_description)
                contentDescription = getString(R.string.nf_settings_title_content_description)
                setNavigationOnClickListener {
                    // Back reports the feed toggle as off to analytics, then leaves the screen.
                    viewModel.analytics.onEnabledChanged(false)
                    findConveyRouterInParents().goBack()
                }
            }
            tradeRequestToggle.setCheckChangeListener { _, isChecked -> viewModel.updateTradeOpsPush(isChecked) }
        }
        // Collected for the whole view lifetime, including while stopped, and cancelled with the
        // view scope, with each emission drawn by the collector.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.pushStateFlow.collect(TradingStateCollector(this@NotificationsSettingsFragment))
        }
        // Unlike the push state, error events are collected only while the view is at least
        // STARTED, so the toast is never raised from a stopped screen.
        viewModel.retryEvents
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                // The toast text is one fixed generic error, and the event's own value is ignored.
                Toast.makeText(requireContext(), ru.melrano.investor.R.string.error_message_default, Toast.LENGTH_SHORT).show()
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
