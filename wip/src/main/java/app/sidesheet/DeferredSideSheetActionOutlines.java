package app.sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import app.elrano.json.AnalystAdapter;

import inv.feature.portfolio.main.composite.impl.presentation.fragment.PortfolioCompositePrimaryFragment;

import kotlin.reflect.KProperty;

/**
 * Moved unchanged out of DeferredSideSheetAction (app/sidesheet/DeferredSideSheetAction.java): the
 * kinds 0 and 1, whose side sheet and analyst pager members do not compile yet, so that the amount
 * field's kind (AmountWatcherHolder's) can join the build. Each goes back into
 * DeferredSideSheetAction's switch when its target comes in.
 */
public final class DeferredSideSheetActionOutlines implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    public DeferredSideSheetActionOutlines(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        int value = this.value;
        Object target = this.target;
        switch (kind) {
            // Kind 0 expects a SideSheetBehavior and does nothing when o.get() returns null.
            case 0:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) target;
                View view = (View) sideSheetBehavior.o.get();
                if (view != null) {
                    sideSheetBehavior.c(view, value, false);
                }
                return;
            // Kind 1 expects an AnalystAdapter and uses value as the page passed to selectPage.
            case 1:
                AnalystAdapter analystAdapter = (AnalystAdapter) target;
                KProperty<Object>[] kPropertyArr = PortfolioCompositePrimaryFragment.propertyDelegates;
                analystAdapter.content.pager.selectPage(value, false);
                return;
        }
    }
}
