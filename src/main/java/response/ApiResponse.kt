package response

/** Response under the name that the first commit's imports give it. */
typealias ApiResponse<T> = retrofit2.Response<T>
