package instrument.view;

/**
 * Stateless singleton implementation of ItemMarker; use INSTANCE.
 */
public final class DefaultItemMarker implements ItemMarker {
    public static final DefaultItemMarker INSTANCE = new DefaultItemMarker();
}
