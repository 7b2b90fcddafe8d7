package inv.feature.portfolio.main.composite.impl.presentation.sections.portfolio;

import java.util.LinkedHashMap;

/**
 * Registry backed by an insertion-ordered map.
 */
public final class PortfolioSectionRegistry {
  /**
   * Iteration follows insertion order; putting an existing key again keeps its original position.
   */
  public final LinkedHashMap<String, DalbeTixButton> entries = new LinkedHashMap<>();
}
