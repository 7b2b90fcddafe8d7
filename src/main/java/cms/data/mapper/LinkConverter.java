/*
 * Builds a Link holding only the Android-specific value of a LinkResponse.
 */
package cms.data.mapper;

import inv.feature.sbercmsservice.impl.data.responses.component.LinkResponse;

import app.home.content.Link;

public final class LinkConverter extends converter.Converter<LinkResponse, Link> {

  @Override
  public final Link convert(LinkResponse value) {
    return new Link(value.getAndroid());
  }

}
