/*
 * Builds a Component.ComponentGroup from a container response's own properties, leaving its
 * children empty. Each optional part (anchor, style, layout, behavior, scroll) is mapped only when
 * present and otherwise passed on as null. Behavior keeps just its time, read as milliseconds and
 * turned into a Kotlin Duration; scroll keeps its enabled flag and an optional content inset
 * mapped to a Margin.
 */
package cms.data.mapper;

import inv.feature.sbercmsservice.api.domain.models.component.Component;
import inv.feature.sbercmsservice.api.domain.models.layout.Anchor;
import inv.feature.sbercmsservice.api.domain.models.layout.Layout;
import inv.feature.sbercmsservice.impl.data.responses.behavior.ComponentBehaviorResponse;
import inv.feature.sbercmsservice.impl.data.responses.behavior.ScrollResponse;
import inv.feature.sbercmsservice.impl.data.responses.component.ComponentResponse;
import inv.feature.sbercmsservice.impl.data.responses.layout.AnchorResponse;
import inv.feature.sbercmsservice.impl.data.responses.layout.LayoutResponse;
import inv.feature.sbercmsservice.impl.data.responses.layout.MarginResponse;
import inv.feature.sbercmsservice.impl.data.responses.style.StyleResponse;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import app.geometry.Style;
import app.layout.mapper.AnchorMapper;
import app.layout.mapper.LayoutMapper;
import app.layout.mapper.MarginConverter;
import app.scroll.state.ComponentBehavior;
import app.scroll.state.Scroll;
import converters.behavior.ComponentBehaviorConverter;
import converters.behavior.ScrollConverter;
import layout.margin.Margin;
import style.mapper.StyleMapper;

public final class ContainerConverter extends converter.Converter<ComponentResponse.Container, Component.ComponentGroup> {
  public final AnchorMapper anchorMapper;
  public final StyleMapper styleMapper;
  public final LayoutMapper layoutMapper;
  public final ComponentBehaviorConverter behaviorConverter;
  public final ScrollConverter scrollConverter;

  public ContainerConverter(AnchorMapper anchorMapper, StyleMapper styleMapper, LayoutMapper layoutMapper, ComponentBehaviorConverter behaviorConverter, ScrollConverter scrollConverter) {
    this.anchorMapper = anchorMapper;
    this.styleMapper = styleMapper;
    this.layoutMapper = layoutMapper;
    this.behaviorConverter = behaviorConverter;
    this.scrollConverter = scrollConverter;
  }

  @Override
  public final Component.ComponentGroup convert(ComponentResponse.Container response) {
    String id = response.getId();
    AnchorResponse anchorResponse = response.getAnchor();
    // Null-checked here so the mapper never receives null; the same pattern repeats for style and
    // layout.
    Anchor anchor = anchorResponse != null ? anchorMapper.toAnchor(anchorResponse) : null;
    StyleResponse styleResponse = response.getStyle();
    Style style = styleResponse != null ? styleMapper.convert(styleResponse) : null;
    LayoutResponse layoutResponse = response.getLayout();
    Layout layout = layoutResponse != null ? layoutMapper.convert(layoutResponse) : null;
    // Child components are filled in afterwards by ComponentConverter.
    List<Component> components = CollectionsKt.emptyList();

    ComponentBehaviorResponse behavior = response.getBehavior();
    ComponentBehavior behaviorResult;
    if (behavior != null) {
      // The time value is read as milliseconds, so a time of 300 becomes a 300 ms Duration,
      // carried here as a long.
      long duration = DurationKt.toDuration(behavior.getTime(), DurationUnit.MILLISECONDS);
      behaviorResult = new ComponentBehavior(duration);
    } else {
      behaviorResult = null;
    }
    ScrollResponse scrollResponse = response.getScroll();
    Scroll scrollResult;
    if (scrollResponse != null) {
      // enabled is a primitive boolean, so it has no null case, unlike the inset.
      boolean enabled = scrollResponse.getEnabled();
      MarginResponse contentInset = scrollResponse.getContentInset();
      // A scroll without a content inset keeps a null margin rather than a zero margin.
      Margin margin = contentInset != null ? MarginConverter.toMargin(contentInset) : null;
      scrollResult = new Scroll(enabled, margin);
    } else {
      scrollResult = null;
    }
    // The children passed here are Kotlin's read-only empty list, so callers must replace the
    // field rather than add to it.
    return new Component.ComponentGroup(id, anchor, style, layout, components, behaviorResult, scrollResult);
  }
}
