/*
 * Click listener for an alert dialog button. It posts the number 1 under "alertButtonClick" as the
 * "requestAlert" result on the dialog's parent fragment manager, where AlertResultListener runs
 * its first callback.
 */
package alerts;

import android.content.DialogInterface;

import androidx.core.os.BundleKt;

import inv.coreui.alert.AlertDialogFragment;

import kotlin.TuplesKt;

public final class AlertButton1Listener implements DialogInterface.OnClickListener {
    public final AlertDialogFragment alertDialog;

    public AlertButton1Listener(AlertDialogFragment alertDialog) {
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        AlertDialogFragment fragment = this.alertDialog;
        fragment.getParentFragmentManager().setFragmentResult("requestAlert", BundleKt.bundleOf(TuplesKt.to("alertButtonClick", 1)));
        // Records on the dialog that a button result has been posted.
        fragment.resultSent = true;
    }
}
