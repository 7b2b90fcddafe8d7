package app.ui.spans;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.BaseTransientBottomBar;

import inv.library.composite.ui.CompositeFragment;

/**
 * Bottom bar callback. b shifts the button right by the width of the fragment's view, and a
 * returns it to zero offset.
 */
public final class FabSlideCallback extends BaseTransientBottomBar.g_2 {

    public final View fab;
    public final Fragment fragment;

    public FabSlideCallback(FloatingActionButton fab, CompositeFragment fragment) {
        this.fab = fab;
        this.fragment = fragment;
    }

    @Override
    public void b(Object transientBottomBar) {
        // requireView throws if the fragment has no view at this moment.
        fab.setTranslationX(fragment.requireView().getWidth());
    }

    @Override
    public void a(int i, Object transientBottomBar) {
        fab.setTranslationX(0F);
    }
}
