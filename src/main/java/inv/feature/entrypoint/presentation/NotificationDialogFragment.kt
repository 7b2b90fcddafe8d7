/*
 * Shows a one-button informational alert built from NotificationDialogScreen arguments, and closes
 * itself when the session ends. The arguments are read lazily from the "convey_dialog" key. The
 * title and message are decoded and shown, or their views are hidden when absent, and the
 * ic_puzzle image is set. While the view is started, the fragment collects
 * SessionStateViewModel.sessionState through SessionStateCollector, which dismisses it on false.
 * Dependencies are resolved from a fragment-scoped Koin scope.
 */
package inv.feature.entrypoint.presentation

import android.os.Bundle
import android.util.Base64
import android.view.View

import androidx.core.view.isVisible

import app.bundle.BundleCompat

import enterapp.SessionStateViewModel

import app.dependency.DependencyProvider

import inv.coreui.alert.DesignOldAlertAction
import inv.coreui.alert.DesignOldRichAlertData
import inv.coreui.alert.DesignOldRichAlertDialogFragment
import inv.di.android.fragmentScope
import inv.feature.entrypoint.di.EntrypointFeatureImpl

import androidx.lifecycle.lifecycleScope

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.scope.Scope

import ru.melrano.investor.R

import org.koin.android.scope.AndroidScopeComponent
import lifecycle.LifecycleScopes

internal class NotificationDialogFragment :
    DesignOldRichAlertDialogFragment(),
    AndroidScopeComponent,
    DependencyProvider {

    override val scope: Scope by fragmentScope()

    /**
     * Resolved on first access, which here happens in onViewCreated, after arguments exist;
     * requireNotNull throws IllegalArgumentException when the lookup returns null.
     */
    private val dialogData: NotificationDialogScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_dialog", NotificationDialogScreen::class.java)
        )
    }

    override val dependencies = listOf(EntrypointFeatureImpl)

    /**
     * Created by Koin on first use; its sessionState drives the automatic dismissal.
     */
    private val viewModel: SessionStateViewModel by viewModel()

    init {
        // Assigned in the constructor, before any lifecycle callback runs.
        mData = (
            DesignOldRichAlertData(
                buttons = mutableListOf(
                    DesignOldRichAlertData.Buttons.POSITIVE.apply {
                        textRes = R.string.ds_got_it_button
                        action = object : DesignOldAlertAction() {
                            override fun onClick(fragment: DesignOldRichAlertDialogFragment) {
                                // The only action of the single button: it closes the dialog
                                // without any other effect.
                                fragment.dismiss()
                            }
                        }
                    }
                )
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Title and message arrive Base64-encoded.
        val title = dialogData.title
        // A null title hides the view instead of showing empty text; the message below follows the
        // same rule.
        if (title != null) {
            getTitleView(view).isVisible = true
            // The decoded bytes become text in the platform default charset, which is UTF-8 on
            // Android; input that is not valid Base64 makes decode throw IllegalArgumentException.
            getTitleView(view).text = String(
                bytes = Base64.decode(title, Base64.NO_WRAP)
            )
        } else {
            getTitleView(view).isVisible = false
        }

        val message = dialogData.message
        if (message != null) {
            getMessageView(view).isVisible = true
            getMessageView(view).text = String(
                bytes = Base64.decode(message, Base64.NO_WRAP)
            )
        } else {
            getMessageView(view).isVisible = false
        }

        getIllImageView(view).setImageResource(R.drawable.ic_puzzle)
        // Collection pauses while the view is below STARTED and is cancelled when the view
        // lifecycle is destroyed, so it never outlives the view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.sessionState.collect(SessionStateCollector(this@NotificationDialogFragment))
        }
    }

}
