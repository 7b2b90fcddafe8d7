/*
 * Runs on each fragment view creation in the nav host to align shared window chrome with the new
 * fragment. It first syncs the popup alert's top margin with the activity's bottomMargin, then
 * re-reports an unavailable connection when checkInternet is set, and then chooses bottom-nav
 * visibility, system bar colors, light-bar appearance and decor fitting. Fragments implementing
 * FormatSettings supply their own bar values, each null falling back to the defaults given at
 * construction; others get the defaults. NavHidingFragment and ConveyFragment views skip this last
 * step entirely.
 */
package ui.navhost;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.feature.DependencyProvider;
import app.feature.FormatSettings;
import app.feature.NavHidingFragment;

import inv.convey.ConveyFragment;
import inv.coreui.fragment.BaseBottomSheetDialogFragment;
import inv.design.view.alert.PopupAlertView;
import inv.netcore.domain.interactor.ConnectionInteractor;

import navbinding.NavHostBinding;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import ru.melrano.sberinvestor.NavHostActivity;

public final class FragmentInsetsListener extends FragmentManager.FragmentLifecycleCallbacks {
    public final NavHostActivity activity;
    public final boolean checkInternet;
    public final int defaultNavBarColor;
    /**
     * Default light-appearance value, applied to both the status and the navigation bar.
     */
    public final boolean defaultNavLightBar;
    public final int defaultStatusBarColor;
    /**
     * Controls the appearance of both bars, not only the status bar.
     */
    public final WindowInsetsControllerCompat edgeToEdgeController;

    public FragmentInsetsListener(NavHostActivity navHostActivity, boolean checkInternet, int defaultStatusBarColor, int defaultNavBarColor, WindowInsetsControllerCompat statusBarController, boolean defaultNavLightBar) {
        this.activity = navHostActivity;
        this.checkInternet = checkInternet;
        this.defaultStatusBarColor = defaultStatusBarColor;
        this.defaultNavBarColor = defaultNavBarColor;
        this.edgeToEdgeController = statusBarController;
        this.defaultNavLightBar = defaultNavLightBar;
    }

    @Override
    public final void onFragmentViewCreated(FragmentManager fragmentManager, Fragment fragment, View view, Bundle bundle) {
        NavHostActivity navHostActivity = this.activity;
        NavHostBinding navHostBinding = navHostActivity.binding;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) ((PopupAlertView) navHostBinding.popupAlert).getLayoutParams();
        // Layout params are written only when the margin differs, so setLayoutParams and its
        // relayout run only on a real change.
        if (marginLayoutParams.topMargin != navHostActivity.bottomMargin) {
            marginLayoutParams.topMargin = navHostActivity.bottomMargin;
            NavHostBinding currentBinding = navHostActivity.binding;
            PopupAlertView popupAlertView = (PopupAlertView) currentBinding.popupAlert;
            popupAlertView.setLayoutParams(marginLayoutParams);
        }
        // Only UNAVAILABLE triggers this, so each new fragment shows the offline state again;
        // other statuses are left alone.
        if (this.checkInternet && navHostActivity.getNavHostViewModel().connectionInteractor.getStatus() == ConnectionInteractor.InternetStatus.UNAVAILABLE) {
            NavHostActivity.handleConnectionStatus(navHostActivity, ConnectionInteractor.InternetStatus.UNAVAILABLE);
        }
        // For these fragment types the bottom nav and bars stay as they are.
        if (!(fragment instanceof NavHidingFragment) && !(fragment instanceof ConveyFragment)) {
            // Bottom sheets keep the current nav visibility; other fragments show it unless they
            // are a DependencyProvider, which gets false.
            if (!(fragment instanceof BaseBottomSheetDialogFragment)) {
                navHostActivity.updateBottomNavVisibility(!(fragment instanceof DependencyProvider));
            }
            boolean hasOwnBarStyle = fragment instanceof FormatSettings;
            int navBarColor = this.defaultNavBarColor;
            int statusBarColor = this.defaultStatusBarColor;
            boolean lightBars = this.defaultNavLightBar;
            WindowInsetsControllerCompat statusBarController = this.edgeToEdgeController;
            // FormatSettings getters are read as bar values: getMaxDigits as status bar color,
            // getDecimalDigits as navigation bar color, getShowCurrency and getTrimZeros as light
            // status and navigation flags, isGroupingUsed as the decor-fit flag. Example:
            // getMaxDigits null and getDecimalDigits 0xFF000000 give the default status color and
            // a black navigation bar.
            if (hasOwnBarStyle) {
                Window window = navHostActivity.getWindow();
                Integer maxDigits = ((FormatSettings) fragment).getMaxDigits();
                int statusColor = statusBarColor;
                if (maxDigits != null) {
                    statusColor = maxDigits.intValue();
                }
                window.setStatusBarColor(statusColor);
                Window window2 = navHostActivity.getWindow();
                Integer decimalDigits = ((FormatSettings) fragment).getDecimalDigits();
                int navColor = navBarColor;
                if (decimalDigits != null) {
                    navColor = decimalDigits.intValue();
                }
                window2.setNavigationBarColor(navColor);
                Boolean showCurrency = ((FormatSettings) fragment).getShowCurrency();
                boolean lightStatusBar = lightBars;
                if (showCurrency != null) {
                    lightStatusBar = showCurrency.booleanValue();
                }
                statusBarController.setAppearanceLightStatusBars(lightStatusBar);
                Boolean trimZeros = ((FormatSettings) fragment).getTrimZeros();
                boolean lightNavBar = lightBars;
                if (trimZeros != null) {
                    lightNavBar = trimZeros.booleanValue();
                }
                statusBarController.setAppearanceLightNavigationBars(lightNavBar);
                WindowCompat.setDecorFitsSystemWindows(navHostActivity.getWindow(), ((FormatSettings) fragment).isGroupingUsed());
                // Returning here keeps the default branch from overwriting the fragment's values.
                return;
            }
            // Defaults also set decor fitting back to true, undoing edge-to-edge that an earlier
            // FormatSettings fragment may have turned on.
            navHostActivity.getWindow().setStatusBarColor(statusBarColor);
            navHostActivity.getWindow().setNavigationBarColor(navBarColor);
            statusBarController.setAppearanceLightStatusBars(lightBars);
            statusBarController.setAppearanceLightNavigationBars(lightBars);
            WindowCompat.setDecorFitsSystemWindows(navHostActivity.getWindow(), true);
        }
    }
}
