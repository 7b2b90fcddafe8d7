/*
 * Maps a gradient response to a Gradient by converting each color stop in order through
 * ColorStopMapper.
 */
package style.mapper;

import androidx.annotation.NonNull;
import converter.Converter;
import app.geometry.ColorStop;
import app.geometry.Gradient;
import inv.feature.sbercmsservice.impl.data.responses.style.ColorStopResponse;
import inv.feature.sbercmsservice.impl.data.responses.style.GradientResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import lombok.RequiredArgsConstructor;

public final class GradientMapper extends Converter<GradientResponse, Gradient> {

    public final ColorStopMapper colorStopMapper;

    public GradientMapper(ColorStopMapper colorStopMapper) {
        this.colorStopMapper = colorStopMapper;
    }

    @Override
    @NonNull
    public Gradient convert(@NonNull GradientResponse o) {
        final Iterable<ColorStopResponse> colorStops = o.getColorStops();

        // Pre-sizes the list with the iterable's size when it is a Collection, otherwise 10. The
        // size only affects allocation, never the result.
        final List<ColorStop> converted = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(colorStops, 10));

        // Stops keep their response order. An empty stop list gives a Gradient with an empty list
        // rather than null.
        final Iterator<ColorStopResponse> iterator = colorStops.iterator();
        while(iterator.hasNext()) {
            final ColorStopResponse colorStopResponse = iterator.next();
            converted.add(colorStopMapper.convert(colorStopResponse));
        }

        return new Gradient(converted);
    }
}
