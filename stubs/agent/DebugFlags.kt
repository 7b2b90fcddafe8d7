// Stand-in for the unserved monitoring agent (not served by any registry here): only the members
// that App.onCreate calls, doing plain local work and sending nothing anywhere.
package agent

object DebugFlags {
    @JvmField
    @Volatile
    var enabled: Boolean = false
}
