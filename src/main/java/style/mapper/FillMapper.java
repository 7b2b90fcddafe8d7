/*
 * Maps a fill response to a domain Fill by its subtype. Image fills go to the image converter and
 * filter fills to the filter converter.
 */
package style.mapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import converter.Converter;
import inv.feature.sbercmsservice.api.domain.models.style.Fill;
import inv.feature.sbercmsservice.impl.data.responses.style.FillResponse;
import lombok.RequiredArgsConstructor;

public final class FillMapper extends Converter<FillResponse, Fill> {

    public final FillImageConverter imageMapper;
    public final FillFilterConverter filterMapper;

    public FillMapper(FillImageConverter imageMapper, FillFilterConverter filterMapper) {
        this.imageMapper = imageMapper;
        this.filterMapper = filterMapper;
    }

    @Override
    @Nullable
    public Fill convert(@NonNull FillResponse o) {
        if (o instanceof FillResponse.Image) return (Fill) imageMapper.convert((FillResponse.Image) o);
        if (o instanceof FillResponse.Filter) return (Fill) filterMapper.convert((FillResponse.Filter) o);
        // Any other FillResponse subtype yields null, so callers such as StyleMapper can get a
        // null fill even for a non-null response.
        return null;
    }
}
