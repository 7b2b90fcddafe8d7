/*
 * Presenter for a widget that fires a single action event: onCreate takes the widget's first event
 * with its title and description, registers an EventSendCallback as action callback, and resolves
 * an optional icon by name through the injector's icon provider. Title, description and the last
 * sent event live in observable values that views read and subscribe to through the overridden
 * accessors.
 */
package app.workflow.widget;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ui.common.CharSequenceUtilsKt;

import event.widget.EventPresenter;
import injector.InjectorRegistry;
import style.field.IconConfig;

import ru.melrano.mobile.core.efs.workflow2.models.data.Event;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;
import ru.melrano.mobile.core.efs.workflow2.processor.utils.PropertyUtils;

public class ActionWidgetPresenter extends EventPresenter {

  /**
   * Updated by EventSendCallback each time the action runs, including with null when no event
   * exists.
   */
  public final ObservableValue<Event> eventValue = new ObservableValue<>();

  /**
   * First event of the widget, or null when the widget has none.
   */
  @Nullable
  public Event event;

  public final ObservableValue<String> titleValue = new ObservableValue<>();

  public final ObservableValue<String> descriptionValue = new ObservableValue<>();

  @Nullable
  public IconConfig icon;

  @Override
  public void onCreate(@NotNull WidgetData widgetData, @NotNull String attachKey) {
    super.onCreate(widgetData, attachKey);

    // Title and description are loaded only when at least one event exists; otherwise both
    // observables keep their initial value.
    if (!widgetData.getWidget().getEvents().isEmpty()) {
      this.event = widgetData.getWidget().getEvents().get(0);
      String title = widgetData.getWidget().getTitle();
      titleValue.update(title);
      String description = widgetData.getWidget().getDescription();
      descriptionValue.update(description);
    }
    // The callback is registered even without an event; it then publishes null and dispatches
    // nothing.
    this.getActionsProvider().addActionCallback(new EventSendCallback(this));
    String stringProperty = PropertyUtils.getStringProperty(widgetData.getWidget().getProperty(), "icon");
    // An empty or missing icon property leaves icon null.
    if (CharSequenceUtilsKt.isNotEmptyOrNull(stringProperty)) {
      icon = InjectorRegistry.getInjector(this.getInjectorKey()).getIconProvider().getIcon(stringProperty);
    }
  }

  @NotNull
  @Override
  public Subscription onDescriptionChanged(@NotNull OnValueChanged<String> observer) {
    return descriptionValue.subscribeToAllChanges(observer);
  }

  @NotNull
  @Override
  public Subscription onEventSent(@NotNull OnValueChanged<Event> observer) {
    return eventValue.subscribe(observer);
  }

  @NotNull
  @Override
  public Subscription onTitleChanged(@NotNull OnValueChanged<String> observer) {
    return titleValue.subscribeToAllChanges(observer);
  }

  @Nullable
  @Override
  public String retrieveDescription() {
    return descriptionValue.get();
  }

  @Nullable
  @Override
  public String retrieveTitle() {
    return titleValue.get();
  }

  @Override
  public void updateDescription(@Nullable String description) {
    descriptionValue.update(description);
  }

  @Override
  public void updateTitle(@Nullable String title) {
    titleValue.update(title);
  }
}
