/*
 * When the MediaPlayer reports completion, sets the shared PodcastPlayer state to COMPLETE, which
 * isPodcastActive still counts as active; the MediaPlayer argument is unused.
 */
package podcast.player;

import android.media.MediaPlayer;

import inv.feature.tutorials.impl.presentation.fragment.lesson.model.PodcastState;

public final class PodcastCompletionListener implements MediaPlayer.OnCompletionListener {
    public final PodcastPlayer player;

    public PodcastCompletionListener(PodcastPlayer player) {
        this.player = player;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        player.state.setValue(PodcastState.COMPLETE);
    }
}
