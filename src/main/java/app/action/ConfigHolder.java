/*
 * Holds a single parameters object, passed in as a ScreenNameFormatter, with no behaviour of its
 * own.
 */
package app.action;

import app.analytics10.ScreenNameFormatter;

public final class ConfigHolder {

    public final ApiModule parameters;

    public ConfigHolder(ScreenNameFormatter parameters) {
        this.parameters = parameters;
    }
}
