package app.portfolio.data;

import androidx.annotation.NonNull;

import inv.feature.portfolio.core.impl.data.repository.PositionRepositoryImpl$positions$$inlined$mapNotNull$1;

public interface PositionsSource {

    /**
     * The return type is a concrete class from the repository implementation, not a Flow
     * interface.
     */
    @NonNull
    PositionRepositoryImpl$positions$$inlined$mapNotNull$1 positions();
}
