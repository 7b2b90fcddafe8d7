/*
 * Inline wrapper over one nullable description, usually passed as the bare string at runtime.
 */
package app.ipo.model

import kotlin.jvm.JvmInline

@JvmInline
value class IpoTradeStatus(val description: String?)
