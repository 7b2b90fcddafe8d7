/*
 * Forwards progress changes from an Android SeekBar to a two-argument callback as a boxed progress
 * and fromUser pair; touch start and stop are ignored.
 */
package editable.seekbar;

import android.widget.SeekBar;

import app.widget.input.ProgressChangeHandler;

import kotlin.jvm.functions.Function2;

public final class SeekBarFieldListener implements SeekBar.OnSeekBarChangeListener {
    public final SeekBarFieldViewHolder holder;
    public final Function2 callback;

    public SeekBarFieldListener(SeekBarFieldViewHolder holder, ProgressChangeHandler callback) {
        this.holder = holder;
        this.callback = callback;
    }

    public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        SeekBarFieldViewHolder holder = this.holder;
        // Throws NullPointerException when no holder was given, before the callback runs; the
        // holder is otherwise unused.
        holder.getClass();

        // Boxing is needed because the callback takes Objects; fromUser is false when the progress
        // was set in code rather than by a drag.
        Integer progressValue = progress + 0;
        Boolean fromUserObj = fromUser;
        this.callback.invoke(progressValue, fromUserObj);
    }

    public final void onStartTrackingTouch(SeekBar bar) {
    }

    public final void onStopTrackingTouch(SeekBar bar) {
    }
}
