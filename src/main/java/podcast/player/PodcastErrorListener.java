/*
 * On a MediaPlayer error, stops the player held in PodcastPlayer and sets its state to ERROR.
 */
package podcast.player;

import android.media.MediaPlayer;

import inv.feature.tutorials.impl.presentation.fragment.lesson.model.PodcastState;

public final class PodcastErrorListener implements MediaPlayer.OnErrorListener {
    public final PodcastPlayer player;

    public PodcastErrorListener(PodcastPlayer player) {
        this.player = player;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // This stops the PodcastPlayer's own mediaPlayer, not the callback argument; a null player
        // is skipped, and the exception is swallowed so the state still changes.
        try {
            MediaPlayer mediaPlayer2 = player.mediaPlayer;
            if (mediaPlayer2 != null) {
                mediaPlayer2.stop();
            }
        } catch (IllegalStateException e) {
            // the player may already be in a state where stop() is not allowed
        }
        player.state.setValue(PodcastState.ERROR);
        // Returning true marks the error handled, so MediaPlayer does not go on to call its
        // OnCompletionListener and COMPLETE never overwrites ERROR.
        return true;
    }
}
