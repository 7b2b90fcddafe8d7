package app.composite.di

import api.definition.ApiDefinition
import api.definition.ItemList
import app.composite.mapper.MapperLookup
import app.di.module.LibraryModule
import com.squareup.moshi.Moshi
import org.koin.core.definition.Kind
import org.koin.core.qualifier.TypeQualifier
import retrofit2.Retrofit

/**
 * API module of the composite library: CompositeLibraryImpl registers under it and gives the
 * composite Moshi and Retrofit (qualified by AccountDetailsViewModelType) and the mapper lookup
 * that the composite screens of the other features resolve.
 */
object AppModuleProvider : LibraryModule() {

    override fun definitions(itemList: ItemList) {
        val qualifier = TypeQualifier(AccountDetailsViewModelType::class)
        itemList.items.add(ApiDefinition(Kind.Scoped, qualifier, Moshi::class))
        itemList.items.add(ApiDefinition(Kind.Scoped, qualifier, Retrofit::class))
        itemList.items.add(ApiDefinition(Kind.Scoped, null, MapperLookup::class))
    }
}
