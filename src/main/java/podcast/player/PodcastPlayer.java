/*
 * Holds the podcast's MediaPlayer, audio attributes, source string and a LiveData playback state
 * that the listener classes update from MediaPlayer callbacks. The state starts at NO_PODCAST, and
 * the prepared, completion and error listeners move it to STOP, COMPLETE and ERROR.
 * isPodcastActive reads that state back.
 */
package podcast.player;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import inv.feature.tutorials.impl.presentation.fragment.lesson.model.PodcastState;

public final class PodcastPlayer {
    public final MutableLiveData<PodcastState> state;
    /**
     * Refers to the same LiveData object as state, so observers of stateView see every setValue
     * made on state.
     */
    public final MutableLiveData<PodcastState> stateView;
    public AudioAttributes audioAttributes;
    public MediaPlayer mediaPlayer;
    public String source;

    public PodcastPlayer() {
        MutableLiveData<PodcastState> mutableLiveData = new MutableLiveData<>(PodcastState.NO_PODCAST);
        this.state = mutableLiveData;
        this.stateView = mutableLiveData;
    }

    public final boolean isPodcastActive() {
        LiveData<PodcastState> liveData = this.state;
        // True for every state except NO_PODCAST, LOADING and ERROR, so STOP or COMPLETE gives
        // true; a null value also counts as active.
        return (liveData.getValue() == PodcastState.NO_PODCAST || liveData.getValue() == PodcastState.LOADING || liveData.getValue() == PodcastState.ERROR) ? false : true;
    }

    public final MutableLiveData<PodcastState> getState() {
        return state;
    }

    public final MutableLiveData<PodcastState> getStateView() {
        return stateView;
    }

    public final AudioAttributes getAudioAttributes() {
        return audioAttributes;
    }

    public final void setAudioAttributes(AudioAttributes audioAttributes) {
        this.audioAttributes = audioAttributes;
    }

    public final MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public final void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public final String getSource() {
        return source;
    }

    public final void setSource(String source) {
        this.source = source;
    }
}
