/*
 * Handles a click on one row of a player option list. Each listener is bound at construction to an
 * option holder and a row index, and on click it compares that index with the holder's f, then
 * acts through the holder's outer StyledPlayerControlView.
 */
package app.clicks;

import android.view.View;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;

/**
 * Applies the option at {@code position} unless it is already selected, then closes the popup.
 */
public final class TrackOptionClickListener implements View.OnClickListener {
    public final StyledPlayerControlView.d_2 option;
    public final int position;

    public TrackOptionClickListener(StyledPlayerControlView.d_2 option, int position) {
        this.option = option;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        StyledPlayerControlView.d_2 option = this.option;
        int selectedIndex = option.f;
        int position = this.position;
        StyledPlayerControlView styledPlayerControlView = option.this$0;
        // Example: with f equal to 2, row 2 skips b(), while row 0 passes e[0] to b(). Either way
        // y0 is then dismissed.
        if (position != selectedIndex) {
            StyledPlayerControlView.b(styledPlayerControlView, option.e[position]);
        }
        styledPlayerControlView.y0.dismiss();
    }
}
