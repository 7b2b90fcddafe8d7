package app.clicks2;

import android.content.Context;
import android.view.View;

import app.instrument.player.MediaPlayerController;

import inv.player.presentation.data.MediaType;
import inv.player.presentation.view.AudioPanelView;

/**
 * Click listener shared by several views: {@code kind} selects the handler, {@code target} and
 * {@code payload} are the objects bound when the listener was created.
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Values 0 to 13 select a case in onClick; any other value runs the default AudioPanelView
     * branch. Cases 0 to 13 wait, unchanged, in
     * wip/src/main/java/app/clicks2/ActionClickListenerOutlines.java.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * target and payload are not checked here; a type that does not match the kind only fails with
     * ClassCastException on the first click.
     */
    public ActionClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            default: {
                AudioPanelView audioPanelView = (AudioPanelView) target;
                Context ctx = (Context) payload;

                // A controller that already can play this URL gets paused; otherwise the panel
                // takes over the player. With no controller the click does nothing.
                MediaPlayerController controller = audioPanelView.controller;
                if (controller != null && controller.canPlay(audioPanelView.mediaUrl)) {
                    MediaPlayerController mediaPlayerController = audioPanelView.controller;
                    if (mediaPlayerController != null) {
                        mediaPlayerController.pause();
                    }
                } else {
                    MediaPlayerController mediaPlayerController2 = audioPanelView.controller;
                    if (mediaPlayerController2 != null) {
                        // The source must be set before prepare, so playback events reach this
                        // panel.
                        mediaPlayerController2.setSource(audioPanelView);
                    }
                    MediaPlayerController mediaPlayerController3 = audioPanelView.controller;
                    if (mediaPlayerController3 != null) {
                        String str = audioPanelView.mediaUrl;
                        // A missing URL is passed as an empty string, never null.
                        if (str == null) {
                            str = "";
                        }

                        mediaPlayerController3.prepare(ctx, str, MediaType.Audio, audioPanelView.title, audioPanelView.description);
                    }
                }

                return;
            }
        }
    }
}
