package api

/** WelveLioApi under the name that the first commit's imports give it. */
typealias WelveLioApi = ideaapi.WelveLioApi
