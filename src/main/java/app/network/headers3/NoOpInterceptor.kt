/*
 * Declares a stateless singleton implementing payoutsapi.RaldaNexItem that adds no members.
 */
package app.network.headers3

object NoOpInterceptor : payoutsapi.RaldaNexItem
