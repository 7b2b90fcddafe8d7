/*
 * Converts a story document into HomeSection.Story with id, version, optional behavior and its
 * converted components, the same sequence SliderConverter uses. A missing behavior response yields
 * a null behavior rather than a default one.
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

public final class StoryConverter extends converter.Converter<DocumentResponse.Story, HomeSection.Story> {
  public final DocumentBehaviorConverter behaviorConverter;
  public final ComponentConverter componentConverter;

  public StoryConverter(DocumentBehaviorConverter behaviorConverter, ComponentConverter componentConverter) {
    this.behaviorConverter = behaviorConverter;
    this.componentConverter = componentConverter;
  }

  @Override
  public final HomeSection.Story convert(DocumentResponse.Story response) {
    String id = response.getId();
    DocumentBehaviorResponse behaviorResponse = response.getBehavior();
    DocumentBehavior behavior = behaviorResponse != null
            ? DocumentBehaviorConverter.convertDocument(behaviorResponse)
            : null;
    String version = response.getVersion();

    Iterable<ComponentResponse> components = response.getComponents();
    ArrayList destination = new ArrayList();

    // Component order is kept, since results are appended in the order the response iterates them.
    for (ComponentResponse item : components) {
      Component component = componentConverter.convert(item);

      // ComponentConverter returns null for unsupported components; those are left out, so four
      // inputs with one unsupported give three entries.
      if (component != null) {
        destination.add(component);
      }
    }

    return new HomeSection.Story(id, behavior, version, destination);
  }
}
