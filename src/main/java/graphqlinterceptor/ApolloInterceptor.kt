package graphqlinterceptor

/** ApolloInterceptor under the name that the first commit's imports give it. */
typealias ApolloInterceptor = com.apollographql.apollo3.interceptor.ApolloInterceptor
