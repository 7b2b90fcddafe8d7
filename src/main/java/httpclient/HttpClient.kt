package httpclient

/** HttpClient under the name that the first commit's imports give it. */
typealias HttpClient = ru.melrano.mobile.core.push.api.HttpClient
