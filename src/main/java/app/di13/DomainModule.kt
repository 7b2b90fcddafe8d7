/*
 * Appends seven unqualified definitions, all of Koin's Scoped kind: AuthInteractor, ScreenInfo,
 * SessionInteractor, ScreenOwner, ExpandableState, AuthInteractorProvider and BiometricWrapper.
 * Within one scope, every lookup of any of them returns the same instance.
 */
package app.di13

import app.di.module.LibraryModule

import app.screen.base.ScreenInfo

import api.definition.ApiDefinition
import api.definition.ItemList

import inv.library.auth.api.domain.interactor.SessionInteractor

import app.portfolio.toggle.ExpandableState

import app.screen.base.ScreenOwner

import biometric.BiometricWrapper

import org.koin.core.definition.Kind

import authinteractor.AuthInteractor
import authinteractor.AuthInteractorProvider

object DomainModule : LibraryModule() {

    /**
     * JvmField turns instance into a static field, so Java callers can reach the module without
     * the INSTANCE accessor.
     */
    @JvmField val instance = this

    override fun definitions(list: ItemList) {

        list.items.add(ApiDefinition(Kind.Scoped, null, AuthInteractor::class))

        list.items.add(ApiDefinition(Kind.Scoped, null, ScreenInfo::class))

        list.items.add(ApiDefinition(Kind.Scoped, null, SessionInteractor::class))

        list.items.add(ApiDefinition(Kind.Scoped, null, ScreenOwner::class))

        list.items.add(ApiDefinition(Kind.Scoped, null, ExpandableState::class))

        list.items.add(ApiDefinition(Kind.Scoped, null, AuthInteractorProvider::class))

        list.items.add(ApiDefinition(Kind.Scoped, null, BiometricWrapper::class))

    }
}
