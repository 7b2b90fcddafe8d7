/*
 * Does the same forwarding as the plain seekbar field listener but is bound to a
 * RangeSeekBarViewHolder: each progress change reaches the callback as boxed progress and
 * fromUser, while touch start and stop do nothing.
 */
package editable.seekbar;

import app.widget.input.SeekProgressListener;

public final class SeekBarProgressListener implements android.widget.SeekBar.OnSeekBarChangeListener {
    public final RangeSeekBarViewHolder holder;
    public final kotlin.jvm.functions.Function2 callback;

    /**
     * The SeekProgressListener is stored as a Function2, so it must implement that interface for
     * this assignment to compile.
     */
    public SeekBarProgressListener(RangeSeekBarViewHolder holder, SeekProgressListener callback) {
        this.holder = holder;
        this.callback = callback;
    }

    public final void onProgressChanged(android.widget.SeekBar bar, int progress, boolean fromUser) {
        RangeSeekBarViewHolder holder = this.holder;
        // Fails with NullPointerException on a null holder before any callback is made.
        holder.getClass();
        Integer progressValue = progress + 0;
        Boolean fromUserObj = fromUser;
        this.callback.invoke(progressValue, fromUserObj);
    }

    public final void onStartTrackingTouch(android.widget.SeekBar bar) {
    }

    public final void onStopTrackingTouch(android.widget.SeekBar bar) {
    }
}
