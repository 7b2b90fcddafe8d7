/*
 * Audio player panel that inflates its layout, binds the player's control view and switches
 * labels, loader and controls as the player state changes. A caller passes URL, controller and
 * texts to configure; if the controller can play that URL, the panel registers itself as its
 * source and resets it. Otherwise the panel just shows the stop state. The controller later drives
 * the panel through showState and setPlayer, and reset detaches the player. Detaching from the
 * window mutes a controller that can still play this panel's URL.
 */
package inv.player.presentation.view

import app.clicks2.ActionClickListener
import android.content.Context
import android.util.AttributeSet
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import clicks.ClickHandler
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import inv.player.presentation.data.MediaPlayerSpeed
import inv.player.presentation.data.MediaPlayerViewState
import app.instrument.player.MediaPlayerController
import mediapanel.AudioEventListener
import mediapanel.MediaPanel
import mediaview.setPlayingState
import mediaview.setSpeedLabel
import panelbinding.AudioPanelBinding
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings

/**
 * View аудиопанели плеера
 */
class AudioPanelView(context: Context, attrs: AttributeSet?) :
  ConstraintLayout(context, attrs, 0), MediaPanel {

  /**
   * URL that configure stores, checked against the controller with canPlay.
   */
  @JvmField
  var mediaUrl: String? = null
  /**
   * Controller that configure stores; its speed sets the speed label, and when it is null that
   * label falls back to 1x.
   */
  @JvmField
  var controller: MediaPlayerController? = null
  val binding: AudioPanelBinding
  /**
   * Subtitle shown in every state except the error state; configure never sets it to null or
   * empty.
   */
  var subtitle: String
  val speedView: AppCompatImageView
  val titleTextView: TextView
  val subtitleTextView: TextView
  val loadingView: ProgressBar
  val playPauseView: AppCompatImageView
  val controlGroup: View
  val timeBar: DefaultTimeBar
  val thumbLabel: TextView
  @JvmField
  var title: String
  @JvmField
  var description: String

  init {
    LayoutInflater.from(context).inflate(R.layout.panel_media_player_audio, this)
    // The layout must contain this control view; if it is missing, an exception names the missing
    // resource ID.
    val playerView = ViewBindings.findChildViewById(this, R.id.exo_audio_panel_player) as StyledPlayerControlView?
      ?: throw NullPointerException(
        "Missing required view with ID: ${resources.getResourceName(R.id.exo_audio_panel_player)}"
      )
    binding = AudioPanelBinding(this, playerView, 4)
    subtitle = context.getString(R.string.media_player_audio_panel_subtitle_text_default)
    // These child views are looked up inside the control view, and !! throws if the layout lacks
    // any of them.
    speedView = playerView.findViewById<AppCompatImageView>(R.id.audio_panel_speed)!!
    titleTextView = playerView.findViewById<TextView>(R.id.audio_panel_track_title)!!
    subtitleTextView = playerView.findViewById<TextView>(R.id.audio_panel_track_subtitle)!!
    loadingView = playerView.findViewById<ProgressBar>(R.id.audio_panel_loading)!!
    playPauseView = playerView.findViewById<AppCompatImageView>(R.id.audio_panel_play_pause)!!
    controlGroup = playerView.findViewById<View>(R.id.audio_panel_control_group)!!
    timeBar = playerView.findViewById<DefaultTimeBar>(R.id.exo_progress)!!
    thumbLabel = playerView.findViewById<TextView>(R.id.audio_panel_thumb_label)!!
    // Default title until configure replaces it.
    title = context.getString(R.string.media_player_audio_panel_title_text_default)
    description = ""

    speedView.setOnClickListener(ClickHandler(this, 9))
    playPauseView.setOnClickListener(ActionClickListener(14, this, context))
    timeBar.addListener(AudioEventListener(this, context))
  }

  override fun showState(state: MediaPlayerViewState) {
    // While loading, the spinner takes the play/pause slot; isInvisible keeps the button's space
    // so the layout does not shift.
    val isBufferingState = state == MediaPlayerViewState.VIEW_LOADING
    playPauseView.isInvisible = isBufferingState
    loadingView.isVisible = isBufferingState
    // The subtitle and control group are only toggled outside loading, so during loading they keep
    // their previous visibility.
    if (!isBufferingState) {
      val isPlayOrPause =
        state == MediaPlayerViewState.VIEW_PLAY || state == MediaPlayerViewState.VIEW_PAUSE
      // In play or pause the subtitle makes way for the control group; in stop or error it is the
      // other way round.
      subtitleTextView.isInvisible = isPlayOrPause
      controlGroup.isInvisible = isPlayOrPause.not()
      thumbLabel.isVisible = false
    }
    thumbLabel.isVisible = false
    when (state) {
      MediaPlayerViewState.VIEW_ERROR -> {
        subtitleTextView.text = context.getString(R.string.media_player_audio_panel_player_loading_failed) ?: subtitle
        // Key 1 in subtitleAppearances selects the critical caption style for the error text.
        subtitleTextView.setTextAppearance(subtitleAppearances.get(1, 0))
      }
      else -> {
        subtitleTextView.text = subtitle
        // Any state other than error restores the configured subtitle and the normal style (key
        // 0).
        subtitleTextView.setTextAppearance(subtitleAppearances.get(0, 0))
      }
    }
    playPauseView.setPlayingState(state == MediaPlayerViewState.VIEW_PLAY)
    // With no controller the speed label shows 1x.
    speedView.setSpeedLabel(controller?.speed ?: MediaPlayerSpeed.SPEED_1X)
  }

  override fun reset() {
    setPlayer(null)
    showState(MediaPlayerViewState.VIEW_STOP)
  }

  /**
   * Mutes only when the controller can play this panel's URL, so playback owned by a different URL
   * is left alone.
   */
  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    (controller ?: return)
      .takeIf { it.canPlay(mediaUrl) }
      ?.mute()
  }

  fun configure(
    mediaUrl: String?,
    controller: MediaPlayerController?,
    title: String? = null,
    subtitle: String? = null,
    description: String = "",
  ) {
    this.mediaUrl = mediaUrl
    this.controller = controller
    this.description = description
    // A null title falls back to the default string, but an empty title is kept.
    this.title = title ?: context.getString(R.string.media_player_audio_panel_title_text_default)
    titleTextView.text = this.title
    // A null or empty subtitle gets the default string; for example, configure(url, c, subtitle =
    // "") shows the default.
    this.subtitle = subtitle?.takeIf(String::isNotEmpty)
      ?: context.getString(R.string.media_player_audio_panel_subtitle_text_default)
    subtitleTextView.text = this.subtitle
    subtitleTextView.setTextAppearance(subtitleAppearances.get(0, 0))
    // The fields are assigned above first because canPlay reads this.mediaUrl.
    if (controller != null && controller.canPlay(this.mediaUrl)) {
      controller.setSource(this)
      controller.reset()
    } else showState(MediaPlayerViewState.VIEW_STOP)
  }

  /**
   * The player goes to the control view held in binding.navBar; passing null detaches it.
   */
  override fun setPlayer(player: Player?) {
    (binding.navBar as StyledPlayerControlView).setPlayer(player)
  }

  /**
   * Maps subtitle state keys to text appearance styles; a missing key makes get(key, 0) return 0.
   */
  companion object {

    // 0 - обычный подзаголовок, 1 - подзаголовок с ошибкой
    @JvmField
    val subtitleAppearances: SparseIntArray = SparseIntArray().apply {
      append(0, R.style.TextAppearance_DS_Caption_Secondary)
      append(1, R.style.TextAppearance_DS_Caption_Critical)
    }
  }
}
