/*
 * Defines the names that SQL code uses for the clickstream database. These are the database file
 * name, four table names, and one nested object of column names per table. Each table's key column
 * reuses Android's BaseColumns._ID, which is "_id". Data and crash rows share column names such as
 * event_type, time_stamp, profile_id, meta_id and is_sending. Meta and profile rows each keep a
 * whole map in one column.
 */
package ru.pellalor.platform.clickstream.db.processor

import android.provider.BaseColumns

object DataBaseContract {
    const val DB_NAME = "clickstream.db"
    /**
     * Renaming any of these constants changes the SQL identifiers, so existing database files
     * would no longer match them.
     */
    const val TABLE_DATA_NAME = "sba_data"
    const val TABLE_CRASHES_NAME = "sba_crashes"
    const val TABLE_META_NAME = "sba_meta"
    const val TABLE_PROFILE_NAME = "sba_profile"

    object DataFields {
        /**
         * Using _ID lets the Long ids passed to DbInteractor's mark and remove methods line up
         * with this column.
         */
        const val ID = BaseColumns._ID
        const val COLUMN_EVENT_TYPE = "event_type"
        const val COLUMN_EVENT_ACTION = "event_action"
        const val COLUMN_EVENT_CATEGORY = "event_category"
        const val COLUMN_VALUE = "value"
        /**
         * The event's properties are stored together in one column rather than as a column per
         * key.
         */
        const val COLUMN_PROPERTIES_MAP = "properties_map"
        const val COLUMN_INTERNAL_IP = "internal_ip"
        const val COLUMN_GEO_LATITUDE = "geo_latitude"
        const val COLUMN_GEO_LONGITUDE = "geo_longitude"
        const val COLUMN_BATTERY_LEVEL = "battery_level"
        const val COLUMN_CELLULAR_PROVIDER = "cellular_provider"
        const val COLUMN_CONNECTION_TYPE = "connection_type"
        const val COLUMN_TIME_STAMP = "time_stamp"
        const val COLUMN_PROFILE_ID = "profile_id"
        const val COLUMN_META_ID = "meta_id"
        /**
         * This column backs the per-row sending state that DbInteractor's markDataAsSending and
         * markDataAsNotSending change by id.
         */
        const val IS_SENDING = "is_sending"
    }

    object CrashFields {
        const val ID = BaseColumns._ID
        const val COLUMN_MESSAGE = "message"
        const val COLUMN_EVENT_TYPE = "event_type"
        const val COLUMN_STACK_TRACE = "stack_trace"
        const val COLUMN_PROPERTIES_MAP = "properties_map"
        const val COLUMN_INTERNAL_IP = "internal_ip"
        const val COLUMN_GEO_LATITUDE = "geo_latitude"
        const val COLUMN_GEO_LONGITUDE = "geo_longitude"
        const val COLUMN_CELLULAR_PROVIDER = "cellular_provider"
        const val COLUMN_CONNECTION_TYPE = "connection_type"
        const val COLUMN_BATTERY_LEVEL = "battery_level"
        /**
         * Crash rows also hold disk_free, ram_free, message, stack_trace and crash_action, which
         * data rows lack.
         */
        const val COLUMN_DISK_FREE = "disk_free"
        const val COLUMN_RAM_FREE = "ram_free"
        const val COLUMN_TIME_STAMP = "time_stamp"
        const val COLUMN_CRASH_ACTION = "crash_action"
        const val COLUMN_PROFILE_ID = "profile_id"
        const val COLUMN_META_ID = "meta_id"
        const val IS_SENDING = "is_sending"
    }

    object MetaFields {
        const val ID = BaseColumns._ID
        /**
         * The whole meta map goes in this single column.
         */
        const val COLUMN_META_MAP = "meta_map"
    }

    object ProfileFields {
        const val ID = BaseColumns._ID
        /**
         * The whole profile map goes in this single column.
         */
        const val COLUMN_PROFILE_MAP = "profile_map"
    }
}
