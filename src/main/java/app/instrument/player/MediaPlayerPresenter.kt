/*
 * Connects a media panel to a session-style player controller and reports playback analytics.
 * prepare connects lazily: while the controller is disconnected, the request is stored in
 * pendingRequest, and onConnected sends it. When connected, the request goes out at once as
 * playFromUri with title, place and type extras. Play and pause are toggled through the transport
 * controls. Controller state callbacks become panel view states, analytics events and the
 * completion callback. The view, pendingRequest and listener fields are shared across these calls.
 */
package app.instrument.player

import android.content.Context
import android.net.Uri
import android.os.Bundle
import app.analytics3.AnalyticsTracker
import app.common.extensions.formatTime
import app.common.extensions.orZero
import player.controller.MediaPlayerController
import app.player.mapping.MediaStateModel
import app.player.mapping.PlayerStateMappers
import panel.MediaPanel
import inv.player.presentation.data.MediaPlayerSpeed
import inv.player.presentation.data.MediaPlayerState
import inv.player.presentation.data.MediaType
import media.player.cache.MediaPlayerCacheModel

internal class MediaPlayerPresenter(
    private val playerController: MediaPlayerController,
    private val analytics: AnalyticsTracker
) : app.instrument.player.MediaPlayerController, MediaPlayerController.Listener {

    /**
     * Panel currently shown; setSource resets the previous panel before replacing it, and a null
     * source just detaches.
     */
    private var view: MediaPanel? = null
    /**
     * Request waiting for the connection; onConnected sends and clears it, and onReleased drops
     * it.
     */
    private var pendingRequest: MediaPlayerCacheModel? = null
    private var listener: app.instrument.player.MediaPlayerController.PlayerCallback? = null

    override fun setSource(view: MediaPanel?) {
        clearView()
        this.view = view
        view?.setPlayer(playerController.getPlayer())
    }

    override fun prepare(
        context: Context,
        url: String,
        mediaType: MediaType,
        title: String?,
        mediaPlace: String
    ) {
        // A null title is tracked and cached as empty; sendMediaSession applies the same orEmpty
        // to its own argument.
        val finalTitle = title.orEmpty()
        analytics.trackStart(mediaType, mediaPlace, finalTitle)

        // Only the latest request is kept: a second prepare before the connection is made
        // overwrites pendingRequest and calls connect again.
        if (!playerController.isConnected()) {
            pendingRequest = MediaPlayerCacheModel(url, finalTitle, mediaType = mediaType, mediaPlace = mediaPlace)
            playerController.connect(context.applicationContext, this)
        } else {
            sendMediaSession(url, title, mediaType.name, mediaPlace)
        }
    }

    override fun play() {
        // Only PLAYER_PLAY counts as playing, so paused, completed or error states all take the
        // play branch.
        val isPlaying = isPlaying()
        if (isPlaying) {
            // Analytics needs media info, but the transport command below is still issued without
            // it.
            playerController.getMediaInfo()?.let { info ->
                analytics.trackPauseClick(
                    info.mediaType,
                    info.mediaPlace,
                    info.title,
                    getPosition().formatTime(),
                    getDuration().formatTime()
                )
            }
            // With no transport controls (not connected), the toggle does nothing.
            playerController.getTransportControls()?.pause()
        } else {
            playerController.getMediaInfo()?.let { info ->
                analytics.trackPlayClick(info.mediaType, info.mediaPlace, info.title)
            }
            playerController.getTransportControls()?.play()
        }
    }

    override fun stop() {
        playerController.release()
    }

    /**
     * The panels' play/pause button on their own media: pauses what plays and plays what is
     * paused, tracked as play() tracks it.
     */
    override fun pause() {
        play()
    }

    /** A panel that goes away silences its media: what plays is paused, nothing else changes. */
    override fun mute() {
        // Unlike pause, this does nothing when the media is not playing.
        if (isPlaying()) play()
    }

    override fun canPlay(url: String): Boolean {
        val current = playerController.getMediaInfo()?.url
        // A null or empty current url never matches, so canPlay("") is false even when nothing is
        // loaded.
        return !current.isNullOrEmpty() && current == url
    }

    override fun getPosition(): Long {
        // Without media info, position and duration read as 0.
        return playerController.getMediaInfo()?.currentPosition.orZero()
    }

    override fun getDuration(): Long {
        return playerController.getMediaInfo()?.duration.orZero()
    }

    override fun isPlaying(): Boolean {
        return playerController.getPlayerState() == MediaPlayerState.PLAYER_PLAY
    }

    override fun getSpeed(): MediaPlayerSpeed {
        val speedValue = playerController.getMediaInfo()?.speed?.value
        // A speed value matching no entry, or no media info at all, falls back to SPEED_1X.
        return MediaPlayerSpeed.entries.firstOrNull { it.value == speedValue }
            ?: MediaPlayerSpeed.SPEED_1X
    }

    override fun changeSpeed() {
        playerController.getMediaInfo()?.let { info ->
            analytics.trackSpeedClick(info.mediaType, info.mediaPlace, info.title, info.speed.value)
        }
        // The next speed is picked by the receiver of the custom action, and analytics records the
        // speed from before the change.
        playerController.getTransportControls()?.sendCustomAction("ACTION_CHANGE_SPEED", null)
    }

    override fun addListener(listener: app.instrument.player.MediaPlayerController.PlayerCallback?) {
        this.listener = listener
    }

    override fun onStateChanged(state: MediaPlayerState, model: MediaStateModel?) {
        // Analytics and the completion callback need a model, but the panel state below is updated
        // for every state.
        model?.let { model ->
            val title = model.title
            val place = model.mediaPlace
            val mediaType = model.mediaType
            when (state) {
                MediaPlayerState.PLAYER_COMPLETED -> {
                    analytics.trackEnd(mediaType, place, title)
                    listener?.onCompleted()
                }

                MediaPlayerState.PLAYER_RELEASED -> {
                    analytics.trackStop(mediaType, place, title, model.currentPosition.formatTime(), model.duration.formatTime())
                }
                MediaPlayerState.PLAYER_ERROR -> {
                    analytics.trackError(mediaType, place, title)
                }
                else -> Unit
            }
        }

        val viewState = PlayerStateMappers.toViewState(state)
        view?.showState(viewState)
    }

    override fun onConnected() {
        // The stored request is sent once; it is cleared even when none was pending.
        pendingRequest?.let {
            sendMediaSession(it.url, it.title, it.mediaType.name, it.mediaPlace)
        }
        pendingRequest = null
        // Binds the panel to the player again now that the connection exists; setSource may have
        // run before it.
        view?.setPlayer(playerController.getPlayer())
    }

    override fun onDisconnected() = Unit

    override fun onReleased() {
        playerController.getMediaInfo()?.let { info ->
            analytics.trackStop(info.mediaType, info.mediaPlace, info.title, info.currentPosition.formatTime(), info.duration.formatTime())
        }

        // Drops a request still waiting, so a later onConnected does not start media that is no
        // longer wanted.
        pendingRequest = null
    }

    override fun reset() {
        // Redraws the panel from the controller's current state without touching playback.
        view?.showState(PlayerStateMappers.toViewState(playerController.getPlayerState()))
    }

    fun clearView() {
        view?.reset()
        view = null
    }

    fun sendMediaSession(url: String, title: String?, mediaType: String, place: String) {
        // With no transport controls, nothing is sent and, unlike prepare, nothing is queued for
        // later.
        playerController.getTransportControls()?.let {
            it.playFromUri(
                Uri.parse(url),
                Bundle().apply {
                    // These extras carry title, place and media type to the playing side, which
                    // returns them later as media info for analytics.
                    putString("KEY_MEDIA_TITLE", title.orEmpty())
                    putString("KEY_MEDIA_PLACE", place)
                    putString("KEY_MEDIA_TYPE", mediaType)
                },
                )
        }
    }
}
