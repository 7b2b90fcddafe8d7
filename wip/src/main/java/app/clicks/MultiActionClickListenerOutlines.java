/*
 * Holds four untyped values and an action code for one click listener. On a click with action 0 it
 * casts those values to player-control types, rebuilds a player setting from the current one,
 * applies it and updates the adapter. Any other action code makes the click do nothing.
 */
package app.clicks;

import android.view.View;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.common.collect.ImmutableList;

/**
 * Moved unchanged out of MultiActionClickListener (app/clicks/MultiActionClickListener.java):
 * case 0, the player's track selection. Its constructing call site is in no built file; it goes
 * back into MultiActionClickListener when that site is built.
 */
public final class MultiActionClickListenerOutlines implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int action;

    /**
     * The values are fixed at construction and are not checked here, so wrong types surface only
     * as ClassCastException when onClick runs.
     */
    public MultiActionClickListenerOutlines(Object first, Object second, Object third, Object fourth, int action) {
        this.action = action;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (action) {
            // case 0
            case 0:
                StyledPlayerControlView.k_2 adapter = (StyledPlayerControlView.k_2) first;
                com.google.android.exoplayer2.Player player = (com.google.android.exoplayer2.Player) second;
                ja.t_2 trackGroup = (ja.t_2) third;
                StyledPlayerControlView.j_2 track = (StyledPlayerControlView.j_2) fourth;
                // The new value starts from the player's current one and goes back to the player.
                // Only after that is the adapter updated, and dismiss runs last.
                player.q(player.A().a().f(new cb.n_2(trackGroup, ImmutableList.G(track.b))).g(track.a.b.c).a());
                adapter.O(track.c);
                adapter.this$0.y0.dismiss();
                return;
            default:
                return;
        }
    }
}
