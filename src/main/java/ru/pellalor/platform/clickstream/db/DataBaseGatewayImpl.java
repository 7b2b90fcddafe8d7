/*
 * Sends every local database operation to one named worker thread, so the operations run one at a
 * time in the order they are submitted. Deletes, marks and syncs are queued and return at once.
 * Reads and inserts block the caller on the returned future until the worker finishes. Most
 * operations go through the two executeSafely helpers, which log failures and drop them, while
 * getDatabaseSize and prepareDb submit directly so their failures reach the caller.
 */
package ru.pellalor.platform.clickstream.db;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import ru.pellalor.platform.clickstream.db.processor.DbInteractor;
import ru.pellalor.platform.clickstream.gateways.DataBaseGateway;
import ru.pellalor.platform.clickstream.models.data.AnalyticsData;
import ru.pellalor.platform.clickstream.models.data.crash.CrashEvent;
import ru.pellalor.platform.clickstream.models.data.network.CrashRequestBean;
import ru.pellalor.platform.clickstream.models.data.network.EventRequestBean;
import ru.pellalor.platform.clickstream.utils.CollectionUtils;
import ru.pellalor.platform.clickstream.utils.Preconditions;
import ru.pellalor.platform.clickstream.utils.log.ClkstrLogger;

/** Реализация взаимодействия с локальной базой данных */
public class DataBaseGatewayImpl implements DataBaseGateway {

    private static final String DB_IS_CLEARED = "БД очищена";
    private static final String DB_IS_BROKEN = "БД повреждена: ";
    private static final String ERROR_SAVE_DATA = "Ошибка сохранения данных";
    private static final String ERROR_GET_DATA = "Ошибка получения данных из БД";
    private static final String ERROR_RESTORE_PROFILE = "Ошибка восстановления профиля из БД";

    private static final String TAG = "ClickstreamDBGateway";
    private static final String THREAD_NAME = "Analytics DB Worker";

    /**
     * Every call to this DAO in this class is made from inside a task on mExecutorService.
     */
    private final DbInteractor mAnalyticsDao;
    private final ExecutorService mExecutorService;

    public DataBaseGatewayImpl(DbInteractor interactor) {
        mAnalyticsDao = Preconditions.checkNotNull(interactor);
        // One thread keeps database work serial, so a write queued here is applied before any read
        // the same caller submits after it.
        mExecutorService = Executors.newSingleThreadExecutor(runnable -> new Thread(runnable, THREAD_NAME));
    }

    /**
     * Queue-and-forget variant: an exception is logged at debug level and dropped, so the caller
     * never learns that the task failed.
     */
    private void executeSafely(Runnable runnable) {
        mExecutorService.execute(() -> {
            try {
                runnable.run();
            } catch (Exception e) {
                ClkstrLogger.INSTANCE.debug(TAG, DB_IS_BROKEN + e);
            }
        });
    }

    /**
     * On an exception the future completes with null rather than failing, so a caller's get
     * usually gives null instead of throwing ExecutionException.
     */
    private <T> Future<T> executeSafely(Callable<T> callable) {
        return mExecutorService.submit(() -> {
            T result = null;
            try {
                result = callable.call();
            } catch (Exception e) {
                ClkstrLogger.INSTANCE.debug(TAG, DB_IS_BROKEN + e);
            }
            return result;
        });
    }

    @Override
    public void deleteCrash(long crashId) {
        executeSafely(() -> mAnalyticsDao.removeCrash(crashId));
    }

    @Override
    public void deleteData(List<Long> ids) {
        // An empty id list returns without queuing any work.
        if (CollectionUtils.isNotEmpty(ids)) {
            executeSafely(() -> mAnalyticsDao.removeData(ids));
        }
    }

    @Override
    public int getDatabaseSize() throws ExecutionException, InterruptedException {
        // Submitted directly rather than through executeSafely, so a DAO exception reaches the
        // caller as ExecutionException.
        Future<Integer> future = mExecutorService.submit(mAnalyticsDao::getDatabaseSize);
        return future.get().intValue();
    }

    @Override
    public List<AnalyticsData> getLostAnalyticsData(List<Long> excludes, int batchSize) {
        // Blocks until the worker answers; the caller receives null both when the DAO throws and
        // when the wait is interrupted.
        Future<List<AnalyticsData>> future = executeSafely(() -> mAnalyticsDao.getLostAnalyticsData(excludes, batchSize));
        try {
            return future.get();
        } catch (InterruptedException error) {
            ClkstrLogger.INSTANCE.error(TAG, ERROR_GET_DATA, error);
            // Sets the interrupt flag again, because catching the exception from get clears it and
            // callers further up would otherwise not see it.
            Thread.currentThread().interrupt();
        } catch (ExecutionException error) {
            ClkstrLogger.INSTANCE.error(TAG, ERROR_GET_DATA, error);
        }
        return null;
    }

    @Override
    public EventRequestBean getLostStoredBean(int amount) {
        // The same blocking pattern: null comes back when the DAO fails or the wait is
        // interrupted.
        Future<EventRequestBean> future = executeSafely(() -> mAnalyticsDao.getStoredBean(amount));
        try {
            return future.get();
        } catch (ExecutionException error) {
            ClkstrLogger.INSTANCE.error(TAG, ERROR_GET_DATA, error);
        } catch (InterruptedException error) {
            ClkstrLogger.INSTANCE.error(TAG, ERROR_GET_DATA, error);
            Thread.currentThread().interrupt();
        }
        return null;
    }

    @Override
    public Map<String, String> getRestoreProfileData(List<String> excludes) {
        // With an empty excludes list the method returns null without querying the database.
        if (CollectionUtils.isNotEmpty(excludes)) {
            Future<Map<String, String>> future = executeSafely(() -> mAnalyticsDao.restoreProfileData(excludes));
            try {
                return future.get();
            } catch (InterruptedException error) {
                ClkstrLogger.INSTANCE.error(TAG, ERROR_RESTORE_PROFILE, error);
                Thread.currentThread().interrupt();
            } catch (ExecutionException error) {
                ClkstrLogger.INSTANCE.error(TAG, ERROR_RESTORE_PROFILE, error);
            }
        }
        return null;
    }

    @Override
    public CrashRequestBean getStoredCrashBean() {
        // This read blocks the caller until every task queued before it has run.
        Future<CrashRequestBean> future = executeSafely(mAnalyticsDao::getStoredCrashBean);
        try {
            return future.get();
        } catch (ExecutionException error) {
            ClkstrLogger.INSTANCE.error(TAG, ERROR_GET_DATA, error);
        } catch (InterruptedException error) {
            ClkstrLogger.INSTANCE.error(TAG, ERROR_GET_DATA, error);
            Thread.currentThread().interrupt();
        }
        return null;
    }

    @Override
    public void markCrashAsNotSending(long crashId) {
        executeSafely(() -> mAnalyticsDao.markCrashAsNotSending(crashId));
    }

    @Override
    public void markCrashAsSending(long crashId) {
        // The mark is only queued, so it may be applied after this method has already returned.
        executeSafely(() -> mAnalyticsDao.markCrashAsSending(crashId));
    }

    @Override
    public void markDataAsNotSending(List<Long> ids) {
        if (CollectionUtils.isNotEmpty(ids)) {
            executeSafely(() -> mAnalyticsDao.markDataAsNotSending(ids));
        }
    }

    @Override
    public void markDataAsSending(List<Long> ids) {
        if (CollectionUtils.isNotEmpty(ids)) {
            executeSafely(() -> mAnalyticsDao.markDataAsSending(ids));
        }
    }

    @Override
    public boolean prepareDb(Date currentDate) throws ExecutionException, InterruptedException {
        // Returning true gives the void DAO call a result the caller can wait on, and a DAO
        // exception is passed on rather than logged.
        Future<Boolean> future = mExecutorService.submit(() -> {
            mAnalyticsDao.prepareDb(currentDate);
            return true;
        });

        return future.get().booleanValue();
    }

    @Override
    public void storeNewCrash(CrashEvent crash) {
        Future<Long> future = executeSafely(() -> mAnalyticsDao.addNewCrash(crash));
        // Zero is the fallback id and stays in place if the wait is interrupted or fails.
        Long syntheticId = 0L;
        try {
            syntheticId = future.get();
        } catch (InterruptedException error) {
            ClkstrLogger.INSTANCE.error(TAG, ERROR_SAVE_DATA, error);
            Thread.currentThread().interrupt();
        } catch (ExecutionException error) {
            ClkstrLogger.INSTANCE.error(TAG, ERROR_SAVE_DATA, error);
        }

        // A null result is also mapped to 0: when addNewCrash throws, executeSafely yields null,
        // so setSyntheticId(0) is called.
        crash.setSyntheticId(syntheticId != null ? syntheticId.longValue() : 0L);
    }

    @Override
    public void storeNewData(AnalyticsData data) {
        // Blocks until the insert finishes, so the synthetic id is set on data before this method
        // returns.
        Future<Long> future = executeSafely(() -> mAnalyticsDao.addNewData(data));
        Long syntheticId = 0L;
        try {
            syntheticId = future.get();
        } catch (InterruptedException error) {
            ClkstrLogger.INSTANCE.error(TAG, ERROR_SAVE_DATA, error);
            Thread.currentThread().interrupt();
        } catch (ExecutionException error) {
            ClkstrLogger.INSTANCE.error(TAG, ERROR_SAVE_DATA, error);
        }

        // As with crashes, a failed insert gives null from the future, and the id is set to 0.
        data.setSyntheticId(syntheticId != null ? syntheticId.longValue() : 0L);
    }

    @Override
    public void updateMeta(Map<String, String> meta) {
        // The copy is made on the caller's thread, so later edits to meta cannot change what the
        // queued sync writes.
        HashMap<String, String> clone = new HashMap<>(meta);
        executeSafely(() -> mAnalyticsDao.syncMeta(clone));
    }

    @Override
    public void updateProfile(Map<String, String> profile) {
        // The same caller-side copy keeps the queued profile sync apart from later changes to the
        // passed map.
        HashMap<String, String> clone = new HashMap<>(profile);
        executeSafely(() -> mAnalyticsDao.syncProfile(clone));
    }

    @Override
    public void wipeAllData() {
        // The cleared message is logged only when wipeData returns without throwing.
        executeSafely(() -> {
            mAnalyticsDao.wipeData();
            ClkstrLogger.INSTANCE.debug(TAG, DB_IS_CLEARED);
        });
    }
}
