/*
 * Video player panel that inflates its layout, binds the player view and loading spinner and wires
 * its speed, rotation, close and play/pause buttons. URL, controller, title and description are
 * set through the public fields. startPlayback prepares the controller with them and registers the
 * panel as its source. The controller then drives the panel through showState and setPlayer, and
 * reset detaches the player. Detaching from the window mutes a controller that can still play this
 * panel's URL.
 */
package inv.player.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.galdanex.ViewClickListener
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.StyledPlayerView
import controls.ViewClickHandler
import inv.feature.sbercmsservice.impl.presentation.story.SwitchClickListener
import inv.player.presentation.data.MediaPlayerSpeed
import inv.player.presentation.data.MediaPlayerViewState
import inv.player.presentation.data.MediaType
import app.instrument.player.MediaPlayerController
import mediapanel.MediaPanel
import mediapanel.VideoEventListener
import mediaview.setPlayingState
import mediaview.setSpeedLabel
import playerbinding.VideoPanelBinding
import app.ui.kj0.ClickRouter
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings

/**
 * View панели видеоплеера
 *
 * [binding] - переменная UI
 *
 */
class VideoPanelView(context: Context, attrs: AttributeSet?) :
  ConstraintLayout(context, attrs, 0), MediaPanel {
  /**
   * Callbacks that callers set for the close and rotate actions; null means no action.
   */
  @JvmField
  var closeVideoClick: (() -> Unit)? = null
  var rotateVideoClick: (() -> Unit)? = null
  @JvmField
  var controller: MediaPlayerController? = null
  @JvmField
  var mediaUrl: String? = null

  val binding: VideoPanelBinding
  val speedView: AppCompatImageView
  val playPauseView: AppCompatImageView
  val titleTextView: TextView
  val errorTextView: TextView
  val timeBar: DefaultTimeBar
  val thumbLabel: TextView
  var title: String
  var description: String

  init {
    LayoutInflater.from(context).inflate(R.layout.panel_media_player_video, this)
    // The spinner is looked up only when the player view exists, so the exception below names
    // whichever of the two views is missing first.
    val playerView = ViewBindings.findChildViewById(this, R.id.exo_video_panel_player) as StyledPlayerView?

    val loading = if (playerView != null) {
      ViewBindings.findChildViewById(this, R.id.video_panel_loading) as ProgressBar?
    } else null

    if (playerView == null || loading == null) throw NullPointerException(
      "Missing required view with ID: ${
        resources.getResourceName(
          if (playerView == null) R.id.exo_video_panel_player
          else R.id.video_panel_loading
        )
      }"
    )
    binding = VideoPanelBinding(this, playerView, loading, 3)
    speedView = playerView.findViewById<AppCompatImageView>(R.id.video_panel_speed)!!
    // The rotation and close buttons are only needed to attach their click listeners, so they are
    // not kept in fields.
    val rotationView = playerView.findViewById<AppCompatImageView>(R.id.video_panel_rotation)!!
    val closeView = playerView.findViewById<AppCompatImageView>(R.id.video_panel_close)!!
    playPauseView = playerView.findViewById<AppCompatImageView>(R.id.video_panel_play_pause)!!
    titleTextView = playerView.findViewById<TextView>(R.id.video_panel_title)!!
    errorTextView = playerView.findViewById<TextView>(R.id.video_panel_track_error)!!
    timeBar = playerView.findViewById<DefaultTimeBar>(R.id.exo_progress)!!
    thumbLabel = playerView.findViewById<TextView>(R.id.video_panel_thumb_label)!!
    playerView.findViewById<View>(R.id.video_panel_controller_group)
    // Default title until a caller replaces it; both title and description are passed to prepare
    // in startPlayback.
    title = context.getString(R.string.media_player_video_panel_title_text_default)
    description = ""

    speedView.setOnClickListener(ViewClickHandler(this, 8))
    rotationView.setOnClickListener(ViewClickListener(this, 7))
    closeView.setOnClickListener(ClickRouter(this, 16))
    playPauseView.setOnClickListener(SwitchClickListener(this, 14))
    timeBar.addListener(VideoEventListener(this, context))
  }

  override fun showState(state: MediaPlayerViewState) {
    val isBufferingState = state == MediaPlayerViewState.VIEW_LOADING
    (binding.loadingView as ProgressBar).isVisible = isBufferingState
    playPauseView.isVisible = isBufferingState.not()
    // The error text appears only in the error state and is hidden in all others.
    errorTextView.isVisible = state == MediaPlayerViewState.VIEW_ERROR
    when (state) {
      // While playing, the controls auto-hide after 5000 ms; in every other state a timeout of 0
      // together with showController keeps them on screen.
      MediaPlayerViewState.VIEW_PLAY -> (binding.playerView as StyledPlayerView).setControllerShowTimeoutMs(5000)
      else -> (binding.playerView as StyledPlayerView).apply {
        setControllerShowTimeoutMs(0)
        showController()
      }
    }
    thumbLabel.isVisible = false
    playPauseView.setPlayingState(state == MediaPlayerViewState.VIEW_PLAY)
    // With no controller the speed label shows 1x.
    speedView.setSpeedLabel(controller?.speed ?: MediaPlayerSpeed.SPEED_1X)
  }

  override fun reset() {
    setPlayer(null)
    showState(MediaPlayerViewState.VIEW_STOP)
  }

  /**
   * Mutes only when the controller can play this panel's URL, so playback of another URL is left
   * alone.
   */
  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    (controller ?: return)
      .takeIf { it.canPlay(mediaUrl) }
      ?.mute()
  }

  /**
   * The player goes to the StyledPlayerView held in binding.playerView; passing null detaches it.
   */
  override fun setPlayer(player: Player?) {
    (binding.playerView as StyledPlayerView).setPlayer(player)
  }

  /**
   * Prepares the controller with this panel's URL, title and description before making the panel
   * its source; if no controller is set, nothing happens.
   */
  fun startPlayback() {
    controller?.prepare(context, mediaUrl ?: "", MediaType.Video, title, description)
    controller?.setSource(this)
  }
}
