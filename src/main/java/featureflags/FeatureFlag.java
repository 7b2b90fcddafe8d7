package featureflags;

/**
 * One remote feature toggle: its key, the value used when nothing overrides it, the lowest app
 * version it applies to, the team that owns it and an optional second key.
 */
public final class FeatureFlag {
    public final String key;
    public final boolean defaultValue;
    public final String version;
    public final String group;
    public final String alias;

    public FeatureFlag(String key, boolean defaultValue, String version, String group, String alias) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.version = version;
        this.group = group;
        this.alias = alias;
    }
}
