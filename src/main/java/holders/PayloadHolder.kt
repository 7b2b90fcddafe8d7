package holders

/** PayloadHolder under the name that the first commit's imports give it. */
typealias PayloadHolder = payload.PayloadHolder
