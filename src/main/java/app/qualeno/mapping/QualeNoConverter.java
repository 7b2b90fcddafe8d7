/*
 * Turns a collection preview model into a view object whose instrument list holds one of two row
 * kinds, chosen by the collection type. For percent-change collections, a first pass over the list
 * finds the largest absolute change. Each row then carries the instrument's change and a bar
 * length scaled against that maximum. For every other type, each row carries price details taken
 * from the instrument composite. Title, description, type, place and chips pass through unchanged,
 * while the resolver and settings held in the fields feed logo links and the choice of name.
 */
package app.qualeno.mapping;

import app.qualeno.model.QualeNoInstrument;
import app.qualeno.model.QualeNoPreviewDataModel;

import app.melrotia.InstrumentViewObject.InstrumentWithPercentDiffCollectionVO;
import app.melrotia.InstrumentViewObject.InstrumentWithPriceCollectionVO;
import app.melrotia.QualeNoPreviewVO;

import converter.Converter;

import decimals.DecimalUtils;

import app.instrument5.InstrumentInfo2;

import instrument.view.InstrumentItemFactory;

import inv.feature.techcollection.api.domain.model.TechCollectionPlace;
import inv.feature.techcollection.api.domain.model.TechCollectionType;
import inv.network.entity.instrument.Instrument;
import inv.network.entity.instrument.InstrumentKt;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import app.format3.PathResolver;

import survey.SurveyState;

import qualeno.CollectionSettings;

/**
 * Преобразует модель QualeNoPreviewDataModel в данные для отображения.
 */
public final class QualeNoConverter extends Converter<QualeNoPreviewDataModel, QualeNoPreviewVO> {
    /**
     * Turns each instrument's small logo path into a full link; only the percent-change branch
     * uses it.
     */
    public final PathResolver urlBuilder;
    /**
     * Its name-update flag decides whether rows show the instrument's raw name or the one returned
     * by InstrumentKt.getValidName.
     */
    public final CollectionSettings settings;

    public QualeNoConverter(PathResolver urlBuilder, CollectionSettings settings) {
        this.urlBuilder = urlBuilder;
        this.settings = settings;
    }

    @Override
    public final QualeNoPreviewVO convert(QualeNoPreviewDataModel data) {
        InstrumentWithPriceCollectionVO instrumentWithPriceCollectionVO;
        String collTitle = data.title;
        String description = data.description;
        TechCollectionType qualeNoType = data.collectionType;
        TechCollectionPlace collectionPlace = data.collectionPlace;
        SurveyState userQualification = data.userQualificationInfo;
        List<QualeNoInstrument> qualeNoList = data.qualeNoList;
        // Raw list because it receives either price rows or percent rows depending on the branch;
        // a single call only ever adds one kind.
        List instrumentsList = new ArrayList<>();

        if (qualeNoType != TechCollectionType.PERCENT_CHANGE) {
            for (QualeNoInstrument qualeNoInstrument : qualeNoList) {
                InstrumentInfo2 composite = qualeNoInstrument.instrumentComposite;
                // Entries without a composite are skipped, so the output can be shorter than the
                // input list.
                if (composite != null) {
                    String ticker = composite.getInstrument().getTicker();
                    String classCode = composite.getInstrument().getClasscode();
                    String currencyIso = composite.getCurrencyCode();
                    String instrumentName = settings.isUpdateInstrumentName() ? composite.getInstrument().getName() : InstrumentKt.getValidName(composite.getInstrument());
                    String typeName = composite.getInstrument().getMainTypeName();
                    String sectorName = qualeNoInstrument.instrType;
                    BigDecimal step = composite.getStep();
                    // Currency.getInstance throws IllegalArgumentException when the instrument's
                    // currency is not a known ISO 4217 code, which aborts the whole conversion.
                    Currency currency = Currency.getInstance(composite.getInstrument().getCurrency());
                    boolean challenge = InstrumentItemFactory.requiresQualification(composite.getInstrument(), userQualification);
                    String isin = composite.getInstrument().getIsin();
                    BigDecimal minLotToSell = composite.getSpreadPercent();
                    BigDecimal maxLotToSell = composite.getSpread();
                    // The spread percent and the spread go in as the last two constructor
                    // arguments, spread first.
                    instrumentWithPriceCollectionVO = new InstrumentWithPriceCollectionVO(ticker, classCode, currencyIso, instrumentName, typeName, sectorName, challenge, isin, step, currency, maxLotToSell, minLotToSell);
                } else {
                    instrumentWithPriceCollectionVO = null;
                }
                if (instrumentWithPriceCollectionVO != null) {
                    instrumentsList.add(instrumentWithPriceCollectionVO);
                }
            }
        } else {
            BigDecimal max = null;
            {
                // Largest absolute percent change, used to scale every instrument's bar
                Iterator<QualeNoInstrument> iterator = qualeNoList.iterator();
                // An empty list leaves the maximum at zero and yields an empty list, as in the
                // price branch.
                if (!iterator.hasNext()) {
                    max = BigDecimal.ZERO;
                }
                BigDecimal firstChange = iterator.hasNext() ? iterator.next().percentChange : null;
                BigDecimal firstAbs = firstChange != null ? firstChange.abs() : null;
                BigDecimal constant = DecimalUtils.HUNDRED;
                if (firstAbs != null) {
                    max = firstAbs;
                } else {
                    max = BigDecimal.ZERO;
                }
                // Null changes count as zero here, so they never raise the maximum; for changes 2,
                // -5 and 3 the maximum ends at 5.
                while (iterator.hasNext()) {
                    BigDecimal change = iterator.next().percentChange;
                    BigDecimal abs = change != null ? change.abs() : null;
                    BigDecimal it = abs != null ? abs : BigDecimal.ZERO;
                    if (max.compareTo(it) < 0) {
                        max = it;
                    }
                }
            }

            for (QualeNoInstrument qualeNoInstrument2 : qualeNoList) {
                InstrumentWithPercentDiffCollectionVO instrumentWithPercentDiffCollectionVO = null;
                BigDecimal percent = qualeNoInstrument2.percentChange;
                // Instruments without a change are skipped here, though they took part in the
                // maximum pass as zero.
                if (percent != null) {
                    Instrument instrument = qualeNoInstrument2.instrument;
                    String ticker2 = instrument.getTicker();
                    String classCode2 = instrument.getClasscode();
                    String logoUrl2 = instrument.getLogoUrlSmall();
                    String logoUrl3 = urlBuilder.resolve(logoUrl2);
                    String instrumentName2 = settings.isUpdateInstrumentName() ? instrument.getName() : InstrumentKt.getValidName(instrument);
                    String typeName2 = instrument.getMainTypeName();
                    String sectorName2 = qualeNoInstrument2.instrType;
                    boolean challenge2 = InstrumentItemFactory.requiresQualification(instrument, userQualification);
                    String isin = instrument.getIsin();
                    // Bar length is this change divided by the largest absolute change (with 2 as
                    // the last argument of divide), then multiplied by one hundred. With a maximum
                    // of 5, a change of -5 gives -100 and a change of 2 gives 40, so the sign is
                    // kept.
                    BigDecimal ratio = DecimalUtils.divide(percent, max, 2);
                    BigDecimal multiplier = DecimalUtils.HUNDRED;
                    instrumentWithPercentDiffCollectionVO = new InstrumentWithPercentDiffCollectionVO(ticker2, classCode2, logoUrl3, instrumentName2, typeName2, sectorName2, challenge2, isin, percent, ratio.multiply(multiplier));
                }
                if (instrumentWithPercentDiffCollectionVO != null) {
                    instrumentsList.add(instrumentWithPercentDiffCollectionVO);
                }
            }
        }

        return new QualeNoPreviewVO(collTitle, description, qualeNoType, collectionPlace, instrumentsList, data.chips);
    }
}
