/*
 * Maps an inline text style response to an InlineTextStyle covering a character range.
 */
package style.mapper;

import androidx.annotation.NonNull;
import converter.Converter;
import app.geometry.InlineTextStyle;
import inv.feature.sbercmsservice.impl.data.responses.style.InlineTextStyleResponse;
import lombok.RequiredArgsConstructor;

public final class InlineTextStyleMapper extends Converter<InlineTextStyleResponse, InlineTextStyle> {

    public final TextStyleConverter textStyleMapper;

    public InlineTextStyleMapper(TextStyleConverter textStyleMapper) {
        this.textStyleMapper = textStyleMapper;
    }

    @Override
    @NonNull
    public InlineTextStyle convert(@NonNull InlineTextStyleResponse o) {
        // Range start and length are copied without bounds checks. The text style goes through
        // convertTextStyle, not convert.
        return new InlineTextStyle(
                o.getRangeStart(), o.getRangeLength(),
                textStyleMapper.convertTextStyle(o.getTextStyle())
        );
    }

}
