package app.portfolio.data;

import androidx.annotation.NonNull;

import java.util.List;

import inv.feature.portfolio.core.api.domain.model.position.Position;
import kotlinx.coroutines.flow.Flow;

public interface PositionsSource {

    /**
     * The positions of the current agreements, a new list on each update.
     */
    @NonNull
    Flow<List<Position>> positions();
}
