/*
 * Holds a portfolio summary builder and an agreement position processor together, each in a final
 * field set once by the constructor; nothing else.
 */
package app.portfolio7;

import inv.feature.portfolio.core.impl.domain.processor.AgreementPositionProcessor;

public final class ProcessorPair {

    public final PortfolioSummaryBuilder source;

    public final AgreementPositionProcessor processor;

    public ProcessorPair(PortfolioSummaryBuilder portfolioSummaryBuilder, AgreementPositionProcessor agreementPositionProcessor) {
        this.source = portfolioSummaryBuilder;
        this.processor = agreementPositionProcessor;
    }
}
