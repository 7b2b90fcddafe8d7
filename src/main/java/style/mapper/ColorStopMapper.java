/*
 * Maps one response color stop to a ColorStop, copying color and location with no checks or
 * defaults.
 */
package style.mapper;

import androidx.annotation.NonNull;
import converter.Converter;
import app.geometry.ColorStop;
import inv.feature.sbercmsservice.impl.data.responses.style.ColorStopResponse;

public final class ColorStopMapper extends Converter<ColorStopResponse, ColorStop> {
    @Override
    @NonNull
    public ColorStop convert(@NonNull ColorStopResponse o) {
        return new ColorStop(o.getColor(), o.getLocation());
    }
}
