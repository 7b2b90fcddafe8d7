/*
 * Produces grow-and-fall row view states for a batch of instruments in two stages. convert copies
 * identity, naming, logo, percent change and availability (with TRUE passed) from each pair. After
 * the base converter maps the list, convertAll rebuilds each state with a relative size. That last
 * value starts as null and is filled only in the batch pass, so convert alone yields rows without
 * a size.
 */
package app.qualeno.mapper;

import converter.Converter;

import app.format3.PathResolver;

import app.instrument.model.InstrumentGrowAndFallViewState;

import decimals.DecimalUtils;

import survey.SurveyState;

import app.qualeno.model.QualeNoInstrument;

import instrument.view.InstrumentItemFactory;

import inv.network.entity.instrument.Instrument;
import inv.network.entity.instrument.InstrumentKt;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import share.instrument.models.presentation.AvailabilityForOpeningType;

import qualeno.CollectionSettings;

/**
 * Maps (SurveyState, QualeNoInstrument) pairs to grow-and-fall rows. convertAll then adds
 * each row's size relative to the largest absolute change in the batch.
 */
public final class InstrumentRowMapper extends Converter {
    public final PathResolver logoMapper;
    public final CollectionSettings settings;

    public InstrumentRowMapper(PathResolver pathResolver, CollectionSettings collectionSettings) {
        this.logoMapper = pathResolver;
        this.settings = collectionSettings;
    }

    @Override // app.converter.Converter
    public final Object convert(Object obj) {
        // The first element of the pair is the SurveyState used for the availability and
        // qualification checks. The second is the QualeNoInstrument that supplies the instrument,
        // its percent change and its type string.
        Pair pair2 = (Pair) obj;
        Instrument instrument = ((QualeNoInstrument) pair2.getSecond()).instrument;
        return new InstrumentGrowAndFallViewState(instrument.getId(), instrument.getTicker(), instrument.getClasscode(), instrument.getTypeName(), instrument.getIsin(), InstrumentItemFactory.getAvailabilityForOpening(instrument, (SurveyState) pair2.getFirst(), Boolean.TRUE), InstrumentItemFactory.requiresQualification(instrument, (SurveyState) pair2.getFirst()), this.settings.isUpdateInstrumentName() ? instrument.getName() : InstrumentKt.getValidName(instrument), this.logoMapper.resolve(instrument.getLogoUrlSmall()), ((QualeNoInstrument) pair2.getSecond()).percentChange, ((QualeNoInstrument) pair2.getSecond()).instrType, null);
    }

    @Override // app.converter.Converter
    public final List convertAll(List list) {
        // The base results are cast to grow-and-fall states below, so each element that convert
        // returns must be one.
        Iterable convertAll = super.convertAll(list);
        ArrayList arrayList = new ArrayList();
        Iterator it = convertAll.iterator();
        while (it.hasNext()) {
            BigDecimal bigDecimal = ((InstrumentGrowAndFallViewState) it.next()).getDiffPercent();
            // Null changes are skipped, so the maximum is taken only over instruments that have a
            // percent change.
            BigDecimal abs = bigDecimal != null ? bigDecimal.abs() : null;
            if (abs != null) {
                arrayList.add(abs);
            }
        }
        Iterator it2 = arrayList.iterator();
        BigDecimal bigDecimal2;
        // An empty batch, or one in which no instrument has a change, leaves the maximum null and
        // every relative size null.
        if (!it2.hasNext()) {
            bigDecimal2 = null;
        } else {
            BigDecimal bigDecimal3 = (BigDecimal) it2.next();
            while (it2.hasNext()) {
                BigDecimal bigDecimal4 = (BigDecimal) it2.next();
                if (bigDecimal3.compareTo(bigDecimal4) < 0) {
                    bigDecimal3 = bigDecimal4;
                }
            }
            bigDecimal2 = bigDecimal3;
        }
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(convertAll, 10));
        Iterator it3 = convertAll.iterator();
        while (it3.hasNext()) {
            InstrumentGrowAndFallViewState instrumentGrowAndFallViewState = (InstrumentGrowAndFallViewState) it3.next();
            BigDecimal bigDecimal5 = instrumentGrowAndFallViewState.getDiffPercent();
            // Example: with changes -3.0, 1.5 and 6.0 the maximum absolute value is 6.0. -3.0
            // divided by 6.0 is -0.5, and scaling by HUNDRED gives -50, so the sign is kept and
            // the largest row gets 100.
            BigDecimal quotient = (bigDecimal2 == null || bigDecimal5 == null) ? null : DecimalUtils.divide(bigDecimal5, bigDecimal2, 2);
            BigDecimal multiply = quotient != null ? quotient.multiply(DecimalUtils.HUNDRED) : null;
            String str = instrumentGrowAndFallViewState.getInstrumentId();
            String str2 = instrumentGrowAndFallViewState.getTicker();
            String str3 = instrumentGrowAndFallViewState.getClasscode();
            String str4 = instrumentGrowAndFallViewState.getInstrumentTypeName();
            String str5 = instrumentGrowAndFallViewState.getIsin();
            AvailabilityForOpeningType availabilityForOpeningType = instrumentGrowAndFallViewState.getAvailabilityType();
            boolean z = instrumentGrowAndFallViewState.isDifficult();
            String str6 = instrumentGrowAndFallViewState.getInstrumentName();
            String str7 = instrumentGrowAndFallViewState.getLogoUrl();
            BigDecimal bigDecimal6 = instrumentGrowAndFallViewState.getDiffPercent();
            String str8 = instrumentGrowAndFallViewState.getInstrType();
            // Every field is copied unchanged; only the final relative size argument differs from
            // the converted state.
            arrayList2.add(new InstrumentGrowAndFallViewState(str, str2, str3, str4, str5, availabilityForOpeningType, z, str6, str7, bigDecimal6, str8, multiply));
        }
        return arrayList2;
    }
}
