package converter

import app.instrument.convert.NoticesMapper

/**
 * Maps the instrument content config: its notices go through [converter].
 */
class ContentConfigMapper(val converter: NoticesMapper)
