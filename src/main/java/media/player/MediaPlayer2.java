/*
 * Contract for a media player that is set up with initialize, given one item at a time with load,
 * controlled by play, pause, seek and speed calls, and released with destroy. Changes reach
 * registered PlayerListeners as a MediaPlayerState plus a MediaStateModel snapshot.
 */
package media.player;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;

import inv.player.presentation.data.MediaPlayerState;
import inv.player.presentation.data.MediaType;

import app.player.mapping.MediaStateModel;

public interface MediaPlayer2 {

    /**
     * In ExoMediaPlayer the mediaInfo argument is null whenever there is no player or no current
     * item, so implementations must handle null.
     */
    public interface PlayerListener {

        public void onStateChanged( final MediaPlayerState state,  final MediaStateModel mediaInfo);

        public void onMediaInfoChanged( final MediaStateModel mediaInfo);

        public void onSpeedChanged( final MediaPlayerState state,  final MediaStateModel mediaInfo);
    }


    public void initialize( final Context context);


    public void addListener( final PlayerListener listener);

    public void removeListener( final PlayerListener listener);


    public void load( final String url, final String title, final String subtitle,  final MediaType mediaType,  final String mediaPlace);

    public void destroy();

    public void pause();

    public void togglePlayback() ;

    public void cycleSpeed();

    public void seekTo( final long position);




    public void stop();

    public ExoPlayer getPlayer();

    public boolean isPlaying();

}
