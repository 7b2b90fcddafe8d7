/*
 * Click handler for a nav host view: on each click it looks up the activity's NavHostViewModel,
 * sets the settings repository's expanded flag to false, then starts its session manager, in that
 * order.
 */
package ui.navhost;

import android.view.View;

import ru.melrano.sberinvestor.NavHostActivity;
import ru.melrano.sberinvestor.presentation.NavHostViewModel;

public final class NavHostClickListener implements View.OnClickListener {
    public final NavHostActivity activity;

    public NavHostClickListener(NavHostActivity navHostActivity) {
        this.activity = navHostActivity;
    }

    @Override
    public final void onClick(View view) {
        int counter = NavHostActivity.sequenceCounter;
        NavHostActivity navHostActivity = this.activity;
        NavHostViewModel navHostViewModel = navHostActivity.getNavHostViewModel();
        navHostViewModel.settingsRepository.setExpanded(false);
        navHostViewModel.sessionManager.start();
    }
}
