package cache

import app.instrument4.InstrumentListContentConfig

/**
 * The session's cached instrument list content config.
 */
interface InstrumentListContentConfigCache {
    fun get(): InstrumentListContentConfig?

    fun save(config: InstrumentListContentConfig)
}
