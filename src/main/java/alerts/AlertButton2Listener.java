package alerts;

import android.content.DialogInterface;

import app.bundle.BundleBuilder;

import inv.coreui.alert.AlertDialogFragment;

import kotlin.TuplesKt;

/**
 * Click handler for button 2. It puts 2 under "alertButtonClick" with request key "requestAlert",
 * then marks the result as sent.
 */
public final class AlertButton2Listener implements DialogInterface.OnClickListener {
    public final AlertDialogFragment alertDialog;

    public AlertButton2Listener(AlertDialogFragment alertDialog) {
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        AlertDialogFragment fragment = this.alertDialog;
        fragment.getParentFragmentManager().N0(BundleBuilder.fromPairs(TuplesKt.to("alertButtonClick", 2)), "requestAlert");
        fragment.resultSent = true;
    }
}
