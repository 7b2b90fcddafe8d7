/*
 * A callback holding a shared mutable Boolean state and the EmojiReadyState that registered it.
 * Its two hooks replace the owner's emojiReady value.
 */
package app.textstyle;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.emoji2.text.f_2;

import app.clicks.DateParser;

import snapshot.MutableValueState;

public final class EmojiInitCallback extends f_2.f_3 {
    public final MutableValueState<Boolean> state;
    public final EmojiReadyState owner;

    public EmojiInitCallback(ParcelableSnapshotMutableState state, EmojiReadyState owner) {
        this.state = state;
        this.owner = owner;
    }

    @Override
    public final void a() {
        // This sets the owner's flag to DateParser.FALLBACK_STATE and leaves the mutable state
        // untouched.
        ConstantBooleanState constantState = DateParser.FALLBACK_STATE;
        owner.emojiReady = constantState;
    }

    @Override
    public final void b() {
        // The shared state is set to true before the owner's flag becomes a constant true state.
        state.setValue(Boolean.TRUE);
        owner.emojiReady = new ConstantBooleanState(true);

    }
}
