/*
 * Restarts a MediaPlayerController whenever it reports completion, unless pendingCount is
 * positive; the listener is added once in the constructor and reads pendingCount afresh at each
 * completion.
 */
package app.ui.shared;

import app.instrument.player.MediaPlayerController;

public final class PendingCallbackGate {
    public int pendingCount;
    public final MediaPlayerController host;

    public PendingCallbackGate(MediaPlayerController host) {
        host.addListener(new MediaPlayerController.PlayerCallback() {
            @Override
            public final void onCompleted() {
                PendingCallbackGate gate = PendingCallbackGate.this;
                // A count of 0 or below lets playback restart; a count of 2, for example, holds
                // it.
                if (gate.pendingCount <= 0) {
                    gate.host.play();
                }
            }
        });
        this.host = host;
    }
}
