/*
 * Maps position-fill issues to the agreement screen's issue flags, callable statically or through
 * the generic Converter entry point.
 */
package app.converter2;

import app.agreement.AgreementIssues;
import app.position.filled.FilledPositionIssues;

import converter.Converter;

public final class ButtonStateConverter extends Converter {
    public static AgreementIssues toUiModel(FilledPositionIssues issues) {
        // Any partial instrument, value, currency or rate issue sets the first flag and forces the
        // next two true; the last flag carries instruments-partial alone.
        boolean isConfirmButtonInvisible = issues.instrumentsPartiallyExists || issues.valuePartiallyExists || issues.currencyPartiallyExists || issues.ratesPartiallyExists;
        return new AgreementIssues(isConfirmButtonInvisible, isConfirmButtonInvisible || issues.closePricePartiallyExists || issues.closePriceNotExists, isConfirmButtonInvisible || issues.avgPosPricePartiallyExists || issues.avgPosPriceNotExists, issues.instrumentsPartiallyExists);
    }

    @Override
    public final Object convert(Object o) {
        return toUiModel((FilledPositionIssues) o);
    }
}
