/*
 * Holds two OperationStatusLayout views and returns the first as root, so the second is reachable
 * only through its field.
 */
package app.view.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import inv.design.view.operation.OperationStatusLayout;

public final class StatusPairBinding implements ViewBinding {
    public final OperationStatusLayout firstStatus;
    public final OperationStatusLayout secondStatus;

    public StatusPairBinding(OperationStatusLayout firstStatus, OperationStatusLayout secondStatus) {
        this.firstStatus = firstStatus;
        this.secondStatus = secondStatus;
    }

    @Override
    public final View getRoot() {
        return this.firstStatus;
    }
}
