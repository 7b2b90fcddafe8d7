package ipoapi

/** IpoListNetworkFacade under the name that the first commit's imports give it. */
typealias IpoListNetworkFacade = ipo.api.IpoListNetworkFacade
