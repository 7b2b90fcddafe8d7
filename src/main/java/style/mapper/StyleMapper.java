/*
 * Maps a full style response to a Style. Id and background color are copied. Fill, gradient and
 * shadow are each optional and handed to their own mapper only when present. Mapper instances are
 * injected, so each part's conversion rules live in its mapper.
 */
package style.mapper;

import androidx.annotation.NonNull;
import converter.Converter;
import app.geometry.Gradient;
import app.geometry.Shadow;
import app.geometry.Style;
import inv.feature.sbercmsservice.api.domain.models.style.Fill;
import inv.feature.sbercmsservice.impl.data.responses.style.FillResponse;
import inv.feature.sbercmsservice.impl.data.responses.style.GradientResponse;
import inv.feature.sbercmsservice.impl.data.responses.style.ShadowResponse;
import inv.feature.sbercmsservice.impl.data.responses.style.StyleResponse;
import lombok.RequiredArgsConstructor;

public final class StyleMapper extends Converter<StyleResponse, Style> {

    public final FillMapper fillMapper;
    public final GradientMapper gradientMapper;
    public final ShadowMapper shadowMapper;

    public StyleMapper(FillMapper fillMapper, GradientMapper gradientMapper, ShadowMapper shadowMapper) {
        this.fillMapper = fillMapper;
        this.gradientMapper = gradientMapper;
        this.shadowMapper = shadowMapper;
    }

    @Override
    @NonNull
    public Style convert(@NonNull StyleResponse o) {

        final FillResponse fill = o.getFill();
        // A missing fill stays null. FillMapper can also return null for an unknown fill subtype,
        // so the Style's fill may be null either way.
        final Fill converterFill = fill == null ? null : fillMapper.convert(fill);

        final GradientResponse gradient = o.getGradient();
        // Null guard, since GradientMapper's parameter is marked non-null. An absent gradient
        // becomes null, not an empty one.
        final Gradient convertedGradient = gradient == null ? null : gradientMapper.convert(gradient);

        final ShadowResponse shadow = o.getShadow();
        // Same guard for the shadow, which keeps an absent offset from reaching PointMapper.
        final Shadow convertedShadow = shadow == null ? null : shadowMapper.convert(shadow);

        return new Style(
                o.getId(), o.getBackgroundColor(),
                converterFill,
                convertedGradient,
                convertedShadow
        );
    }
}
