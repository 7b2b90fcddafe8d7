/*
 * Buffers analytics events with the current meta and profile parameter maps and hands them out as
 * EventRequestBean packets through a ReadyToSendToNetworkCallback. Events collect in mDataList,
 * and a packet is cut when the buffer reaches the chunk size, when a sensitive item arrives, when
 * a caller asks for one, or when an existing meta or profile key is about to change value. That
 * last case makes each packet carry the parameters its events were recorded under. Crashes skip
 * the buffer and go out at once in a CrashRequestBean. The callback must be set before any of
 * these paths runs, because each of them calls it directly.
 */
package ru.pellalor.platform.clickstream.models.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import ru.pellalor.platform.clickstream.models.data.callbacks.ReadyToSendToNetworkCallback;
import ru.pellalor.platform.clickstream.models.data.crash.CrashEvent;
import ru.pellalor.platform.clickstream.models.data.network.CrashRequestBean;
import ru.pellalor.platform.clickstream.models.data.network.EventRequestBean;
import ru.pellalor.platform.clickstream.utils.CollectionUtils;
import ru.pellalor.platform.clickstream.utils.Preconditions;

public class SberbankAnalyticsEntity {

    /**
     * Only a transit slot: onBeanReady adds a bean and polls it back in the same locked block, so
     * between calls the deque is empty.
     */
    @NonNull private final Deque<EventRequestBean> mRequestBeanList;

    /**
     * Separate monitors for the event list, profile map and meta map; onBeanReady takes this
     * object's monitor, then mDataListLock, then the meta and profile locks inside newMeta and
     * newProfile.
     */
    @NonNull private final Object mDataListLock = new Object();
    @NonNull private final Object mProfileListLock = new Object();
    @NonNull private final Object mMetaListLock = new Object();

    @NonNull private final Map<String, String> mMetaParams;
    @NonNull private final Map<String, String> mProfileParams;
    @NonNull private final List<AnalyticsData> mDataList;
    /**
     * Buffer size that triggers a flush in addData; with a value of 0 or less every added item
     * flushes at once.
     */
    private final int mChunkSize;

    @Nullable private ReadyToSendToNetworkCallback mReadyToSendToNetworkCallback;

    // region constructors
    public SberbankAnalyticsEntity(int chunkSize,
                            @NonNull Map<String, String> meta,
                            @NonNull Map<String, String> profile) {
        // Both maps are copied, so later changes to the caller's maps do not reach this object.
        this.mChunkSize = chunkSize;

        this.mMetaParams = new HashMap<>(meta);
        this.mProfileParams = new HashMap<>(profile);
        this.mDataList = new ArrayList<>();
        this.mRequestBeanList = new ArrayDeque<>();

    }

    /**
     * Before overwriting a key that already holds a different value, buffered events are flushed
     * under the old value; a new key or an equal value only updates the map.
     */
    private void addNewMapParam(@NonNull Map<String, String> map,
                                @NonNull String key,
                                @NonNull String value) {
        if (map.containsKey(key)) {
            if (!value.equals(map.get(key))) {
                tryToCreateNewBean();
            }
        }

        map.put(key, value);
    }

    /**
     * Flushes if any key present in both maps changes value, then replaces the whole target map;
     * e.g. target {a=1, b=2} with new {a=1} causes no flush but drops b.
     */
    private void addNewMapParams(@NonNull Map<String, String> targetMap, @NonNull Map<String, String> map) {
        boolean onReady = false;

        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            if (targetMap.containsKey(key)
                    && !entry.getValue().equals(targetMap.get(key))
            ) {
                onReady = true;
                break;
            }
        }

        if (onReady) {
            tryToCreateNewBean();
        }
        targetMap.clear();
        targetMap.putAll(map);
    }

    private void cleanData() {
        synchronized (mDataListLock) {
            mDataList.clear();
        }
    }

    /**
     * Null entries are removed and a copy is returned, so the later cleanData does not empty the
     * list the bean holds.
     */
    @NonNull
    private List<AnalyticsData> fillData() {
        synchronized (mDataListLock) {
            mDataList.removeIf(Objects::isNull);
            return CollectionUtils.wrapListSafe(mDataList);
        }
    }

    @NonNull
    private Map<String, String> newMeta() {
        synchronized (mMetaListLock) {
            return new HashMap<>(mMetaParams);
        }
    }

    /**
     * Unlike newMeta, which returns a mutable copy, the profile snapshot is wrapped as
     * unmodifiable.
     */
    @NonNull
    private Map<String, String> newProfile() {
        synchronized (mProfileListLock) {
            return Collections.unmodifiableMap(
                new HashMap<>(mProfileParams)
            );
        }
    }

    //Если это condition, то это может зависеть только от количетсва созданных событий.
    // Почему мы смотрим не то, что пакет в очереди на отправку,
    // а в первую очередь подготовку самих событий?
    private synchronized void onBeanReady() {
        // With nothing buffered the callback still fires, with null instead of a bean.
        if (CollectionUtils.isEmpty(mDataList)) {
            mReadyToSendToNetworkCallback.readyToSend(null);
        } else {
            synchronized (mDataListLock) {
                // Meta, profile and events are snapshotted together under the data lock, so the
                // bean matches the buffer that is cleared just after.
                mRequestBeanList.add(new EventRequestBean(newMeta(), newProfile(), fillData()));
                mReadyToSendToNetworkCallback.readyToSend(mRequestBeanList.poll());
                cleanData();
            }
        }
    }

    /**
     * Flushes only when both maps and the buffer are non-empty; with an empty map, a changed
     * parameter overwrites without cutting a packet.
     */
    private void tryToCreateNewBean() {
        if (!mMetaParams.isEmpty()
                && !mProfileParams.isEmpty()
                && !mDataList.isEmpty()) {

            onBeanReady();
        }
    }

    // endregion

    // region setters
    public void addData(@NonNull AnalyticsData data) {
        synchronized (mDataListLock) {
            mDataList.add(data);
        }
        // With chunkSize 3, the third added item makes the size 3 and triggers the flush; this
        // path does not require meta or profile to be non-empty.
        if (mChunkSize <= mDataList.size()) {
            onBeanReady();
        }
    }

    /**
     * Each add method returns the live internal map, not a copy.
     */
    public synchronized Map<String, String> addMetaParam(@NonNull String key, @NonNull String value) {
        synchronized (mMetaListLock) {
            addNewMapParam(mMetaParams, key, value);
            return mMetaParams;
        }
    }

    public synchronized Map<String, String> addMetaParams(@NonNull Map<String, String> metaParams) {
        synchronized (mMetaListLock) {
            addNewMapParams(mMetaParams, metaParams);
            return mMetaParams;
        }
    }

    public synchronized Map<String, String> addProfileMap(@NonNull Map<String, String> map) {
        synchronized (mProfileListLock) {
            addNewMapParams(mProfileParams, map);
            return mProfileParams;
        }
    }

    public synchronized Map<String, String> addProfileParam(@NonNull String key, @NonNull String value) {
        synchronized (mProfileListLock) {
            addNewMapParam(mProfileParams, key, value);
            return mProfileParams;
        }
    }

    /**
     * Добавляет данные помеченные как SensitiveData в {@code mDataList}.
     * Вызывает метод подготовки пакета.
     * @param data данные для отправки.
     */
    public void addSensitiveData(@NonNull AnalyticsData data) {
        synchronized (mDataListLock) {
            mDataList.add(data);
        }
        // Any events already buffered go out in the same packet as the sensitive item.
        onBeanReady();
    }

    /**
     * Synthetic ids of the items buffered since the last flush, in insertion order.
     */
    @NonNull
    public List<Long> getChunkIds() {
        return CollectionUtils.transform(mDataList, AnalyticsData::getSyntheticId);
    }

    /**
     * A previously built bean is passed on unchanged, without touching the buffer or the parameter
     * maps.
     */
    public void putStoredBean(@NonNull EventRequestBean requestBean) {
        mReadyToSendToNetworkCallback.readyToSendStoredBean(requestBean);
    }

    /**
     * Регистрация нового краша.
     * Краш отправляется отдельным {@link CrashRequestBean}.
     */
    public synchronized void registerCrash(@NonNull CrashEvent crashEvent) {
        // Buffered events stay in place; the crash carries its own snapshot of meta and profile.
        CrashRequestBean crashRequestBean = new CrashRequestBean(newMeta(), newProfile(), crashEvent);
        mReadyToSendToNetworkCallback.readyToSendCrash(crashRequestBean);
    }

    /**
     * Forces a flush whatever the buffer size; an empty buffer makes the callback receive null.
     */
    public synchronized void requestRequestBean() {
        onBeanReady();
    }

    public void setOnReadyToSendCallback(@NonNull ReadyToSendToNetworkCallback callback) {
        // A null callback throws NullPointerException here rather than at the first flush.
        mReadyToSendToNetworkCallback = Preconditions.checkNotNull(callback);
    }

    // endregion
}
