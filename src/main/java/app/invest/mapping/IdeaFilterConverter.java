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

import com.apollographql.apollo3.api.Optional;

/**
 * Builds IdeaFilterParameters for a request from an WelveLioFilter. A null filter gives null.
 */
public final class IdeaFilterConverter extends Converter {

    public IdeaFilterParameters toFilterParameters(WelveLioFilter from) {
        if (from == null) {
            return null;
        }
        Iterable<InvestIdeaInstrumentType> iterable = from.mainTypes;

        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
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
            // unknown, the list is empty and becomes Optional.Absent.INSTANCE.
            if (((IdeaInstrumentMainType) obj) != IdeaInstrumentMainType.UNKNOWN__) {
                parsed0.add(obj);
            }
        }
        Boolean bool = from.isTopIdeas;
        Optional optional1 = bool == null ? Optional.Absent.INSTANCE : new Optional.Present<>(bool);
        Optional optional2 = optionalOf(parsed0);

        Optional optional3 = optionalOf(from.authorsIds);

        Optional optional4 = optionalOf(from.researchAuthorIds);

        Optional optional5 = optionalOf(from.sectorIds);

        Optional optional6 = optionalOf(from.countryIds);

        LocalDate localDate = from.createdAfter;
        // Dates are sent as LocalDate.toString(), in the ISO form yyyy-MM-dd. A null date becomes
        // Optional.Absent.INSTANCE.
        String str = localDate != null ? localDate.toString() : null;
        Optional optional8 = str == null ? Optional.Absent.INSTANCE : new Optional.Present<>(str);
        LocalDate localDate2 = from.periodFrom;
        String moth = localDate2 != null ? localDate2.toString() : null;

        Optional optional9 = moth == null ? Optional.Absent.INSTANCE : new Optional.Present<>(moth);
        LocalDate localDate3 = from.periodTo;
        String moth1 = localDate3 != null ? localDate3.toString() : null;

        Optional optional10 = moth1 == null ? Optional.Absent.INSTANCE : new Optional.Present<>(moth1);
        String str3 = from.section;
        // The tenth argument is always Optional.Absent.INSTANCE, whatever the filter holds.
        return new IdeaFilterParameters(optional2, optional3, optional4, optional5, optional6, optional8, optional9, optional10, optional1, Optional.Absent.INSTANCE, str3 == null ? Optional.Absent.INSTANCE : new Optional.Present<>(str3));
    }

    /**
     * An empty list gives Optional.Absent.INSTANCE, the same value null fields get above. list must be non-null,
     * since isEmpty is called on it.
     */
    public static Optional optionalOf(List list) {
        return list.isEmpty() ? Optional.Absent.INSTANCE : new Optional.Present<>(list);
    }

    @Override
    public final Object convert(Object o) {
        return toFilterParameters((WelveLioFilter) o);
    }

}
