package cache

import app.instrument4.InstrumentContentConfig

/**
 * The session's cached instrument content config.
 */
interface ContentConfigCache {
    fun read(): InstrumentContentConfig?

    fun write(config: InstrumentContentConfig)
}
