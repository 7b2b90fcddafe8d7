/*
 * Runs media playback as a service, mirrors player events into a MediaSessionCompat and keeps a
 * foreground media notification up to date. onCreate creates the notification channel and the
 * session, registers the service as the player listener and then initializes the player. From then
 * on player callbacks drive updatePlaybackState, updateMetadata and showNotification, while
 * session callbacks and media-button intents route commands back into the player. A main-looper
 * Handler reposts a one-second progress tick only while the player reports it is playing.
 * destroyPlayer tears down the tick, notification, session and player, and is reached both from a
 * custom session action and from onDestroy.
 */
package inv.player.presentation.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.core.os.bundleOf
import androidx.media.session.MediaButtonReceiver

import app.auth3.SessionController
import app.base.ScopedLifecycleService
import inv.player.di.MediaPlayerLibraryImpl
import inv.player.presentation.data.MediaPlayerSpeed
import inv.player.presentation.data.MediaPlayerState
import inv.player.presentation.data.MediaType
import app.player.mapping.MediaStateModel
import media.player.MediaPlayer2
import ru.melrano.investor.R
import androidx.core.app.NotificationCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.media.app.NotificationCompat.MediaStyle

/**
 * Foreground-сервис воспроизведения медиа.
 *
 * Синхронизирует состояние плеера с [MediaSessionCompat] (уведомление,
 * системный медиа-контроллер) и передаёт токен сессии подключающимся клиентам.
 *
 * Обновление метаданных и состояния сессии происходит в ответ на
 * [MediaPlayer2.PlayerListener] плеера. Пока идёт воспроизведение, тикер
 * перепланирует сам себя раз в секунду и отменяется при остановке.
 */
class MediaPlayerService : ScopedLifecycleService(), MediaPlayer2.PlayerListener {

    /**
     * Dependency list for the scoped service base class; the lazy properties below resolve their
     * objects from that class's scope.
     */
    override val dependencies: List<MediaPlayerLibraryImpl> = listOf(MediaPlayerLibraryImpl)

    /**
     * Not synchronized on first access; resolved from the service scope the first time a progress
     * tick runs.
     */
    val analyticsTracker: SessionController by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(SessionController::class, null, null)
    }

    /**
     * Resolved once from the service scope on first access, which happens in onCreate through
     * addListener; every later use goes through player.
     */
    val playerLazy: MediaPlayer2 by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(MediaPlayer2::class, null, null)
    }

    val player: MediaPlayer2
        get() = playerLazy

    /**
     * Null before initMediaSession and after destroyPlayer, so every use goes through a safe call
     * or returns early.
     */
    var mediaSession: MediaSessionCompat? = null

    /**
     * Bound to the main looper, so progress ticks run on the main thread whichever thread posts
     * them.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * A single Runnable instance, so removeCallbacks cancels exactly the tick that was posted.
     */
    val progressUpdater = Runnable { scheduleProgressUpdate() }

    /**
     * Any pending tick is removed before a new one is started, so repeated play events never stack
     * several one-second loops; every other state only cancels the tick.
     */
    override fun onStateChanged(state: MediaPlayerState, data: MediaStateModel?) {
        updatePlaybackState(state, data)
        if (state == MediaPlayerState.PLAYER_PLAY) {
            handler.removeCallbacks(progressUpdater)
            scheduleProgressUpdate()
        } else {
            handler.removeCallbacks(progressUpdater)
        }
        // Ветки выбраны по порядковому номеру состояния плеера
        when (state.ordinal) {
            0 -> {
                mediaSession?.isActive = true
                // Metadata must reach the session before showNotification, which reads the title
                // and icon back from the session controller.
                updateMetadata(data)
                showNotification()
            }
            3, 4 -> {
                mediaSession?.isActive = false
                // Passing true also removes the notification.
                stopForeground(true)
            }
            1 -> showNotification()
            else -> Unit
        }
    }

    override fun onMediaInfoChanged(data: MediaStateModel?) {
        updateMetadata(data)
    }

    /**
     * A speed change only refreshes the playback state, because speed is carried in
     * PlaybackStateCompat and not in the metadata.
     */
    override fun onSpeedChanged(state: MediaPlayerState, data: MediaStateModel?) {
        updatePlaybackState(state, data)
    }

    override fun onGetRoot(
        clientPackage: String,
        clientUid: Int,
        clientHints: Bundle?
    ): MediaBrowserServiceCompat.BrowserRoot {
        // Every client gets the same root id, and onLoadChildren always returns an empty list, so
        // browsers can connect and obtain the session token but see no items.
        super.onGetRoot(clientPackage, clientUid, clientHints)
        return MediaBrowserServiceCompat.BrowserRoot(PODCAST_PLAYER_SERVICE_ROOT_ID, null)
    }

    override fun onLoadChildren(parentId: String, result: Result<MutableList<android.support.v4.media.MediaBrowserCompat.MediaItem>>) {
        result.sendResult(mutableListOf())
    }

    val sessionCallback = object : MediaSessionCompat.Callback() {
        // Play is mapped to togglePlayback, not to a dedicated play call on the player.
        override fun onPlay() = player.togglePlayback()
        override fun onPause() = player.pause()
        override fun onStop() = player.stop()
        override fun onSeekTo(position: Long) = player.seekTo(position)
        // A missing title or place becomes an empty string and the third argument is always empty.
        // A type name that is absent or matches no MediaType constant falls back to
        // MediaType.Unknown: for an extra of "xyz", valueOf throws, runCatching turns that into
        // null and Unknown is used.
        override fun onPlayFromUri(uri: Uri?, extras: Bundle?) {
            player.load(
                uri.toString(),
                extras?.getString(KEY_MEDIA_TITLE).orEmpty(),
                "",
                extras?.getString(KEY_MEDIA_TYPE)
                    ?.let { runCatching { MediaType.valueOf(it) }.getOrNull() }
                    ?: MediaType.Unknown,
                extras?.getString(KEY_MEDIA_PLACE).orEmpty()
            )
        }

        override fun onCustomAction(action: String?, extras: Bundle?) {
            // Null or unrecognized actions fall through and do nothing.
            when (action) {
                ACTION_CHANGE_SPEED -> player.cycleSpeed()
                ACTION_DESTROY_PLAYER -> destroyPlayer()
            }
        }
    }

    /**
     * The channel must exist before any foreground notification, and the session must exist before
     * listener callbacks try to update it; registering the listener before initialize lets any
     * events raised during initialize reach the session.
     */
    override fun onCreate() {
        super.onCreate()
        initChannel()
        initMediaSession()
        player.addListener(this)
        player.initialize(applicationContext)
    }

    /**
     * The tick is cancelled first so no update runs after teardown, and mediaSession is set to
     * null after release so later callbacks that use it become no-ops. When onDestroy follows
     * ACTION_DESTROY_PLAYER, this runs a second time and finds mediaSession already null.
     */
    fun destroyPlayer() {
        handler.removeCallbacks(progressUpdater)
        stopForeground(true)
        mediaSession?.isActive = false
        mediaSession?.release()
        mediaSession = null
        player.removeListener(this)
        player.destroy()
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyPlayer()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Hands media-button intents, such as those sent by the notification actions built with
        // MediaButtonReceiver, to the session, which dispatches them to sessionCallback.
        MediaButtonReceiver.handleIntent(mediaSession, intent)
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Each tick calls resetSession on the tracker and reposts itself UPDATE_PROGRESS_DELAY later
     * only while isPlaying is true, so the loop ends by itself at the first tick after playback
     * stops.
     */
    fun scheduleProgressUpdate() {
        analyticsTracker.resetSession()
        if (player.isPlaying()) {
            handler.postDelayed(progressUpdater, UPDATE_PROGRESS_DELAY)
        } else {
            handler.removeCallbacks(progressUpdater)
        }
    }

    fun updatePlaybackState(state: MediaPlayerState, data: MediaStateModel?) {
        // Состояние сессии выбирается по порядковому номеру состояния плеера
        val sessionState = when (state.ordinal) {
            0 -> PlaybackStateCompat.STATE_PLAYING
            1 -> PlaybackStateCompat.STATE_PAUSED
            2 -> Int.MAX_VALUE
            3 -> PlaybackStateCompat.STATE_STOPPED
            4 -> PlaybackStateCompat.STATE_ERROR
            5 -> PlaybackStateCompat.STATE_BUFFERING
            6 -> PlaybackStateCompat.STATE_NONE
            else -> throw NoWhenBranchMatchedException()
        }
        // Without data, position defaults to 0 and speed to the 1x value. The advertised actions
        // are play, pause, play-pause and seek whatever the state, and the extras repeat the
        // metadata fields plus the media type name and place, so controllers can read them from
        // the playback state alone.
        val playbackState = PlaybackStateCompat.Builder()
            .setState(
                sessionState,
                data?.currentPosition ?: 0L,
                data?.speed?.value ?: MediaPlayerSpeed.SPEED_1X.value
            )
            .setActions(
                PlaybackStateCompat.ACTION_PLAY or
                        PlaybackStateCompat.ACTION_PAUSE or
                        PlaybackStateCompat.ACTION_PLAY_PAUSE or
                        PlaybackStateCompat.ACTION_SEEK_TO
            )
            .setExtras(
                bundleOf(
                    MediaMetadataCompat.METADATA_KEY_DURATION to (data?.duration ?: 0L),
                    MediaMetadataCompat.METADATA_KEY_MEDIA_URI to data?.url,
                    MediaMetadataCompat.METADATA_KEY_TITLE to data?.title,
                    MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE to data?.subtitle,
                    KEY_MEDIA_TYPE to data?.mediaType?.name,
                    KEY_MEDIA_PLACE to data?.mediaPlace
                )
            )
            .build()
        mediaSession?.setPlaybackState(playbackState)
    }

    fun updateMetadata(data: MediaStateModel?) {
        // Null data clears the session metadata instead of keeping the previous item.
        val metadata = data?.let {
            MediaMetadataCompat.Builder()
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, it.duration)
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, it.title)
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, it.url)
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, it.subtitle)
                .build()
        }
        mediaSession?.setMetadata(metadata)
    }

    fun initChannel() {
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel = NotificationChannel(
            CHANNEL_ID,
            getString(R.string.media_player_notification_channel_name),
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            description = getString(R.string.media_player_notification_channel_description)
        }
        // Creating a channel whose id already exists does not add a second channel, so this can
        // run on every onCreate.
        notificationManager.createNotificationChannel(channel)
    }

    fun initMediaSession() {
        mediaSession = MediaSessionCompat(applicationContext, "MediaPlayerService").apply {
            // The no-argument Handler binds to the calling thread's looper, which is the main
            // thread when this is called from onCreate, so session callbacks run there.
            setCallback(
                sessionCallback,
                Handler()
            )
        }.also { session ->
            // Токен сессии передаётся клиентам браузера медиа
            val token = session.sessionToken
                ?: throw IllegalArgumentException("Session token may not be null")
            setSessionToken(token)
        }
    }

    fun showNotification() {
        val notificationBuilder = NotificationCompat.Builder(
            applicationContext,
            CHANNEL_ID
        )

        // Without a session the method returns before posting anything.
        val mediaSession = mediaSession ?: return

        // Rebuilt from scratch on each call: the title and large icon come from the session
        // metadata, and the only action is pause while isPlaying is true and play otherwise, shown
        // in the compact view as action index 0.
        notificationBuilder.apply {
            setAutoCancel(true)
            setOngoing(true)
            setContentIntent(mediaSession.controller.sessionActivity)
            val stopIntent = MediaButtonReceiver.buildMediaButtonPendingIntent(
                applicationContext,
                PlaybackStateCompat.ACTION_STOP
            )
            // Dismissing the notification sends a stop media-button intent, which onStartCommand
            // forwards to the session's onStop.
            setDeleteIntent(stopIntent)
            setPriority(NotificationCompat.PRIORITY_MAX)
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            val metadata = mediaSession.controller.metadata
            setContentTitle(metadata?.description?.title)
            setLargeIcon(metadata?.description?.iconBitmap)
            setSmallIcon(R.drawable.ic_24_notification_logo)
            setSilent(true)
            val playOrPauseAction = if (player.isPlaying()) {
                NotificationCompat.Action(
                    R.drawable.ic_24_notification_pause,
                    getString(R.string.media_player_pause_listening),
                    MediaButtonReceiver.buildMediaButtonPendingIntent(
                        applicationContext,
                        PlaybackStateCompat.ACTION_PAUSE
                    )
                )
            } else {
                NotificationCompat.Action(
                    R.drawable.ic_24_notification_play,
                    getString(R.string.media_player_play_listening),
                    MediaButtonReceiver.buildMediaButtonPendingIntent(
                        applicationContext,
                        PlaybackStateCompat.ACTION_PLAY
                    )
                )
            }
            addAction(playOrPauseAction)
            setStyle(
                MediaStyle()
                    .setMediaSession(mediaSession.sessionToken)
                    .setShowActionsInCompactView(0)
                    .setCancelButtonIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(
                        applicationContext,
                        PlaybackStateCompat.ACTION_STOP
                    ))
            )
        }

        // From API 29 the foreground type is passed explicitly as media playback; older versions
        // use the two-argument overload. Both use the same id, so each call replaces the earlier
        // notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(
                ID_NOTIFICATION,
                notificationBuilder.build(),
                android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
            )
        } else {
            startForeground(
                ID_NOTIFICATION,
                notificationBuilder.build()
            )
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        private const val ACTION_CHANGE_SPEED = "ACTION_CHANGE_SPEED"
        private const val ACTION_DESTROY_PLAYER = "ACTION_DESTROY_PLAYER"
        private const val KEY_MEDIA_TYPE = "KEY_MEDIA_TYPE"
        private const val KEY_MEDIA_TITLE = "KEY_MEDIA_TITLE"
        private const val KEY_MEDIA_PLACE = "KEY_MEDIA_PLACE"
        private const val PODCAST_PLAYER_SERVICE_ROOT_ID = "PODCAST_PLAYER_SERVICE_ROOT_ID"
        private const val CHANNEL_ID = "com.example.mediaplayer.service"
        private const val ID_NOTIFICATION = 123
        /**
         * Interval in milliseconds between progress ticks.
         */
        private const val UPDATE_PROGRESS_DELAY = 1000L
    }
}
