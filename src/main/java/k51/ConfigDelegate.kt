package k51

/** ConfigDelegate under the name that the first commit's imports give it. */
typealias ConfigDelegate = configdelegate.ConfigDelegate
