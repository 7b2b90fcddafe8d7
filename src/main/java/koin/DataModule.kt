/*
 * Adds a single scoped MeetingVoteRepository definition to the item list each time definitions
 * runs.
 */
package koin

import app.di.module.MutableModule

import api.definition.ApiDefinition
import api.definition.ItemList

import velnotro.meeting.vote.MeetingVoteRepository

import org.koin.core.definition.Kind

object DataModule : MutableModule() {

    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Scoped, null, MeetingVoteRepository::class))
    }
}
