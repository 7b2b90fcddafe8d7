package inv.feature.feed.toggles.di

import api.ApiModuleProvider

import di2.DataKoinModule

import inv.di.FeatureImpl

import app.di.module.DiModule

import store.TogglesStore

import news.flags.NewsFlags

import wrap.TaggedHolder

object FeedTogglesFeatureImpl : FeatureImpl(
    base = DataKoinModule.instance
) {

    /**
     * A factory builds a new instance on every lookup; the cast throws if the held value is not
     * NewsFlags.
     */
    override fun definitions(sloppy: org.koin.dsl.ScopeDSL) {
        with(sloppy) {
            factory<NewsFlags> { TaggedHolder(get<TogglesStore>(), 5).value as NewsFlags }
        }
    }

    override val dependencies: List<DiModule> = listOf(ApiModuleProvider.module)

}
