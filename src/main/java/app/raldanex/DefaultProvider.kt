/*
 * One shared ItemVO instance that carries no data of its own.
 */
package app.raldanex

object DefaultProvider : ItemVO
