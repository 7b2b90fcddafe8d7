/*
 * Turns a (SurveyState, QualeNoInstrument) pair into a new-design instrument row view state. Bonds
 * with bond data get a subtitle built from yield and time to redemption; every other instrument
 * gets a null subtitle. The survey state feeds the availability and qualification checks, and the
 * collection settings choose between the raw name and the validated name.
 */
package app.qualeno.mapper;

import android.content.res.Resources;

import converter.Converter;

import app.format3.PathResolver;

import app.instrument5.InstrumentInfo2;

import app.instrument.model.InstrumentNewDesignViewState;

import survey.SurveyState;

import app.qualeno.model.QualeNoInstrument;

import instrument.view.DateRedemption;
import instrument.view.InstrumentItemFactory;

import inv.network.entity.enums.InstrumentType;
import inv.network.entity.instrument.BondData;
import inv.network.entity.instrument.Instrument;
import inv.network.entity.instrument.InstrumentKt;
import inv.network.entity.instrument.InstrumentValue;

import java.math.BigDecimal;
import java.time.ZonedDateTime;

import kotlin.Pair;

import qualeno.CollectionSettings;

public final class BondRowMapper extends Converter {
    public final PathResolver logoMapper;
    public final Resources resources;
    public final CollectionSettings settings;

    public BondRowMapper(Resources resources, PathResolver pathResolver, CollectionSettings collectionSettings) {
        this.resources = resources;
        this.logoMapper = pathResolver;
        this.settings = collectionSettings;
    }

    @Override // app.converter.Converter
    public final Object convert(Object obj) {
        String str;
        BigDecimal yieldPcnt;
        InstrumentValue value;
        // The input must be a Pair whose first element is a SurveyState and whose second is a
        // QualeNoInstrument; any other shape fails with ClassCastException.
        Pair pair2 = (Pair) obj;
        Instrument instrument = ((QualeNoInstrument) pair2.getSecond()).instrument;
        InstrumentInfo2 instrumentComposite = ((QualeNoInstrument) pair2.getSecond()).instrumentComposite;
        // Bond data is null when the composite or its value is missing, and the row then gets no
        // subtitle.
        BondData bondData = (instrumentComposite == null || (value = instrumentComposite.getValue()) == null) ? null : value.getBondData();
        // The double negation means the subtitle is built only when the instrument type is BOND
        // and bond data exists.
        if (!(InstrumentKt.getInstrumentType(instrument) != InstrumentType.BOND || bondData == null)) {
            // Plain yield wins and yield to offer is the fallback; both may be null.
            if (bondData.getYieldPcnt() == null) {
                yieldPcnt = bondData.getYieldToOfferPcnt();
            } else {
                yieldPcnt = bondData.getYieldPcnt();
            }
            Resources resources = this.resources;
            // The redemption period is measured from the current time, so the same instrument can
            // give a different short text on a later call.
            DateRedemption formatRedemptionPeriod = InstrumentItemFactory.formatRedemptionPeriod(ZonedDateTime.now(), resources, instrument.getDaysToRedemption());
            StringBuilder sb = new StringBuilder();
            // Example: yield 12.5 and a short period text P give "12.5% · P"; with no yield, only
            // P remains.
            if (yieldPcnt != null) {
                sb.append(yieldPcnt + "% · ");
            }
            sb.append(formatRedemptionPeriod.getShort());
            str = sb.toString();
        } else {
            str = null;
        }
        // Price, spread and spread percent are null when there is no composite.
        return new InstrumentNewDesignViewState(instrument.getId(), this.settings.isUpdateInstrumentName() ? instrument.getName() : InstrumentKt.getValidName(instrument), this.logoMapper.resolve(instrument.getLogoUrlSmall()), instrumentComposite != null ? instrumentComposite.getStep() : null, instrument.getCurrency(), InstrumentKt.getCurrencyValue(instrument), instrumentComposite != null ? instrumentComposite.getSpread() : null, instrumentComposite != null ? instrumentComposite.getSpreadPercent() : null, instrument.getTicker(), str, instrument.getTypeName(), instrument.getIsin(), InstrumentItemFactory.getAvailabilityForOpening(instrument, (SurveyState) pair2.getFirst(), null), InstrumentItemFactory.requiresQualification(instrument, (SurveyState) pair2.getFirst()), ((QualeNoInstrument) pair2.getSecond()).instrType);
    }
}
