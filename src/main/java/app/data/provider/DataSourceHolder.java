/*
 * Wraps a TextResolver as a DataSource and exposes it through the public source field.
 */
package app.data.provider;

import app.remote.TextResolver;

public final class DataSourceHolder implements DataSource
{
    public final TextResolver source;


    public DataSourceHolder(TextResolver source)
    {
        super();

        this.source = source;
    }
}
