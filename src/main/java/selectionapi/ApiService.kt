package selectionapi

/** ApiService under the name that the first commit's imports give it. */
typealias ApiService = api.ApiService
