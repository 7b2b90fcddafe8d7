/*
 * Shows a screen that blocks use of the app, with texts and a button action chosen by the reason
 * in the fragment's arguments. The reason string is parsed into InAppUpdate.Result. APP_BLOCKED
 * texts depend on whether updating from a CDN is enabled, and its button starts the update through
 * UpdateViewModel. OS_BLOCKED and NEW_OS_BLOCKED show a minimum OS version and start the update
 * through UpdateController instead. Back presses are turned into an event for the view model
 * instead of leaving the screen.
 */
package inv.feature.inappupdate.impl.presentation.view

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.activity.addCallback
import androidx.core.view.isVisible
import app.bundle.BundleCompat
import app.update.AppUpdateConfig
import event.InAppUpdateEvent
import feature.Feature
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.inappupdate.api.analytics.InAppUpdateAnalytics
import inv.feature.inappupdate.api.domain.model.InAppUpdate
import inv.feature.inappupdate.api.presentation.navigation.InAppUpdateBlockedScreen
import inv.feature.inappupdate.impl.databinding.InappUpdateBlockedBinding
import inv.feature.inappupdate.impl.di.InAppUpdateFeatureImpl
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import app.clicks2.ViewBindingDelegate
import viewmodel.UpdateController
import viewmodel.UpdateViewModel
import kotlin.reflect.KProperty

internal class InAppUpdateBlockedFragment : BaseScopeFragment(R.layout.inapp_update_blocked), Feature {

    private val binding by ViewBindingDelegate(InappUpdateBlockedBinding::bind)

    /**
     * NONE skips synchronization, so this lazy value, like the others declared this way, is meant
     * to be read from the main thread, as onViewCreated does.
     */
    private val analytics by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<InAppUpdateAnalytics>()
    }

    private val viewModel by viewModel<UpdateViewModel>()

    private val cdnChecker by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<AppUpdateConfig>()
    }

    private val screen by lazy(LazyThreadSafetyMode.NONE) {
        // requireArguments throws IllegalStateException when the fragment has no arguments, and
        // requireNotNull throws IllegalArgumentException when no parcelable is stored under
        // "convey_screen".
        requireNotNull(BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", InAppUpdateBlockedScreen::class.java))
    }

    override val dependencies: List<InAppUpdateFeatureImpl> = listOf(InAppUpdateFeatureImpl)

    /**
     * A second view model, used only by the OS-blocked button, while the app-blocked button uses
     * viewModel.
     */
    private val updateController by viewModel<UpdateController>()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // valueOf needs an exact constant name; any other string throws IllegalArgumentException
        // and the view is never set up.
        val reason = InAppUpdate.Result.valueOf(screen.reason)

        when (reason) {
            InAppUpdate.Result.APP_BLOCKED -> {
                analytics.trackHardAlertShow()

                // One flag picks all three texts, so title, subtitle and button always come from
                // the same set of strings.
                val isCdnUpdate = cdnChecker.isUpdateFromCdnEnabled

                binding.apply {
                    titleIau.text = getString(if (isCdnUpdate) R.string.info_title_cdn else R.string.info_title)
                    subtitleIau.text = getString(if (isCdnUpdate) R.string.blocked_app_subtitle_cdn else R.string.blocked_app_subtitle)
                    refreshButton.text = getString(if (isCdnUpdate) R.string.refresh_cdn else R.string.refresh)
                }

                binding.refreshButton.setOnClickListener {
                    viewModel.startUpdate()
                }
            }

            InAppUpdate.Result.OS_BLOCKED,
            InAppUpdate.Result.NEW_OS_BLOCKED -> {
                analytics.trackOsAlertShow()

                // OS_BLOCKED shows the lowest OS version the app allows and NEW_OS_BLOCKED the lowest
                // OS version the update runs on. With no current update, an empty string is
                // formatted into the title.
                val url = if (reason == InAppUpdate.Result.OS_BLOCKED) {
                    viewModel.repository.update?.minOsVersion ?: ""
                } else {
                    viewModel.repository.update?.artifactMinOsVersion ?: ""
                }

                binding.apply {
                    // The subtitle is hidden because the title already carries the version.
                    subtitleIau.isVisible = false
                    titleIau.text = getString(R.string.blocked_os_title, url)
                    refreshButton.text = getString(R.string.check_updates)
                }

                binding.refreshButton.setOnClickListener {
                    updateController.startUpdate()
                }
            }

            else -> Unit
        }

        // Passing this ties the callback to the fragment's lifecycle. While it is active, back
        // does not pop the screen; the view model decides what happens, and the result of trySend
        // is ignored.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            viewModel.events.trySend(InAppUpdateEvent.BackPressed)
        }

        // Move accessibility focus to the title once it is laid out
        val title = binding.titleIau
        // Posting defers the focus event until after the current layout pass.
        title.post {
            title.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }


    companion object {
        /** The delegated properties: binding, analytics, viewModel, cdnChecker, screen, updateController, as the shared click listeners read them. */
        @JvmField
        val bindingProperties: Array<KProperty<Any>> = arrayOf(InAppUpdateBlockedFragment::binding, InAppUpdateBlockedFragment::analytics, InAppUpdateBlockedFragment::viewModel, InAppUpdateBlockedFragment::cdnChecker, InAppUpdateBlockedFragment::screen, InAppUpdateBlockedFragment::updateController)
    }
}
