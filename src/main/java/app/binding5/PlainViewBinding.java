package app.binding5;

import android.view.View;

import z4.a_2;

@SuppressWarnings({"unused"})
public final class PlainViewBinding implements a_2 {

    // Holds a single view, which getRoot returns unchanged.
    public final View root;

    public PlainViewBinding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
