/*
 * Converts a slider document into HomeSection.Slider with its id, version, optional behavior and a
 * list of top-level components. Each component goes through ComponentConverter, and unsupported
 * ones are dropped, so the list can be shorter than the response's; StoryConverter follows the
 * same steps.
 */
package cms.data.mapper;

import inv.feature.sbercmsservice.api.domain.models.component.Component;
import inv.feature.sbercmsservice.impl.data.responses.behavior.DocumentBehaviorResponse;
import inv.feature.sbercmsservice.impl.data.responses.component.ComponentResponse;
import inv.feature.sbercmsservice.impl.data.responses.component.DocumentResponse;

import java.util.ArrayList;

import app.home.content.HomeSection;
import app.scroll.state.DocumentBehavior;
import converters.behavior.DocumentBehaviorConverter;

public final class SliderConverter extends converter.Converter<DocumentResponse.Slider, HomeSection.Slider> {
  public final DocumentBehaviorConverter behaviorConverter;
  public final ComponentConverter componentConverter;

  public SliderConverter(DocumentBehaviorConverter behaviorConverter, ComponentConverter componentConverter) {
    this.behaviorConverter = behaviorConverter;
    this.componentConverter = componentConverter;
  }

  @Override
  public final HomeSection.Slider convert(DocumentResponse.Slider response) {
    String id = response.getId();
    DocumentBehaviorResponse behaviorResponse = response.getBehavior();
    DocumentBehavior behavior = behaviorResponse != null ? DocumentBehaviorConverter.convertDocument(behaviorResponse) : null;
    String version = response.getVersion();

    Iterable<ComponentResponse> components = response.getComponents();
    ArrayList destination = new ArrayList();

    for (ComponentResponse item : components) {
      Component component = componentConverter.convert(item);

      // Skipping nulls keeps unsupported components out; three responses with one unsupported
      // yield a two-item list.
      if (component != null) {
        destination.add(component);
      }
    }

    // An empty component list in the response yields an empty slider list, not null.
    return new HomeSection.Slider(id, behavior, version, destination);
  }
}
