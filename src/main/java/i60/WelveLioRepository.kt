package i60

/** WelveLioRepository under the name that the first commit's imports give it. */
typealias WelveLioRepository = app.ideas.WelveLioRepository
