package ideaconverter

/** WelveLioItemConverter under the name that the first commit's imports give it. */
typealias WelveLioItemConverter = app.invest.mapping.WelveLioItemConverter
