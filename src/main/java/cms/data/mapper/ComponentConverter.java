/*
 * Maps a ComponentResponse tree into domain Component objects by dispatching on the response
 * subtype to the button, image, text or container converter. Containers are handled recursively:
 * ContainerConverter builds the group with an empty child list, then this class converts each
 * child through itself and assigns the non-null results. Unsupported responses become null, so
 * they drop out of any parent list that is built here.
 */
package cms.data.mapper;

import inv.feature.sbercmsservice.api.domain.models.component.Component;
import inv.feature.sbercmsservice.impl.data.responses.component.ComponentResponse;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;

public final class ComponentConverter extends converter.Converter<ComponentResponse, Component> {
  public final ButtonConverter buttonConverter;
  public final ImageConverter imageConverter;
  public final TextConverter textConverter;
  public final ContainerConverter containerConverter;

  public ComponentConverter(ButtonConverter buttonConverter, ImageConverter imageConverter, TextConverter textConverter, ContainerConverter containerConverter) {
    this.buttonConverter = buttonConverter;
    this.imageConverter = imageConverter;
    this.textConverter = textConverter;
    this.containerConverter = containerConverter;
  }

  @Override
  public final Component convert(ComponentResponse response) {
    if (response instanceof ComponentResponse.Button) {
      return buttonConverter.convert((ComponentResponse.Button) response);
    } else if (response instanceof ComponentResponse.Image) {
      return imageConverter.convert((ComponentResponse.Image) response);
    } else if (response instanceof ComponentResponse.Text) {
      return textConverter.convert((ComponentResponse.Text) response);
    } else if (response instanceof ComponentResponse.Container) {
      ComponentResponse.Container containerResponse = (ComponentResponse.Container) response;
      Component.ComponentGroup componentGroup = containerConverter.convert(containerResponse);
      Iterable<ComponentResponse> components = containerResponse.getComponents();
      ArrayList destination = new ArrayList();
      for (ComponentResponse item : components) {
        // Recursive call, so nested containers yield nested groups whose child lists are built the
        // same way.
        Component component = this.convert(item);

        if (component != null) {
          destination.add(component);
        }
      }
      // Replaces the read-only empty placeholder list that ContainerConverter set.
      componentGroup.components = destination;
      return componentGroup;
    } else if (response instanceof ComponentResponse.Unsupported) {
      return null;
    } else {
      // Reached only for a ComponentResponse subtype that none of the branches above matches.
      throw new NoWhenBranchMatchedException();
    }
  }
}
