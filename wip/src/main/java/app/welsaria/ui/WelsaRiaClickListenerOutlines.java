/*
 * Handles a click by choosing an action from the kind fixed at construction: kind 1 reports an
 * attempts tap and opens a tutorial screen, and any other kind opens the proxy login through the
 * router found among the fragment's parents. The fragment must be the type its case casts to,
 * since neither case checks it.
 */
package app.welsaria.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.currency3.UiHelpers;
import auth.flags.AuthSettings;
import inv.feature.auth.navigation.ProxyLoginScreen;
import inv.feature.unqualtesting.impl.presentation.view.WelsaRiaAttemptsDialog;
import inv.feature.unqualtesting.impl.presentation.view.WelsariaAuthDialog;

import kotlin.reflect.KProperty;

import share.app.navigation.TutorialsScreen;
import unnamed.CommonUtils2;

/**
 * Moved unchanged out of WelsaRiaClickListener (app/welsaria/ui/WelsaRiaClickListener.java):
 * case 1 (WelsaRiaAttemptsDialog's tutorial) and the default case (WelsariaAuthDialog's old
 * login), whose listeners no built or goal screen constructs. Each goes back when its screen does.
 */
public final class WelsaRiaClickListenerOutlines implements View.OnClickListener {
    /**
     * Selects the onClick branch; only 1 has its own case, so 0, 2 or any other value takes the
     * default.
     */
    public final int kind;
    public final Fragment fragment;

    public WelsaRiaClickListenerOutlines(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        int kind = this.kind;
        Fragment fragment = this.fragment;
        switch (kind) {
            case 1:
                KProperty<Object>[] dialogProperties = WelsaRiaAttemptsDialog.delegates;
                // Pairing kind 1 with a fragment of another type throws ClassCastException here.
                WelsaRiaAttemptsDialog fragment3 = (WelsaRiaAttemptsDialog) fragment;
                fragment3.getComponent().onAttemptsTapped();
                UiHelpers.openTutorial(fragment3, new TutorialsScreen.ProductScreen(12));
                return;
            default:
                WelsariaAuthDialog fragment4 = (WelsariaAuthDialog) fragment;
                // The login route opens only while the old authorization is enabled; otherwise the
                // click throws instead of navigating.
                if (!((AuthSettings) fragment4.helper$delegate.getValue()).isOldAuthEnabled()) {
                    throw new UnsupportedOperationException("Эта функция вызывается только при включенной старой авторизации, не поддерживающей convey");
                }
                CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(fragment4), new ProxyLoginScreen(0));
                return;

        }
    }
}
