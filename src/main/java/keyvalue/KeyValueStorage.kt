package keyvalue

/** KeyValueStorage under the name that the first commit's imports give it. */
typealias KeyValueStorage = app.events4.KeyValueStorage
