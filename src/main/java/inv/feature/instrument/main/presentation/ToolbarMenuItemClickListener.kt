/*
 * Handles clicks on the instrument toolbar menu. The favourite item launches a toggle on the view
 * model in the fragment's lifecycle scope. The notify item first checks whether the system allows
 * notifications. If it does not, the listener records analytics and shows an alert for the loaded
 * instrument. Otherwise it records a create-subscription event for an unchecked item and moves
 * forward to the subscription screen in create mode, using the params fixed when the listener was
 * built. Every click, whichever item it is, returns true.
 */
package inv.feature.instrument.main.presentation

import android.app.NotificationManager
import android.content.Context
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import inv.feature.instrument.main.presentation.model.InstrumentDetailMainScreenState
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import inv.feature.subscription.api.presentation.model.CreateSubscriptionParams
import inv.feature.subscription.api.presentation.model.SubscriptionDestination
import inv.feature.subscription.api.presentation.navigation.MainSubscriptionScreen
import app.result2.LoadResult
import ru.melrano.investor.R
import unnamed.CommonUtils2

class ToolbarMenuItemClickListener(
    private val fragment: InstrumentDetailMainFragment,
    private val toolbar: Toolbar,
    private val params: CreateSubscriptionParams,
) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toggle is launched in lifecycleScope, so it is cancelled if the fragment's
            // lifecycle is destroyed before it finishes.
            R.id.action_favourite -> fragment.lifecycleScope.launch { fragment.viewModel.toggleFavorite() }

            R.id.action_notify -> {
                val notificationManager: NotificationManager =
                    fragment.requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Enabled only while no channel is switched off
                val isNotificationsEnabled: Boolean =
                    notificationManager.areNotificationsEnabled() &&
                        notificationManager.notificationChannels.all { it.importance != NotificationManager.IMPORTANCE_NONE }

                if (!isNotificationsEnabled) {
                    // Reads the current detail state; while it is loading or failed, or has no
                    // instrument detail, the click ends here without tracking or an alert.
                    val instrumentDetail = (loadedValueOrNull(fragment.viewModel.detailState.value.value)
                        as InstrumentDetailMainScreenState?)?.instrumentDetail ?: return true

                    fragment.analytics.trackNotificationsDisabled(instrumentDetail.instrumentKey)

                    fragment.showNotificationsDisabledAlert(instrumentDetail)
                } else {
                    // A checked item skips the create-subscription event but still navigates.
                    val checked = item.isChecked
                    (loadedValueOrNull(fragment.viewModel.detailState.value.value)
                        as InstrumentDetailMainScreenState?)
                        ?.instrumentDetail?.takeIf { !checked }
                        ?.let { fragment.viewModel.subscriptionAnalytics.trackCreateSubscription(it.instrumentKey) }

                    // This router is searched from the toolbar view, not from the fragment.
                    CommonUtils2.navigateForward(
                        CommonUtils2.findConveyRouter(toolbar),
                        screen = MainSubscriptionScreen(
                            destination = SubscriptionDestination.CREATE,
                            params = params,
                        )
                    )
                }
            }
        }

        return true
    }

    // Value of a result that is neither loading nor failed
    private fun loadedValueOrNull(value: Any?): Any? =
        if (value !is LoadResult.Loading && value !is LoadResult.Failure) value else null
}
