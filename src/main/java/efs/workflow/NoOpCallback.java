package efs.workflow;

import callbacks.Callback;

/**
 * Callback that ignores completion, for places requiring one.
 */
public final class NoOpCallback implements Callback {
    @Override
    public final void onComplete() {
    }
}
