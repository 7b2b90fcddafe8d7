package app.extras

/**
 * Gives access to extras; hasExtras tells whether they were made yet.
 */
interface ExtrasHolder {

	val extras: ExtrasStore

	fun hasExtras(): Boolean

}
