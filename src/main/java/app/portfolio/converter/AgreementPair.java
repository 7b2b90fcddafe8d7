/*
 * Immutable holder pairing a product cell factory with a diff period mapper; argument info fills
 * productCellFactory and argument details fills diffPeriodMapper.
 */
package app.portfolio.converter;

import org.jetbrains.annotations.NotNull;

public final class AgreementPair {

    @NotNull
    public final ProductCellFactory productCellFactory;
    @NotNull
    public final DiffPeriodMapper diffPeriodMapper;

    public AgreementPair(@NotNull ProductCellFactory info, @NotNull DiffPeriodMapper details) {
        this.productCellFactory = info;
        this.diffPeriodMapper = details;
    }
}
