package tutorialsarticle

import api.definition.ItemList
import app.di.module.MutableModule

/**
 * The api module of the tutorial articles feature. The feature's screens resolve everything inside
 * its own scope, so it exports no definitions to other features.
 */
object TutorialsArticleApi : MutableModule() {

    override fun definitions(itemList: ItemList) {}
}
