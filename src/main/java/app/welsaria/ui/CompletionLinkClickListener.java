/*
 * Handles a click on a completion-test link according to its key string. Keys "1" to "3" call a
 * view-model tracking method and then open an external link from feature flags. Keys "4" to "11"
 * go to the difficult-instruments flow at the end. Any other key tracks a buy click and navigates
 * to the given screen. Every branch reads the code, title or screen type from the fragment's
 * completion data.
 */
package app.welsaria.ui;

import android.view.View;

import app.currency3.UiHelpers;
import app.links.ExternalLinkOpener;
import inv.convey.screen.Screen;
import inv.feature.unqualtesting.api.enums.ScreenType;
import inv.feature.unqualtesting.impl.presentation.view.CompletionTestFragment;



public final class CompletionLinkClickListener implements View.OnClickListener {
    /**
     * key chooses the branch in onClick; screen is the navigation target on the buy-click paths
     * and is null-checked before the survey result is sent.
     */
    public final String key;
    public final CompletionTestFragment fragment;
    public final Screen screen;

    public CompletionLinkClickListener(String str, CompletionTestFragment completionTestFragment, Integer num, Screen screen) {
        this.key = str;
        this.fragment = completionTestFragment;
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        String str = this.key;
        // The switch is on String.hashCode, with an equals check in each case; for "10" the hash
        // is 49*31+48 = 1567. A different string that has the same hash fails equals and takes the
        // buy-click path.
        int hashCode = str.hashCode();
        final CompletionTestFragment completionTestFragment = this.fragment;
        Screen screen = this.screen;
        // Keys "4".."11" leave this switch and continue to the difficult-instruments flow below
        difficultInstruments:
        switch (hashCode) {
            case 1567:
                if (str.equals("10")) {
                    // An unlabeled break leaves this outer switch, so "10" and "11" reach the
                    // difficult-instruments flow.
                    break;
                }
                completionTestFragment.getViewModel().trackSuccessStatusBuyClick(completionTestFragment.getScreenData().getCompletionData().getCode(), completionTestFragment.getScreenData().getCompletionData().getTextTitle());
                completionTestFragment.navigateToScreen(screen);
                return;
            case 1568:
                if (str.equals("11")) {
                    break;
                }
                completionTestFragment.getViewModel().trackSuccessStatusBuyClick(completionTestFragment.getScreenData().getCompletionData().getCode(), completionTestFragment.getScreenData().getCompletionData().getTextTitle());
                completionTestFragment.navigateToScreen(screen);
                return;
            default:
                // Only keys "1" to "3" return from this switch. Every other key, including one
                // whose hash matches but whose equals fails, continues to the next switch.
                switch (hashCode) {
                    case 49:
                        if (str.equals("1")) {
                            completionTestFragment.getViewModel().trackSuccessStatusInSbolClick();
                            ExternalLinkOpener.INSTANCE.openLink(completionTestFragment, completionTestFragment.getFeatureFlags().getLink("enablingMarginLink"));
                            return;
                        }
                        break;
                    case 50:
                        if (str.equals("2")) {
                            completionTestFragment.getViewModel().trackSuccessStatusAboutQuikClick();
                            String link = completionTestFragment.getFeatureFlags().getLink("aboutQuikLink");
                            // A missing link becomes the empty string before it is opened.
                            if (link == null) {
                                link = "";
                            }
                            ExternalLinkOpener.INSTANCE.openLink(completionTestFragment, link);
                            return;
                        }
                        break;
                    case 51:
                        if (str.equals("3")) {
                            completionTestFragment.getViewModel().trackSuccessStatusManagerCallClick();
                            String link2 = completionTestFragment.getFeatureFlags().getLink("contactsLink");
                            if (link2 == null) {
                                link2 = "";
                            }
                            // Opens the contacts link, with the sbolLink flag value as the
                            // fallback.
                            ExternalLinkOpener.INSTANCE.openLinkWithFallback(completionTestFragment, link2, completionTestFragment.getFeatureFlags().getLink("sbolLink"));
                            return;
                        }
                        break;
                }
                // Labeled breaks for "4" to "9" jump past the outer switch to the
                // difficult-instruments flow. A plain break only leaves this switch and reaches
                // the buy-click path below.
                switch (hashCode) {
                    case 52:
                        if (str.equals("4")) {
                            break difficultInstruments;
                        }
                        break;
                    case 53:
                        if (str.equals("5")) {
                            break difficultInstruments;
                        }
                        break;
                    case 54:
                        if (str.equals("6")) {
                            break difficultInstruments;
                        }
                        break;
                    case 55:
                        if (str.equals("7")) {
                            break difficultInstruments;
                        }
                        break;
                    case 56:
                        if (str.equals("8")) {
                            break difficultInstruments;
                        }
                        break;
                    case 57:
                        if (str.equals("9")) {
                            break difficultInstruments;
                        }
                        break;
                }
                // Reached by any key that matched none of "1" to "11": it tracks a buy click with
                // the completion code and title, then navigates to screen.
                completionTestFragment.getViewModel().trackSuccessStatusBuyClick(completionTestFragment.getScreenData().getCompletionData().getCode(), completionTestFragment.getScreenData().getCompletionData().getTextTitle());
                completionTestFragment.navigateToScreen(screen);
                return;
        }
        // For a MARKET screen type the key is not used. The buy click is tracked and the fragment
        // navigates, and the survey code result is sent first only when a target screen exists.
        if (completionTestFragment.getScreenData().getCompletionData().getScreenType() == ScreenType.MARKET) {
            completionTestFragment.getViewModel().trackSuccessStatusBuyClick(completionTestFragment.getScreenData().getCompletionData().getCode(), completionTestFragment.getScreenData().getCompletionData().getTextTitle());
            if (screen != null) {
                completionTestFragment.sendSurveyCodeResult();
            }
            completionTestFragment.navigateToScreen(screen);
            return;
        }
        // Other screen types track the choose-instrument click and open the market screen with
        // "DIFFICULT_INSTRUMENTS", passing the key and the completion code. The remaining
        // arguments are left null, zero or false.
        completionTestFragment.getViewModel().trackSuccessStatusChooseInstrumentClick();
        UiHelpers.openMarketScreen(completionTestFragment, "DIFFICULT_INSTRUMENTS", null, null, str, completionTestFragment.getScreenData().getCompletionData().getCode(), null, null, null, null, null, 0L, false, 524187);
    }
}
