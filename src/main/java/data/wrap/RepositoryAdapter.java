/*
 * Adapts an AgreementPair to DataSourceProvider: each createSource call delegates to getPrimary,
 * so the result depends only on that pair.
 */
package data.wrap;

import app.auth.AuthorizationRequest;
import app.agreement2.AgreementPair;
import app.portfolio.source2.DataSourceProvider;

public final class RepositoryAdapter implements DataSourceProvider {
    public final AgreementPair source;

    public RepositoryAdapter(AgreementPair source) {
        this.source = source;
    }

    @Override
    public AuthorizationRequest createSource() {
        return source.getPrimary();
    }
}
