/*
 * Holds a lookup array sized to the number of PublicationInstrumentStatus constants, with slots 0
 * and 1 set to case labels 1 and 2. Each write sits in its own try block, so a NoSuchFieldError
 * leaves that slot at its default 0. An enum with fewer than two constants would fail this
 * initializer with an index error.
 */
package app.research2;

import inv.feature.infoservice.research.api.model.presentation.PublicationInstrumentStatus;

// Maps enum ordinals to switch case indices.
public final class PublicationInstrumentStatusMap {
    public static final int[] $SwitchMap$inv$feature$infoservice$research$api$model$presentation$PublicationInstrumentStatus;

    static {
        int[] mapping = new int[PublicationInstrumentStatus.values().length];
        try {
            PublicationInstrumentStatus status = PublicationInstrumentStatus.NEW;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            PublicationInstrumentStatus status = PublicationInstrumentStatus.NEW;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$inv$feature$infoservice$research$api$model$presentation$PublicationInstrumentStatus = mapping;
    }
}
