package widget.input;

import app.currency4.CurrencyFieldPresenter;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;

/**
 * Moved unchanged out of PresenterCallback.onChanged (widget/input/PresenterCallback.java): its
 * default branch, the currency field's, since CurrencyFieldPresenter still waits outside the
 * build. It goes back into that switch when the currency field compiles.
 */
final class PresenterCallbackOutlines {
   void onChanged(int kind, WidgetPresenter presenter, boolean hasFocus) {
      switch (kind) {
         default:
            CurrencyFieldPresenter p2 = (CurrencyFieldPresenter) presenter;
            if (!hasFocus) {
               if (!p2.forceComplete) {
                  p2.applyValidation(p2.validationFactory.create(p2.amount.get()));
               }
            } else {
               p2.getClass();
            }
            break;
      }
   }
}
