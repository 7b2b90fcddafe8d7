/*
 * Maps a NauforDto to a Naufor by parsing its type name and main type into enum constants
 * case-insensitively, falling back to the UNKNOWN constants when no constant matches. Country and
 * title are copied unchanged. Both type strings must be non-null, because they are upper-cased
 * before any lookup.
 */
package app.instrument.convert;

import app.instrument.InstrumentTypeInfo;
import app.instrument4.Naufor;
import converter.Converter;
import inv.network.apollo.type.InstrumentMainType;
import inv.network.entity.enums.InstrumentType;
import inv.feature.instrument.data.impl.data.entity.NauforDto;
import java.util.Locale;

public final class NauforMapper extends Converter<NauforDto, Naufor> {
    @Override
    public final Naufor convert(NauforDto entity) {
        String entityTypeName = entity.getTypeName();
        InstrumentType type = InstrumentType.UNKNOWN;
        // Locale.ROOT keeps the match independent of the device locale, so "bond" is always looked
        // up as the name "BOND".
        String typeUpper = entityTypeName.toUpperCase(Locale.ROOT);
        try {
            // valueOf throws IllegalArgumentException when no constant has that name; the catch
            // leaves the preset UNKNOWN value in place.
            type = InstrumentType.valueOf(typeUpper);
        } catch (IllegalArgumentException ignored) {
        }
        
        InstrumentMainType mainType = InstrumentMainType.UNKNOWN__;
        typeUpper = entity.getMainType().toUpperCase(Locale.ROOT);
        try {
            mainType = InstrumentMainType.valueOf(typeUpper);
        } catch (IllegalArgumentException ignored) {
        }
        
        return new Naufor(
                new InstrumentTypeInfo(type, mainType),
                entity.getCountry(),
                entity.getTitle()
        );
    }
}
