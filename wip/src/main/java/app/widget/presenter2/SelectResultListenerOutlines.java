package app.widget.presenter2;

import android.content.Intent;

import app.currency4.CurrencyFieldPresenter;

/**
 * Moved unchanged out of SelectResultListener.onIntentResult (app/widget/presenter2/
 * SelectResultListener.java): its default case, the currency pick of CurrencyFieldPresenter, which
 * still waits outside the build. It goes back into that switch when the currency field joins.
 */
final class SelectResultListenerOutlines {

    static void onIntentResult(int kind, Object presenterObj, Intent intent, String message) {
        switch (kind) {
            default: {
                CurrencyFieldPresenter presenter = (CurrencyFieldPresenter) presenterObj;
                // The currency changes only for this dialog's message with an intent present; the
                // extra itself may still be null.
                if ("CoreMoneyBottomSheetDialogFragment".equals(message) && intent != null) {
                    String pickedValue = intent.getStringExtra("valueKey");
                    presenter.getCurrencyCode().updateFromUI(pickedValue);
                }
            }
        }
    }
}
