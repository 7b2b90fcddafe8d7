/*
 * Registers the dependency-injection definitions for the tutorials feature: five screen view
 * models, the mappers and converters they use, and a data chain in which each view model calls
 * LessonRepository (a LessonStore), which wraps LessonRemote (a TutorialRepositoryImpl), which
 * uses the Retrofit TutorialApi and a LessonCache. Each definition is a lambda wrapped in a
 * BeanDefinition and indexed into the module under the scope qualifier. Most are factories that
 * build a new object on every lookup. PromoStoriesRepository, EducationEvents, LessonRepository,
 * LessonRemote, TutorialApi and LessonCache are scoped, so every consumer in one scope shares
 * their state. The lambdas run only when a type is requested, so a definition can name a type
 * registered later in the method.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.tutorials.impl.di

import android.content.Context
import com.squareup.moshi.Moshi
import app.tutorial.convert.LessonPageContentConverter
import retrofit2.Retrofit
import app.features.FeatureToggleService
import retrofit2.converter.moshi.MoshiConverterFactory
import app.settings.DeviceInfoSource
import app.settings.ThemeSettings
import app.features.FeatureToggles
import app.feedback3.FeedbackDelegate
import inv.di.FeatureImpl
import inv.feature.tutorials.impl.data.TutorialRepositoryImpl
import inv.feature.tutorials.impl.data.model.response.textbook.TextbookContentPreview
import inv.feature.tutorials.impl.data.model.response.topic.TopicContentPreview
import inv.feature.tutorials.impl.presentation.fragment.course.CourseListViewModel
import inv.feature.tutorials.impl.presentation.fragment.lesson.LessonViewModel
import inv.feature.tutorials.impl.presentation.fragment.test.TestViewModel
import inv.netcore.domain.interactor.ConnectionInteractor
import inv.network.di.ApiClient
import inv.network.di.NetworkLibraryApi
import j21.AssetModule
import feature.MediaPlayerFeature
import jz0.ApiDependency
import app.instrument.player.MediaPlayerController
import org.koin.core.instance.FactoryInstanceFactory
import app.education.analytics.EducationAnalyticsLogger
import app.education.analytics.LessonContentShownTracker
import common.ContentShownListener
import app.education.analytics.EducationEvents
import n31.AnalyticsLibraryModule
import org.koin.core.parameter.ParametersHolder
import evrovex.OrderKoinModule
import o01.LessonCache
import o01.LessonCacheImpl
import o01.TutorialApi
import o31.AnalyticsTracker
import app.keys.KClassKey
import app.keys.StringKey
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.scope.Scope
import app.tutorials.mapping.CoursesBodyMapper
import app.tutorials.mapping.LessonConverter
import app.tutorials.mapping.TestCheckResponseMapper
import app.tutorials.mapping.TestConverter
import app.tutorials.mapping.TestResultConverter
import app.tutorials.mapping.TextbookBodyMapper
import app.tutorials.mapping.TextbookBodyOldMapper
import app.tutorials.mapping.TextbookPreviewMapper
import app.tutorials.mapping.TopicConverter
import app.tutorials.mapping.TutorialButtonMapper
import app.coroutines.DispatcherProvider
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import r01.LessonRemote
import r01.LessonRepository
import r01.LessonStore
import org.koin.dsl.ScopeDSL
import app.version.AppVersion
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import vf1.ActionSink
import x01.BannerRepository
import x01.ColorResolver
import x01.CourseMapper
import x01.LessonMapper
import x01.QuestionMapper
import x01.Textbook
import x01.TestResultMapper
import app.notify.LessonContentAdapters
import okhttp3.OkHttpClient
import lesson.ui.LessonItemConverter
import app.di.module.MutableModule
import org.koin.core.instance.ScopedInstanceFactory
import app.di.modules.DataModule
import app.di.modules2.TutorialModule
import c81.ConfigFeature
import app.textbook.insets.TextbookViewModel
import app.remote.TextResolver
import d91.PromoSharedStateFactory
import d91.PromoStoriesRepository
import app.di2.AppModule
import e71.ApiModuleProvider
import f11.TopicViewModel
import di.scoped.ScopedModule

/**
 * The object has no mutable state. Its members are the instance handle, the list of modules it
 * depends on, and the definitions it contributes to the scope.
 */
@Suppress("unused")
object TutorialsFeatureImpl : FeatureImpl(ApiDependency) {
    @JvmField val instance = this


    /**
     * The modules this feature relies on for bindings it resolves but does not define, such as
     * Context, ThemeSettings, TextResolver and the qualified OkHttpClient.
     */
    override val dependencies: List<MutableModule> = listOf(
        NetworkLibraryApi,
        OrderKoinModule,
        ApiModuleProvider,
        AssetModule,
        DataModule,
        ConfigFeature,
        AppModule,
        MediaPlayerFeature,
        AnalyticsLibraryModule,
        TutorialModule,
        ScopedModule
    )

    /**
     * Runs with the ScopeDSL as receiver, so module and scopeQualifier come from the scope being
     * built. Every BeanDefinition passes a null qualifier and an empty secondary-type list, so
     * each binding is found only by its exact declared type. For example, FeatureToggleService is
     * reachable only as FeatureToggles. Types fetched but not defined here, such as Context,
     * ThemeSettings, TextResolver and AnalyticsTracker, must be resolvable from elsewhere in the
     * scope at lookup time.
     */
    override fun definitions(scope: ScopeDSL): Unit = with(scope) {
        // Kind.Factory on the bean is always paired with a FactoryInstanceFactory below, so these
        // definitions are never cached.
        val factoryKind = Kind.Factory

        // The first parameter is cast to String?, so a null course id is accepted and passed on.
        // Because Textbook and its BannerRepository are factories, one lookup of this view model
        // creates three FeatureToggleService instances: one for the view model, one for Textbook
        // and one for BannerRepository.
        val textbookViewModel: (Scope, ParametersHolder) -> TextbookViewModel = { scope, params ->
            val courseId = params.elementAt(0, String::class) as String?
            TextbookViewModel(
                scope.get(EducationEvents::class, null, null) as EducationEvents,
                scope.get(LessonRepository::class, null, null) as LessonRepository,
                scope.get(FeatureToggles::class, null, null) as FeatureToggles,
                scope.get(Textbook::class, null, null) as Textbook,
                courseId
            )
        }
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(scopeQualifier, TextbookViewModel::class, null, textbookViewModel, factoryKind, emptyList())))

        // Unlike the other view models, the first parameter is cast to non-null String, so a null
        // value fails with an exception when the view model is created. ColorResolver is a factory
        // that takes its own FeatureToggles, so each lookup creates two FeatureToggleService
        // instances.
        val topicViewModel: (Scope, ParametersHolder) -> TopicViewModel = { scope, params ->
            val courseId = params.elementAt(0, String::class) as String
            TopicViewModel(
                scope.get(LessonRepository::class, null, null) as LessonRepository,
                scope.get(EducationEvents::class, null, null) as EducationEvents,
                scope.get(FeatureToggles::class, null, null) as FeatureToggles,
                scope.get(ColorResolver::class, null, null) as ColorResolver,
                courseId
            )
        }
        val topicViewModelBean =
            BeanDefinition(scopeQualifier, TopicViewModel::class, null, topicViewModel, factoryKind, emptyList())
        // TopicViewModel is put into the registry directly through a FactoryInstanceFactory, unlike the
        // neighbouring definitions.
        module.indexPrimaryType(FactoryInstanceFactory(topicViewModelBean))

        // The first definition parameter is the screen's source (null for a link that names none).
        val lessonViewModel: (Scope, ParametersHolder) -> LessonViewModel = { scope, params ->
            val lessonId = params.elementAt(0, String::class) as String?
            LessonViewModel(
                scope.get(LessonRepository::class, null, null) as LessonRepository,
                scope.get(EducationEvents::class, null, null) as EducationEvents,
                scope.get(MediaPlayerController::class, null, null) as MediaPlayerController,
                scope.get(FeatureToggles::class, null, null) as FeatureToggles,
                scope.get(LessonMapper::class, null, null) as LessonMapper,
                lessonId
            )
        }
        // The first parameter is read as a nullable lesson id. LessonMapper is a factory, so each
        // lesson view model gets its own mapper, whose LessonPageContentConverter is not defined
        // in this method. EducationEvents and LessonRepository are scoped and are shared with the
        // other screens.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(scopeQualifier, LessonViewModel::class, null, lessonViewModel, factoryKind, emptyList())))

        // The first definition parameter is the screen's source (null for a link that names none).
        val testViewModel: (Scope, ParametersHolder) -> TestViewModel = { scope, params ->
            val testId = params.elementAt(0, String::class) as String?
            TestViewModel(
                scope.get(LessonRepository::class, null, null) as LessonRepository,
                scope.get(TestResultMapper::class, null, null) as TestResultMapper,
                scope.get(EducationEvents::class, null, null) as EducationEvents,
                scope.get(QuestionMapper::class, null, null) as QuestionMapper,
                testId
            )
        }
        // The first parameter is read as a nullable test id. TestResultMapper and QuestionMapper
        // have no dependencies and are factories, so every test view model owns fresh instances.
        // This view model takes no FeatureToggles.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(scopeQualifier, TestViewModel::class, null, testViewModel, factoryKind, emptyList())))

        val courseListViewModel: (Scope, ParametersHolder) -> CourseListViewModel = { scope, params ->
            val courseId = params.elementAt(0, String::class) as String?
            CourseListViewModel(
                scope.get(LessonRepository::class, null, null) as LessonRepository,
                scope.get(CourseMapper::class, null, null) as CourseMapper,
                scope.get(EducationEvents::class, null, null) as EducationEvents,
                courseId
            )
        }
        // The view model does not take FeatureToggles directly, but CourseMapper needs
        // BannerRepository, which resolves one. Each lookup therefore still creates one
        // FeatureToggleService.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(scopeQualifier, CourseListViewModel::class, null, courseListViewModel, factoryKind, emptyList())))

        // Being a factory, every resolution creates a new FeatureToggleService, and each consumer
        // holds its own FeatureToggles instance.
        val featureToggles: (Scope, ParametersHolder) -> FeatureToggles = { scope, _ ->
            val textResolver = scope.get(TextResolver::class, null, null) as TextResolver
            FeatureToggleService(textResolver)
        }
        // The binding is indexed under FeatureToggles only. Consumers that need toggles must ask
        // for the interface type.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(scopeQualifier, FeatureToggles::class, null, featureToggles, factoryKind, emptyList())))

        val textbookBodyMapper: (Scope, ParametersHolder) -> TextbookBodyMapper = { scope, _ ->
            TextbookBodyMapper(scope.get(TextbookPreviewMapper::class, null, null) as TextbookPreviewMapper)
        }
        // Gets its own TextbookPreviewMapper on every lookup, separate from the one given to
        // TextbookBodyOldMapper.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(scopeQualifier, TextbookBodyMapper::class, null, textbookBodyMapper, factoryKind, emptyList())))

        val textbookBodyOldMapper: (Scope, ParametersHolder) -> TextbookBodyOldMapper = { scope, _ ->
            TextbookBodyOldMapper(scope.get(TextbookPreviewMapper::class, null, null) as TextbookPreviewMapper)
        }
        // Built the same way as TextbookBodyMapper. Both are passed into TutorialRepositoryImpl
        // side by side.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(scopeQualifier, TextbookBodyOldMapper::class, null, textbookBodyOldMapper, factoryKind, emptyList())))

        val topicConverter: (Scope, ParametersHolder) -> TopicConverter = { scope, _ ->
            TopicConverter(scope.get(TutorialButtonMapper::class, null, null) as TutorialButtonMapper)
        }
        // The TutorialButtonMapper it receives is a fresh instance, not shared with
        // LessonConverter or TestResultConverter.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(scopeQualifier, TopicConverter::class, null, topicConverter, factoryKind, emptyList())))

        val lessonConverter: (Scope, ParametersHolder) -> LessonConverter = { scope, _ ->
            LessonConverter(
                scope.get(TutorialButtonMapper::class, null, null) as TutorialButtonMapper,
                scope.get(FeatureToggles::class, null, null) as FeatureToggles,
                scope.get(LessonItemConverter::class, null, null) as LessonItemConverter
            )
        }
        // Needs three dependencies. LessonItemConverter is not defined here, so it has to come
        // from the surrounding scope.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(scopeQualifier, LessonConverter::class, null, lessonConverter, factoryKind, emptyList())))

        val tutorialButtonMapper: (Scope, ParametersHolder) -> TutorialButtonMapper = { _, _ ->
            TutorialButtonMapper()
        }
        // Has no dependencies. TopicConverter, LessonConverter and TestResultConverter each
        // trigger a separate construction of it.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(scopeQualifier, TutorialButtonMapper::class, null, tutorialButtonMapper, factoryKind, emptyList())))

        val testConverter: (Scope, ParametersHolder) -> TestConverter = { scope, _ ->
            TestConverter(scope.get(FeatureToggles::class, null, null) as FeatureToggles)
        }
        // Gets its own FeatureToggles, so building TutorialRepositoryImpl creates a toggle service
        // for this converter too.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(scopeQualifier, TestConverter::class, null, testConverter, factoryKind, emptyList())))

        val testCheckResponseMapper: (Scope, ParametersHolder) -> TestCheckResponseMapper = { _, _ ->
            TestCheckResponseMapper()
        }
        // Has no dependencies. It is registered as a factory and consumed only by
        // TutorialRepositoryImpl in this method.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(scopeQualifier, TestCheckResponseMapper::class, null, testCheckResponseMapper, factoryKind, emptyList())))

        val testResultConverter: (Scope, ParametersHolder) -> TestResultConverter = { scope, _ ->
            TestResultConverter(scope.get(TutorialButtonMapper::class, null, null) as TutorialButtonMapper)
        }
        // Shares only the type of its TutorialButtonMapper with the other converters; the instance
        // is its own.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(scopeQualifier, TestResultConverter::class, null, testResultConverter, factoryKind, emptyList())))

        val testResultMapper: (Scope, ParametersHolder) -> TestResultMapper = { _, _ ->
            TestResultMapper()
        }
        // Has no dependencies. It is consumed by TestViewModel.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(scopeQualifier, TestResultMapper::class, null, testResultMapper, factoryKind, emptyList())))

        val textbook: (Scope, ParametersHolder) -> Textbook = { scope, _ ->
            Textbook(
                scope.get(ThemeSettings::class, null, null) as ThemeSettings,
                scope.get(Context::class, null, null) as Context,
                scope.get(BannerRepository::class, null, null) as BannerRepository,
                scope.get(FeatureToggles::class, null, null) as FeatureToggles
            )
        }
        // Is a factory. TextbookViewModel is its only consumer here, and every TextbookViewModel
        // lookup builds a new Textbook along with a new BannerRepository.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(scopeQualifier, Textbook::class, null, textbook, factoryKind, emptyList())))

        val colorResolver: (Scope, ParametersHolder) -> ColorResolver = { scope, _ ->
            // Dependencies are resolved in this order before being passed on
            val toggles = scope.get(FeatureToggles::class, null, null) as FeatureToggles
            val themeSettings = scope.get(ThemeSettings::class, null, null) as ThemeSettings
            val context = scope.get(Context::class, null, null) as Context
            ColorResolver(context, themeSettings, toggles)
        }
        // The lambda fetches its dependencies into locals first and then passes them in
        // constructor order (context, themeSettings, toggles). The lookup order can therefore
        // differ from the parameter order without reordering arguments.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(scopeQualifier, ColorResolver::class, null, colorResolver, factoryKind, emptyList())))

        val bannerRepository: (Scope, ParametersHolder) -> BannerRepository = { scope, _ ->
            val themeSettings = scope.get(ThemeSettings::class, null, null) as ThemeSettings
            val context = scope.get(Context::class, null, null) as Context
            val toggles = scope.get(FeatureToggles::class, null, null) as FeatureToggles
            BannerRepository(context, themeSettings, toggles)
        }
        // Takes the same three dependencies as ColorResolver, in the same constructor order, but
        // fetches them in a different sequence. It is used by both Textbook and CourseMapper, each
        // getting a separate instance.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(scopeQualifier, BannerRepository::class, null, bannerRepository, factoryKind, emptyList())))

        val lessonMapper: (Scope, ParametersHolder) -> LessonMapper = { scope, _ ->
            LessonMapper(scope.get(LessonPageContentConverter::class, null, null) as LessonPageContentConverter)
        }
        // Used only by LessonViewModel. LessonPageContentConverter must be available from the
        // surrounding scope.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(scopeQualifier, LessonMapper::class, null, lessonMapper, factoryKind, emptyList())))

        val questionMapper: (Scope, ParametersHolder) -> QuestionMapper = { _, _ ->
            QuestionMapper()
        }
        // Has no dependencies. It is consumed by TestViewModel.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(scopeQualifier, QuestionMapper::class, null, questionMapper, factoryKind, emptyList())))

        val textbookPreviewMapper: (Scope, ParametersHolder) -> TextbookPreviewMapper = { _, _ ->
            TextbookPreviewMapper()
        }
        // Has no dependencies. Building TutorialRepositoryImpl creates three separate instances,
        // one each for TextbookBodyMapper, TextbookBodyOldMapper and CoursesBodyMapper.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(scopeQualifier, TextbookPreviewMapper::class, null, textbookPreviewMapper, factoryKind, emptyList())))

        val coursesBodyMapper: (Scope, ParametersHolder) -> CoursesBodyMapper = { scope, _ ->
            CoursesBodyMapper(scope.get(TextbookPreviewMapper::class, null, null) as TextbookPreviewMapper)
        }
        // Follows the same pattern as the two textbook body mappers, with a fresh
        // TextbookPreviewMapper each time.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(scopeQualifier, CoursesBodyMapper::class, null, coursesBodyMapper, factoryKind, emptyList())))

        val courseMapper: (Scope, ParametersHolder) -> CourseMapper = { scope, _ ->
            CourseMapper(scope.get(BannerRepository::class, null, null) as BannerRepository)
        }
        // Is the CourseListViewModel's route to BannerRepository and hence to a FeatureToggles
        // instance.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(scopeQualifier, CourseMapper::class, null, courseMapper, factoryKind, emptyList())))

        // Definitions below live for the lifetime of the scope
        val scopedKind = Kind.Scoped

        val promoStoriesRepository: (Scope, ParametersHolder) -> PromoStoriesRepository = { scope, _ ->
            PromoSharedStateFactory(scope.get(TextResolver::class, null, null) as TextResolver)
        }
        // Bound to PromoSharedStateFactory. ScopedInstanceFactory keeps the first instance created
        // in a scope and returns it to every later lookup in that scope.
        module.indexPrimaryType(org.koin.core.instance.ScopedInstanceFactory(
            BeanDefinition(scopeQualifier, PromoStoriesRepository::class, null, promoStoriesRepository, scopedKind, emptyList())))

        val educationEvents: (Scope, ParametersHolder) -> EducationEvents = { scope, _ ->
            EducationAnalyticsLogger(scope.get(AnalyticsTracker::class, null, null) as AnalyticsTracker)
        }
        // Is scoped, so every view model in one scope logs through the same
        // EducationAnalyticsLogger and its single AnalyticsTracker lookup.
        module.indexPrimaryType(org.koin.core.instance.ScopedInstanceFactory(
            BeanDefinition(scopeQualifier, EducationEvents::class, null, educationEvents, scopedKind, emptyList())))

        // The lesson screen reports through it when a loaded lesson is shown.
        val contentShownListener: (Scope, ParametersHolder) -> ContentShownListener = { scope, _ ->
            LessonContentShownTracker(scope.get(AnalyticsTracker::class, null, null) as AnalyticsTracker)
        }
        // Although it follows the scoped marker, this binding uses the factory kind and a
        // FactoryInstanceFactory, so each lookup creates a new LessonContentShownTracker.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(scopeQualifier, ContentShownListener::class, null, contentShownListener, factoryKind, emptyList())))

        val lessonRepository: (Scope, ParametersHolder) -> LessonRepository = { scope, _ ->
            LessonStore(scope.get(LessonRemote::class, null, null) as LessonRemote)
        }
        // Every view model defined here depends on LessonRepository. Because both this store and
        // the LessonRemote it wraps are scoped, all screens in one scope share a single
        // LessonStore and a single TutorialRepositoryImpl.
        module.indexPrimaryType(org.koin.core.instance.ScopedInstanceFactory(
            BeanDefinition(scopeQualifier, LessonRepository::class, null, lessonRepository, scopedKind, emptyList())))

        val lessonRemote: (Scope, ParametersHolder) -> LessonRemote = { scope, _ ->
            TutorialRepositoryImpl(
                scope.get(ConnectionInteractor::class, null, null) as ConnectionInteractor,
                scope.get(TutorialApi::class, null, null) as TutorialApi,
                scope.get(DispatcherProvider::class, null, null) as DispatcherProvider,
                scope.get(LessonCache::class, null, null) as LessonCache,
                scope.get(TextbookBodyMapper::class, null, null) as TextbookBodyMapper,
                scope.get(TextbookBodyOldMapper::class, null, null) as TextbookBodyOldMapper,
                scope.get(TopicConverter::class, null, null) as TopicConverter,
                scope.get(LessonConverter::class, null, null) as LessonConverter,
                scope.get(TestConverter::class, null, null) as TestConverter,
                scope.get(TestCheckResponseMapper::class, null, null) as TestCheckResponseMapper,
                scope.get(TestResultConverter::class, null, null) as TestResultConverter,
                scope.get(AppVersion::class, null, null) as AppVersion,
                scope.get(FeatureToggles::class, null, null) as FeatureToggles,
                scope.get(FeedbackDelegate::class, null, null) as FeedbackDelegate,
                scope.get(CoursesBodyMapper::class, null, null) as CoursesBodyMapper
            )
        }
        // Resolves fifteen dependencies, in the listed order, on the first lookup in a scope. The
        // factory-built ones are then held for the scope's life. That first build creates three
        // FeatureToggleService instances (its own, LessonConverter's and TestConverter's), three
        // TextbookPreviewMapper instances and three TutorialButtonMapper instances.
        module.indexPrimaryType(org.koin.core.instance.ScopedInstanceFactory(
            BeanDefinition(scopeQualifier, LessonRemote::class, null, lessonRemote, scopedKind, emptyList())))

        // Moshi consults adapter factories in the order they are added. LessonContentAdapters and
        // the two polymorphic factories therefore win over KotlinJsonAdapterFactory for any type they
        // handle. Moving KotlinJsonAdapterFactory earlier can change how these payloads parse.
        val tutorialApi: (Scope, ParametersHolder) -> TutorialApi = { scope, _ ->
            // JSON setup with polymorphic content previews keyed by "type"
            val moshiBuilder = Moshi.Builder()
            moshiBuilder.add(LessonContentAdapters.lessonContentAdapter())
            moshiBuilder.add(
                PolymorphicJsonAdapterFactory.of(TextbookContentPreview::class.java, "type")
                    .withSubtype(TextbookContentPreview.Topic::class.java, "TOPIC")
                    .withSubtype(TextbookContentPreview.Banner::class.java, "BANNER")
                    .withDefaultValue(TextbookContentPreview.Unknown)
            )
            moshiBuilder.add(
                PolymorphicJsonAdapterFactory.of(TopicContentPreview::class.java, "type")
                    .withSubtype(TopicContentPreview.Lesson::class.java, "LESSON")
                    .withSubtype(TopicContentPreview.Banner::class.java, "BANNER")
                    .withSubtype(TopicContentPreview.Test::class.java, "TEST")
                    .withDefaultValue(TopicContentPreview.Unknown)
            )
            moshiBuilder.add(KotlinJsonAdapterFactory())
            val moshi = moshiBuilder.build()

            val serviceBuilder = Retrofit.Builder()
            serviceBuilder.client(scope.get(OkHttpClient::class, KClassKey(ApiClient::class), null) as OkHttpClient)
            serviceBuilder.baseUrl(
                (scope.get(DeviceInfoSource::class, null, null) as DeviceInfoSource).environment.endpoints.api.baseUrl
            )
            serviceBuilder.converterFactories().add(MoshiConverterFactory.create(moshi))
            serviceBuilder.build().create(TutorialApi::class.java)
        }
        // Is scoped, so the Moshi instance, OkHttpClient and base URL are fixed on the first
        // lookup in a scope. A later change to the DeviceInfoSource environment does not reach an
        // API already held. The client is looked up under the KClassKey(ApiClient::class)
        // qualifier. Retrofit rejects a base URL that does not end in "/". A payload whose "type"
        // label is not listed decodes to the matching Unknown object, and the "BANNER" label maps
        // to a different class for each base type.
        module.indexPrimaryType(org.koin.core.instance.ScopedInstanceFactory(
            BeanDefinition(scopeQualifier, TutorialApi::class, null, tutorialApi, scopedKind, emptyList())))

        val lessonCache: (Scope, ParametersHolder) -> LessonCache = { scope, _ ->
            val storage = scope.get(ActionSink::class, StringKey("TUTORIAL_CACHE_NAME"), null) as ActionSink<String>
            LessonCacheImpl(storage)
        }
        // The backing ActionSink is looked up under the StringKey("TUTORIAL_CACHE_NAME")
        // qualifier. Because the cache is scoped, TutorialRepositoryImpl keeps using the same
        // LessonCacheImpl for the whole scope.
        module.indexPrimaryType(org.koin.core.instance.ScopedInstanceFactory(
            BeanDefinition(scopeQualifier, LessonCache::class, null, lessonCache, scopedKind, emptyList())))
    }
}
