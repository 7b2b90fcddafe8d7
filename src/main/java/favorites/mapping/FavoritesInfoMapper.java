/*
 * Converts a FavoritesInfoDto into an InstrumentId built from its ticker and class code; any other
 * input type throws ClassCastException.
 */
package favorites.mapping;

import inv.feature.favorites.impl.data.model.FavoritesInfoDto;

import instrument.InstrumentId;

import converter.Converter;

public final class FavoritesInfoMapper extends Converter {

    @Override
    public final Object convert(Object value) {
        FavoritesInfoDto favoritesInfoDto = (FavoritesInfoDto) value;
        return new InstrumentId(favoritesInfoDto.ticker, favoritesInfoDto.classcode);
    }
}
