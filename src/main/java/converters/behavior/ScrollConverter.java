/*
 * Maps a scroll response to a Scroll holding its enabled flag and an optional content inset,
 * turning the inset into a Margin through MarginConverter's static toMargin.
 */
package converters.behavior;

import app.layout.mapper.MarginConverter;
import app.scroll.state.Scroll;

import converter.Converter;

import inv.feature.sbercmsservice.impl.data.responses.behavior.ScrollResponse;
import inv.feature.sbercmsservice.impl.data.responses.layout.MarginResponse;

import layout.margin.Margin;

public final class ScrollConverter extends Converter {
    public final MarginConverter marginMapper;

    public ScrollConverter(MarginConverter marginConverter) {
        this.marginMapper = marginConverter;
    }

    @Override // converters.Converter
    public final Object convert(Object obj) {
        ScrollResponse scrollResponse = (ScrollResponse) obj;
        boolean enabled = scrollResponse.getEnabled();
        MarginResponse contentInset = scrollResponse.getContentInset();
        // Margin stays null when the response has no content inset, so Scroll receives null rather
        // than a zero margin.
        Margin margin = null;
        if (contentInset != null) {
            this.marginMapper.getClass();
            margin = MarginConverter.toMargin(contentInset);
        }
        return new Scroll(enabled, margin);
    }
}
