package apiconfig

/** ApiClientConfig under the name that the first commit's imports give it. */
typealias ApiClientConfig<T1, T2> = apiclient.ApiClientConfig<T1, T2>
