/*
 * Coordinates clickstream collection: incoming events and crashes are enriched by the data
 * provider, persisted through the database gateway and passed to the in-memory entity, which later
 * hands batches back through the ready-to-send callback. Two timer messages drive periodic work:
 * the event timer asks the entity for a request bean, and the crash timer submits stored-crash
 * sending to a single worker thread. Records are marked as sending before a network call, and the
 * network callback then deletes them on success or unmarks them on failure. The constructor wires
 * every callback and then starts both timers, and stopEngine stops them and turns later retain
 * calls into no-ops.
 */
package ru.pellalor.platform.clickstream.interactor;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;

import ru.pellalor.platform.clickstream.configuration.SettingsManager;
import ru.pellalor.platform.clickstream.gateways.DataBaseGateway;
import ru.pellalor.platform.clickstream.handler.ITimerHandler;
import ru.pellalor.platform.clickstream.meta.dataprovider.EventDataProvider;
import ru.pellalor.platform.clickstream.models.data.AnalyticsData;
import ru.pellalor.platform.clickstream.models.data.ClickstreamEvent;
import ru.pellalor.platform.clickstream.models.data.SberbankAnalyticsEntity;
import ru.pellalor.platform.clickstream.models.data.callbacks.ReadyToSendToNetworkCallback;
import ru.pellalor.platform.clickstream.models.data.crash.CrashEvent;
import ru.pellalor.platform.clickstream.models.data.network.CrashRequestBean;
import ru.pellalor.platform.clickstream.models.data.network.EventRequestBean;
import ru.pellalor.platform.clickstream.network.NetworkGateway;
import ru.pellalor.platform.clickstream.network.callbacks.OnEventsSentCallback;
import ru.pellalor.platform.clickstream.utils.CollectionUtils;
import ru.pellalor.platform.clickstream.utils.Preconditions;
import ru.pellalor.platform.clickstream.utils.log.ClkstrLogger;

public class SberbankAnalyticsMediatorImpl implements SberbankAnalyticsMediator {
    private static final String TAG = "ClickstreamMediator";
    private static final String CRASH_THREAD_NAME = "Analytics crash mediator worker";
    /**
     * Message ids that tell the two timers apart, used by both startTimer and stopTimer.
     */
    private static final int EVENT_TIMER_MSG = 1;
    private static final int CRASH_TIMER_MSG = 2;

    private final SettingsManager mSettingsManager;
    private final DataBaseGateway mSberbankAnalyticsDBGateway;
    private final NetworkGateway mNetworkGateway;

    private final SberbankAnalyticsEntity mSberbankAnalyticsEntity;
    private final EventDataProvider mEventDataProvider;
    private final InnerEventsCreator mInnerEventsCreator;

    /**
     * A single worker thread, so stored crashes are read and sent off the timer's thread, one at a
     * time.
     */
    private final ExecutorService mCrashExecutorService;

    private final ITimerHandler mTimerHandler;

    /**
     * Set only by stopEngine and read only by the retain methods; sending that is already in
     * flight is not affected.
     */
    private boolean isStopped = false;

    public SberbankAnalyticsMediatorImpl(NetworkGateway networkGateway,
                                         DataBaseGateway dataBaseGateway,
                                         SberbankAnalyticsEntity sberbankAnalyticsEntity,
                                         SettingsManager settingsManager,
                                         ITimerHandler timerWrapper,
                                         EventDataProvider eventDataProvider,
                                         InnerEventsCreator innerEventsCreator) {
        super();

        mNetworkGateway = Preconditions.checkNotNull(networkGateway);
        mSberbankAnalyticsDBGateway = Preconditions.checkNotNull(dataBaseGateway);
        mSberbankAnalyticsEntity = Preconditions.checkNotNull(sberbankAnalyticsEntity);
        mSettingsManager = Preconditions.checkNotNull(settingsManager);
        mTimerHandler = Preconditions.checkNotNull(timerWrapper);
        mEventDataProvider = Preconditions.checkNotNull(eventDataProvider);
        mInnerEventsCreator = Preconditions.checkNotNull(innerEventsCreator);
        mCrashExecutorService = Executors.newSingleThreadExecutor(SberbankAnalyticsMediatorImpl::newCrashWorkerThread);

        // Callbacks are registered before either timer is started, so the first tick's results
        // already have receivers.
        setCallbacks();
        startEventTimer();
        startCrashTimer();
    }

    /**
     * Thread factory for the crash executor; it only gives the worker a recognizable name.
     */
    public static Thread newCrashWorkerThread(Runnable runnable) {
        return new Thread(runnable, CRASH_THREAD_NAME);
    }

    /**
     * Runs on the crash worker. When no stored crash has data, the crash timer is re-armed here;
     * otherwise the crash callbacks re-arm it after the send finishes.
     */
    private void sendStoredCrashAsync() {
        CrashRequestBean requestBean = mSberbankAnalyticsDBGateway.getStoredCrashBean();
        if (requestBean == null || !CollectionUtils.isNotEmpty(requestBean.getData())) {
            startCrashTimer();
            return;
        }
        sendCrashToServer(requestBean);
    }

    /**
     * The entity merges the incoming map and returns the combined result, which is what gets
     * persisted.
     */
    private void updateMetaFromMap(Map<String, String> metaMap) {
        Map<String, String> newMetaMap = mSberbankAnalyticsEntity.addMetaParams(metaMap);
        mSberbankAnalyticsDBGateway.updateMeta(newMetaMap);
    }

    private void updateProfileFromMap(Map<String, String> profileMap) {
        Map<String, String> newProfileMap = mSberbankAnalyticsEntity.addProfileMap(profileMap);
        mSberbankAnalyticsDBGateway.updateProfile(newProfileMap);
    }

    /**
     * A crash with empty data is neither marked nor sent, and the crash timer is not restarted on
     * this path.
     */
    private void sendCrashToServer(final CrashRequestBean crashRequestBean) {
        if (CollectionUtils.isNotEmpty(crashRequestBean.getData())) {
            mSberbankAnalyticsDBGateway.markCrashAsSending(crashRequestBean.getId());
            mNetworkGateway.sendCrashToNetwork(crashRequestBean);
        }
    }

    /**
     * A null bean skips sending, but the event timer is re-armed in both cases, so polling
     * continues after every batch.
     */
    private void sendDataToServer(final EventRequestBean eventRequestBean) {
        if (eventRequestBean != null) {
            List<Long> dataIds = CollectionUtils.transform(
                    eventRequestBean.getData(), analyticsData -> analyticsData.getSyntheticId());
            mSberbankAnalyticsDBGateway.markDataAsSending(dataIds);
            mNetworkGateway.sendEventToNetwork(eventRequestBean);
        }
        startEventTimer();
    }

    /**
     * Timer tick. When crash sending is disabled it returns without re-arming the crash timer, so
     * crash polling stops there.
     */
    private void sendStoredCrash() {
        if (!mSettingsManager.getCanSendCrash()) {
            return;
        }
        mCrashExecutorService.execute(this::sendStoredCrashAsync);
    }

    private void setCallbacks() {
        mSettingsManager
                .getMetaCollector()
                .subscribeToChanges(this::updateMetaFromMap);

        mSettingsManager
                .getProfileCollector()
                .subscribeToChanges(this::updateProfileFromMap);

        mSberbankAnalyticsEntity.setOnReadyToSendCallback(new ReadyToSendToNetworkCallbackImpl());
        mNetworkGateway.setEventsSentCallback(new OnEventsSentCallbackImpl());

        // The init-event listener is installed only when init events are allowed; each generated
        // event is stored and then sent at once instead of waiting for the timer.
        if (mSettingsManager.getCanSendInitEvents()) {
            mInnerEventsCreator.setGeneratedEventsListener(initEvent -> {
                retainEvent(initEvent);
                sendImmediate();
                return Unit.INSTANCE;
            });
        }
    }

    private void startCrashTimer() {
        mTimerHandler.startTimer(this::sendStoredCrash, CRASH_TIMER_MSG, mSettingsManager.getTimerDelayMS());
    }

    /**
     * Each tick asks the entity for a bean, which it answers through
     * ReadyToSendToNetworkCallbackImpl.readyToSend.
     */
    private void startEventTimer() {
        mTimerHandler.startTimer(mSberbankAnalyticsEntity::requestRequestBean, EVENT_TIMER_MSG, mSettingsManager.getTimerDelayMS());
    }

    /**
     * Loads up to the database chunk size of events that were left unsent. The event timer is
     * re-armed here only when nothing was found.
     */
    public void prepareStoredData() {
        final EventRequestBean storedEventRequestBean =
                mSberbankAnalyticsDBGateway.getLostStoredBean(mSettingsManager.getDataBaseChunkSize());

        if (storedEventRequestBean != null) {
            ClkstrLogger.INSTANCE.debug(TAG,
                    "События подготовлены для повторной отправки: " +
                            CollectionUtils.transform(storedEventRequestBean.getData(), it -> it.getEventAction()));

            mSberbankAnalyticsEntity.putStoredBean(storedEventRequestBean);

        } else {
            startEventTimer();
        }
    }

    @Override
    public void retainCrashReport(CrashEvent crashEvent) {
        // Crashes are dropped when crash sending is disabled or the engine is stopped. Every
        // accepted crash is persisted, and only NFE crashes are also registered with the entity.
        if (!mSettingsManager.getCanSendCrash() || isStopped) {
            return;
        }
        mEventDataProvider.fillCrashEvent(crashEvent);
        mSberbankAnalyticsDBGateway.storeNewCrash(crashEvent);

        if (crashEvent.isNfeCrash()) {
            mSberbankAnalyticsEntity.registerCrash(crashEvent);
        }
    }

    @Override
    public void retainEvent(ClickstreamEvent clkEvent) {
        // Normal events are persisted first and then queued in memory, so the stored copy can be
        // resent through prepareStoredData.
        if (!mSettingsManager.getCanSendNormalEvent() || isStopped) {
            return;
        }
        AnalyticsData analyticsData = clkEvent.getData();
        mEventDataProvider.fillEventData(analyticsData);
        mSberbankAnalyticsDBGateway.storeNewData(analyticsData);
        mSberbankAnalyticsEntity.addData(analyticsData);
    }

    @Override
    public void retainSensitiveEvent(ClickstreamEvent clkEvent) {
        // Sensitive events go only to the in-memory entity and are never written to the database.
        if (!mSettingsManager.getCanSendSensitiveEvent() || isStopped) {
            return;
        }
        AnalyticsData analyticsData = clkEvent.getData();
        mEventDataProvider.fillEventData(analyticsData);
        mSberbankAnalyticsEntity.addSensitiveData(analyticsData);
    }

    @Override
    public void sendImmediate() {
        mSberbankAnalyticsEntity.requestRequestBean();
    }

    @Override
    public void stopEngine() {
        // Only the timers and the init-event listener are stopped; the crash executor keeps
        // running.
        mTimerHandler.stopTimer(EVENT_TIMER_MSG);
        mTimerHandler.stopTimer(CRASH_TIMER_MSG);
        mInnerEventsCreator.clearGeneratedEventsListener();

        isStopped = true;
    }

    @Override
    public void wipeData() {
        mSberbankAnalyticsDBGateway.wipeAllData();
        mSettingsManager.getProfileCollector().refreshData();
        mSettingsManager.getMetaCollector().refreshData();
    }

    /**
     * Receives network results and updates the database state that sendCrashToServer and
     * sendDataToServer set.
     */
    public class OnEventsSentCallbackImpl implements OnEventsSentCallback {
        private OnEventsSentCallbackImpl() {}

        @Override
        public void onCrashSentSuccess(long id) {
            // After a crash send succeeds or fails, the crash timer is restarted so the next
            // stored crash gets picked up.
            mSberbankAnalyticsDBGateway.deleteCrash(id);
            startCrashTimer();
        }

        @Override
        public void onCrashSentFailure(long id) {
            mSberbankAnalyticsDBGateway.markCrashAsNotSending(id);
            startCrashTimer();
        }

        @Override
        public void onEventsSentSuccess(List<Long> dataIds) {
            // An empty id list skips the database call.
            if (!dataIds.isEmpty()) {
                mSberbankAnalyticsDBGateway.deleteData(dataIds);
            }
        }

        @Override
        public void onEventsSentFailure(List<Long> dataIds) {
            if (!dataIds.isEmpty()) {
                mSberbankAnalyticsDBGateway.markDataAsNotSending(dataIds);
            }
        }
    }

    public class ReadyToSendToNetworkCallbackImpl implements ReadyToSendToNetworkCallback {
        private ReadyToSendToNetworkCallbackImpl() {}

        @Override
        public synchronized void readyToSend(EventRequestBean eventRequestBean) {
            if (!mSettingsManager.getCanSendNormalEvent()) {
                return;
            }
            int eventsChunkSize = mSettingsManager.getEventsChunkSize();
            // A null or empty bean switches to resending events left in the database.
            if (eventRequestBean == null || !CollectionUtils.isNotEmpty(eventRequestBean.getData())) {
                prepareStoredData();
                return;
            }

            List<Long> currIds = CollectionUtils.transform(eventRequestBean.getData(), data -> data.getSyntheticId());
            // Tops the batch up with lost events that are not already in it. For example, with a
            // chunk size of 50 and 30 events in the bean, freePlaces is 20, and up to 20 stored
            // events are appended before the batch is sent.
            if (currIds.size() < eventsChunkSize) {
                int freePlaces = eventsChunkSize - currIds.size();
                List<AnalyticsData> freePlacesList = mSberbankAnalyticsDBGateway.getLostAnalyticsData(currIds, freePlaces);
                if (CollectionUtils.isNotEmpty(freePlacesList)) {
                    eventRequestBean.getData().addAll(freePlacesList);
                }
            }

            sendDataToServer(eventRequestBean);
        }

        @Override
        public void readyToSendCrash(CrashRequestBean crashRequestBean) {
            sendCrashToServer(crashRequestBean);
        }

        @Override
        public synchronized void readyToSendStoredBean(EventRequestBean eventRequestBean) {
            sendDataToServer(eventRequestBean);
        }
    }
}
