/*
 * Event categories, each holding the lowercase name that the type setter matches and stores.
 */
package ru.pellalor.platform.clickstream.models.data

enum class EventType(val value: String) {
    BUSINESS("business"),
    TECHNICAL("technical"),
    SENSITIVE("sensitive"),
}
