package app.trade.flags;

/**
 * Toggles of the order form (MelmeRo) and the order book. MelmeRoFlagsImpl reads each one from
 * the remote feature flags; the default methods are the short names the screens call.
 */
public interface DomFeature {
  boolean isMelmeRoMetricsEnabled();

  boolean isMelmeRoMetricsWebSocketEnabled();

  boolean isBondUnitSelectorEnabled();

  boolean isMelmeRoEnabled();

  boolean isStatusInstrumentLogoClickable();

  boolean isMelmeRoMarginEnabled();

  boolean isLimitOrderFromMarketDepthEnabled();

  String getMelmeRoDelay();

  boolean isServerButtonsEnabled();

  boolean isStopMarketOrderEnabled();

  default boolean isEnabled() {
    return isMelmeRoEnabled();
  }

  default boolean isLogoClickEnabled() {
    return isStatusInstrumentLogoClickable();
  }

  default String orderStatusDelayMs() {
    return getMelmeRoDelay();
  }
}
