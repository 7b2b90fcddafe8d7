/*
 * Every instance equals every other and shares one hash code, and toString returns fixed text.
 */
package app.library

class FavoriteListVO {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is FavoriteListVO
    }

    override fun hashCode(): Int = FavoriteListVO::class.hashCode()

    override fun toString(): String = "FavoriteListVO(title=null, items=null)"
}
