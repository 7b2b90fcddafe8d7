/*
 * Finishes setting up a fragment's bottom sheet once its dialog is shown. It looks up the Material
 * sheet view and stores it and its BottomSheetBehavior on the fragment. It then swaps in a fresh
 * SheetCallback tied to the dialog context, makes the sheet skip its collapsed state and turns off
 * the fragment's window animation. When touch exploration is on, it resizes the sheet through
 * setSheetHeight.
 */
package app.sheet;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import ru.pellalor.nova.components.activity.SberBottomSheetDialogFragment;
import ru.melrano.investor.R;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final SberBottomSheetDialogFragment fragment;
    public final BottomSheetDialog dialog;

    public BottomSheetShowListener(SberBottomSheetDialogFragment sberBottomSheetDialogFragment, BottomSheetDialog dialog) {
        this.fragment = sberBottomSheetDialogFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        SberBottomSheetDialogFragment sberBottomSheetDialogFragment = this.fragment;
        BottomSheetDialog sheet = this.dialog;
        int zeroValue = SberBottomSheetDialogFragment.ZERO_VALUE;
        sberBottomSheetDialogFragment.getClass();
        sberBottomSheetDialogFragment.bottomSheet = sheet.findViewById(R.id.design_bottom_sheet);
        View bottomSheet = sberBottomSheetDialogFragment.bottomSheet;
        // When the view is missing, the fragment keeps whatever behavior it already had; the calls
        // below use behavior without a null check, so it must be set by this point.
        if (bottomSheet != null) {
            sberBottomSheetDialogFragment.behavior = BottomSheetBehavior.from(bottomSheet);
        }
        SberBottomSheetDialogFragment.SheetCallback bottomSheetCallback = sberBottomSheetDialogFragment.bottomSheetCallback;
        // Removing the previous callback first keeps repeated shows from stacking several
        // callbacks on one behavior.
        if (bottomSheetCallback != null) {
            sberBottomSheetDialogFragment.behavior.removeBottomSheetCallback(bottomSheetCallback);
        }
        sberBottomSheetDialogFragment.bottomSheetCallback = sberBottomSheetDialogFragment.new SheetCallback(sheet.getContext());
        sberBottomSheetDialogFragment.behavior.addBottomSheetCallback(sberBottomSheetDialogFragment.bottomSheetCallback);
        BottomSheetBehavior<View> mBehavior = sberBottomSheetDialogFragment.behavior;
        // With skip-collapsed set, a sheet being hidden after it was expanded goes straight to
        // hidden instead of stopping at the collapsed height.
        mBehavior.setSkipCollapsed(true);
        sberBottomSheetDialogFragment.noWindowAnimation = true;
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) sheet.findViewById(R.id.coordinator);
        if (coordinatorLayout != null) {
            LayoutInflater from = LayoutInflater.from(coordinatorLayout.getContext());
        }
        Context context = sberBottomSheetDialogFragment.getContext();
        if (context != null) {
            Object systemService = context.getSystemService("accessibility");
            if (systemService instanceof AccessibilityManager) {
                AccessibilityManager accessibilityManager = (AccessibilityManager) systemService;
                // The height changes only under touch exploration, such as a screen reader, and -1
                // is passed for the dialog that was shown.
                if (accessibilityManager.isTouchExplorationEnabled()) {
                    SberBottomSheetDialogFragment.setSheetHeight((BottomSheetDialog) dialogInterface, -1);
                }
            }
        }
    }
}
