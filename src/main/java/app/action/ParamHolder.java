/*
 * Wraps one parameters object given as a ScreenNameFormatter, with no logic beyond storing it.
 */
package app.action;

import app.analytics10.ScreenNameFormatter;

public final class ParamHolder {

    public final ApiModule parameters;

    public ParamHolder(ScreenNameFormatter parameters) {
        this.parameters = parameters;
    }
}
