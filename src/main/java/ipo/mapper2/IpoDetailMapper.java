/*
 * Converts an IPO offer detail model into the detail screen view state. Most fields are copied
 * straight from getters. Three dates are formatted into text, and a null or unformattable date
 * becomes an empty string. Two prices are formatted as money, the periods are mapped one by one,
 * and a nested trade offer details model is built from another subset of the same input.
 * Everything then goes positionally into the view state constructor.
 */
package ipo.mapper2;

import app.ipo.state.IpoOfertaConditionsPeriodsViewState;
import app.ipo.state.IpoOfertaDetailViewState;
import util.time.DateFormatters;
import app.money2.Money;
import app.resources.ResourceText;
import converter.Converter;
import formatting.IpoFormatter;
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout;
import inv.feature.ipo.coreui.domain.model.IpoProductType;
import inv.feature.ipo.info.api.domain.models.TradeSection;
import inv.feature.ipo.trade.api.domain.models.IpoTradeOfertaOfferDetailsModel;
import ipo.model.IpoOfertaConditionsPeriodsModel;
import ipo.model.IpoOfertaDetailModel;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import ru.melrano.investor.R;
import style.HeaderStyleMapper;

public final class IpoDetailMapper extends Converter<IpoOfertaDetailModel, IpoOfertaDetailViewState> {

    public final ResourceText resources;

    public IpoDetailMapper(ResourceText resources) {
        this.resources = resources;
    }

    @Override
    public final IpoOfertaDetailViewState convert(IpoOfertaDetailModel input) {
        String id = input.getId();
        String offerId = input.getInstrumentId();
        IpoProductType productType = input.getType();
        DesignProductCollapsingAppBarLayout.BackgroundStyle style = HeaderStyleMapper.INSTANCE.toBackgroundStyle(input.getHeaderColor());
        // Local names here and below often differ from the getters they read; for example, title
        // holds the logo URL and currency holds the ticker. The getter decides each value, and the
        // argument position in the final constructor decides where it lands, so reorder with care.
        String title = input.getLogoUrl();
        String shortName = input.getName();
        String currency = input.getTicker();
        String subtitle = input.getTradeInfoTitle();
        String description = input.getTradeInfoText();
        String ticker = input.getDisclaimerEntry();

        // A null placement end date, or any Throwable thrown while formatting it as
        // day.month.year, leaves ofertaDateValue as the empty string rather than null.
        LocalDateTime ofertaDate = input.getEndOrderPlacement();
        String ofertaDateText;
        if (ofertaDate != null) {
            try {
                ofertaDateText = DateFormatters.format("dd.MM.yyyy", ofertaDate);
            } catch (Throwable e) {
                ofertaDateText = null;
            }
        } else {
            ofertaDateText = null;
        }
        String ofertaDateValue = ofertaDateText == null ? "" : ofertaDateText;

        LocalDateTime ofertaStart = input.getStartRegistration();
        String ofertaStartText;
        if (ofertaStart != null) {
            // Starting at null lets a failed format fall through to the null branch, so the
            // resource string is built only around date-and-time text that formatted successfully.
            String formatted = null;
            try {
                formatted = DateFormatters.format("dd.MM.yyyy, HH:mm", ofertaStart);
            } catch (Throwable e) {
                // an unformattable date leaves the text empty
            }
            if (formatted != null) {
                // The formatted date and time is the single argument substituted into the
                // ipo_detail_oferta_from_msk resource string.
                ofertaStartText = ResourceText.ResourceTextDefaults.formatDefault(resources, R.string.ipo_detail_oferta_from_msk,
                        new Object[]{formatted});
            } else {
                ofertaStartText = null;
            }
        } else {
            ofertaStartText = null;
        }
        String ofertaStartValue = ofertaStartText == null ? "" : ofertaStartText;

        LocalDateTime ofertaEnd = input.getEndRegistration();
        String ofertaEndText;
        // Same flow as the start date, but the text goes into the ipo_detail_oferta_to_msk
        // resource string.
        if (ofertaEnd != null) {
            String formatted = null;
            try {
                formatted = DateFormatters.format("dd.MM.yyyy, HH:mm", ofertaEnd);
            } catch (Throwable e) {
                // an unformattable date leaves the text empty
            }
            if (formatted != null) {
                ofertaEndText = ResourceText.ResourceTextDefaults.formatDefault(resources, R.string.ipo_detail_oferta_to_msk,
                        new Object[]{formatted});
            } else {
                ofertaEndText = null;
            }
        } else {
            ofertaEndText = null;
        }
        String ofertaEndValue = ofertaEndText == null ? "" : ofertaEndText;

        String yieldText = input.getBeforeStartRegistration();
        String durationText = input.getBeforeEndRegistration();
        Money minAmount = input.getPricePlace();
        // Unlike maxAmount, the price place has no null check here; a null value would throw at
        // minAmount.getValue() further down.
        String minAmountText = IpoFormatter.formatMoney(minAmount);
        Money maxAmount = input.getPriceInMarket();
        // A missing market price shows as a single dash instead of formatted money.
        String maxAmountText = maxAmount == null ? "–" : IpoFormatter.formatMoney(maxAmount);
        String riskLevel = input.getDescription();
        String rating = input.getOfertaDescription();
        String issuerInfo = input.getCompanyInfo();
        String conditionsText = input.getDisclaimerTitle();
        String documentsUrl = input.getDisclaimerText();
        String termsUrl = input.getLockupText();
        String disclaimer = input.getCommission();
        String offerType = input.getCommissionTooltip();

        Iterable<IpoOfertaConditionsPeriodsModel> periods = input.getPeriods();
        // collectionSizeOrDefault presizes the list to the collection's size, or to 10 when
        // periods is not a Collection. Each period keeps its active flag and period text, in input
        // order.
        ArrayList<IpoOfertaConditionsPeriodsViewState> periodStates = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(periods, 10));
        for (IpoOfertaConditionsPeriodsModel period : periods) {
            periodStates.add(new IpoOfertaConditionsPeriodsViewState(period.isActive(), period.getPeriod()));
        }

        String detailsOfferId = input.getInstrumentId();
        int lotSize = input.getOneLotQuantity();
        String detailsTitle = input.getLogoUrl();
        String detailsShortName = input.getName();
        BigDecimal minValue = minAmount.getValue();
        // Without a market price, the details model gets a null maximum value rather than zero.
        BigDecimal maxValue = maxAmount != null ? maxAmount.getValue() : null;
        String detailsCurrency = input.getTicker();
        // The currency travels as its enum constant name, so renaming a constant changes this
        // string; a null currency throws here.
        String status = input.getCurrency().name();
        String isin = input.getClassCode();
        TradeSection tradeSection = input.getTradeSection();
        String boardId = input.getDirection();
        String secCode = input.getOrderType();
        String classCode = input.getTradeSystemId();
        String offerShortName = input.getName();
        String detailsDateText;
        // The placement date is formatted again with the same pattern and fallback, which gives
        // the details model its own text computed the same way as ofertaDateValue.
        if (ofertaDate != null) {
            try {
                detailsDateText = DateFormatters.format("dd.MM.yyyy", ofertaDate);
            } catch (Throwable e) {
                detailsDateText = null;
            }
        } else {
            detailsDateText = null;
        }
        String detailsDateValue = detailsDateText == null ? "" : detailsDateText;
        String detailsOfferType = input.getCommissionTooltip();
        String accountType = input.getCommissionDesc();
        // Arguments are positional, so their order must match the IpoTradeOfertaOfferDetailsModel
        // constructor; several, such as boardId from getDirection, are named differently from
        // their source getter.
        IpoTradeOfertaOfferDetailsModel offerDetails = new IpoTradeOfertaOfferDetailsModel(
                detailsOfferId,
                lotSize,
                detailsTitle,
                detailsShortName,
                minValue,
                maxValue,
                detailsCurrency,
                status,
                isin,
                tradeSection,
                boardId,
                secCode,
                classCode,
                offerShortName,
                detailsDateValue,
                detailsOfferType,
                accountType
        );
        String buttonText = input.getTextRisks();
        String footnote = input.getLinkRisks();

        // The view state takes 29 positional arguments, and the three date texts among them are
        // never null because of the empty-string fallbacks above.
        return new IpoOfertaDetailViewState(
                id,
                offerId,
                productType,
                style,

                title,
                shortName,
                currency,

                subtitle,
                description,
                ticker,
                ofertaDateValue,
                ofertaStartValue,
                ofertaEndValue,

                yieldText,
                durationText,

                minAmountText,
                maxAmountText,

                riskLevel,
                rating,
                issuerInfo,
                conditionsText,
                documentsUrl,
                termsUrl,
                disclaimer,
                offerType,
                periodStates,
                offerDetails,
                buttonText,
                footnote
        );
    }
}
