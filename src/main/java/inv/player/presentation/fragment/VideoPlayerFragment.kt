/*
 * Hosts a full-screen video panel and wires it to the view model's controller and analytics, using
 * the URL, title and place from the router's screen arguments. onViewCreated keeps the screen on,
 * routes back and close to one completion path, and hides or shows the system bars by orientation.
 * onResume binds the panel to the controller and either resets the source or shows a stopped
 * state. onDestroyView undoes the screen-on flag and the bars, and only on a real exit, not a
 * configuration change, reports the close with position and duration and mutes.
 */
package inv.player.presentation.fragment

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.activity.OnBackPressedCallback

import app.clicks2.ViewBindingDelegate

import androidx.core.os.bundleOf

import app.bundle.BundleCompat

import androidx.core.view.WindowInsetsControllerCompat

import inv.coreui.fragment.BaseScopeFragment
import inv.player.databinding.FmtMediaPlayerVideoBinding
import inv.player.di.MediaPlayerLibraryImpl
import inv.player.presentation.data.MediaPlayerViewState
import inv.player.presentation.navigation.VideoPlayerScreen

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.melrano.investor.R

import app.common.extensions.formatTime as formatDuration

import app.feature.DependencyProvider
import app.feature.FormatSettings

import unnamed.CommonUtils2

import viewmodel.VideoPlayerViewModel

class VideoPlayerFragment : BaseScopeFragment(R.layout.fmt_media_player_video), FormatSettings, DependencyProvider {

    // screen data passed by the router in the fragment arguments
    private val screen: VideoPlayerScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", VideoPlayerScreen::class.java)
        ) as VideoPlayerScreen
    }

    private val binding by ViewBindingDelegate(FmtMediaPlayerVideoBinding::bind)
    private val viewModel by viewModel<VideoPlayerViewModel>()

    /**
     * Names MediaPlayerLibraryImpl as the module supplying the player definitions the view model
     * needs.
     */
    override val dependencies = listOf(MediaPlayerLibraryImpl)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the display awake while the player view exists; onDestroyView clears the flag
        // again.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                notifyMediaCompleted()
            }
        }
        // Tied to viewLifecycleOwner, so the callback goes away with the view, and back runs the
        // same completion path as the close button.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        binding.videoPanel
            .apply {
                closeVideoClick = {
                    notifyMediaCompleted()
                }
                rotateVideoClick = {
                    reportRotateClick()
                    requireActivity().requestedOrientation = if (isLandscape) {
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    } else {
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    }
                }
            }
        // 7 is the bit mask of the system bar types
        if (isLandscape) {
            val window = requireActivity().window
            val decorView = window.decorView
            // The compat controller picks the API 30+ window controller or the decor view's flags
            // itself.
            val controller = WindowInsetsControllerCompat(window, decorView)
            controller.hide(7)
            // Hidden bars come back briefly on an edge swipe and then hide again.
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            val window = requireActivity().window
            val decorView = window.decorView
            // In portrait the bars are shown, undoing a hide left by an earlier landscape pass.
            WindowInsetsControllerCompat(window, decorView).show(7)
        }
    }

    /**
     * Runs on every resume, so the panel is rebound and the source reset each time the fragment
     * returns.
     */
    override fun onResume() {
        super.onResume()
        val videoPanel = binding.videoPanel
        val mediaUrl = screen.url
        val mediaController = viewModel.controller
        val title = screen.title
        // A missing place becomes an empty description.
        val place = screen.place ?: ""
        videoPanel.mediaUrl = mediaUrl
        videoPanel.controller = mediaController
        videoPanel.description = place
        // The title is only set when present; otherwise the panel keeps whatever title it already
        // had.
        if (title != null) {
            videoPanel.title = title
            videoPanel.titleTextView.text = title
        }
        // Compared with true because controller is nullable: a null controller, or one that cannot
        // play the URL, leads to the stopped state.
        if (videoPanel.controller?.canPlay(mediaUrl) == true) {
            videoPanel.controller?.setSource(videoPanel)
            videoPanel.controller?.reset()
        } else {
            videoPanel.showState(MediaPlayerViewState.VIEW_STOP)
            videoPanel.reset()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Skipped while the activity is recreated, for example on rotation, so a rotation neither
        // reports a close nor mutes playback.
        if (!requireActivity().isChangingConfigurations) {
            viewModel.analytics.trackCloseClick(
                screen.place,
                screen.title,
                viewModel.controller.position.formatDuration(),
                viewModel.controller.duration.formatDuration()
            )
            viewModel.controller.mute()
        }
        val window = requireActivity().window
        val decorView = window.decorView
        // Bars are restored on every exit, whichever orientation hid them.
        WindowInsetsControllerCompat(window, decorView).show(7)
    }

    private val isLandscape: Boolean
        get() = requireActivity().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * Posts the view model's completedState to the parent fragment manager under the completion
     * key before navigating back, so a listener there receives it.
     */
    private fun notifyMediaCompleted() {
        parentFragmentManager.setFragmentResult(
            "VIDEO_PLAYER_MEDIA_COMPLETED_KEY",
            bundleOf("VIDEO_PLAYER_MEDIA_COMPLETED_STATE_VALUE" to viewModel.completedState)
        )
        CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(this))
        if (isLandscape) {
            // UNSPECIFIED hands orientation back to the system instead of keeping the forced
            // landscape.
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    private fun reportRotateClick() {
        // Passes place as is, so it may be null here, unlike the empty-string description in
        // onResume.
        viewModel.analytics.trackRotateClick(
            screen.place,
            screen.title
        )
    }

    /**
     * The FormatSettings answers are fixed values and do not depend on the screen or the playback
     * state.
     */
    override fun getMaxDigits(): Int? = null

    override fun getDecimalDigits(): Int? = 0

    override fun isGroupingUsed(): Boolean = false

    override fun getShowCurrency(): Boolean? = false

    override fun getTrimZeros(): Boolean? = false
}
