package network

/** Response under the name that the first commit's imports give it. */
typealias NetworkResult<T> = retrofit2.Response<T>
