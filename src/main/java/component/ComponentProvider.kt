package component

/** ComponentProvider under the name that the first commit's imports give it. */
typealias ComponentProvider = service.host.ComponentProvider
