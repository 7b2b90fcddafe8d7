/*
 * Declares three text operations keyed by feature flags; implementations are supplied by callers.
 */
package app.remote;

import featureflags.FeatureFlag;

public interface TextResolver {
    boolean accept(FeatureFlag flag, boolean value);

    String combine(String existingText, String newText);

    String replaceWith(String text, FeatureFlag flag, String value);
}
