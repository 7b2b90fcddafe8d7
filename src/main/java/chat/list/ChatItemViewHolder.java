/*
 * A BaseViewHolder typed to DefaultProvider that only passes its view to the superclass.
 */
package chat.list;

import android.view.View;

import app.recycler.BaseViewHolder;
import app.ui.provider.DefaultProvider;

public final class ChatItemViewHolder extends BaseViewHolder<DefaultProvider> {
    public ChatItemViewHolder(View view) {
        super(view);
    }
}
