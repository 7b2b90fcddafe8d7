package ipodomain

/** IpoResponse under the name that the first commit's imports give it. */
typealias IpoResponse = ipo.response.IpoResponse
