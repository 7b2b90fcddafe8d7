// Stand-in for the unserved monitoring agent (not served by any registry here): only the members
// that DynatraceInitializer calls, doing plain local work and sending nothing anywhere.
package n7

/**
 * Builder of the agent configuration for an application id and a beacon url: it holds the
 * agent's switches, which the initializer reads and hands on to [a_2]. [b] is the switch that the
 * initializer turns on, [f] turns on debug logging; the others stay off unless set; the stand-in acts on none of them.
 */
class c_2(val applicationId: String?, val beaconUrl: String?) {
    @JvmField var a: Boolean = false
    @JvmField var b: Boolean = false
    @JvmField var c: Boolean = false
    @JvmField var d: Boolean = false
    @JvmField var e: Boolean = false
    @JvmField var f: Boolean = false
    @JvmField var g: Boolean = false
    @JvmField var h: Boolean = false
    @JvmField var i: Boolean = false
    @JvmField var j: Boolean = false
    @JvmField var k: Boolean = false
    @JvmField var l: Boolean = false
    @JvmField var m: Boolean = false
    @JvmField var n: Boolean = false
    @JvmField var o: Boolean = false
    @JvmField var p: Boolean = false
}
