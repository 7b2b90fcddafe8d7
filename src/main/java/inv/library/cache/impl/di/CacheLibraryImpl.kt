/*
 * Registers the cache library's Koin definitions into a feature scope: an in-memory cache store,
 * session/user/permanent runtime caches, a context-bound cipher, an error listener, a disk-backed
 * file cache store, encrypted and plain file cache sets, two directory locations and a converter
 * bundle. Each definition is a BeanDefinition wrapped in a ScopedInstanceFactory and indexed
 * straight into the scope's module through Koin internal API, which the file-level OptIn allows.
 * The lambdas run only when an instance is first requested in the scope, and they resolve one
 * another through get(). The file cache providers depend on FileCacheStore, which in turn needs
 * CipherService, ErrorListener and the converter provider.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.library.cache.impl.di

import account.AccountApi
import adapter.DefaultStoreAdapter
import config.builder.DefaultConfigBuilder
import cache.CacheStore
import cache.FileCacheStore
import app.cache.cipher.CipherService
import app.cache.cipher.ContextCipher
import clock.CacheClock
import com.fasterxml.jackson.databind.ObjectMapper
import config.ConfigFeature
import org.koin.android.ext.koin.androidContext
import selection.state.SelectionStateProvider as ConverterProvider
import dir.DirCacheLocation
import app.cache4.DiskCache
import org.koin.dsl.ScopeDSL
import engine.CacheApi
import engine.CacheInstance
import app.callbacks.ErrorListener
import app.di.module.FeatureModule
import files.FileCacheProvider
import files.SecureFileCacheProvider
import app.di.providers.ProviderHolder
import impl.FileCache
import app.cache.TimedCache
import instance.CacheInstanceHolder
import app.json3.JacksonConverter
import app.json3.JacksonStreamConverter
import app.keys.KClassKey
import library.CacheLibrary
import provider.DataSourceSet as CacheLocation
import cache.locked.LockedCache
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import owner.CacheOwnerQualifier
import app.security2.CoroutineDispatchers as FileCacheSet
import app.security2.SecureFileCacheManager as SecureFileCacheSet
import results.FragmentResults
import ru.melrano.mobile.core.cache.store.file.spec.CipherErrorStrategy
import app.provider.holder.ProviderHolder as SessionProviderHolder

/**
 * The module is registered under CacheLibrary and lists ConfigFeature as its only dependency.
 */
object CacheLibraryImpl : FeatureModule(CacheLibrary) {

    override val dependencies = listOf(
        ConfigFeature
    )

    override fun definitions(builder: ScopeDSL) {
        // Every definition below shares this kind, so each instance is created once per scope and
        // reused by later get() calls in that scope.
        val kind = Kind.Scoped
        // Bound to CacheStore with no qualifier and no secondary types, so it can only be resolved
        // by that exact class.
        val definition = BeanDefinition(
            builder.scopeQualifier, CacheStore::class, null,
            {
                val lockedCache = LockedCache<Any>()
                val storeBuilder = CacheInstanceHolder<Any, Any>(0)
                storeBuilder.spec = lockedCache
                // The cast throws ClassCastException if create() returns anything other than a
                // CacheInstance. TimedCache receives the holder's settings unchanged.
                TimedCache((storeBuilder.create() as CacheInstance).storage(), storeBuilder.settings)
            },
            kind, emptyList()
        )
        val factory = ScopedInstanceFactory(definition)
        val definitionRegistry = builder.module
        // Indexing by primary type and qualifier means a second definition for the same class must
        // use a different qualifier, as the two CacheLocation definitions below do.
        definitionRegistry.indexPrimaryType(factory)
        definitionRegistry.indexPrimaryType(
            ScopedInstanceFactory(
                BeanDefinition(
                    builder.scopeQualifier, AccountApi::class, null,
                    {
                        // All three runtime caches come from the single scoped CacheStore instance
                        // and differ only by key.
                        SessionProviderHolder(
                            get<CacheStore>().forKey("SessionRuntimeCache").build(),
                            get<CacheStore>().forKey("UserRuntimeCache").build(),
                            get<CacheStore>().forKey("PermanentRuntimeCache").build()
                        )
                    },
                    kind, emptyList()
                )
            )
        )
        definitionRegistry.indexPrimaryType(
            ScopedInstanceFactory(
                BeanDefinition(
                    builder.scopeQualifier, CipherService::class, null,
                    {
                        // androidContext() throws if the Koin application was started without an
                        // Android context.
                        ContextCipher(androidContext())
                    },
                    kind, emptyList()
                )
            )
        )
        definitionRegistry.indexPrimaryType(
            ScopedInstanceFactory(
                BeanDefinition(
                    builder.scopeQualifier, ErrorListener::class, null,
                    {
                        // The listener type is served by a CacheClock instance, and both the disk
                        // cache and the directory locations use it as their exception handler.
                        CacheClock()
                    },
                    kind, emptyList()
                )
            )
        )
        definitionRegistry.indexPrimaryType(
            ScopedInstanceFactory(
                BeanDefinition(
                    builder.scopeQualifier, FileCacheStore::class, null,
                    {
                        val context = androidContext()
                        val diskBuilder = DiskCache.Builder(context)
                        val cipher = get<CipherService>()
                        // spec is replaced by copy each time, so every step keeps the fields
                        // set by earlier steps; assigning a fresh spec value here would drop
                        // the cipher.
                        diskBuilder.spec = diskBuilder.spec.copy(cipher = cipher)
                        diskBuilder.spec = diskBuilder.spec.copy(keyEncoder = DefaultStoreAdapter())
                        // Resolving ErrorListener here creates it in the scope if it does not
                        // exist yet, so every consumer shares one listener.
                        val errorListener = get<ErrorListener>()
                        diskBuilder.spec = diskBuilder.spec.copy(exceptionHandler = errorListener)
                        // Only the spec is customised. The context, directory name, capacity and
                        // clean factor are taken from the builder exactly as it initialised them.
                        val diskCache = DiskCache(
                            diskBuilder.context,
                            diskBuilder.directoryName,
                            diskBuilder.capacity,
                            diskBuilder.cleanFactor,
                            diskBuilder.spec
                        )
                        val configBuilder = DefaultConfigBuilder()
                        // The disk cache becomes the storage spec, so every FileCache entry
                        // created from this store is persisted through it and encrypted with the
                        // scoped cipher.
                        configBuilder.spec = diskCache
                        // The converter comes from the converter provider's primary state, which
                        // is backed by the ProviderHolder defined at the end of this method.
                        configBuilder.converter = get<ConverterProvider>().primaryState()
                        FileCache(
                            (configBuilder.create() as CacheApi).storage(),
                            configBuilder.settings,
                            configBuilder.converter
                        )
                    },
                    kind, emptyList()
                )
            )
        )
        definitionRegistry.indexPrimaryType(
            ScopedInstanceFactory(
                BeanDefinition(
                    builder.scopeQualifier, SecureFileCacheProvider::class, null,
                    {
                        // Secure caches are encrypted and throw on cipher errors
                        val secureUserBuilder = get<FileCacheStore>().newEntry("SecureUserFileCache")
                        // Options follow the same copy-per-step rule as the disk spec, so the
                        // encryption flag survives the later strategy change.
                        secureUserBuilder.options = secureUserBuilder.options.copy(useDataEncrypt = true)
                        val strategy = CipherErrorStrategy.EXCEPTION
                        secureUserBuilder.options = secureUserBuilder.options.copy(cipherErrorStrategy = strategy)
                        val secureUserCache = secureUserBuilder.build()
                        // Uses the same scoped FileCacheStore as the user entry; the two entries
                        // differ only in name.
                        val secureSessionBuilder = get<FileCacheStore>().newEntry("SecureSessionFileCache")
                        secureSessionBuilder.options = secureSessionBuilder.options.copy(useDataEncrypt = true)
                        secureSessionBuilder.options = secureSessionBuilder.options.copy(cipherErrorStrategy = strategy)
                        val secureSessionCache = secureSessionBuilder.build()
                        val cipher = get<CipherService>()
                        // The casts throw if build() returns a different cache type. The cipher is
                        // passed along so the set can use the same cipher service as the disk
                        // cache.
                        SecureFileCacheSet(secureUserCache as FileCache, secureSessionCache as FileCache, cipher)
                    },
                    kind, emptyList()
                )
            )
        )
        definitionRegistry.indexPrimaryType(
            ScopedInstanceFactory(
                BeanDefinition(
                    builder.scopeQualifier, FileCacheProvider::class, null,
                    {
                        // These entries keep default options, so unlike the secure set they do not
                        // turn on data encryption or the exception strategy.
                        val userCache = get<FileCacheStore>().newEntry("UserFileCache").build()
                        val permanentCache = get<FileCacheStore>().newEntry("PermanentFileCache").build()
                        val sessionCache = get<FileCacheStore>().newEntry("SessionFileCache").build()
                        // Argument order is user, permanent, session, which differs from the order
                        // the caches are built in, so swapping names here would silently mix them
                        // up.
                        FileCacheSet(userCache as FileCache, permanentCache as FileCache, sessionCache as FileCache)
                    },
                    kind, emptyList()
                )
            )
        )
        definitionRegistry.indexPrimaryType(
            ScopedInstanceFactory(
                BeanDefinition(
                    builder.scopeQualifier, CacheLocation::class, null,
                    {
                        // The unqualified location points at the app's cache directory, which
                        // Android may clear under storage pressure.
                        DirCacheLocation(androidContext().cacheDir, exceptionHandler = get<ErrorListener>())
                    },
                    kind, emptyList()
                )
            )
        )
        // A class-based qualifier that separates the second CacheLocation binding from the
        // unqualified one.
        val ownerKey = KClassKey(CacheOwnerQualifier::class)
        definitionRegistry.indexPrimaryType(
            ScopedInstanceFactory(
                BeanDefinition(
                    builder.scopeQualifier, CacheLocation::class, ownerKey,
                    {
                        // Callers that ask for CacheLocation with the owner qualifier get the
                        // persistent files directory instead of the cache directory.
                        DirCacheLocation(androidContext().filesDir, exceptionHandler = get<ErrorListener>())
                    },
                    kind, emptyList()
                )
            )
        )
        definitionRegistry.indexPrimaryType(
            ScopedInstanceFactory(
                BeanDefinition(
                    builder.scopeQualifier, ConverterProvider::class, null,
                    {
                        // Both Jackson converters share whatever ObjectMapper the scope resolves.
                        // Creating this provider, and therefore FileCacheStore, fails if no
                        // ObjectMapper definition is reachable.
                        ProviderHolder(
                            FragmentResults(),
                            JacksonStreamConverter(get<ObjectMapper>()),
                            JacksonConverter(get<ObjectMapper>()),
                        )
                    },
                    kind, emptyList()
                )
            )
        )
    }
}
