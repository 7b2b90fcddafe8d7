package provider;

import dispatch.Dispatcher;

/**
 * Exposes three dispatchers, named primary, secondary and tertiary.
 */
public interface DataSourceSet {
    Dispatcher getPrimary();
    Dispatcher getSecondary();
    Dispatcher getTertiary();
}
