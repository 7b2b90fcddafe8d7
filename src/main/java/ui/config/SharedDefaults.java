package ui.config;

import options.Options;

public final class SharedDefaults {
    /**
     * Built once at class load from builder defaults; every user shares this single instance.
     */
    public final static Options defaultOptions = new Options.Builder().build();
}
