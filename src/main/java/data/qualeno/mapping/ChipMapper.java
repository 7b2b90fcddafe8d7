/*
 * Converter that casts its input to Chip and builds a ChipModel from name, id and type; any other
 * input type throws ClassCastException.
 */
package data.qualeno.mapping;

import converter.Converter;
import inv.feature.qualeno.impl.data.model.Chip;
import app.qualeno.model.ChipModel;

/**
 * Mapping of QualeNo chips to ChipModel
 */

public final class ChipMapper extends Converter {
    @Override
    public final Object convert(Object tdata) {
        Chip chip  = (Chip) tdata;

        return new ChipModel(chip.name, chip.id, chip.type);
    }
}
