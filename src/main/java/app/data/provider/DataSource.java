package app.data.provider;

/**
 * The type that the auth toggles feature binds DataSourceHolder under (its API module lists it).
 * Like the holder, it declares no methods.
 */
public interface DataSource {
}
