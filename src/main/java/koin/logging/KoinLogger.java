package koin.logging;

import org.koin.core.logger.Level;

/**
 * Base for loggers; the level is set once at construction and never changes.
 */
public abstract class KoinLogger {
    /**
     * Current level used for logs
     */
    public final Level level;

    /**
     * KoinLogger constructor
     * @param level - logging level
     */
    public KoinLogger(Level level) {
        this.level = level;
    }

    /**
     * Compare Koin logs level with given level
     * @param level - level to compare with
     */
    public final void compareLevel(Level level) {
        this.level.compareTo(level);
    }
}
