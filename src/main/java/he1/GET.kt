package he1

/** GET under the name that the first commit's imports give it. */
typealias GET = retrofit2.http.GET
