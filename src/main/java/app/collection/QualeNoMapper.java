/*
 * Turns a Collection into a QualeNoDomainModel, reading most fields from its optional data block
 * and the name, id and sort order from the collection itself. Each missing text field becomes "",
 * while the creation time, chips and preview description stay null when absent. Chips go through
 * the injected ChipMapper and instruments through the InstrumentMapper, and both mappers are kept
 * for every call.
 */
package app.collection;

import inv.feature.qualeno.impl.data.model.Chip;
import inv.feature.qualeno.impl.data.model.Collection;
import inv.feature.qualeno.impl.data.model.QualeNoData;
import app.qualeno.model.ChipModel;
import data.qualeno.mapping.ChipMapper;
import data.qualeno.mapping.InstrumentMapper;
import qualeno.model.QualeNoDomainModel;
import tech.ixvano.QualeNoInstrumentInfo;

import java.time.ZonedDateTime;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class QualeNoMapper extends converter.Converter {
    public final ChipMapper chipMapper;
    public final InstrumentMapper instrumentMapper;

    public QualeNoMapper(ChipMapper chipMapper, InstrumentMapper instrumentMapper) {
        this.chipMapper = chipMapper;
        this.instrumentMapper = instrumentMapper;
    }

    @Override // converter.Converter
    public final Object convert(Object input) {
        Collection collection = (Collection) input;
        QualeNoData qualeNoDataData = collection.data;
        String str = qualeNoDataData != null ? qualeNoDataData.title : null;
        if (str == null) {
            str = "";
        }
        String str2 = str;
        QualeNoData qualeNoDataData2 = collection.data;
        String str3 = qualeNoDataData2 != null ? qualeNoDataData2.description : null;
        if (str3 == null) {
            str3 = "";
        }
        String str4 = str3;
        QualeNoData qualeNoDataData3 = collection.data;
        String str5 = qualeNoDataData3 != null ? qualeNoDataData3.img : null;
        if (str5 == null) {
            str5 = "";
        }
        String str6 = str5;
        QualeNoData qualeNoDataData4 = collection.data;
        // str is reused here after its title value has been copied into str2, so the title is not
        // lost. ZonedDateTime.parse expects ISO zoned text: "2020-01-01T10:00:00Z" parses, while
        // "2020-01-01" throws DateTimeParseException.
        ZonedDateTime zonedDateTimeParse = (qualeNoDataData4 == null || (str = qualeNoDataData4.timeCreated) == null) ? null : ZonedDateTime.parse(str);
        String str7 = collection.name;
        if (str7 == null) {
            str7 = "";
        }
        String str8 = str7;
        String str9 = collection.id;
        if (str9 == null) {
            str9 = "";
        }
        String str10 = str9;
        QualeNoData qualeNoDataData5 = collection.data;
        String str11 = qualeNoDataData5 != null ? qualeNoDataData5.disclaimer : null;
        if (str11 == null) {
            str11 = "";
        }
        String str12 = str11;
        QualeNoData qualeNoDataData6 = collection.data;
        List<Chip> list;
        List<Chip> chipsNotNull;
        // With no data or no chips list, the result is null rather than an empty list. Otherwise
        // null entries are dropped before mapping, so [chipA, null] yields one ChipModel.
        List<ChipModel> chipModels = (qualeNoDataData6 == null || (list = qualeNoDataData6.chips) == null || (chipsNotNull = CollectionsKt.filterNotNull(list)) == null) ? null : this.chipMapper.convertAll(chipsNotNull);
        QualeNoData qualeNoDataData7 = collection.data;
        // Only a missing data block falls back to an empty list here, and the instruments list is
        // passed to the mapper as it is, with no null filtering, unlike chips.
        List<QualeNoInstrumentInfo> listConvertAll = qualeNoDataData7 != null ? this.instrumentMapper.convertAll(qualeNoDataData7.instruments) : null;
        if (listConvertAll == null) {
            listConvertAll = CollectionsKt.emptyList();
        }
        List<QualeNoInstrumentInfo> list2 = listConvertAll;
        QualeNoData qualeNoDataData8 = collection.data;
        // The tenth argument is always true and the last always false. previewDescription is null
        // when data is missing, and sortOrder is copied from the collection.
        return new QualeNoDomainModel(str2, str4, str6, zonedDateTimeParse, str8, str10, str12, chipModels, list2, true, qualeNoDataData8 != null ? qualeNoDataData8.previewDescription : null, collection.sortOrder, false);
    }
}
