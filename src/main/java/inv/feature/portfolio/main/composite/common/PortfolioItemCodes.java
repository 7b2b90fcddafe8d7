package inv.feature.portfolio.main.composite.common;

/**
 * Resolves a code for a [PortfolioItem].
 *
 * Prefers the agreement number when the portfolio item exposes one and falls back to the enum name.
 */
public final class PortfolioItemCodes {
  /**
   * Returns the agreement number for agreement items when present, otherwise the type's enum name.
   */
  public static final String getItemCode(PortfolioItem item) {
    PortfolioItem.AgreementPortfolioItem agreementItem2;
    String number;
    if (item instanceof PortfolioItem.AgreementPortfolioItem) {
      agreementItem2 = (PortfolioItem.AgreementPortfolioItem) item;
    } else {
      agreementItem2 = null;
    }
    // An agreement item whose number is null also falls back to the enum name, so it shares a code
    // with non-agreement items of that type.
    if (agreementItem2 == null || (number = agreementItem2.getNumber()) == null) {
      number = item.getType().name();
    }
    return number;
  }
}
