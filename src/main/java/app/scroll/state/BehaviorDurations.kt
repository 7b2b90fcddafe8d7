@file:JvmName("BehaviorDurations")

package app.scroll.state

import kotlin.time.Duration

/**
 * The whole milliseconds of a behavior's duration, for Java code that holds the Duration in its
 * packed long form (ComponentBehavior.duration) and cannot call Duration's members.
 */
@JvmName("inWholeMilliseconds")
fun inWholeMilliseconds(duration: Duration): Long = duration.inWholeMilliseconds
