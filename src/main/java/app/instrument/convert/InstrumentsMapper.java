package app.instrument.convert;

import app.format3.PathResolver;
import app.instrument.model.InstrumentId;
import app.instrument4.InstrumentStaticData;
import converter.Converter;
import inv.feature.instrument.data.impl.data.InstrumentsStaticDataQuery;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Maps the static-data response to domain instruments. Entries that cannot be identified are
 * dropped, and missing text fields become empty strings.
 */
public final class InstrumentsMapper extends Converter<InstrumentsStaticDataQuery.StaticDataResponse, List<? extends InstrumentStaticData>> {
    
    public final PathResolver decoder;

    public InstrumentsMapper(PathResolver decoder) {
        this.decoder = decoder;
    }
    
    @Override
    public final List<InstrumentStaticData> convert(InstrumentsStaticDataQuery.StaticDataResponse entity) {
        List<InstrumentsStaticDataQuery.Instruments> instruments = entity.instruments;
        // A missing list yields an empty result, never null.
        if (instruments == null) return CollectionsKt.emptyList();
        
        List<InstrumentStaticData> list = new ArrayList<>();
        
        for (InstrumentsStaticDataQuery.Instruments it : instruments) {
            InstrumentStaticData converted = null;
            if (it != null) {
                String ticker = it.ticker;
                String classCode = it.classcode;
                // Ticker and class code together form the InstrumentId, so an entry lacking either
                // is skipped.
                if (ticker != null && classCode != null) {
                    LocalDate now = LocalDate.now();
                    
                    InstrumentStaticData.BondParams bondParams;
                    InstrumentsStaticDataQuery.BondParams params = it.bondParams;
                    if (params != null) {
                        Number daysToRedemption = params.daysToRedemption;
                        if (daysToRedemption != null) {
                            // Days to redemption become a calendar Period counted from today, so
                            // one day count splits into months and days differently on different
                            // dates. For example, 45 days from the 1st of a 31-day month is one
                            // month and 14 days. intValue drops any fraction.
                            bondParams = new InstrumentStaticData.BondParams(Period.between(now, now.plusDays(daysToRedemption.intValue())));
                        } else {
                            bondParams = null;
                        }
                    } else {
                        bondParams = null;
                    }
                    
                    InstrumentStaticData.CompanyData companyData;
                    InstrumentsStaticDataQuery.CompanyData itCompanyData = it.companyData;
                    if (itCompanyData != null) {
                        
                        String logoUrl = itCompanyData.logoUrlSmall;
                        String name;
                        // The logo falls back to an empty string both when no URL is given and
                        // when the resolver returns null.
                        if (logoUrl == null || (name = decoder.resolve(logoUrl)) == null) {
                            name = "";
                        }
                        
                        String basicName = itCompanyData.basicName;
                        if (basicName == null) basicName = "";
                        
                        String officialName = itCompanyData.officialName;
                        if (officialName == null) officialName = "";
                        
                        companyData = new InstrumentStaticData.CompanyData(name, basicName, officialName);
                    } else {
                        companyData = null;
                    }
                    
                    
                    String isin = it.isin;
                    if (isin == null) isin = "";
                    
                    String exchange = it.exchange;
                    if (exchange == null) exchange = "";
                    
                    String itName = it.name;
                    if (itName == null) itName = "";
                    
                    String mainTypeName = it.mainTypeName;
                    if (mainTypeName == null) mainTypeName = "";
                    
                    String typeName = it.typeName;
                    String typeName0 = (typeName != null) ? typeName : "";
                    
                    // A missing trade flag counts as not tradable. isQualified passes through
                    // unchanged and may be null.
                    Boolean isActiveForTrade = it.isActiveForTrade;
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
                            it.isQualified,
                            it.surveyCode != null ? it.surveyCode : ""
                    );
                }
            }
            // converted stays null for skipped entries, so they never reach the list.
            if (converted != null) {
                list.add(converted);
            }
        }
        return list;
    }
    
}
