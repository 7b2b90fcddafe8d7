/*
 * Asks the chat fragment's view model for older messages whenever the list is scrolled close to
 * its top.
 */
package app.chat.listeners;

import androidx.recyclerview.widget.RecyclerView;

import inv.feature.chat.impl.presentation.fragment.ChatFragment;
import kotlin.reflect.KProperty;

public final class ChatScrollListener extends RecyclerView.OnScrollListener {
    public final ChatFragment fragment;

    public ChatScrollListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // less than two list heights away from the top
        if (recyclerView.computeVerticalScrollOffset() < recyclerView.getHeight() * 2) {
            ChatFragment chatFragment = fragment;
            // Runs on every scroll callback inside that zone, in either direction. With height 800
            // and offset 1500, 1500 is below 1600, so each further scroll event there calls this
            // again.
            chatFragment.getViewModel().requestOlderMessages();
        }
    }
}
