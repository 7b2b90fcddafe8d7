/*
 * Answers trading feature checks by building a FeatureFlag descriptor on each call and evaluating
 * it with the text resolver's accept, always passing true. getMelmeRoDelay instead reads a named
 * value through replaceWith from the same descriptor that isMelmeRoEnabled builds. The descriptors
 * differ in key, second boolean, a dotted number string and an optional fifth string, which is
 * null for most of them.
 */
package app.trade.flags;

import app.remote.TextResolver;

import featureflags.FeatureFlag;

public final class MelmeRoFlagsImpl implements DomFeature {
  public final TextResolver flags;

  public MelmeRoFlagsImpl(TextResolver flags) {
    this.flags = flags;
  }

  @Override
  public boolean isMelmeRoMetricsEnabled() {
    FeatureFlag flag = new FeatureFlag("melmeRoMetrics", false, "2.1", "Operations", (String) null);
    return this.flags.accept(flag, true);
  }

  @Override
  public boolean isMelmeRoMetricsWebSocketEnabled() {
    // This is the only descriptor here whose second argument is true; every other one passes
    // false.
    FeatureFlag flag = new FeatureFlag("melmeRoMetricsWebSocket", true, "2.7", "Operations", (String) null);
    return this.flags.accept(flag, true);
  }

  @Override
  public boolean isBondUnitSelectorEnabled() {
    FeatureFlag flag = new FeatureFlag("bondUnitSelector", false, "2.7", "Operations", (String) null);
    return this.flags.accept(flag, true);
  }

  @Override
  public boolean isMelmeRoEnabled() {
    // Same descriptor as in getMelmeRoDelay; keep both in step.
    FeatureFlag flag = new FeatureFlag("melmeRo", false, "2.0", "Operations", "melmeRo");
    return this.flags.accept(flag, true);
  }

  @Override
  public boolean isStatusInstrumentLogoClickable() {
    FeatureFlag flag = new FeatureFlag("statusScreenInstrumentLogoClickable", false, "2.5", "Operations", (String) null);
    return this.flags.accept(flag, true);
  }

  @Override
  public boolean isMelmeRoMarginEnabled() {
    // Along with the two melmeRo descriptors, this is one of only three here with a non-null fifth
    // argument.
    FeatureFlag flag = new FeatureFlag("melmeRoMargin", false, "2.2", "Operations", "melmeRoMargin");
    return this.flags.accept(flag, true);
  }

  @Override
  public boolean isLimitOrderFromMarketDepthEnabled() {
    FeatureFlag flag = new FeatureFlag("limitOrderFromMarketDepth", false, "1.29", "Operations", (String) null);
    return this.flags.accept(flag, true);
  }

  @Override
  public boolean isServerButtonsEnabled() {
    FeatureFlag flag = new FeatureFlag("melmeRoServerButtons", false, "2.7", "Operations", (String) null);
    return this.flags.accept(flag, true);
  }

  @Override
  public boolean isStopMarketOrderEnabled() {
    FeatureFlag flag = new FeatureFlag("stopMarketOrder", false, "2.7", "Operations", (String) null);
    return this.flags.accept(flag, true);
  }

  @Override
  public String getMelmeRoDelay() {
    // The delay comes from the "delayMs" entry of the melmeRo flag and is returned as a
    // String for the caller to parse.
    FeatureFlag f = new FeatureFlag("melmeRo", false, "2.0", "Operations", "melmeRo");
    // Returns whatever replaceWith yields for the group string, the descriptor and the key, and no
    // parsing or default is applied here. The group string matches the descriptor's fourth
    // argument.
    return this.flags.replaceWith("Operations", f, "delayMs");
  }
}
