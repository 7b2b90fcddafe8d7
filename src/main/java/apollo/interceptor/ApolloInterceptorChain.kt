package apollo.interceptor

/** ApolloInterceptorChain under the name that the first commit's imports give it. */
typealias ApolloInterceptorChain = com.apollographql.apollo3.interceptor.ApolloInterceptorChain
