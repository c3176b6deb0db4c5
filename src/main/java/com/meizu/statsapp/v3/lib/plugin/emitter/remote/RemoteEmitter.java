/*
 * Every tracked event is written to a local event store first and then handed, with its local id,
 * to a remote stats service through the RemoteServiceRequester singleton. When the service reports
 * that an event was really inserted, the callback deletes the local copy. Whenever the service
 * connects, the emitter registers that callback and replays cached events on a background thread
 * in batches of up to 50, starting from the oldest id. Config changes are pushed to the service. A
 * flag records whether the last push succeeded, so add() can retry it.
 */
package com.meizu.statsapp.v3.lib.plugin.emitter.remote;

import android.content.Context;
import android.os.RemoteException;

import com.meizu.statsapp.v3.lib.plugin.IVccOfflineStatsCallback;
import com.meizu.statsapp.v3.lib.plugin.emitter.Emitter;
import com.meizu.statsapp.v3.lib.plugin.emitter.EventBean;
import com.meizu.statsapp.v3.lib.plugin.emitter.local.storage.LocalEventStore;
import com.meizu.statsapp.v3.lib.plugin.payload.TrackerPayload;
import com.meizu.statsapp.v3.lib.plugin.utils.log.Logger;
import com.meizu.statsapp.v3.lib.plugin.vccoffline.RemoteServiceRequester;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class RemoteEmitter extends Emitter implements RemoteServiceRequester.IRemoteConnCallback {
    private static final String TAG = RemoteEmitter.class.getSimpleName();

    private String packageName;
    /**
     * Holds the result of the most recent emitterUpdateConfig call. While it is false, each
     * successfully forwarded add() pushes the config again.
     */
    private boolean updateConfigSucc = false;
    private LocalEventStore eventStore;
    /**
     * Ensures only one replay thread does work at a time. A thread started while another replay is
     * running skips the work and ends.
     */
    private AtomicBoolean addCachedRunning;
    private VccOfflineStatsCallback callback;

    public RemoteEmitter(Context context, String encode) {
        super(context, encode);
        packageName = context.getPackageName();
        this.eventStore = new LocalEventStore(context);
        addCachedRunning = new AtomicBoolean(false);
        callback = new VccOfflineStatsCallback();
        // Registering here means each later service connection reaches onServiceConnected and
        // starts a replay.
        RemoteServiceRequester.getInstance(context).setRemoteConnCallback(this);
    }

    private void addCachedEventsToRemote() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Both the check and the set happen in one atomic step, so two connections
                // arriving close together cannot both pass.
                if (addCachedRunning.compareAndSet(false, true)) {
                    try {
                        eventStore.clearOldEventsIfNecessary();
                        // 循环上传数据到remote
                        long ascId = -1;
                        // A value of -1 means no event was found, so the loop below runs only when
                        // the store has at least one row.
                        long descId = -1;

                        List<EventBean> ascBean = eventStore.getAscEventsLimit(null, 1);
                        if (ascBean.size() > 0) {
                            ascId = ascBean.get(0).getId();
                        }

                        List<EventBean> descBean = eventStore.getDescEventsLimit(null, 1);
                        if (descBean.size() > 0) {
                            descId = descBean.get(0).getId();
                        }

                        if (ascId >= 0 && descId >= 0) {
                            long curId = ascId;
                            // The batch request starts at curId, and the next start is the last
                            // returned id plus one. For example, a batch ending at id 52 makes the
                            // next request start at 53. Rows inserted after descId was read are
                            // not covered in this pass.
                            while (curId <= descId) {
                                List<EventBean> eventBeans = eventStore.getEvents(curId, 50);
                                if (eventBeans.size() > 0) {
                                    final List<Long> eventIds = new ArrayList<Long>();
                                    final List<TrackerPayload> payloads = new ArrayList<TrackerPayload>();
                                    for (EventBean eventBean : eventBeans) {
                                        TrackerPayload payload = EventBean.toPayload(eventBean);
                                        long eventId = eventBean.getId();
                                        payloads.add(payload);
                                        eventIds.add(eventId);
                                    }

                                    Logger.d(TAG, "addCachedEventToRemote, eventIds:" + eventIds);
                                    // 添加数据到cloud
                                    boolean isAddEventSucc = RemoteServiceRequester.getInstance(mContext).emitterBulkAddEvents(packageName, eventIds, payloads);
                                    if (!isAddEventSucc) {
                                        // On a failed send the loop stops and the remaining rows
                                        // stay local until the next connection.
                                        break;
                                    }
                                    curId = eventBeans.get(eventBeans.size() - 1).getId() + 1;
                                } else {
                                    break;
                                }
                            }
                        }
                    } finally {
                        // Running in finally clears the flag even if the store or the service call
                        // throws, so later connections can replay again.
                        addCachedRunning.compareAndSet(true, false);
                    }
                }
            }
        }).start();
    }

    /**
     * The remote service calls these methods after it really stores an event. Removing the local
     * row here is what stops that event from being replayed.
     */
    class VccOfflineStatsCallback extends IVccOfflineStatsCallback.Stub {
        @Override
        public void onRealBulkInsertEvents(String packageName, List eventIds) throws RemoteException {
            Logger.d(TAG, "onRealBulkInsertEvents, eventIds:" + eventIds);

            // The raw list is cast without a check, so each element must be a Long or the loop
            // throws ClassCastException.
            for (long eventId : (List<Long>) eventIds) {
                eventStore.removeEvent(eventId);
            }
        }

        @Override
        public void onRealInsertEvent(String packageName, long eventId) throws RemoteException {
            Logger.d(TAG, "onRealInsertEvent2Remote, eventId:" + eventId);
            eventStore.removeEvent(eventId);
        }

        /**
         * Confirmations for H5 events leave the local store unchanged.
         */
        @Override
        public void onRealInsertH5Event(String packageName, long eventId) throws RemoteException {

        }
    }

    @Override
    public void add(TrackerPayload payload) {
        Logger.d(TAG, "add payload:" + payload.toString());
        // When the config is inactive, the payload is dropped without being stored.
        if (emitterConfig.isActive()) {
            // Storing locally first gives the event the id that the service echoes back, so the
            // callback can delete the right row.
            long insertedId = eventStore.insertEvent(payload);
            boolean emitterAddEventSucc = RemoteServiceRequester.getInstance(mContext).emitterAddEvent(packageName, insertedId, payload);
            // The config is retried only after an event send succeeds, because that result
            // suggests the service is reachable.
            if (emitterAddEventSucc && !updateConfigSucc) {
                // 更新配置到云存储
                updateConfigSucc = RemoteServiceRequester.getInstance(mContext).emitterUpdateConfig(packageName, emitterConfig);
            }
        }
    }

    @Override
    public void addNeartime(TrackerPayload payload) {
        Logger.d(TAG, "addNeartime payload:" + payload.toString());
        if (emitterConfig.isActive()) {
            // Near-time events take the realtime path, which checks isActive again.
            addRealtime(payload);
        }
    }

    @Override
    public void addRealtime(TrackerPayload payload) {
        Logger.d(TAG, "addRealtime payload:" + payload.toString());
        if (emitterConfig.isActive()) {
            long insertedId = eventStore.insertEvent(payload);
            // The result is ignored. The local row stays until a callback removes it or a later
            // replay resends it.
            RemoteServiceRequester.getInstance(mContext).emitterAddEventRealtime(packageName, insertedId, payload);
        }
    }

    @Override
    public void flush() {
        Logger.d(TAG, "flush");
        RemoteServiceRequester.getInstance(mContext).emitterFlush(packageName);
    }

    @Override
    public String getUmid() {
        return RemoteServiceRequester.getInstance(mContext).emitterGetUmid(packageName);
    }

    @Override
    public void init() {
        Logger.d(TAG, "remoteInit, packageName; " + packageName + ", config: " + emitterConfig);
        updateConfigSucc = RemoteServiceRequester.getInstance(mContext).emitterUpdateConfig(packageName, emitterConfig);
    }

    @Override
    public void onServiceConnected() {
        // The callback is set before the replay starts, so confirmations for the replayed batches
        // can delete their rows.
        RemoteServiceRequester.getInstance(mContext).setCallback(packageName, callback);
        // 把缓存的数据也一并添加到远程
        addCachedEventsToRemote();
    }

    @Override
    public void onServiceDisconnected() {
        // do nothing
    }

    @Override
    public void setEncrypt(boolean isEncrypt) {
        eventStore.setEncrypt(isEncrypt);
    }

    @Override
    public void updateConfig(boolean isActive, boolean isDebug, boolean isEncrypt, boolean isSampled,
                             long sessionTimeout, int bufferOption, int bufferPackets,
                             long noiseTimeout, int noiseEventPercent) {
        super.updateConfig(isActive, isDebug, isEncrypt, isSampled, sessionTimeout, bufferOption, bufferPackets, noiseTimeout, noiseEventPercent);
        Logger.d(TAG, "remoteUpdateConfig, packageName; " + packageName + ", config: " + emitterConfig);
        // The flag is overwritten with this latest result, even if an earlier push had succeeded.
        updateConfigSucc = RemoteServiceRequester.getInstance(mContext).emitterUpdateConfig(packageName, emitterConfig);
    }

    @Override
    public void updateEventSource(String source, String packageName) {
        // The local store and the remote service are both updated, so stored and future events
        // carry the same source.
        eventStore.updateEventSource(source, packageName);
        RemoteServiceRequester.getInstance(mContext).emitterUpdateEventSource(source, packageName);
    }
}
