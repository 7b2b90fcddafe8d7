package app.widget.alert;

import markup.AmountPresenter;
import markup.AgreementSlices;
import markup.ColorSpaces;
import markup.InstrumentStaticDataMapper;

import markupcore.DividendDataAdapter;

import java.util.List;

/**
 * Адаптер, применяющий обработчики из {@link WidgetConfig}.
 *
 */

public final class WidgetListenerAdapter extends AmountPresenter {

    public final WidgetConfig config;

    public WidgetListenerAdapter(WidgetConfig config) {
        this.config = config;
    }

    @Override
    public final void applyHeaders(DividendDataAdapter.AmountPresenter amountPresenter) {
        // A null handler list is skipped, and handlers run in list order.
        List<WidgetConfig.HeaderHandler> headers = config.headerHandlers;
        if (headers != null) {
            for (WidgetConfig.HeaderHandler headerHandler : headers) {
                headerHandler.handle2(amountPresenter);
            }
        }
    }

    @Override
    public final void applyFooters(InstrumentStaticDataMapper.AmountPresenter amountPresenter) {
        List<WidgetConfig.FooterHandler> footers = config.footerHandlers;
        if (footers != null) {
            for (WidgetConfig.FooterHandler footerHandler : footers) {
                footerHandler.handle(amountPresenter);
            }
        }
    }

    @Override
    public final String stripLineBreaks(String str) {
        // Replaces <br>, <br/>, <br /> and <br > with a newline. The space and slash are each
        // optional, and only lowercase matches. A null str throws.
        return str.replaceAll("<br ?/?>", "\n");
    }

    @Override
    public final void applyDefaults(ColorSpaces.Empty amountSums) {
        AgreementSlices defaults = config.defaults;
        // A null default leaves the existing agreementSlices unchanged.
        if (defaults != null) {
            amountSums.agreementSlices = defaults;
        }
    }
}
