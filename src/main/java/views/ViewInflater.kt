package views

/** ViewInflater under the name that the first commit's imports give it. */
typealias ViewInflater = common.ViewInflater
