/*
 * A FlagValueProvider that returns each flag's own name as its value.
 */
package app.text.identity;

import app.flags.FlagValueProvider;

public final class IdentityConverter implements FlagValueProvider {

    @Override public final String getFlagValue(String flagName) {
        return flagName;
    }
}
