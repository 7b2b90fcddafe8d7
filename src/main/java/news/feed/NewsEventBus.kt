package news.feed

/**
 * Times the instrument news feed: it starts when the instrument is set ([update]) and again on
 * [reset]; [elapsed] is the time spent since, in milliseconds.
 */
class NewsEventBus {

    private var startedAt: Long = System.currentTimeMillis()

    fun update() {
        startedAt = System.currentTimeMillis()
    }

    fun reset() {
        startedAt = System.currentTimeMillis()
    }

    fun elapsed(): Long = System.currentTimeMillis() - startedAt
}
