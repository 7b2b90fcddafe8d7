/*
 * Portfolio item store tied to a socket. Callers add or remove items and close the connection, and
 * they observe the connection state, socket errors and the current item list as Flows.
 */
package app.portfolio.composite;

import inv.feature.portfolio.main.composite.common.PortfolioItem;
import inv.feature.portfolio.main.composite.impl.domain.SocketError;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface PortfolioSocketRepository {
    void addItem(PortfolioItem portfolioItem);

    void closeConnection();

    Flow<Boolean> getConnectedFlow();

    Flow<SocketError> getErrorsFlow();

    Flow<List<PortfolioItem>> getItemsFlow();

    void removeItem(PortfolioItem portfolioItem);
}
