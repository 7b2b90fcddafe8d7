package app.welsaria.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.currency3.UiHelpers;
import inv.feature.unqualtesting.impl.presentation.view.WelsaRiaAttemptsDialog;
import inv.feature.unqualtesting.impl.presentation.view.WelsaRiaStartFragment;
import inv.feature.welsaria.impl.presentation.viewmodel.WelsaRiaStartViewModel;

import kotlin.reflect.KProperty;

import share.app.navigation.TutorialsScreen;
import app.result2.LoadResult;

/**
 * Moved unchanged out of WelsaRiaNavClickListener (app/welsaria/ui/WelsaRiaNavClickListener.java):
 * case 0 (WelsaRiaStartFragment's retry) and the default case (WelsaRiaAttemptsDialog's tutorial),
 * whose constructing screens wait outside the build. Each goes back when its screen is built.
 */
public final class WelsaRiaNavClickListenerOutlines implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;

    public WelsaRiaNavClickListenerOutlines(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        int kind = this.kind;
        Fragment fragment = this.fragment;
        switch (kind) {
            default:
                KProperty<Object>[] attemptsProperties = WelsaRiaAttemptsDialog.delegates;
                WelsaRiaAttemptsDialog fragment4 = (WelsaRiaAttemptsDialog) fragment;
                // Records the opening before the product 11 tutorial is shown.
                fragment4.getComponent().onAttemptsOpened();
                UiHelpers.openTutorial(fragment4, new TutorialsScreen.ProductScreen(11));
                return;
        }
    }
}
