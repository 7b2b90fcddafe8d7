/*
 * Shows a bottom-sheet dialog that offers an app update, picking its texts and button behaviour
 * from AppUpdateConfig flags and from whether the screen was opened for a manual update. In stores
 * mode the store list comes from the view model's LiveData, and the refresh button opens a system
 * chooser of store intents. The chosen store is reported back through a broadcast to
 * ActionReceiver and sent to analytics. In other modes the button starts a CDN download with a
 * snackbar or opens the update screen.
 */
package inv.feature.inappupdate.impl.presentation.view

import app.analytics.InAppUpdateAnalyticsImpl
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.update.AppUpdateConfig
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.inappupdate.api.analytics.InAppUpdateAnalytics
import inv.feature.inappupdate.api.presentation.navigation.InAppUpdateInfoScreen
import inv.feature.inappupdate.impl.databinding.InappUpdateInfoBinding
import inv.feature.inappupdate.impl.di.InAppUpdateFeatureImpl
import navigation.openUpdate
import org.koin.androidx.viewmodel.ext.android.viewModel
import receiver.ActionReceiver
import ru.melrano.investor.R
import app.snackbar.Snackbar
import app.store.StorePackageInfo
import ui.common.ThemeAttrs
import viewmodel.UpdateController
import app.clicks2.ViewBindingDelegate
import inv.convey.screen.dialogData
import inv.coreui.fragment.injectUnsafe

internal class InAppUpdateInfoFragment : BaseBottomSheetDialogScopeFragment(R.layout.inapp_update_info) {

    private val binding by ViewBindingDelegate(InappUpdateInfoBinding::bind)

    private val analytics by injectUnsafe<InAppUpdateAnalytics>()
    override val dependencies = listOf(InAppUpdateFeatureImpl)
    private val config by injectUnsafe<AppUpdateConfig>()

    private val viewModel by viewModel<UpdateController>()
    /**
     * manualUpdate from the screen data selects both the analytics event on click and the text set
     * shown outside stores mode.
     */
    private val screen by dialogData<InAppUpdateInfoScreen>()

    @SuppressLint("ResourceType")
    private fun setClickListeners(stores: List<StorePackageInfo>) {
        with(binding) {
            // The lambda keeps the list passed in; in stores mode each new stores emission sets a
            // fresh listener holding the newer list.
            refreshButton.setOnClickListener { view -> onStoreButtonClick(stores, view) }
            dismissButton.setOnClickListener { dismiss() }
        }
    }

    /**
     * The sheet is dismissed after every branch; dismissAllowingStateLoss does not throw if the
     * fragment's state has already been saved.
     */
    private fun onStoreButtonClick(stores: List<StorePackageInfo>, view: View) {
        if (screen.manualUpdate) {
            analytics.trackAboutAppDownloadClick()
        } else {
            analytics.trackSoftAlertAcceptClick()
        }
        if (config.isUpdateFromCdnWithStoresEnabled) {
            // Each store becomes an ACTION_VIEW on its uri limited to its own package, so only
            // that store app can handle it.
            val storeIntents = stores.map { store ->
                Intent(Intent.ACTION_VIEW, Uri.parse(store.uri))
                    .setPackage(store.appInfo.packageName)
            }
            // The copy is mutable because the first intent is removed as the chooser target and
            // the rest become initial intents. With three stores, one is the target and two go
            // into EXTRA_INITIAL_INTENTS.
            val chooserIntents = (storeIntents + emptyList<Intent>()).toMutableList()
            // With no stores the click counts as a CDN download and falls back to the manual
            // refresh path.
            if (chooserIntents.isEmpty()) {
                analytics.trackDownloadClick(InAppUpdateAnalytics.UpdateSource.CDN)
                onManualRefresh(view)
            } else {
                // Gives an app-scoped action such as "<package>/InAppUpdateInfoFragment_ACTION",
                // which the filter and the broadcast intent share.
                val rcvAction = requireContext().packageName + '/' + InAppUpdateInfoFragment::class.java.simpleName + "_ACTION"
                // The received value is looked up in storeSources, and unmatched values are
                // reported as Unknown. With one store the pick counts as a download click,
                // otherwise as a store selection.
                val receiver = ActionReceiver { data ->
                    if (storeIntents.size == 1) {
                        analytics.trackDownloadClick(
                            InAppUpdateAnalyticsImpl.storeSources.getOrDefault(data, InAppUpdateAnalytics.UpdateSource.Unknown))
                    } else {
                        analytics.trackSelectStoreClick(
                            InAppUpdateAnalyticsImpl.storeSources.getOrDefault(data, InAppUpdateAnalytics.UpdateSource.Unknown))
                    }
                }
                val filter = IntentFilter(rcvAction)

                // The explicit package, together with RECEIVER_NOT_EXPORTED below, keeps the
                // broadcast inside the app.
                val intent = Intent(rcvAction).setPackage(requireContext().packageName)
                // Only one receiver stays registered at a time
                if (ActionReceiver.isRegistered) {
                    ActionReceiver.unregister(requireContext())
                }
                // The registration is stored in ActionReceiver's shared fields, so the next click
                // can unregister it before registering its replacement.
                ContextCompat.registerReceiver(requireContext(), receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
                ActionReceiver.instance = receiver
                ActionReceiver.isRegistered = true

                // Request code 0 with FLAG_UPDATE_CURRENT makes every click reuse one
                // PendingIntent for this action. FLAG_MUTABLE lets the chooser add the chosen
                // component.
                val pendingIntent = PendingIntent.getBroadcast(
                    requireContext(),
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
                // Passing the IntentSender makes the system send the pending broadcast when the
                // user picks a target, which fires the receiver above.
                requireContext().startActivity(
                    Intent.createChooser(
                        chooserIntents.removeAt(0),
                        requireContext().getString(R.string.with_stores_download_chooser_title),
                        pendingIntent.intentSender)
                        .putExtra(Intent.EXTRA_INITIAL_INTENTS, chooserIntents.toTypedArray()))
            }
        } else {
            onManualRefresh(view)
        }
        dismissAllowingStateLoss()
    }

    private fun showCancelSnackbar() {
        val color = ThemeAttrs.resolveColor(R.attr.ds_iconBrand, requireContext())
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ds_ic_36_round_speech_bubble_exclamation)
        // getDrawable returns null for a missing resource, and the !! then throws.
        drawable!!.setTint(color)
        // The snackbar is attached to the parent fragment's view rather than to this sheet, which
        // is being cancelled.
        Snackbar
            .make(9,
                requireParentFragment().requireView(),
                getString(R.string.with_stores_download_cancel_snackbar_text))
            .apply {
                setIcon(drawable)
                duration = 0
            }
            .show()
    }

    /**
     * Used when no store chooser is shown. With CDN enabled, the button is disabled before the
     * download starts, so a second tap cannot start another one.
     */
    private fun onManualRefresh(view: View) {
        if (config.isUpdateFromCdnEnabled) {
            view.isEnabled = false
            viewModel.startDownload()

            val color = ThemeAttrs.resolveColor(R.attr.ds_iconBrand, requireContext())
            val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ds_ic_36_tray_down)
            drawable!!.setTint(color)
            Snackbar
                .make(9,
                    requireParentFragment().requireView(),
                    getString(R.string.with_stores_download_snackbar_text))
                .apply {
                    setIcon(drawable)
                    duration = 0
                }
                .show()
        } else {
            requireActivity().openUpdate()
        }
    }

    /**
     * onCancel runs for back presses and outside taps, not for dismiss(), so the button paths
     * never show the cancel snackbar.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (config.isUpdateFromCdnWithStoresEnabled) {
            showCancelSnackbar()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Sent each time the view is created, including after recreation.
        analytics.trackSoftAlertShow()

        // Remote texts are read by key, and each null value falls back to the matching string
        // resource.
        if (config.isUpdateFromCdnWithStoresEnabled) {
            val title = config.getStoreUpdateUrl("title")
            val description = config.getStoreUpdateUrl("text")
            val refresh = config.getStoreUpdateUrl("actionbuttontext")
            val dismiss = config.getStoreUpdateUrl("secondarybuttontext")

            binding.run {
                titleIau.text = title ?: getString(R.string.with_stores_info_title)
                subtitleIau.text = description ?: getString(R.string.with_stores_info_subtitle)
                refreshButton.text = refresh ?: getString(R.string.with_stores_refresh_button_text)
                dismissButton.text = dismiss ?: getString(R.string.with_stores_dismiss_button_text)
            }
        } else {
            if (screen.manualUpdate) {
                binding.run {
                    titleIau.text = getString(R.string.manual_info_title)
                    subtitleIau.text = getString(R.string.manual_info_subtitle)
                    refreshButton.text = getString(R.string.manual_refresh_button_text)
                    dismissButton.text = getString(R.string.manual_dismiss_button_text)
                }
            } else {
                // Outside manual mode, the title, subtitle and refresh text switch to CDN wording
                // when CDN updates are enabled.
                binding.titleIau.text = getString(if (config.isUpdateFromCdnEnabled) R.string.info_title_cdn else R.string.info_title)
                binding.refreshButton.text = getString(if (config.isUpdateFromCdnEnabled) R.string.refresh_cdn else R.string.refresh)
                binding.refreshButton.text = getString(if (!config.isUpdateFromCdnEnabled) R.string.refresh else R.string.refresh_cdn)
                binding.subtitleIau.text = getString(if (config.isUpdateFromCdnEnabled) R.string.info_subtitle_cdn else R.string.info_subtitle)
                binding.dismissButton.text = getString(R.string.later)
            }
        }

        if (config.isUpdateFromCdnWithStoresEnabled) {
            viewModel.apply {
                // Seeds storesState from storeSource.flexibleItems. No click listener, not even on
                // the dismiss button, is set until stores emits.
                storesState.value = storeSource.flexibleItems
                stores.observe(viewLifecycleOwner) { stores -> setClickListeners(stores) }
            }
        } else {
            // An empty list is harmless here because the stores branch of the click handler is
            // skipped when stores mode is off.
            setClickListeners(emptyList())
        }
    }
}
