package inv.player.presentation.fragment

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.activity.OnBackPressedCallback

import app.clicks2.ViewBindingDelegate

import bundle.bundleOf

import app.bundle.BundleCompat

import insets.InsetsController

import inv.coreui.fragment.BaseScopeFragment
import inv.player.databinding.FmtMediaPlayerVideoBinding
import inv.player.di.MediaPlayerLibraryImpl
import inv.player.presentation.data.MediaPlayerViewState
import inv.player.presentation.navigation.VideoPlayerScreen

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.melrano.investor.R

import time.formatDuration

import app.dependency.DependencyProvider
import app.feature.FormatSettings

import unnamed.CommonUtils2

import viewmodel.VideoPlayerViewModel

class VideoPlayerFragment : BaseScopeFragment(R.layout.fmt_media_player_video), FormatSettings, DependencyProvider {

    // screen data passed by the router in the fragment arguments
    private val screen: VideoPlayerScreen by lazy(LazyThreadSafetyMode.NONE) {
        // Throws if the arguments hold no VideoPlayerScreen under "convey_screen"; the cast only
        // narrows the type.
        requireNotNull(
            BundleCompat.getParcelable(requireArguments(), "convey_screen", VideoPlayerScreen::class.java)
        ) as VideoPlayerScreen
    }

    private val binding by ViewBindingDelegate(FmtMediaPlayerVideoBinding::bind)
    private val viewModel by viewModel<VideoPlayerViewModel>()

    override val dependencies = listOf(MediaPlayerLibraryImpl)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the screen awake while the player is shown; cleared again in onDestroyView.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                notifyMediaCompleted()
            }
        }
        // Tied to viewLifecycleOwner, so the callback goes away with the view. Back then posts the
        // completed state before leaving, like the close button.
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
            // The API 30+ controller needs only the window; older levels also go through the decor
            // view.
            val controller: InsetsController.Impl = if (Build.VERSION.SDK_INT >= 30) {
                InsetsController.Api30Impl(window)
            } else {
                InsetsController.LegacyImpl(window, decorView)
            }
            controller.hide(7)
            // Applied after hide and only in landscape; portrait just shows the bars.
            controller.applyBehavior()
        } else {
            val window = requireActivity().window
            val decorView = window.decorView
            (if (Build.VERSION.SDK_INT >= 30) {
                InsetsController.Api30Impl(window)
            } else {
                InsetsController.LegacyImpl(window, decorView)
            }).show(7)
        }
    }

    override fun onResume() {
        super.onResume()
        val videoPanel = binding.videoPanel
        val mediaUrl = screen.url
        val mediaController = viewModel.controller
        val title = screen.title
        val place = screen.place ?: ""
        videoPanel.mediaUrl = mediaUrl
        videoPanel.mediaController = mediaController
        videoPanel.place = place
        if (title != null) {
            videoPanel.title = title
            videoPanel.titleView.text = title
        }
        // Resumes only when the controller already plays this URL, so playback continues when the
        // view is rebuilt. Any other media resets the panel to stopped.
        if (videoPanel.mediaController?.isCurrentMedia(mediaUrl) == true) {
            videoPanel.mediaController?.attachView(videoPanel)
            videoPanel.mediaController?.resume()
        } else {
            videoPanel.applyState(MediaPlayerViewState.VIEW_STOP)
            videoPanel.reset()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Skipped when the activity is only being recreated, so a rotation is not tracked as a
        // close.
        if (!requireActivity().isChangingConfigurations) {
            viewModel.analytics.trackMediaPlayerClose(
                place = screen.place,
                title = screen.title,
                currentTime = viewModel.controller.position.formatDuration(),
                totalTime = viewModel.controller.duration.formatDuration()
            )
            viewModel.controller.play()
        }
        // Bars are shown again on every exit, so the next screen does not stay fullscreen after a
        // landscape session.
        val window = requireActivity().window
        val decorView = window.decorView
        (if (Build.VERSION.SDK_INT >= 30) {
            InsetsController.Api30Impl(window)
        } else {
            InsetsController.LegacyImpl(window, decorView)
        }).show(7)
    }

    private val isLandscape: Boolean
        get() = requireActivity().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    private fun notifyMediaCompleted() {
        parentFragmentManager.N0(
            bundleOf("VIDEO_PLAYER_MEDIA_COMPLETED_STATE_VALUE" to viewModel.completedState),
            "VIDEO_PLAYER_MEDIA_COMPLETED_KEY"
        )
        // The result is posted before going back, so it is already set when the previous screen
        // takes over.
        CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(this))
        if (isLandscape) {
            // Releases the forced orientation so the previous screen is not left locked in
            // landscape.
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    private fun reportRotateClick() {
        viewModel.analytics.trackMediaPlayerRotate(
            place = screen.place,
            title = screen.title
        )
    }

    override val maxDigits: Int? = null

    override val decimalDigits: Int? = 0

    override val groupingUsed: Boolean? = false

    override val showCurrency: Boolean = false

    override val trimZeros: Boolean? = false
}
