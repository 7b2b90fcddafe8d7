/*
 * Koin logger fixed at Level.NONE through the base constructor.
 */
package koin.logging;

import org.koin.core.logger.Level;

/**
 * SilentLogger - NONE level
 */
public final class SilentLogger extends KoinLogger {
    public SilentLogger() {
        super(Level.NONE);
    }
}
