/*
 * Alert dialog fragment telling the user that notifications are off, with one button that opens
 * the system notification settings for this app and one that declines. The fragment scope supplies
 * the analytics object, and the arguments bundle supplies the screen data whose instrument type,
 * user level and qualification flag go into each analytics call. The alert content is fixed in the
 * initializer, while the analytics object and the screen data are read lazily, only when a button
 * is tapped.
 */
package ru.melrano.sberinvestor.market.view

import app.analytics.events.InstrumentAnalytics
import android.content.Intent
import android.provider.Settings
import app.bundle.BundleCompat
import app.dependency.DependencyProvider
import org.koin.android.scope.AndroidScopeComponent
import inv.coreui.alert.DesignOldAlertAction
import inv.coreui.alert.DesignOldRichAlertData
import inv.coreui.alert.DesignOldRichAlertDialogFragment
import inv.di.android.fragmentScope
import org.koin.core.scope.Scope
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.di.MarketFeatureApi
import ru.melrano.sberinvestor.market.presentation.navigation.NotificationsDisabledAlertDialogScreen

class NotificationsDisabledAlertDialog : DesignOldRichAlertDialogFragment(), AndroidScopeComponent, DependencyProvider {

    override val scope: Scope by fragmentScope()
    /**
     * Lists the market feature API as this provider's dependency, taking MarketFeatureApi.instance
     * when the fragment is constructed.
     */
    override val dependencies: List<MarketFeatureApi> = listOf(MarketFeatureApi.instance)

    /**
     * Despite its name this is the InstrumentAnalytics instance, resolved from the scope on first
     * use; the lazy has no locking, so it expects access from a single thread.
     */
    private val presenter by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<InstrumentAnalytics>()
    }

    /**
     * Read on first use from the "convey_dialog" argument key; requireArguments throws if no
     * arguments were set, and requireNotNull throws if no parcelable of this type is stored there.
     */
    private val dialogData: NotificationsDisabledAlertDialogScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_dialog", NotificationsDisabledAlertDialogScreen::class.java)
        )
    }

    /**
     * mData is assigned at construction, before arguments or scope can be read, so the button
     * lambdas must defer every read of presenter and dialogData until a click.
     */
    init {
        mData = (
            DesignOldRichAlertData(
                titleRes = R.string.notifications_disabled_title,
                messageRes = R.string.notifications_disabled_message,
                illustrationRes = R.drawable.ds_ill_256_notifications,
                buttons = mutableListOf(
                    DesignOldRichAlertData.Buttons.POSITIVE.apply {
                        textRes = R.string.notifications_enable
                        // Records the settings click first, then launches the settings screen,
                        // then dismisses the dialog passed in as same.
                        action = DesignOldAlertAction { same ->
                            presenter.onNotificationAlertSettingsClick(
                                dialogData.instrumentType,
                                dialogData.userLevel,
                                dialogData.isUserQualified
                            )
                            // The package name comes from context at click time and is null if the
                            // fragment has no context; FLAG_ACTIVITY_NEW_TASK starts settings in
                            // its own task.
                            this@NotificationsDisabledAlertDialog.startActivity(
                                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                    .putExtra(Settings.EXTRA_APP_PACKAGE, context?.packageName)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            )
                            same.dismiss()
                        }
                    }, DesignOldRichAlertData.Buttons.NEGATIVE.apply {
                        textRes = R.string.notifications_no_thanks
                        // Records the decline with the same three screen fields and dismisses
                        // without opening anything.
                        action = DesignOldAlertAction { same ->
                            presenter.onNotificationAlertCancelClick(
                                dialogData.instrumentType,
                                dialogData.userLevel,
                                dialogData.isUserQualified
                            )
                            same.dismiss()
                        }
                    }
                )
            )
        )
    }

}
