package response

/** Response under the name that the first commit's imports give it. */
typealias ApiResult<T> = retrofit2.Response<T>
