package he1

/** POST under the name that the first commit's imports give it. */
typealias POST = retrofit2.http.POST
