package app.portfolio.converter;

import org.jetbrains.annotations.NotNull;

/**
 * Holds a ProductCellFactory and a DiffPeriodMapper together. Both fields are final and non-null.
 */
public final class AgreementPair {

    @NotNull
    public final ProductCellFactory info;
    @NotNull
    public final DiffPeriodMapper details;

    public AgreementPair(@NotNull ProductCellFactory info, @NotNull DiffPeriodMapper details) {
        this.info = info;
        this.details = details;
    }
}
