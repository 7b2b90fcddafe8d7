package app.ui.shared;

import android.view.View;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import chipfilter.ChipBinder;
import chipfilter.ChipItem;

import unnamed.CommonUtils2;

import inv.design.view.errors.DesignErrorWithButtonView;
import inv.feature.history.api.presentation.navigation.ProxyHistoryScreen;
import inv.feature.nontrade.impl.presentation.fragment.accounts.model.ErrorVO;
import inv.feature.nontrade.impl.presentation.fragment.operation.OperationFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

/**
 * Same kind-switched shape as ClickAction, with three kinds. The casts in each branch fix what
 * first, second and third must hold.
 */
public final class ErrorClickAction implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ErrorClickAction(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((Function2) this.first).invoke((View) this.second, (String) this.third);
                break;
            // Reads the chip's checked state at click time and sends a new ChipItem that copies
            // key, index and payload with that state.
            case 1:
                CompoundButton button = (Chip) this.first;
                ChipBinder binder = (ChipBinder) this.second;
                ChipItem item = (ChipItem) this.third;
                boolean checked = button.isChecked();
                Function1<ChipItem, Unit> onCheckedChange = binder.onCheckedChange;
                int index = item.index;
                onCheckedChange.invoke(new ChipItem(item.key, index, checked, item.payload));
                break;
            default:
                ErrorVO errorVO = (ErrorVO) this.first;
                OperationFragment operationFragment = (OperationFragment) this.second;
                DesignErrorWithButtonView designErrorWithButtonView = (DesignErrorWithButtonView) this.third;
                KProperty<Object>[] kProperties = OperationFragment.propertyDelegates;
                // Ordinal 1 opens the history screen; ordinals 0 and 3 retry.
                int ordinal = errorVO.ordinal();
                // Any ordinal other than 0, 1 or 3 does nothing.
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        // Returns so the history branch never also retries.
                        CommonUtils2.navigate(CommonUtils2.findNavigator(designErrorWithButtonView), new ProxyHistoryScreen(null, null, 1, 15));
                        return;
                    }
                    if (ordinal != 3) {
                        return;
                    }
                }
                operationFragment.getViewModel().retry();
                break;
        }
    }
}
