/*
 * Handles a click on a completion-test screen by the completion code. Each branch calls one
 * view-model tracking method and then either opens an installed app by package name, with a
 * feature-flag link as the fallback, or opens a product tutorial.
 */
package app.welsaria.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.currency3.UiHelpers;
import app.links.ExternalLinkOpener;
import inv.feature.unqualtesting.impl.presentation.view.CompletionTestFragment;

import share.app.navigation.TutorialsScreen;

/**
 * This is a shared handler, and kind picks the host type: 0 for CompletionTestFragment. Kind 1
 * (WelsaRiaAttemptsDialog) and the other kinds (WelsariaAuthDialog) wait, unchanged, in
 * wip/src/main/java/app/welsaria/ui/WelsaRiaClickListenerOutlines.java. If fragment is not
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
        // Only kind 0 has a branch; any other kind leaves the switch and the click does nothing.
        switch (kind) {
            case 0:
                CompletionTestFragment fragment2 = (CompletionTestFragment) fragment;
                // Codes other than "1".."3" show the generic product 4 tutorial.
                switch (fragment2.getScreenData().getCompletionData().getCode()) {
                    case "1":
                        fragment2.getViewModel().trackSuccessStatusInSi1Click();
                        // openAppOrFallback gets the target package name and the si1Link flag
                        // value; the "2" case does the same with quikLink.
                        ExternalLinkOpener.INSTANCE.openAppOrFallback(fragment2, "com.example.brokerapp", fragment2.getFeatureFlags().getLink("si1Link"));
                        return;
                    case "2":
                        fragment2.getViewModel().trackSuccessStatusInQuikClick();
                        ExternalLinkOpener.INSTANCE.openAppOrFallback(fragment2, "com.arqa.quikandroidx", fragment2.getFeatureFlags().getLink("quikLink"));
                        return;
                    case "3":
                        fragment2.getViewModel().trackSuccessStatusEducateRepoClick();
                        // Code "3" opens the tutorial for product 11 after the educate-repo
                        // tracking call.
                        UiHelpers.openTutorial(fragment2, new TutorialsScreen.ProductScreen(11));
                        return;
                    default:
                        fragment2.getViewModel().trackSuccessStatusAboutIosClick();
                        UiHelpers.openTutorial(fragment2, new TutorialsScreen.ProductScreen(4));
                        return;
                }
        }
    }
}
