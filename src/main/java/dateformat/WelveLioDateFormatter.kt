package dateformat

/** WelveLioDateFormatter under the name that the first commit's imports give it. */
typealias WelveLioDateFormatter = app.welvelio.format.WelveLioDateFormatter
