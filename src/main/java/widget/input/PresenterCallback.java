package widget.input;

import app.feedback.ChangeListener;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;

/**
 * kind picks the presenter cast: 0 expects an InputWidgetPresenter, any other value a
 * CurrencyFieldPresenter (that branch waits in wip, PresenterCallbackOutlines, for the currency
 * field). A mismatched pair throws ClassCastException on the first focus change.
 */
public final class PresenterCallback implements ChangeListener {
   public final int kind;
   public final WidgetPresenter presenter;

    public PresenterCallback(WidgetPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

   @Override
   public final void onChanged(boolean hasFocus) {
      switch (kind) {
         case 0:
            InputWidgetPresenter p = (InputWidgetPresenter) presenter;
            // Validation runs only on focus loss and only when the presenter is not forced. The
            // input value is masked before validating.
            if (!hasFocus) {
               if (!p.forced) {
                  String masked = p.applyMask(p.value.get());
                  p.applyValidation(p.validationFactory.create(masked));
               }
            } else {
               p.getClass();
            }
            break;
      }
   }
}
