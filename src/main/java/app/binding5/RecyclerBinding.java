package app.binding5;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import z4.a_2;

/**
 * Wraps a RecyclerView that serves directly as the root.
 */
@SuppressWarnings("unused")
public final class RecyclerBinding implements a_2 {

    public final RecyclerView root;

    public RecyclerBinding(RecyclerView root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
