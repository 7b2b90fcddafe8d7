package http

/** Body under the name that the first commit's imports give it. */
typealias Body = retrofit2.http.Body
