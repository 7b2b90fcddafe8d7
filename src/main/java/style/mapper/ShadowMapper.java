/*
 * Maps a shadow response to a Shadow, copying color, opacity and radius and converting the offset.
 */
package style.mapper;

import androidx.annotation.NonNull;
import converter.Converter;
import app.geometry.Shadow;
import inv.feature.sbercmsservice.impl.data.responses.style.ShadowResponse;
import lombok.RequiredArgsConstructor;

public final class ShadowMapper extends Converter<ShadowResponse, Shadow> {

    public final PointMapper pointMapper;

    public ShadowMapper(PointMapper pointMapper) {
        this.pointMapper = pointMapper;
    }

    @Override
    @NonNull
    public Shadow convert(@NonNull ShadowResponse o) {
        // The offset goes straight to PointMapper, whose parameter is marked non-null. Unlike
        // StyleMapper's parts, it has no null guard here.
        return new Shadow(
                o.getColor(), o.getOpacity(),
                o.getRadius(), pointMapper.convert(o.getOffset())
        );
    }
}
