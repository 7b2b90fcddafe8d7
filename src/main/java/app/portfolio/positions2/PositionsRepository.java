package app.portfolio.positions2;

import inv.feature.portfolio.core.api.domain.model.position.Position;

import kotlin.Result;

import kotlinx.coroutines.flow.Flow;

import app.agreement.Portfolio;

import app.portfolio.slices.GlobalAssets;

/**
 * Репозиторий позиций
 */
public interface PositionsRepository {

    /** Позиции в зависимости от режима */
    Flow<Result<GlobalAssets>> observePositions(Position.Mode mode);

    /** Состояние портфеля */
    Flow<Result<Portfolio>> observeState();
}
