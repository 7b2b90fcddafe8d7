package provider;

import store.ControlledStore;

/**
 * Exposes three directory stores, named primary, secondary and tertiary.
 */
public interface DataSourceSet {
    ControlledStore getPrimary();
    ControlledStore getSecondary();
    ControlledStore getTertiary();
}
