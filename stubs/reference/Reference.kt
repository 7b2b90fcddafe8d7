// Stand-in for the unserved monitoring agent (not served by any registry here): only the members
// that App.onCreate calls, doing plain local work and sending nothing anywhere.
package reference

/**
 * A holder that several owners share, so the value can be swapped for all of them at once.
 */
class Reference<T>(@Volatile var value: T)
