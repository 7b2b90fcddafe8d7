package app.trade.di

import api.definition.ApiDefinition
import api.definition.ItemList

import app.di.module.MutableModule

import component.TradeOperationsComponent

import java.util.List

import org.koin.core.definition.Kind

object MelmeRoModule : MutableModule() {

    override fun definitions(itemList: ItemList) {
      val items = itemList.items
      // Factory kind with a null qualifier: Koin creates a new component on each request.
      val def = ApiDefinition(Kind.Factory, null, TradeOperationsComponent::class)
      // The definition is appended to the caller's list in place; nothing is returned.
      items.add(def)
    }
}
