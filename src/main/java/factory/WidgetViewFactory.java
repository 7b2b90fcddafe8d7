package factory;

import io.reactivex.functions.Function;

/**
 * Maps a widget presenter's readonly flag (from its holder) to the widget view that a view binder
 * delivers; the view binder hands it to SingleMap.
 */
public interface WidgetViewFactory extends Function<Object, Object> {
}
