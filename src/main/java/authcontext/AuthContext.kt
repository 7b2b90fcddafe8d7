package authcontext

/** AuthContext under the name that the first commit's imports give it. */
typealias AuthContext = auth.AuthContext
