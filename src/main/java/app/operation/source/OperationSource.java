/*
 * Declares three lookups of an operation, each keyed by operation type, account and operation id.
 * They return, in order, an AbstractBase, a TradingSchedule, and a Flow of AbstractBase values for
 * observing the operation over time.
 */
package app.operation.source;

import app.view.base.AbstractBase;
import app.view.base.TradingSchedule;

import inv.library.config.api.domain.model.OperationType;

import kotlinx.coroutines.flow.Flow;

public interface OperationSource {

    AbstractBase loadOperation(
            OperationType operationType,
            String account,
            String operationId);

    TradingSchedule requestOperation(
            OperationType operationType,
            String account,
            String operationId);

    Flow<AbstractBase> observeOperations(
            OperationType operationType,
            String account,
            String operationId);
}
