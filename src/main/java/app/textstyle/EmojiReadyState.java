/*
 * Holds a Boolean state for emoji readiness.
 */
package app.textstyle;

import androidx.activity.s_2;
import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.emoji2.text.f_2;

import snapshot.ValueState;

public final class EmojiReadyState {
    public ValueState<Boolean> emojiReady;

    public EmojiReadyState() {
        ValueState<Boolean> emojiState = null;
        // emojiReady stays null unless f_2.c() returns true.
        if (f_2.c()) {
            emojiState = createEmojiState();
        }
        this.emojiReady = emojiState;
    }

    public final ValueState<Boolean> createEmojiState() {
        f_2 emojiCompatInstance = f_2.a();

        // When b() returns 1, a constant true state is returned and no callback is registered.
        if (emojiCompatInstance.b() == 1) {
            return new ConstantBooleanState(true);
        }

        ParcelableSnapshotMutableState mutableState = s_2.N(Boolean.FALSE);

        // Otherwise a false mutable state is returned. The registered callback later sets it to
        // true or swaps the owner's emojiReady.
        f_2.f_3 callback = new EmojiInitCallback(mutableState, this);
        emojiCompatInstance.i(callback);

        return mutableState;
    }
}
