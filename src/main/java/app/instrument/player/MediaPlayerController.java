/*
 * Contract for a media player. Callers register completion callbacks, check a URL with canPlay,
 * and either prepare a URL with its media type, section and title or set a panel as the source.
 * They can then control playback, muting and speed and query position, duration and playing state.
 */
package app.instrument.player;

import android.content.Context;

import inv.player.presentation.data.MediaPlayerSpeed;
import inv.player.presentation.data.MediaType;

import panel.MediaPanel;

public interface MediaPlayerController {
    void addListener(PlayerCallback listener);
    void play();
    void pause();
    void stop();
    void reset();
    void mute();
    boolean canPlay(String url);
    
    void setSource(MediaPanel panel);

    void prepare(Context context, String url, MediaType mediaType, String section, String title);

    MediaPlayerSpeed getSpeed();
    /** Moves playback on to the next speed. */
    void changeSpeed();
    long getPosition();
    long getDuration();
    boolean isPlaying();
    
    interface PlayerCallback {
        void onCompleted();
    }

}
