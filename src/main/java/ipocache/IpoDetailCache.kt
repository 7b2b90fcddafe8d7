package ipocache

import ipo.model.IpoDetailModel

/** Holds the detail of the offering last loaded, and the id of the offering being ordered. */
interface IpoDetailCache {
    fun getItem(): IpoDetailModel?

    fun put(item: IpoDetailModel)

    fun setId(id: String)

    fun removeById(id: Int?)
}
