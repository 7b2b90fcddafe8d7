/*
 * Declares the data-access operations for the analytics store: inserting event, crash, meta and
 * profile rows, reading batches of events, setting and clearing sending flags, removing rows and
 * pruning meta and profile rows. Only prepareDataBase has a body; it chains three abstract
 * operations into one reset step. The SQL constants describe a query for all events of one
 * meta/profile pair and two cleanup deletes.
 */
package ru.pellalor.platform.clickstream.db.processor;

import java.util.List;

import ru.pellalor.platform.clickstream.db.processor.entities.CrashDataDBEntity;
import ru.pellalor.platform.clickstream.db.processor.entities.EventDataDBEntity;
import ru.pellalor.platform.clickstream.db.processor.entities.MetaDBEntity;
import ru.pellalor.platform.clickstream.db.processor.entities.ProfileDBEntity;

public abstract class SberbankAnalyticsDao {

    /**
     * Groups sba_data by (meta_id, profile_id), keeps the group with the largest meta_id and joins
     * back to return every row of that pair; e.g. pairs (2,1),(3,1),(3,2) leave a meta_id 3 pair,
     * but the ORDER BY does not fix which profile wins the tie.
     */
    private static final String SELECT_EVENTS_WITH_ONE_META_AND_PROFILE
            = "SELECT t1.* FROM sba_data t1 JOIN "
            + " (SELECT meta_id, profile_id FROM sba_data GROUP BY meta_id, profile_id ORDER BY meta_id DESC LIMIT 1)" +
            " t2 ON t1.meta_id=t2.meta_id AND t1.profile_id=t2.profile_id";
    /**
     * Deletes meta rows that no event or crash points at; meta_id is NOT NULL in both tables, so
     * the NOT IN list holds no NULL that would make it match nothing.
     */
    private static final String DELETE_META_WHICH_NOT_EXIST_IN_DATA
            = "DELETE FROM sba_meta WHERE sba_meta._id NOT IN "
            + "(SELECT sba_data.meta_id FROM sba_data UNION ALL SELECT sba_crashes.meta_id FROM sba_crashes)";
    /**
     * Same pruning for sba_profile, keyed by profile_id.
     */
    private static final String DELETE_PROFILE_WHICH_NOT_EXIST_IN_DATA
            = "DELETE FROM sba_profile WHERE sba_profile._id NOT IN "
            + "(SELECT sba_data.profile_id FROM sba_data UNION ALL SELECT sba_crashes.profile_id FROM sba_crashes)";

    public abstract long insertData(EventDataDBEntity eventDB);

    public abstract long insertCrash(CrashDataDBEntity crashDB);

    public abstract void insertMeta(MetaDBEntity metaDBEntity);

    public abstract void insertProfile(ProfileDBEntity profileDBEntity);

    public abstract void removeData(List<Long> ids);

    public abstract void removeCrash(Long id);

    public abstract List<EventDataDBEntity> getDataByMetaProfileAndNotId(
            List<Long> notIds, Integer metaId, Integer profileId, int dataSize
    );

    public abstract List<EventDataDBEntity> getDataByMetaProfile(
            Integer metaId, Integer profileId, int dataSize
    );

    public abstract List<EventDataDBEntity> getDataFromOneBean(int dataSize);

    public abstract List<CrashDataDBEntity> getLastCrash();

    public abstract MetaDBEntity getLastMeta();

    public abstract ProfileDBEntity getLastProfile();

    public abstract void deleteDataBeforeDate(String yesterdayMidnight);


    public abstract void markDataIsSending(List<Long> notId);

    public abstract void markDataIsNotSending(List<Long> notId);

    public abstract void markCrashIsSending(Long id);

    public abstract void markCrashIsNotSending(Long id);

    public abstract void markAllDataIsNotSending();

    public abstract void markAllCrashesIsNotSending();


    public abstract void cleanMeta();

    public abstract void cleanProfile();

    public abstract MetaDBEntity getMetaById(int metaId);

    public abstract ProfileDBEntity getProfileById(int profileId);

    public abstract List<MetaDBEntity> getAllMeta();

    public abstract List<ProfileDBEntity> getAllProfile();

    public abstract int getSize();


    /**
     * Clears the sending flag on all events and crashes, so rows still marked as sending become
     * eligible again, then deletes data older than the given timestamp; nothing here wraps the
     * three calls in one transaction.
     */
    public void prepareDataBase(String yesterdayMidnightTimestamp) {
        markAllDataIsNotSending();
        markAllCrashesIsNotSending();
        deleteDataBeforeDate(yesterdayMidnightTimestamp);
    }
}
