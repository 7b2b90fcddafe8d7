package app.efs.binding;


import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

import helpers.CollectionUtils2;

import ru.melrano.mobile.core.efs.workflow2.widgets.resource.beans.EfsResource;

/**
 * Moved unchanged out of ResourceSelectWidget.onReferencesUpdate
 * (src/main/java/app/efs/binding/ResourceSelectWidget.java), where it stood between building the
 * products and handing them to the result factory: the widget-level event name for resources that
 * carry none. WidgetUtils.getResourceEventName exists nowhere, and EfsResource's eventName is
 * read-only (no setEventName), so the block waits here; until it goes back, a resource keeps the
 * eventName of its own reference item's properties. Session 26 looked again: no class, member,
 * property key or test in the tree says where a widget keeps a name for its resources (the
 * plain select's items take only their own), so the helper can't be written from its callers.
 */
final class ResourceSelectWidgetOutlines {

  static void onReferencesUpdate(List<EfsResource> products) {
    // An eventName from the item's own properties wins. The widget-level name only fills in a
    // missing one.
    Consumer<EfsResource> eventNameSetter = product -> {
      if (product.getEventName() == null) {
        // Устанавливаем имя события, если задано в параметрах виджета
        String eventName = WidgetUtils.getResourceEventName(product);
        if (eventName != null) {
          product.setEventName(eventName);
        }
      }
    };
    if (!CollectionUtils2.isEmpty(products)) {
      Iterator<EfsResource> iterator = products.iterator();
      while (iterator.hasNext()) {
        eventNameSetter.accept(iterator.next());
      }
    }
  }
}
