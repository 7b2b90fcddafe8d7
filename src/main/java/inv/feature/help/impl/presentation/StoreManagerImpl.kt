/*
 * Picks one of four rating flows from the ordinal of the store type that rateDialogResults returns
 * for the calling screen. The flow is one of four: a prompt asking the user to rate, a chooser of
 * installed store apps, a dialog offering to download a default store, or nothing.
 * openRateAppChooser hands off to showDownloadStoreDialog when it cannot build any store intent.
 * Dialog buttons save a HelpRateDialogResultType and log an analytics event before continuing.
 * onDismiss reaches the caller either directly or through a dialog button, so each path leaves the
 * caller a single point to resume.
 */
package inv.feature.help.impl.presentation

import help.analytics.HelpAnalytics
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import inv.coreui.extensions.openInBrowser
import inv.feature.help.impl.domain.model.HelpRateDialogResultType
import rating.RateDialogResults
import ru.pellalor.nova.core.view.alert.DesignRichAlertData
import ru.pellalor.nova.core.view.alert.DesignRichAlertData.Buttons
import ru.pellalor.nova.core.view.alert.DesignRichAlertDialogFragment
import ru.melrano.investor.R
import store.StoreManager
import inappupdate.InAppUpdateState

internal class StoreManagerImpl(
    private val rateDialogResults: RateDialogResults,
    private val analytics: HelpAnalytics,
    private val storeAppsProvider: InAppUpdateState,
) : StoreManager {
    override fun showSuggestRateDialog(
        fragment: Fragment,
        onDismiss: (() -> Unit)?) {
        // Compares exact class names, so only HelpAppAboutFragment itself counts as not
        // onboarding; every other fragment, a subclass of it included, passes true.
        val isOnboarding = fragment::class.java.name != HelpAppAboutFragment::class.java.name

        // Branches on the enum's ordinal, so the flow depends on the declaration order of the
        // store type values. An ordinal above 3 matches no branch, and then nothing is shown and
        // onDismiss is never called.
        when (rateDialogResults.storeType(isOnboarding).ordinal) {
            // Ask the user before opening a store
            0 -> {
                // The shown event is logged before the prompt appears; the choice events are
                // logged in the button actions.
                analytics.onRateInTradeShown()
                with(fragment.requireContext()) {
                    DesignRichAlertDialogFragment.show(
                        fragment = fragment,
                        data = DesignRichAlertData(
                            title = getString(R.string.help_suggest_rate_dialog_header_text),
                            message = getString(R.string.help_suggest_rate_dialog_text),
                            buttonSet = mutableListOf(
                                Buttons.Positive(getString(R.string.help_accept_suggest_rate_button_text)),
                                Buttons.Neutral(getString(R.string.help_cancel_suggest_rate_button_text))
                            ),
                            actionPositive = {
                                analytics.onRateInTradeNowClick()
                                rateDialogResults.saveResult(resultType = HelpRateDialogResultType.RATE)
                                try {
                                    // RATE is saved before the chooser opens. If no store resolves
                                    // and the download dialog appears instead, the stored result
                                    // stays RATE unless a button there overwrites it.
                                    openRateAppChooser(fragment, onDismiss)
                                } catch (e: ActivityNotFoundException) {
                                    // startActivity throws ActivityNotFoundException before
                                    // openRateAppChooser reaches its own onDismiss call, so here
                                    // onDismiss is left to the download dialog's buttons.
                                    showDownloadStoreDialog(fragment, onDismiss)
                                }
                            },
                            actionNeutral = {
                                analytics.onRateInTradeLaterClick()
                                rateDialogResults.saveResult(resultType = HelpRateDialogResultType.RATE_LATER)
                                onDismiss?.invoke()
                            }
                        ),
                        tag = "DesignRichAlertDialogFragment"

                    )
                }
            }

            // Open the store chooser right away
            1 -> {
                try {
                    // Unlike branch 0, this path logs no shown event and saves no result before
                    // opening the chooser.
                    openRateAppChooser(fragment, onDismiss)
                } catch (e: ActivityNotFoundException) {
                    showDownloadStoreDialog(fragment, onDismiss)
                }
            }

            // Offer to download a store
            2 -> {
                analytics.onRateInTradeShown()
                // Shares the shown event with branch 0, so analytics cannot tell the two prompts
                // apart by this event.
                showDownloadStoreDialog(fragment, onDismiss)
            }

            // Nothing is shown
            3 -> {
                // Callers still get their dismissal callback even though no UI appears.
                onDismiss?.invoke()
            }
        }
    }

    fun openRateAppChooser(
        fragment: Fragment,
        onDismiss: (() -> Unit)?) {
        // Kept mutable because its first element is removed below to become the chooser's main
        // intent.
        val rateIntents = arrayListOf<Intent>()
        with(fragment.requireContext()) {
            // Builds one VIEW intent per entry of flexibleItems. Each intent is pinned to that
            // entry's package, so it opens in that store rather than in any app that handles the
            // URI.
            rateIntents.addAll(
                storeAppsProvider.flexibleItems.map { storePackageInfo ->
                    Intent(Intent.ACTION_VIEW, Uri.parse(storePackageInfo.uri)).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        `package` = storePackageInfo.appInfo.packageName
                    }
                }
            )

            // With no store entries, the download dialog takes over and calls onDismiss from its
            // buttons. The return skips the onDismiss call at the end, so it is not invoked twice.
            if (rateIntents.isEmpty()) {
                showDownloadStoreDialog(fragment, onDismiss)
                return
            }

            // The first intent becomes the chooser's target and the rest go in
            // EXTRA_INITIAL_INTENTS. With three stores, the first is the main target and the other
            // two are extra choices.
            val mainIntent = rateIntents.removeAt(0)
            val chooserIntent =
                Intent.createChooser(mainIntent, getString(R.string.help_rate_chooser_title))
                    .putExtra(
                        Intent.EXTRA_INITIAL_INTENTS,
                        rateIntents.toTypedArray()
                    )
            // Can throw ActivityNotFoundException, which propagates to the caller before onDismiss
            // runs; both call sites catch it.
            startActivity(chooserIntent)
        }
        // Runs as soon as the chooser is launched, not after the user picks a store.
        onDismiss?.invoke()
    }

    fun showDownloadStoreDialog(
        fragment: Fragment,
        onDismiss: (() -> Unit)?) {
        with(fragment.requireContext()) {
            // The destructured pair feeds two places: the name fills the message's format
            // argument, and the URL is what the positive button opens in a browser.
            val (storeName, storeUrl) = rateDialogResults.defaultStore()
            DesignRichAlertDialogFragment.show(
                fragment = fragment,
                data = DesignRichAlertData(
                    title = getString(R.string.help_rate_store_not_found_title),
                    message = getString(R.string.help_rate_store_not_found_message_text, storeName),
                    buttonSet = mutableListOf(
                        Buttons.Positive(getString(R.string.help_download_store_button_text)),
                        Buttons.Neutral(getString(R.string.help_cancel_download_store_button_text))
                    ),
                    actionPositive =  {
                        rateDialogResults.saveResult(resultType = HelpRateDialogResultType.RATE)
                        analytics.onRateWithoutStoreClick()
                        openInBrowser(url = storeUrl)
                        onDismiss?.invoke()
                    },
                    actionNeutral = {
                        analytics.onRateWithoutStoreLaterClick()
                        rateDialogResults.saveResult(resultType = HelpRateDialogResultType.DOWNLOAD_DEFAULT_STORE_LATER)
                        onDismiss?.invoke()
                    }
                ),
                tag = "DesignRichAlertDialogFragment"
            )
        }
    }
}
