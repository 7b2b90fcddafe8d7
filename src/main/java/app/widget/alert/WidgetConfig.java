package app.widget.alert;

import markup.AgreementSlices;
import markup.InstrumentStaticDataMapper;

import markupcore.DividendDataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Набор обработчиков для {@link WidgetListenerAdapter}.
 *
 */
public final class WidgetConfig {

    public final List<HeaderHandler> headerHandlers;
    public final List<FooterHandler> footerHandlers;
    public final AgreementSlices defaults;

    /**
     * The lists are kept by reference, not copied, so later changes to them reach the adapter. Any
     * argument may be null, and the adapter skips nulls.
     */
    public WidgetConfig(ArrayList<HeaderHandler> arrayList, ArrayList<FooterHandler> arrayList2, AgreementSlices amountSums) {
        this.headerHandlers = arrayList;
        this.footerHandlers = arrayList2;
        this.defaults = amountSums;
    }

    public interface HeaderHandler {
        void handle2(DividendDataAdapter.AmountPresenter dividendsPresenter);
    }

    public interface FooterHandler {
        void handle(InstrumentStaticDataMapper.AmountPresenter productCounterPresenter);
    }
}
