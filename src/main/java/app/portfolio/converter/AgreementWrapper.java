/*
 * Immutable holder that carries a single AgreementItemMapper and has no behaviour of its own.
 */
package app.portfolio.converter;

import org.jetbrains.annotations.NotNull;

public final class AgreementWrapper {

    @NotNull
    public final AgreementItemMapper agreementMapper;

    public AgreementWrapper(@NotNull AgreementItemMapper agreementMapper) {
        this.agreementMapper = agreementMapper;
    }
}
