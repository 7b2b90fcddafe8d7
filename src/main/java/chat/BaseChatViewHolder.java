/*
 * Base for chat row holders: each subclass renders one ChatItem kind in bind and can use the
 * shared HH:mm formatter and the Markwon renderer built from the row's context.
 */
package chat;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import util.time.DateFormatters;

import io.noties.markwon.Markwon;

import chat.model2.ChatItem;

import java.time.format.DateTimeFormatter;

public abstract class BaseChatViewHolder extends RecyclerView.ViewHolder {
    public final DateTimeFormatter timeFormatter = DateFormatters.ofPattern("HH:mm");
    public final Markwon markwon;

    public BaseChatViewHolder(ViewGroup rootView) {
        super(rootView);
        this.markwon = Markwon.builder(rootView.getContext()).build();
    }

    public abstract void bind(ChatItem item);
}
