/*
 * One click listener class serves two unrelated buttons: the variant picks the action, and the
 * three untyped slots hold the objects that action needs, cast on click. Variant 0 applies a
 * chosen date period to a reports dialog. Variant 1 handles the IPO list error button by going
 * back or reloading.
 */
package app.ui.clicks;

import android.view.View;

import app.ipo.state.IpoListErrorState;
import inv.feature.corpactionsreports.impl.presentation.common.dialogs.BaseReportsChoosePeriodDialog;
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoListNavigationFragment;
import java.time.LocalDate;
import ru.pellalor.nova.components.readonly.DesignZeroContentField;
import unnamed.NavigationHelper;

/**
 * Moved unchanged out of NavigationClickListener (app/ui/clicks/NavigationClickListener.java): cases 0
 * and 1, since no built file or goal screen constructs them.
 */
public final class NavigationClickListenerOutlines implements View.OnClickListener {
    /**
     * Fixes at construction what the three slots mean; with a variant other than 0 or 1, clicks do
     * nothing.
     */
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    public NavigationClickListenerOutlines(int variant, Object first, Object second, Object third) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        int variant = this.variant;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (variant) {
            // case 0
            case 0:
                {
                    // The slots must hold the dialog, then the start date, then the end date;
                    // swapping the two dates passes the casts but hands them to selectPeriod in
                    // reversed roles.
                    BaseReportsChoosePeriodDialog dialog = (BaseReportsChoosePeriodDialog) first;
                    LocalDate dateFrom = (LocalDate) second;
                    LocalDate dateTo = (LocalDate) third;
                    dialog.selectPeriod(dateFrom, dateTo);
                    return;
                }
            // case 1
            case 1:
                {
                    IpoListErrorState errorState = (IpoListErrorState) first;
                    DesignZeroContentField zeroContentField = (DesignZeroContentField) second;
                    IpoListNavigationFragment fragment = (IpoListNavigationFragment) third;
                    // Acts on the position of the error state's button action in its enum.
                    // Position 0 goes back through the navigation store found from the
                    // zero-content field, position 1 asks the fragment's view model to load again
                    // with true, and any later position does nothing.
                    int ordinal = errorState.buttonAction.ordinal();
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            fragment.viewModel.getValue().load(true);
                        }
                    } else {
                        NavigationHelper.back(NavigationHelper.navStateStore(zeroContentField));
                    }
                    return;
                }
        }
    }
}
