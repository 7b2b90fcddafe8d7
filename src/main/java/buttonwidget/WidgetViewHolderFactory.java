/*
 * Picks the button view holder for a styled button from its style name, matched case-insensitively
 * against fixed names.
 */
package buttonwidget;

import app.widget.buttons.AcceptButtonWidgetView;
import app.widget.buttons.AcceptInverseButtonWidgetView;
import app.widget.buttons.AcceptTransparentButtonWidgetView;
import app.widget.buttons.AcceptTransparentLeftButtonWidgetView;
import app.widget.buttons.NegativeButtonWidget;
import app.widget.buttons.NegativeInverseButtonWidget;
import app.widget.buttons.TransparentButtonWidget;
import app.widget4.ButtonFactoryData;
import app.widget4.ViewHolderFactory;
import app.money.speech.Locales;

import app.efs.presentation.WidgetButtonHolder;

public final class WidgetViewHolderFactory implements ViewHolderFactory.SimpleViewHolderFactory {
    @Override
    public final WidgetButtonHolder createViewHolder(final ButtonFactoryData.Styled data) {
        // Lowercasing with a fixed English locale keeps matching independent of the device locale;
        // for example AcceptInverse becomes acceptinverse. A null style fails here.
        final String styleId = ((ButtonFactoryData.Styled) data)
                .style
                .toLowerCase(Locales.EN_LOCALE);

        // Each call returns a new holder instance.
        switch (styleId) {
            case "negative":
                return new NegativeButtonWidget.ButtonHolder();
            case "negativeinverse":
                return new NegativeInverseButtonWidget.ButtonHolder();
            // negativetransparent maps to the plain transparent holder.
            case "negativetransparent":
                return new TransparentButtonWidget.ButtonHolder();
            case "accepttransparent":
                return new AcceptTransparentButtonWidgetView
                        .AcceptTransparentButtonViewHolder();
            case "accepttransparentleft":
                return new AcceptTransparentLeftButtonWidgetView
                        .AcceptTransparentLeftButtonViewHolder();
            case "acceptinverse":
                return new AcceptInverseButtonWidgetView
                        .AcceptInverseButtonViewHolder();
            // accept and every unrecognized style fall through to the accept holder, so unknown
            // names get the standard accept button.
            case "accept":
            default:
                return new AcceptButtonWidgetView
                        .AcceptButtonViewHolder();
        }
    }
}
