package ipoinput

/** ConfigSource under the name that the first commit's imports give it. */
typealias ConfigSource = deeplink.data.ConfigSource
