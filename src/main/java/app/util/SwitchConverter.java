package app.util;

import app.widget.buttons.AcceptButtonWidgetView;
import app.widget.buttons.AcceptInverseButtonWidgetView;
import app.widget.buttons.AcceptTransparentButtonWidgetView;
import app.widget.buttons.AcceptTransparentLeftButtonWidgetView;
import app.widget.buttons.NegativeButtonWidget;
import app.widget.buttons.NegativeInverseButtonWidget;
import app.widget.buttons.TransparentButtonWidget;
import app.cardfield.FieldWidgetView;
import app.cardfield.InputWidgetView;
import app.inn.ContentDescriptionWidgetView;
import app.inn.TextFieldWidgetView;
import amount.AmountFormatter;

import java.math.BigDecimal;

/**
 * One class serves several interfaces. type selects the branch only in apply and f, and every
 * other method ignores it.
 */
public final class SwitchConverter
        // apply maps a binder's read-only flag or a listener's amount (RxJava's Function, as the
        // binders hand it to SingleMap). The other roles, and the interfaces that they implement,
        // wait in wip (SwitchConverterOutlines) until their types compile.
        implements io.reactivex.functions.Function {
    public final int type;

    public SwitchConverter(int type) {
        this.type = type;
    }

    @Override
    public Object apply(Object value) {
        // Any type without its own case reaches default, which expects a Boolean.
        switch (type) {
            // Kind 7 waits in wip (SwitchConverterOutlines) until its encoder compiles.
            case 11: {
                // toLowerCase uses the default locale. Matching is case-insensitive, so
                // "AcceptInverse" gives kind 0. A null value throws NullPointerException.
                String name = ((String) value).toLowerCase();
                byte kind = -1;
                switch (name) {
                    case "accept":
                        kind = 6;
                        break;
                    case "acceptinverse":
                        kind = 0;
                        break;
                    case "accepttransparentleft":
                        kind = 2;
                        break;
                    case "negativetransparent":
                        kind = 5;
                        break;
                    case "negativeinverse":
                        kind = 4;
                        break;
                    case "accepttransparent":
                        kind = 1;
                        break;
                    case "negative":
                        kind = 3;
                        break;
                }

                // An unrecognised name (kind -1) and "accept" (kind 6) both reach default and
                // build AcceptButtonWidgetView.
                switch (kind) {
                    case 0:
                        return new AcceptInverseButtonWidgetView();
                    case 1:
                        return new AcceptTransparentButtonWidgetView();
                    case 2:
                        return new AcceptTransparentLeftButtonWidgetView();
                    case 3:
                        return new NegativeButtonWidget();
                    case 4:
                        return new NegativeInverseButtonWidget();
                    case 5:
                        return new TransparentButtonWidget();
                    default:
                        return new AcceptButtonWidgetView();
                }
            }
            // The masked text field's binder (ObservableViewBinder) asks for 14 and the card
            // field's (app.cardfield.FieldViewBinder) for 12, which reaches default.
            case 14:
                // A null Boolean throws NullPointerException on unboxing. The same holds for
                // default below.
                return ((Boolean) value) ? new ContentDescriptionWidgetView() : new TextFieldWidgetView();
            case 13:
                return AmountFormatter.format((BigDecimal) value);
            default:
                return ((Boolean) value) ? new FieldWidgetView() : new InputWidgetView();
        }
    }
}
