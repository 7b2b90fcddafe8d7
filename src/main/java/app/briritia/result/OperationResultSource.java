/*
 * Contract for turning operation details into a result screen model and for logging the portfolio
 * button click.
 */
package app.briritia.result;

import inv.feature.briritia.api.presentation.model.OperationDetailInfo;

import operationresult.OperationResultVO;

public interface OperationResultSource {
    OperationResultVO buildResult(OperationDetailInfo operationDetailInfo);

    void onPortfolioClick(boolean isSuccess);
}
