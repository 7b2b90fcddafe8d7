package app.sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import amount.input.AmountFocusListener;
import amount.input.AmountWatcherHolder;
import app.elrano.json.AnalystAdapter;

import inv.feature.portfolio.main.composite.impl.presentation.fragment.PortfolioCompositePrimaryFragment;

import kotlin.reflect.KProperty;

/**
 * Deferred action whose kind picks the cast applied to target and the meaning of value. A kind
 * that does not match the target type throws ClassCastException on run.
 */
public final class DeferredSideSheetAction implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    public DeferredSideSheetAction(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        int value = this.value;
        Object target = this.target;
        // One runnable serves three callers, chosen by kind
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
            // Any other kind expects an AmountWatcherHolder.
            default:
                AmountWatcherHolder holder = (AmountWatcherHolder) target;
                View currentEditText = holder.editText;
                // Read the current focus listener before replacing it, so the new
                // AmountFocusListener receives the earlier one and not itself.
                View.OnFocusChangeListener previousListener = currentEditText != null ? currentEditText.getOnFocusChangeListener() : null;
                View editText = holder.editText;
                if (editText != null) {
                    editText.setOnFocusChangeListener(new AmountFocusListener(holder, value, previousListener));
                }
                return;
        }
    }
}
