/*
 * Once the MediaPlayer finishes preparing, sets the shared PodcastPlayer state to STOP; it does
 * not start playback itself.
 */
package podcast.player;

import android.media.MediaPlayer;

import inv.feature.tutorials.impl.presentation.fragment.lesson.model.PodcastState;

public final class PodcastPreparedListener implements MediaPlayer.OnPreparedListener {
    public final PodcastPlayer player;

    public PodcastPreparedListener(PodcastPlayer player) {
        this.player = player;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        player.state.setValue(PodcastState.STOP);
    }
}
