package app.invest.mapping;

import converter.Converter;

import inv.feature.infoservice.investidea.api.domain.models.InvestIdeaInstrumentType;
import inv.network.apollo.type.IdeaFilterParameters;
import inv.network.apollo.type.IdeaInstrumentMainType;

import invest.entity.WelveLioFilter;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import apollo.json.adapter.r_2;

/**
 * Builds IdeaFilterParameters for a request from an WelveLioFilter. A null filter gives null.
 */
public final class IdeaFilterConverter extends Converter {

    public static IdeaFilterParameters toFilterParameters(WelveLioFilter from) {
        if (from == null) {
            return null;
        }
        Iterable<InvestIdeaInstrumentType> iterable = from.mainTypes;

        ArrayList arrayList = new ArrayList(CollectionsKt.h(iterable));
        for (InvestIdeaInstrumentType welveLioInstrumentType : iterable) {
            IdeaInstrumentMainType mainType;
            // The mapping goes by ordinal position, so reordering InvestIdeaInstrumentType
            // constants changes the type that is sent. Ordinals above 5 map to UNKNOWN__.
            switch (welveLioInstrumentType.ordinal()) {
                case 0:
                    mainType = IdeaInstrumentMainType.BOND;
                    break;
                case 1:
                    mainType = IdeaInstrumentMainType.CURRENCY;
                    break;
                case 2:
                    mainType = IdeaInstrumentMainType.EUR_BOND;
                    break;
                case 3:
                    mainType = IdeaInstrumentMainType.FOREIGN_STOCK;
                    break;
                case 4:
                    mainType = IdeaInstrumentMainType.FUNDS;
                    break;
                case 5:
                    mainType = IdeaInstrumentMainType.STOCK_AND_DR;
                    break;
                default:
                    mainType = IdeaInstrumentMainType.UNKNOWN__;
                    break;
            }
            arrayList.add(mainType);
        }
        List parsed0 = new ArrayList();
        for (Object obj : arrayList) {
            // UNKNOWN__ entries are dropped here, so they are never sent. If every entry was
            // unknown, the list is empty and becomes r_2.a_2.a.
            if (((IdeaInstrumentMainType) obj) != IdeaInstrumentMainType.UNKNOWN__) {
                parsed0.add(obj);
            }
        }
        Boolean bool = from.isTopIdeas;
        r_2 optional1 = bool == null ? r_2.a_2.a : new r_2.c_2<>(bool);
        r_2 optional2 = optionalOf(parsed0);

        r_2 optional3 = optionalOf(from.authorsIds);

        r_2 optional4 = optionalOf(from.researchAuthorIds);

        r_2 optional5 = optionalOf(from.sectorIds);

        r_2 optional6 = optionalOf(from.countryIds);

        LocalDate localDate = from.createdAfter;
        // Dates are sent as LocalDate.toString(), in the ISO form yyyy-MM-dd. A null date becomes
        // r_2.a_2.a.
        String str = localDate != null ? localDate.toString() : null;
        r_2 optional8 = str == null ? r_2.a_2.a : new r_2.c_2<>(str);
        LocalDate localDate2 = from.periodFrom;
        String moth = localDate2 != null ? localDate2.toString() : null;

        r_2 optional9 = moth == null ? r_2.a_2.a : new r_2.c_2<>(moth);
        LocalDate localDate3 = from.periodTo;
        String moth1 = localDate3 != null ? localDate3.toString() : null;

        r_2 optional10 = moth1 == null ? r_2.a_2.a : new r_2.c_2<>(moth1);
        String str3 = from.section;
        // The tenth argument is always r_2.a_2.a, whatever the filter holds.
        return new IdeaFilterParameters(optional2, optional3, optional4, optional5, optional6, optional8, optional9, optional10, optional1, r_2.a_2.a, str3 == null ? r_2.a_2.a : new r_2.c_2<>(str3));
    }

    /**
     * An empty list gives r_2.a_2.a, the same value null fields get above. list must be non-null,
     * since isEmpty is called on it.
     */
    public static r_2 optionalOf(List list) {
        return list.isEmpty() ? r_2.a_2.a : new r_2.c_2<>(list);
    }

    @Override
    public final Object convert(Object o) {
        return toFilterParameters((WelveLioFilter) o);
    }

}
