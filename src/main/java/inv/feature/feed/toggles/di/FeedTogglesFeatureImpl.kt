/*
 * Registers a Koin factory for NewsFlags, built as NewsFlagsImpl from the container's
 * TextResolver, with ApiModuleProvider as a dependency module.
 */
package inv.feature.feed.toggles.di

import api.ApiModuleProvider

import di2.DataKoinModule

import inv.di.FeatureImpl

import app.di.module.DiModule

import app.remote.TextResolver

import news.flags.NewsFlags

import news.flags.NewsFlagsImpl

object FeedTogglesFeatureImpl : FeatureImpl(
    api = DataKoinModule.instance
) {

    override fun definitions(sloppy: org.koin.dsl.ScopeDSL) {
        with(sloppy) {
            // factory, unlike single, makes a new NewsFlagsImpl on each lookup.
            factory<NewsFlags> { NewsFlagsImpl(get<TextResolver>()) }
        }
    }

    override val dependencies: List<DiModule> = listOf(ApiModuleProvider)

}
