package he1

/** Header under the name that the first commit's imports give it. */
typealias Header = retrofit2.http.Header
