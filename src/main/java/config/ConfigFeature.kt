package config

import api.definition.ApiDefinition
import api.definition.ItemList
import app.keys.KClassKey
import app.di.module.LibraryModule
import com.fasterxml.jackson.databind.ObjectMapper
import com.squareup.moshi.Moshi
import org.koin.core.definition.Kind

/**
 * The API module of the shared mappers: the Jackson ObjectMapper (and the YAML one that the config
 * library reads its static config with, under YamlQualifier) and Moshi that the features
 * listing it (auth compat's JwtSigner, the config, auth, cache, coordinator and push libraries)
 * take from their scope.
 */
object ConfigFeature : LibraryModule() {
    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Scoped, null, ObjectMapper::class))
        itemList.items.add(ApiDefinition(Kind.Scoped, KClassKey(YamlQualifier::class), ObjectMapper::class))
        itemList.items.add(ApiDefinition(Kind.Scoped, null, Moshi::class))
    }
}
