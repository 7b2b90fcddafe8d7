/*
 * Builds the read-only order price view object from a price section paired with optional market
 * data. The text is the market price formatted by OrderPriceFormatter in the section's unit mode.
 * It is empty when there is no market data or the formatter returns null. The error flag comes
 * from the section and the subtitle from OrderPriceSubtitleConverter.
 */
package app.orderprice.ui;

import android.content.res.Resources;

import app.trade.order.OrderPriceReadOnly;

import converter.Converter;

import inv.feature.melmero.impl.data.api.dto.sections.OrderPriceSection;
import inv.feature.tradeoperations.impl.domain.models.TradeMarketData;

import kotlin.Pair;

import order.price.OrderPriceFormatter;

import org.jetbrains.annotations.NotNull;

import ru.pellalor.nova.core.utils.CharSequenceProvider;
import ru.pellalor.nova.core.utils.CharSequenceResProvider;
import ru.melrano.investor.R;

public final class OrderPriceReadOnlyConverter extends Converter {
    public final Resources resources;
    public final OrderPriceSubtitleConverter subtitleConverter;

    public OrderPriceReadOnlyConverter(@NotNull Resources resources, @NotNull OrderPriceSubtitleConverter subtitleConverter) {
        this.resources = resources;
        this.subtitleConverter = subtitleConverter;
    }


    public OrderPriceReadOnly convert(Pair<OrderPriceSection.Data, TradeMarketData> pair) {
        TradeMarketData marketData = pair.getSecond();
        String plain = marketData != null
                ? OrderPriceFormatter.formatOrderPrice(marketData, resources, pair.getFirst().bondUnitSelector)
                : null;
        // Using an empty string instead of null keeps both the plain text and the
        // CharSequenceProvider below non-null.
        String text = plain != null ? plain : "";
        OrderPriceSection.Data block = pair.getFirst();

        return new OrderPriceReadOnly(
                block.getError(),
                text,
                new CharSequenceProvider(text),
                new CharSequenceResProvider(R.string.order_price_read_only_hint),
                this.subtitleConverter.convert(block)
        );
    }

    @Override
    public Object convert(Object it) {
        // Raw cast: input that is not a Pair fails with ClassCastException.
        return this.convert((Pair)it);
    }
}
