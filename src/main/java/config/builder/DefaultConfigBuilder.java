/*
 * The concrete builder: names itself as the self type and adds nothing.
 */
package config.builder;

public final class DefaultConfigBuilder extends BaseConfigBuilder<DefaultConfigBuilder> {
}
