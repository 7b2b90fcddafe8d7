package efs.workflow;

import app.callback.Callback;

/**
 * Callback that ignores completion, for places requiring one.
 */
public final class NoOpCallback implements Callback {
    @Override
    public final void onComplete() {
    }
}
