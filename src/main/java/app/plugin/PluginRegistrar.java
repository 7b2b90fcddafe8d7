/*
 * Declares a Kotlin compiler plugin registrar subclass that adds no members.
 */
package app.plugin;

import org.jetbrains.kotlin.compiler.plugin.CompilerPluginRegistrar;

public final class PluginRegistrar extends CompilerPluginRegistrar {}
