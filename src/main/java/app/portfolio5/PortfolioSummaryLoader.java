/*
 * Java view of a Kotlin suspend function: the returned Object is either the FilledPositionResult
 * or the suspension marker, and in the latter case the continuation resumes later with the result.
 */
package app.portfolio5;

import inv.feature.portfolio.core.api.domain.model.position.Position;

import java.util.List;

import app.position.filled.FilledPositionResult;

import kotlin.coroutines.Continuation;

public interface PortfolioSummaryLoader {
    Object fetchSummary(
            List<Position> positions,
            Continuation<? super FilledPositionResult> continuation
    );
}
