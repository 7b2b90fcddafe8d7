package app.ui.shared;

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
import kotlin.reflect.KProperty;

/**
 * Moved unchanged out of ErrorClickAction (app/ui/shared/ErrorClickAction.java): kind 1 (chip
 * check) and the default branch (operation error) of its onClick switch, since their chip and
 * non-trade classes still wait outside the build; nothing constructs ErrorClickAction with a kind
 * other than 0 now. They go back into that switch when those classes compile.
 */
final class ErrorClickActionOutlines {
    final void onClick(ErrorClickAction self) {
        switch (self.kind) {
            // Reads the chip's checked state at click time and sends a new ChipItem that copies
            // key, index and payload with that state.
            case 1:
                CompoundButton button = (Chip) self.first;
                ChipBinder binder = (ChipBinder) self.second;
                ChipItem item = (ChipItem) self.third;
                boolean checked = button.isChecked();
                Function1<ChipItem, Unit> onCheckedChange = binder.onCheckedChange;
                int index = item.index;
                onCheckedChange.invoke(new ChipItem(item.key, index, checked, item.payload));
                break;
            default:
                ErrorVO errorVO = (ErrorVO) self.first;
                OperationFragment operationFragment = (OperationFragment) self.second;
                DesignErrorWithButtonView designErrorWithButtonView = (DesignErrorWithButtonView) self.third;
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
