/*
 * Converts a static-data query response into a list of InstrumentStaticData values, keeping only
 * non-null instruments that carry both a ticker and a class code, which together form the
 * InstrumentId. For each kept instrument it builds optional bond parameters from days to
 * redemption and optional company data whose logo is resolved through the injected PathResolver.
 * It substitutes empty strings for absent text fields and false for an absent trade-activity flag.
 * Output order follows input order, and a null instrument list gives an empty list.
 */
package app.instrument.convert;

import app.format3.PathResolver;
import instrument.InstrumentId;
import app.instrument4.InstrumentStaticData;
import converter.Converter;
import inv.feature.instrument.data.impl.data.InstrumentsStaticDataQuery;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class InstrumentsMapper extends Converter<InstrumentsStaticDataQuery.StaticDataResponse, List<? extends InstrumentStaticData>> {
    
    /**
     * Resolves the small logo path; unlike the holdings conversion, it is only called when a logo
     * path is present.
     */
    public final PathResolver decoder;

    public InstrumentsMapper(PathResolver decoder) {
        this.decoder = decoder;
    }
    
    @Override
    public final List<InstrumentStaticData> convert(InstrumentsStaticDataQuery.StaticDataResponse entity) {
        List<InstrumentsStaticDataQuery.StaticDataInstrument> instruments = entity.getInstruments();
        // Returning an empty list rather than null lets callers iterate without a check.
        if (instruments == null) return CollectionsKt.emptyList();
        
        List<InstrumentStaticData> list = new ArrayList<>();
        
        for (InstrumentsStaticDataQuery.StaticDataInstrument it : instruments) {
            InstrumentStaticData converted = null;
            if (it != null) {
                String ticker = it.getTicker();
                String classCode = it.getClasscode();
                if (ticker != null && classCode != null) {
                    // Anchors the redemption Period to today, so the result varies with the
                    // current date for the same day count.
                    LocalDate now = LocalDate.now();
                    
                    // BondParams ends up null both when the bond block is absent and when it lacks
                    // days to redemption, so consumers cannot tell these two cases apart.
                    InstrumentStaticData.BondParams bondParams;
                    InstrumentsStaticDataQuery.StaticDataBondParams params = it.getBondParams();
                    if (params != null) {
                        Number daysToRedemption = params.getDaysToRedemption();
                        if (daysToRedemption != null) {
                            // intValue truncates a fractional count, so 10.9 days becomes a 10-day
                            // span.
                            bondParams = new InstrumentStaticData.BondParams(Period.between(now, now.plusDays(daysToRedemption.intValue())));
                        } else {
                            bondParams = null;
                        }
                    } else {
                        bondParams = null;
                    }
                    
                    InstrumentStaticData.CompanyData companyData;
                    InstrumentsStaticDataQuery.StaticDataCompanyData itCompanyData = it.getCompanyData();
                    if (itCompanyData != null) {
                        
                        String logoUrl = itCompanyData.getLogoUrlSmall();
                        String name;
                        // The logo becomes an empty string when the path is missing or the
                        // resolver returns null. The short-circuit keeps a null path from ever
                        // reaching the resolver.
                        if (logoUrl == null || (name = decoder.resolve(logoUrl)) == null) {
                            name = "";
                        }
                        
                        String basicName = itCompanyData.getBasicName();
                        if (basicName == null) basicName = "";
                        
                        String officialName = itCompanyData.getOfficialName();
                        if (officialName == null) officialName = "";
                        
                        // CompanyData is null only when the whole company block is missing;
                        // missing names inside it become empty strings.
                        companyData = new InstrumentStaticData.CompanyData(name, basicName, officialName);
                    } else {
                        companyData = null;
                    }
                    
                    
                    String isin = it.getIsin();
                    if (isin == null) isin = "";
                    
                    String exchange = it.getExchange();
                    if (exchange == null) exchange = "";
                    
                    String itName = it.getName();
                    if (itName == null) itName = "";
                    
                    String mainTypeName = it.getMainTypeName();
                    if (mainTypeName == null) mainTypeName = "";
                    
                    String typeName = it.getTypeName();
                    String typeName0 = (typeName != null) ? typeName : "";
                    
                    // The flag is boxed and may be null, which is mapped to false below.
                    Boolean isActiveForTrade = it.isActiveForTrade();
                    // Arguments are positional and must follow the InstrumentStaticData
                    // constructor order; the qualified flag is passed through without a default.
                    converted = new InstrumentStaticData(
                            new InstrumentId(ticker, classCode),
                            isin,
                            exchange,
                            itName,
                            mainTypeName,
                            typeName0,
                            bondParams,
                            companyData,
                            isActiveForTrade != null ? isActiveForTrade : false,
                            it.isQualified(),
                            it.getSurveyCode() != null ? it.getSurveyCode() : ""
                    );
                }
            }
            if (converted != null) {
                list.add(converted);
            }
        }
        return list;
    }
    
}
