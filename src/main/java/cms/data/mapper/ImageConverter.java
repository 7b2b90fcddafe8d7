/*
 * Maps an image component response to a Component.ImageComponent, carrying the id, URL and aspect
 * ratio across unchanged. The anchor, style and layout parts go through their mappers only when
 * the response has them, otherwise they stay null, matching how ContainerConverter treats the same
 * fields.
 */
package cms.data.mapper;

import inv.feature.sbercmsservice.api.domain.models.component.Component;
import inv.feature.sbercmsservice.api.domain.models.layout.Anchor;
import inv.feature.sbercmsservice.api.domain.models.layout.Layout;
import inv.feature.sbercmsservice.impl.data.responses.component.ComponentResponse;
import inv.feature.sbercmsservice.impl.data.responses.layout.AnchorResponse;
import inv.feature.sbercmsservice.impl.data.responses.layout.LayoutResponse;
import inv.feature.sbercmsservice.impl.data.responses.style.StyleResponse;

import app.geometry.Style;
import app.layout.mapper.AnchorMapper;
import app.layout.mapper.LayoutMapper;
import style.mapper.StyleMapper;

public final class ImageConverter extends converter.Converter<ComponentResponse.Image, Component.ImageComponent> {
  public final AnchorMapper anchorMapper;
  public final StyleMapper styleMapper;
  public final LayoutMapper layoutMapper;

  public ImageConverter(AnchorMapper anchorMapper, StyleMapper styleMapper, LayoutMapper layoutMapper) {
    this.anchorMapper = anchorMapper;
    this.styleMapper = styleMapper;
    this.layoutMapper = layoutMapper;
  }

  @Override
  public final Component.ImageComponent convert(ComponentResponse.Image response) {
    String id = response.getId();
    AnchorResponse anchorResponse = response.getAnchor();
    Anchor anchor = anchorResponse != null ? anchorMapper.toAnchor(anchorResponse) : null;
    StyleResponse styleResponse = response.getStyle();
    Style style = styleResponse != null ? styleMapper.convert(styleResponse) : null;
    LayoutResponse layoutResponse = response.getLayout();
    Layout layout = layoutResponse != null ? layoutMapper.convert(layoutResponse) : null;
    // The URL is passed on as given, with no validation or resolving.
    String url = response.getUrl();
    // Boxed Float, so a missing aspect ratio stays null instead of becoming 0; a value such as
    // 1.5f passes through as 1.5f.
    Float aspectRatio = response.getAspectRatio();
    return new Component.ImageComponent(id, anchor, style, layout, url, aspectRatio);
  }
}
