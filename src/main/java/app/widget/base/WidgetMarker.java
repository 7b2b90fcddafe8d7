/*
 * Three empty marker classes share one interface, and SharedMarker also holds one ready-made
 * instance.
 */
package app.widget.base;

public interface WidgetMarker {

    final class NoneMarker implements WidgetMarker {

    }

    final class EmptyMarker implements WidgetMarker {

    }

    final class SharedMarker implements WidgetMarker {

        public static final SharedMarker INSTANCE = new SharedMarker();
    }
}
