package ipocache

import ipo.model.IpoDetailModel

/** In-memory IpoDetailCache: one item; removeById clears it when the id is the one set or held. */
class IpoDetailCacheImpl : IpoDetailCache {

    @Volatile
    private var item: IpoDetailModel? = null

    @Volatile
    private var id: String? = null

    override fun getItem(): IpoDetailModel? = item

    override fun put(item: IpoDetailModel) {
        this.item = item
    }

    override fun setId(id: String) {
        this.id = id
    }

    override fun removeById(id: Int?) {
        val key = id?.toString()
        if (key == null || key == this.id || key == item?.id) {
            item = null
            this.id = null
        }
    }
}
