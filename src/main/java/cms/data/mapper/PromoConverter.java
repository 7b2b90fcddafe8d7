/*
 * Converts a promo document into HomeSection.Promo with its id, version, optional behavior and a
 * single root component. The behavior goes through the static
 * DocumentBehaviorConverter.convertDocument only when present, and the component through
 * ComponentConverter, which walks any nested containers.
 */
package cms.data.mapper;

import inv.feature.sbercmsservice.api.domain.models.component.Component;
import inv.feature.sbercmsservice.impl.data.responses.behavior.DocumentBehaviorResponse;
import inv.feature.sbercmsservice.impl.data.responses.component.DocumentResponse;

import app.home.content.HomeSection;
import app.scroll.state.DocumentBehavior;
import converters.behavior.DocumentBehaviorConverter;

public final class PromoConverter extends converter.Converter<DocumentResponse.Promo, HomeSection.Promo> {
  public final DocumentBehaviorConverter behaviorConverter;
  public final ComponentConverter componentConverter;

  public PromoConverter(DocumentBehaviorConverter behaviorConverter, ComponentConverter componentConverter) {
    this.behaviorConverter = behaviorConverter;
    this.componentConverter = componentConverter;
  }

  @Override
  public final HomeSection.Promo convert(DocumentResponse.Promo response) {
    String id = response.getId();
    DocumentBehaviorResponse behaviorResponse = response.getBehavior();
    DocumentBehavior behavior = behaviorResponse != null ? DocumentBehaviorConverter.convertDocument(behaviorResponse) : null;
    String version = response.getVersion();
    // The root comes back null when the component response is unsupported, and the promo is still
    // built with that null.
    Component component = componentConverter.convert(response.getComponent());
    return new HomeSection.Promo(id, behavior, version, component);
  }
}
