/*
 * Converts one GiftInstrument, passed as an untyped object, into a product cell model without
 * reading any feature flag. The first text pair comes from the count, rendered without currency or
 * price, or else from the hint. The initial-to-current price difference fills the next text slot.
 * Income figures, cost visibility and the cost talkback follow the same rules as the other gift
 * converters, and the cell gets a DEFAULT badge and no warning.
 */
package app.gift.convert;

import android.content.Context;

import inv.coreui.cell.RequklerProductCell;
import inv.coreui.view.Image;
import inv.network.entity.enums.InstrumentType;
import inv.design.components.icons.BadgeType;
import inv.feature.promotions.api.domain.model.GiftInstrument;

import java.math.BigDecimal;

import kotlin.Pair;
import kotlin.TuplesKt;

import ru.melrano.investor.R;

import converter.Converter;
import app.display.DesignInstrumentId;
import app.display.DisplayText;
import inv.design.components.cell.RatingBarType;

public final class SingleGiftProductCellConverter extends Converter {
    public final Context context;

    public SingleGiftProductCellConverter(Context context2) {
        this.context = context2;
    }

    @Override
    public final Object convert(Object x) {
        GiftInstrument instrument = (GiftInstrument) x;
        String date = GiftCellTexts.costText(instrument);
        if (date == null) {
            date = "";
        }
        BigDecimal changePricePct = instrument.getDiffPercent();
        BigDecimal changePriceVal = instrument.getDiffPriceValue();
        BigDecimal marketPrice = instrument.getCurrentPrice();
        // Here a hint alone does not count as data: noData is true whenever the current price is
        // missing and the diff pair is incomplete.
        boolean noData = !((changePriceVal != null && changePricePct != null) || marketPrice != null);
        String infoText = instrument.getHint();
        if (infoText == null) {
            infoText = "";
        }
        // The count, when present, gives both texts without currency or price; otherwise the hint
        // or an empty string fills both.
        Pair pair = instrument.getCount() != null ? GiftCellTexts.countText(this.context, instrument.getCount(), null, null) : TuplesKt.to(infoText, infoText);
        String priceText = (String) pair.component1();
        String priceTalkback = (String) pair.component2();
        String marketPriceValue = instrument.getInitialPrice() != null ? GiftCellTexts.diffText(instrument.getInitialPrice(), marketPrice, instrument.getCurrencyType()) : null;
        // An empty string is used when there is no initial price or diffText returns null; the
        // diff's talkback slot is passed as null.
        String diffText = marketPriceValue != null ? marketPriceValue : "";
        DisplayText.IncomeText changePrice = null;
        if (changePriceVal != null && changePricePct != null && marketPrice != null) {
            changePrice = new DisplayText.IncomeText(instrument.getCurrencyType(), changePriceVal, changePricePct, false, 0, 0);
        }
        DesignInstrumentId instrument2 = new DesignInstrumentId(instrument.getClasscode(), instrument.getTicker());
        InstrumentType type = InstrumentType.STOCK;
        Image.ImageUrl image = new Image.ImageUrl(instrument.getInstrumentLogoUrl());
        String dateDesc = this.context.getResources().getString(R.string.portfolio_cell_cost_content_description) + " " + date + " .";
        // Whether a count exists is passed as a cell flag, which the list converter always sets to
        // true.
        boolean hasAmount = instrument.getCount() != null;
        boolean isCostVisible = !noData && marketPrice != null && date.length() > 0;
        return new RequklerProductCell.ProductCellVO(instrument2, type, priceText, priceTalkback, diffText, null, image, true, date, dateDesc, 0f, true, noData, true, hasAmount, isCostVisible, false, RatingBarType.STARS_BAR, changePrice, BadgeType.DEFAULT, null, priceText, null, null);
    }
}
