/*
 * Drives an ExoPlayer behind the MediaPlayer2 interface and listens to it as a Player.Listener.
 * The player callbacks are mapped to MediaPlayerState values, and setState broadcasts each change
 * to the registered PlayerListeners together with a MediaStateModel snapshot from buildMediaInfo.
 * initialize creates the player, and every other operation checks it for null, so calls made
 * before initialize or after destroy have no player effect. load stores the media type and place
 * in the item's metadata extras, and buildMediaInfo reads them back from the current item.
 */
package media.player;

import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.MediaSource;

import inv.player.presentation.data.MediaPlayerSpeed;
import inv.player.presentation.data.MediaPlayerState;
import inv.player.presentation.data.MediaType;

import java.util.ArrayList;
import java.util.Iterator;

import android.os.Bundle;

import app.player.mapping.MediaStateModel;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.IllegalSeekPositionException;

public final class ExoMediaPlayer implements  MediaPlayer2, Player.Listener {
    public final MediaSource.Factory mediaSourceFactory;
    /**
     * Null until initialize and again after destroy; callers of getPlayer must expect null.
     */
    public ExoPlayer player;
    /**
     * Changed only by cycleSpeed and by resetPlayer, which sets it back to 1x.
     */
    public MediaPlayerSpeed speed;
    /**
     * The last state broadcast; setState compares against it to skip repeated notifications.
     */
    public MediaPlayerState state;
    public final ArrayList<MediaPlayer2.PlayerListener> listeners;

    public ExoMediaPlayer(MediaSource.Factory mediaSourceFactory) {
        this.mediaSourceFactory = mediaSourceFactory;
        this.speed = MediaPlayerSpeed.SPEED_1X;
        this.state = MediaPlayerState.PLAYER_NONE;
        this.listeners = new ArrayList();
    }

    @Override
    public final ExoPlayer getPlayer() {
        return this.player;
    }

    @Override
    public final void cycleSpeed() {
        MediaPlayerSpeed cycleSpeed;
        // The next speed is chosen from the current speed's ordinal, so it depends on the enum's
        // declaration order: ordinals 0, 1 and 2 step to 1.25x, 1.5x and 2x, and any other ordinal
        // goes back to 1x.
        switch (this.speed.ordinal()) {
            case 0:
                cycleSpeed = MediaPlayerSpeed.SPEED_1_25X;
                break;
            case 1:
                cycleSpeed = MediaPlayerSpeed.SPEED_1_5X;
                break;
            case 2:
                cycleSpeed = MediaPlayerSpeed.SPEED_2X;
                break;
            default:
                cycleSpeed = MediaPlayerSpeed.SPEED_1X;
                break;
        }

        this.speed = cycleSpeed;
        ExoPlayer var10000 = this.player;
        if (var10000 != null) {
            // Only the speed is replaced; the pitch of the current parameters is carried over.
            PlaybackParameters playbackParameters = var10000.getPlaybackParameters();
            var10000.setPlaybackParameters(new PlaybackParameters(cycleSpeed.value, playbackParameters.pitch));
        }

        // Listeners are told even when no player exists; in that case the media info they receive
        // is null.
        Iterator var2 = this.listeners.iterator();

        while(var2.hasNext()) {
            PlayerListener it = (PlayerListener)var2.next();
            it.onSpeedChanged(this.state, this.buildMediaInfo());
        }

    }

    @Override
    public final void seekTo(long position) {
        ExoPlayer var10000 = this.player;
        if (var10000 != null) {
            // The position is passed on as given, in the current item; nothing here clamps or
            // range-checks it.
            var10000.seekTo(var10000.getCurrentMediaItemIndex(), position);
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        // The error state is not lost when the player then goes idle, because the idle branch of
        // onPlaybackStateChanged skips PLAYER_NONE while an error is held.
        this.setState(MediaPlayerState.PLAYER_ERROR);
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
       // One snapshot is built and the same object is passed to every listener.
       MediaStateModel mediaInfo = this.buildMediaInfo();
        Iterator var3 = this.listeners.iterator();

        while(var3.hasNext()) {
            PlayerListener it = (PlayerListener)var3.next();
            it.onMediaInfoChanged(mediaInfo);
        }

    }

    @Override
    public final boolean isPlaying() {
        boolean var10000;
        ExoPlayer player1 = this.player;
        if (player1 != null) {
            var10000 = player1.isPlaying();
        } else {
            var10000 = false;
        }

        return var10000;
    }

    @Override
    public final void addListener( PlayerListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public final void removeListener( PlayerListener listener) {
        this.listeners.remove(listener);
    }

    @Override
    public final void destroy() {
        // Stopping first lets listeners receive PLAYER_STOP with the current item, before the
        // player is detached and released.
        this.stop();
        ExoPlayer var10000 = this.player;
        if (var10000 != null) {
            var10000.removeListener(this);
        }

        var10000 = this.player;
        if (var10000 != null) {
            var10000.release();
        }

        // PLAYER_NONE is broadcast before the listeners are cleared, so they still receive it.
        this.player = null;
        this.setState(MediaPlayerState.PLAYER_NONE);
        this.listeners.clear();
    }

    @Override
    public final void pause() {
        ExoPlayer var10000 = this.player;
        if (var10000 != null) {
           var10000.pause();
        }

    }

    @Override
    public final void togglePlayback() {
        // Never pauses: a ready player that is already playing just gets play() again, so pausing
        // must go through pause().
        Integer var10000;
        ExoPlayer var1 = this.player;
        if (var1 != null) {
            var10000 = var1.getPlaybackState();
        } else {
            var10000 = null;
        }

        Integer var6 = var10000;
        // Idle prepares and then plays when ready. Ended first moves to position 0 of the current
        // item, then plays. Ready only plays. Any other state, or no player, does nothing.
        if (var6 != null && var6 == Player.STATE_IDLE) {
            ExoPlayer var2 = this.player;
            if (var2 != null) {
                var2.prepare();
            }

            var2 = this.player;
            if (var2 != null) {
                var2.setPlayWhenReady(true);
            }
        } else {
            ExoPlayer var7;
            if (var6 != null && var6 == Player.STATE_ENDED) {
                var7 = this.player;
                if (var7 != null) {
                    var7.seekTo(var7.getCurrentMediaItemIndex(), 0L);
                }

                ExoPlayer var9 = this.player;
                if (var9 != null) {
                    var9.play();
                }
            } else {
                ExoPlayer var3;
                if (var6 != null && var6 == Player.STATE_READY) {
                    var3 = this.player;
                    if (var3 != null) {
                        var3.play();
                    }
                }
            }
        }


    }

    @Override
    public final void load(String url, String title, String subtitle,  MediaType mediaType, String mediaPlace) {
        // A current item means something is loaded. Stopping broadcasts PLAYER_STOP, resets the
        // speed to 1x and removes the old item before the new one is set.
        if (this.buildMediaInfo() != null) {
            this.stop();
        }

        boolean var7;
        ExoPlayer var8;
        // An empty url reports PLAYER_ERROR and leaves the player untouched, though any earlier
        // item was already stopped above; a null url throws NullPointerException here.
        if (((CharSequence)url).length() == 0) {
            var7 = true;
        } else {
            var7 = false;
        }

        if (var7) {
            this.setState(MediaPlayerState.PLAYER_ERROR);
            return;
        }

        var8 = this.player;
        if (var8 != null) {
            Bundle extras = new Bundle();
            // The type is stored by enum name, which buildMediaInfo turns back into a MediaType
            // with valueOf; a null mediaType throws at name().
            extras.putString("KEY_PLAYER_MEDIA_TYPE", mediaType.name());
            extras.putString("KEY_PLAYER_MEDIA_PLACE", mediaPlace);
            MediaMetadata metadata = new MediaMetadata.Builder()
                    .setTitle(title)
                    .setSubtitle(subtitle)
                    .setExtras(extras)
                    .build();
            MediaItem mediaItem = new MediaItem.Builder()
                    .setUri(Uri.parse(url))
                    .setMediaMetadata(metadata)
                    .build();
            // Replaces the player's playlist with the single media item.
            var8.setMediaItem(mediaItem);
        }

        // Starts the new item through the same state rules as a user toggle; from the idle state
        // this prepares and plays when ready.
        this.togglePlayback();

    }

    public final long getDuration() {
        ExoPlayer var10000 = this.player;
        // Without a player the duration is 0.
        long var2 = var10000 != null ? var10000.getDuration() : 0L;
        // An unknown duration (C.TIME_UNSET, Long.MIN_VALUE + 1) is reported as 0.
        return var2 != C.TIME_UNSET ? var2 : 0L;
    }

    /**
     * Returns null when there is no player or no current item; otherwise every missing string
     * becomes "", so only the whole model can be null. For example, an item loaded with a null
     * title and no extras yields title "", place "" and MediaType.Unknown.
     */
    public final MediaStateModel buildMediaInfo() {
        ExoPlayer player1 = this.player;
        MediaStateModel result = null;
        MediaItem mediaItem1;
        if (player1 != null) {
            mediaItem1 = player1.getCurrentMediaItem();

            if (mediaItem1 != null) {

                MediaItem.LocalConfiguration playbackProperties = mediaItem1.localConfiguration;
                String var4;
                Uri var7;
                if (playbackProperties != null && (var7 = playbackProperties.uri) != null) {
                    var4 = var7.toString();
                } else {
                    var4 = null;
                }

                MediaMetadata metadata = mediaItem1.mediaMetadata;
                String title = metadata.title != null ? metadata.title.toString() : null;
                String subtitle = metadata.subtitle != null ? metadata.subtitle.toString() : null;
                BaseBundle extras = metadata.extras;
                String typeName = extras != null ? extras.getString("KEY_PLAYER_MEDIA_TYPE") : null;
                MediaType mediaType = MediaType.Unknown;
                if (typeName != null) {
                    try {
                        mediaType = MediaType.valueOf(typeName);
                    } catch (IllegalArgumentException ignored) {
                        // Unknown type names fall back to MediaType.Unknown.
                    }
                }
                String place = extras != null ? extras.getString("KEY_PLAYER_MEDIA_PLACE") : null;

                // Speed comes from this wrapper's own field, and duration and position are read
                // live from the player at the moment the snapshot is built.
                result = new MediaStateModel(var4 == null ? "" : var4, title == null ? "" : title, speed, subtitle == null ? "" : subtitle, getDuration(), this.player != null ? this.player.getCurrentPosition() : 0L, mediaType, place == null ? "" : place);
            }
        }

        return result;
    }

    /**
     * Only the ready state changes anything: PLAYER_PLAY while playing, else PLAYER_PAUSE. In
     * other states the current state is kept.
     */
    public final void updatePlayingState() {
        boolean var1;
        ExoPlayer var2 = this.player;
        Integer var3;
        if (var2 != null) {
            var3 = var2.getPlaybackState();
        } else {
            var3 = null;
        }

        if (var3 != null && var3 == Player.STATE_READY) {
            var1 = true;
        } else {
            var1 = false;
        }

        if (var1) {
            ExoPlayer player1 = this.player;
            var1 = false;
            if (player1 != null) {
                var1 = player1.isPlaying();
            }

            this.setState(var1 ? MediaPlayerState.PLAYER_PLAY : MediaPlayerState.PLAYER_PAUSE);
        }
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // Maps ExoPlayer playback states to MediaPlayerState; setState ignores values equal to the
        // current state.
        switch(playbackState) {
        case Player.STATE_IDLE:
            ExoPlayer var3 = this.player;
            // PLAYER_NONE is set only when the player holds no error or there is no player;
            // otherwise the state is left as it is.
            if (var3 == null || var3.getPlayerError() == null) {
                this.setState(MediaPlayerState.PLAYER_NONE);
            }
            break;
        case Player.STATE_BUFFERING:
            ExoPlayer var7 = this.player;
            // Without a player both positions are 0, so 0 < 0 fails and PLAYER_LOADING is set.
            long playerPosition = var7 != null ? var7.getCurrentPosition() : 0L;
            long bufferedPosition = var7 != null ? var7.getBufferedPosition() : 0L;

            // PLAYER_LOADING is set only once the position reaches the buffered position. For
            // example, with position 4000 against 6000, the method returns without a change.
            if (playerPosition < bufferedPosition) {
                return;
            }

            this.setState(MediaPlayerState.PLAYER_LOADING);
            break;
        case Player.STATE_READY:
            this.updatePlayingState();
            break;
        case Player.STATE_ENDED:
            ExoPlayer var4 = this.player;
            long position = var4 != null ? var4.getCurrentPosition() : 0L;
            // A 500 ms tolerance decides a real end: with duration 60000, position 59600 reaches
            // 59500, so listeners get PLAYER_END and then PLAYER_STOP; position 50000 gives only
            // PLAYER_STOP. An unknown duration counts as 0, so any position of at least -500
            // counts as an end.
            if (position >= this.getDuration() - 500) {
                this.setState(MediaPlayerState.PLAYER_END);
            }

            this.setState(MediaPlayerState.PLAYER_STOP);
        }

    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        // A change of playing can switch between PLAYER_PLAY and PLAYER_PAUSE, but only in the
        // ready state.
        this.updatePlayingState();
    }

    public final void setState( MediaPlayerState newState) {
        // Each listener gets its own freshly built snapshot, taken after the state field is
        // updated.
        if (this.state != newState) {
            this.state = newState;
            Iterator var2 = this.listeners.iterator();

            while (var2.hasNext()) {
                PlayerListener it = (PlayerListener)var2.next();
                it.onStateChanged(newState, this.buildMediaInfo());
            }
        }

    }

    /**
     * Neither changes the state nor notifies listeners, including the reset to 1x, which sends no
     * onSpeedChanged.
     */
    public final void resetPlayer() {
        ExoPlayer var10000 = this.player;
        if (var10000 != null) {
            var10000.stop();
        }

        this.speed = MediaPlayerSpeed.SPEED_1X;
        var10000 = this.player;
        if (var10000 != null) {
            PlaybackParameters playbackParameters = var10000.getPlaybackParameters();
            var10000.setPlaybackParameters(new PlaybackParameters(1.0F, playbackParameters.pitch));
        }

        var10000 = this.player;
        if (var10000 != null) {
            // Every item is removed, so the player holds no media.
            var10000.clearMediaItems();
        }

    }

    @Override
    public final void stop() {
        // The state is set before the reset, so the PLAYER_STOP snapshot still describes the item
        // that is about to be cleared.
        this.setState(MediaPlayerState.PLAYER_STOP);
        this.resetPlayer();
    }

    @Override
    public final void initialize(Context context) {
        // Any earlier player is reset and released before it is replaced. This instance's
        // listeners are kept.
        this.resetPlayer();
        ExoPlayer var10000 = this.player;
        if (var10000 != null) {
            var10000.release();
        }

        // Media content, media usage; the player handles the audio focus itself.
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                .setUsage(C.USAGE_MEDIA)
                .build();

        // The factory from the constructor builds the media source for every item passed to
        // setMediaItem.
        ExoPlayer player = new ExoPlayer.Builder(context)
                .setMediaSourceFactory(mediaSourceFactory)
                .setAudioAttributes(audioAttributes, true)
                .build();

        this.player = player;
        // Registering this instance is what feeds player events into the state handling above.
        player.addListener(this);
    }
}
