package app.ui.spans;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.BaseTransientBottomBar;

import inv.library.composite.ui.CompositeFragment;

import app.snackbar.Snackbar;

/**
 * Bottom bar callback. onShown shifts the button right by the width of the fragment's view, and
 * onDismissed returns it to zero offset.
 */
public final class FabSlideCallback extends BaseTransientBottomBar.BaseCallback<Snackbar> {

    public final View fab;
    public final Fragment fragment;

    public FabSlideCallback(FloatingActionButton fab, CompositeFragment fragment) {
        this.fab = fab;
        this.fragment = fragment;
    }

    @Override
    public void onShown(Snackbar transientBottomBar) {
        // requireView throws if the fragment has no view at this moment.
        fab.setTranslationX(fragment.requireView().getWidth());
    }

    @Override
    public void onDismissed(Snackbar transientBottomBar, int i) {
        fab.setTranslationX(0F);
    }
}
