package app.welsaria.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.currency3.UiHelpers;
import app.links.ExternalLinkOpener;
import auth.flags.AuthSettings;
import inv.feature.auth.navigation.ProxyLoginScreen;
import inv.feature.unqualtesting.impl.presentation.view.CompletionTestFragment;
import inv.feature.unqualtesting.impl.presentation.view.WelsaRiaAttemptsDialog;
import inv.feature.unqualtesting.impl.presentation.view.WelsariaAuthDialog;

import kotlin.reflect.KProperty;

import share.app.navigation.TutorialsScreen;
import unnamed.CommonUtils2;

/**
 * This is a shared handler, and kind picks the host type: 0 for CompletionTestFragment, 1 for
 * WelsaRiaAttemptsDialog, and any other value for WelsariaAuthDialog. If fragment is not
 * that type, the cast throws ClassCastException.
 */
public final class WelsaRiaClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;

    public WelsaRiaClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        int kind = this.kind;
        Fragment fragment = this.fragment;
        switch (kind) {
            case 0:
                KProperty<Object>[] fragmentProperties = CompletionTestFragment.bindingPropertyRefs;
                CompletionTestFragment fragment2 = (CompletionTestFragment) fragment;
                // A switch on a String throws NullPointerException when screenId is null. Ids
                // other than "1".."3" show the generic product 4 tutorial.
                switch (fragment2.getScreenData().params.screenId) {
                    case "1":
                        fragment2.getViewModel().trackSi1Click();
                        // Opens the installed app by its package name, or the flagged link when
                        // the app cannot be opened.
                        ExternalLinkOpener.openAppOrFallback(fragment2, "com.example.brokerapp", fragment2.getFeatureFlags().getLink("si1Link"));
                        return;
                    case "2":
                        fragment2.getViewModel().trackQuikClick();
                        ExternalLinkOpener.openAppOrFallback(fragment2, "com.arqa.quikandroidx", fragment2.getFeatureFlags().getLink("quikLink"));
                        return;
                    case "3":
                        fragment2.getViewModel().trackTutorialClick();
                        UiHelpers.openTutorial(fragment2, new TutorialsScreen.ProductScreen(11));
                        return;
                    default:
                        fragment2.getViewModel().trackOtherClick();
                        UiHelpers.openTutorial(fragment2, new TutorialsScreen.ProductScreen(4));
                        return;
                }
            case 1:
                KProperty<Object>[] dialogProperties = WelsaRiaAttemptsDialog.delegates;
                WelsaRiaAttemptsDialog fragment3 = (WelsaRiaAttemptsDialog) fragment;
                fragment3.getComponent().onAttemptsTapped();
                UiHelpers.openTutorial(fragment3, new TutorialsScreen.ProductScreen(12));
                return;
            default:
                WelsariaAuthDialog fragment4 = (WelsariaAuthDialog) fragment;
                // This path is valid only while old authorization is on. Otherwise the click
                // throws instead of navigating.
                if (!((AuthSettings) fragment4.helper$delegate.getValue()).isOldAuthEnabled()) {
                    throw new UnsupportedOperationException("Эта функция вызывается только при включенной старой авторизации, не поддерживающей convey");
                }
                CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(fragment4), new ProxyLoginScreen(0));
                return;
        }
    }
}
