/*
 * Stores tracking events per package in a local event store and uploads them to a remote endpoint,
 * either in batches or one event at a time. Every public entry point except setCallback, getUmid
 * and updateEventSource hands its work to a scheduled thread pool, so callers return at once. The
 * batch paths hold a per-package AtomicBoolean, so only one of them sends for a package at a time.
 * Before each upload, sendCheck applies network, Wi-Fi and daily mobile-traffic rules. Events
 * leave the store only after the server answers with code 200 or 415. Network-connect and power
 * changes trigger flushes for packages whose stored config asks for them.
 */
package com.meizu.statsapp.v3.lib.plugin.vccoffline;

import android.content.Context;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.meizu.statsapp.v3.lib.plugin.IVccOfflineStatsCallback;
import com.meizu.statsapp.v3.lib.plugin.constants.UxipConstants;
import com.meizu.statsapp.v3.lib.plugin.emitter.EmittableEvent;
import com.meizu.statsapp.v3.lib.plugin.emitter.EmitterConfig;
import com.meizu.statsapp.v3.lib.plugin.emitter.EmitterMessageBuilder;
import com.meizu.statsapp.v3.lib.plugin.emitter.EmitterWorker;
import com.meizu.statsapp.v3.lib.plugin.net.HttpSecureRequester;
import com.meizu.statsapp.v3.lib.plugin.net.NetResponse;
import com.meizu.statsapp.v3.lib.plugin.payload.TrackerPayload;
import com.meizu.statsapp.v3.lib.plugin.receiver.EnvironmentReceiver;
import com.meizu.statsapp.v3.lib.plugin.sdk.UmidFetcher;
import com.meizu.statsapp.v3.lib.plugin.utils.NetInfoUtils;
import com.meizu.statsapp.v3.lib.plugin.utils.NetRequestUtil;
import com.meizu.statsapp.v3.lib.plugin.utils.Utils;
import com.meizu.statsapp.v3.lib.plugin.utils.log.Logger;
import com.meizu.statsapp.v3.lib.plugin.vccoffline.storage.EventStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself with EnvironmentReceiver in the constructor, which is how environmentChanged
 * gets called.
 */
public class RemoteEmitterWorker extends EmitterWorker implements EnvironmentReceiver.IEnvListener {
    private static final String TAG = RemoteEmitterWorker.class.getSimpleName();

    /**
     * One flag per package, created lazily by getRunning and never removed; the map is a plain
     * HashMap, so it is only touched inside the synchronized getRunning.
     */
    private Map<String, AtomicBoolean> emitterRunnings = new HashMap<>();
    private ScheduledExecutorService executorService;
    private EventStore eventStore;
    /**
     * Synchronized because setCallback runs on the caller's thread while pool threads read the
     * map; containsKey and get are still two separate calls.
     */
    private Map<String, IVccOfflineStatsCallback> callbacks = Collections.synchronizedMap(new HashMap<String, IVccOfflineStatsCallback>());

    /**
     * The pool size sets how many queued tasks can run at once; with more than one worker, tasks
     * for the same package can overlap, which the running flags guard against on the batch paths.
     */
    public RemoteEmitterWorker(Context context, int workers) {
        super(context);
        executorService = Executors.newScheduledThreadPool(workers);
        eventStore = new EventStore(context);
        EnvironmentReceiver.getInstance(context).addEnvListener(this);
    }

    /**
     * The event is stored at once on a pool thread, but it is only uploaded when cacheCheck finds
     * enough stored events; otherwise it waits for a later flush.
     */
    public void add(final String packagename, final long id, final TrackerPayload payload) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                enqueueEventsInternal(packagename, id, payload);
            }
        });
    }

    /**
     * Stores the event and then tries to upload just this event, without the cache threshold or
     * the running flag.
     */
    public void addRealtime(final String packagename, final long id, final TrackerPayload payload) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                enqueueEventsRealtimeInternal(packagename, id, payload);
            }
        });
    }

    public void bulkAdd(final String packagename, final List<Long> ids, final List<TrackerPayload> payload) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                enqueueBulkEventsInternal(packagename, ids, payload);
            }
        });
    }

    /**
     * Replaces any earlier callback for the package; it is notified only after a successful
     * insert.
     */
    public void setCallback(String packagename, IVccOfflineStatsCallback callback) {
        callbacks.put(packagename, callback);
    }

    public void environmentChanged(final String changeName) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                environmentChangedInternal(changeName);
            }
        });
    }

    /**
     * Unlike add, this sends every emittable event for the package with no cache threshold, unless
     * a batch send for that package is already running.
     */
    public void flush(final String packagename) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                flushQueueInternalByTimer(packagename);
            }
        });
    }

    /**
     * The stored config later supplies the cache limit, the mobile traffic limit, the pkgKey and
     * the reconnect and charge flush switches.
     */
    public void updateConfig(final String packagename, final EmitterConfig emitterConfig) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                updateConfigInterval(packagename, emitterConfig);
            }
        });
    }

    /**
     * The package name is ignored: the result comes from UmidFetcher.getUMID, while the send paths
     * use fetchOrRequestUMID.
     */
    public String getUmid(String packageName) {
        return UmidFetcher.getInstance(context).getUMID();
    }

    /**
     * Runs on the caller's thread, not the pool, and returns the store's result directly.
     */
    boolean updateEventSource(String packagename, String eventSource) {
        return eventStore.updateEventSource(packagename, eventSource);
    }

    /**
     * Returns early only for a null package or payload list; ids are passed to the store
     * unchecked.
     */
    private void enqueueBulkEventsInternal(String packagename, List<Long> ids, List<TrackerPayload> payloads) {
        if (packagename == null || payloads == null) {
            return;
        }
        Logger.d(TAG, "Queuing bulk events for sending immediately, " + packagename + " eventIds:" + ids + " payloads:" + payloads);
        // Old events are pruned before the insert, so the new events are not among those removed.
        eventStore.clearOldEventsIfNecessary(packagename);
        boolean success = eventStore.bulkInsertEvent(packagename, ids, payloads);
        // A RemoteException from the callback is swallowed so that a dead caller process does not
        // stop the send that follows.
        if (success && callbacks.containsKey(packagename)) {
            try {
                callbacks.get(packagename).onRealBulkInsertEvents(packagename, ids);
            } catch (RemoteException ignored) {
            }
        }
        AtomicBoolean running = getRunning(packagename);
        // If another thread holds the flag for this package, sending is skipped; the just-stored
        // events stay in the store for a later batch.
        if (running.compareAndSet(false, true)) {
            try {
                if (cacheCheck(packagename)) {
                    sendDataBatch(packagename, eventStore.getEmittableEvents(packagename));
                }
            } finally {
                // Runs in finally so the flag is released even if sendDataBatch throws; otherwise
                // the package would never send by batch again.
                running.compareAndSet(true, false);
            }
        }
    }

    private void enqueueEventsInternal(String packagename, long id, TrackerPayload payload) {
        if (packagename == null || payload == null) {
            return;
        }
        Logger.d(TAG, "Queuing event for sending later, " + packagename + " eventId:" + id + " payload:" + payload);
        eventStore.clearOldEventsIfNecessary(packagename);
        // A result of -1 means the insert failed, and the callback is then skipped.
        long num = eventStore.insertEvent(packagename, id, payload);
        if (num != -1 && callbacks.containsKey(packagename)) {
            try {
                callbacks.get(packagename).onRealInsertEvent(packagename, id);
            } catch (RemoteException ignored) {
            }
        }
        AtomicBoolean running = getRunning(packagename);
        if (running.compareAndSet(false, true)) {
            try {
                if (cacheCheck(packagename)) {
                    sendDataBatch(packagename, eventStore.getEmittableEvents(packagename));
                }
            } finally {
                running.compareAndSet(true, false);
            }
        }
    }

    private void enqueueEventsRealtimeInternal(String packagename, long id, TrackerPayload payload) {
        if (packagename == null || payload == null) {
            return;
        }
        Logger.d(TAG, "Queuing event for sending immediately, " + packagename + " eventId:" + id + " payload:" + payload);
        eventStore.clearOldEventsIfNecessary(packagename);
        // The event is stored before the upload, so if the realtime send fails it stays behind and
        // can go out in a later batch.
        long num = eventStore.insertEvent(packagename, id, payload);
        if (num != -1 && callbacks.containsKey(packagename)) {
            try {
                callbacks.get(packagename).onRealInsertEvent(packagename, id);
            } catch (RemoteException ignored) {
            }
        }
        // Sends the payload object passed in, not a copy read back from the store.
        sendDataRealtime(packagename, id, payload);
    }

    /**
     * Resets the mobile traffic counter once a day. Math.abs means a clock moved back by a day or
     * more also triggers a reset. Example: lastReset 1,000,000 and now 87,400,000 give 86,400,000,
     * which meets the interval, so the traffic is set to 0 and lastReset becomes now.
     */
    private void beforeFlush(String packagename) {
        long now = System.currentTimeMillis();
        long lastResetTime = eventStore.getLastResetTime(packagename);
        long intervalTime = Math.abs(now - lastResetTime);
        // 86,400,000 ms is 24 hours.
        long resetTrafficInterval = 86400000L;
        Logger.d(TAG, "beforeFlush ------------------ now:" + now + ", lastResetTime:" + lastResetTime + ", intervalTime:" + intervalTime + ", resetTrafficInterval:" + resetTrafficInterval);
        if (intervalTime >= resetTrafficInterval) {
            Logger.d(TAG, "do reset traffic");
            eventStore.updateTraffic(packagename, 0);
            eventStore.updateLastResetTime(packagename, now);
        }
    }

    /**
     * Synchronized so that config writes from different pool threads do not interleave.
     */
    private synchronized void updateConfigInterval(String packagename, EmitterConfig emitterConfig) {
        Logger.d(TAG, "updateConfigInterval: " + packagename + " config: " + emitterConfig);
        eventStore.insertEmitterConfig(packagename, emitterConfig);
    }

    /**
     * Only the two change names below act; any other name is just logged. Packages with no stored
     * config are skipped.
     */
    private void environmentChangedInternal(String changeName) {
        Logger.d(TAG, "environmentChanged. changeName: " + changeName);
        List<String> packageNameList = eventStore.getPackageNames();
        if ("CHANGE_NAME_NETWORKCONNECT".equals(changeName)) {
            for (String packageName : packageNameList) {
                EmitterConfig emitterConfig = eventStore.getEmitterConfig(packageName);
                if (emitterConfig != null && emitterConfig.isFlushOnReconnect()) {
                    flushQueueInternalWhenEnvChanged(packageName);
                }
            }
        } else if ("CHANGE_NAME_POWER".equals(changeName)) {
            for (String packageName : packageNameList) {
                EmitterConfig emitterConfig = eventStore.getEmitterConfig(packageName);
                if (emitterConfig != null && emitterConfig.isFlushOnCharge()) {
                    flushQueueInternalWhenEnvChanged(packageName);
                }
            }
        }
    }

    /**
     * There is no cacheCheck here, so even a single stored event is sent; an empty list makes
     * sendDataBatch return at once.
     */
    private void flushQueueInternalByTimer(String packageName) {
        Logger.d(TAG, "flushQueueInternalByTimer, packageName: " + packageName);
        if (packageName == null) {
            return;
        }
        eventStore.clearOldEventsIfNecessary(packageName);
        AtomicBoolean running = getRunning(packageName);
        if (running.compareAndSet(false, true)) {
            try {
                sendDataBatch(packageName, eventStore.getEmittableEvents(packageName));
            } finally {
                running.compareAndSet(true, false);
            }
        }
    }

    /**
     * Synchronized so that two threads can never create separate flags for the same package, which
     * would let both send together.
     */
    private synchronized AtomicBoolean getRunning(String packagename) {
        AtomicBoolean running = emitterRunnings.get(packagename);
        if (running == null) {
            // There was no running boolean yet
            running = new AtomicBoolean(false);
            emitterRunnings.put(packagename, running);
        }
        return running;
    }


    /**
     * Same flow as the timer flush, reached from environmentChangedInternal for each package whose
     * config enables the matching flush.
     */
    private void flushQueueInternalWhenEnvChanged(String packageName) {
        Logger.d(TAG, "flushQueueInternalWhenEnvChanged, packageName: " + packageName);
        if (packageName == null) {
            return;
        }
        eventStore.clearOldEventsIfNecessary(packageName);
        AtomicBoolean running = getRunning(packageName);
        if (running.compareAndSet(false, true)) {
            try {
                sendDataBatch(packageName, eventStore.getEmittableEvents(packageName));
            } finally {
                running.compareAndSet(true, false);
            }
        }
    }

    /**
     * A batch is sent only when the stored count reaches the limit and the device is online. With
     * no config the limit is 50, so 49 events give false and 50 events online give true.
     */
    private boolean cacheCheck(String packagename) {
        long eventSize = eventStore.getEventsCountForPackageName(packagename);
        EmitterConfig emitterConfig = eventStore.getEmitterConfig(packagename);
        int flushCacheLimit = 50;
        if (emitterConfig != null) {
            flushCacheLimit = emitterConfig.getFlushCacheLimit();
        }
        boolean networkAvailable = NetInfoUtils.isOnline(context);
        Logger.d(TAG, "cacheCheck packageName:" + packagename + " ------------------ eventSize:" + eventSize + ", flushCacheLimit:" + flushCacheLimit + ", networkAvailable:" + networkAvailable);
        return eventSize >= flushCacheLimit && networkAvailable;
    }

    /**
     * Takes the compressed bytes that are about to be posted. Checks run in this order: empty data
     * or no network refuses; Wi-Fi always allows; a negative limit allows; otherwise the size must
     * fit within the remaining mobile budget.
     */
    private boolean sendCheck(String packagename, byte[] flushBytes) {
        int flushSize = flushBytes.length;
        boolean networkAvailable = NetInfoUtils.isOnline(context);
        boolean active = true;
        EmitterConfig emitterConfig = eventStore.getEmitterConfig(packagename);

        Logger.d(TAG, "sendCheck ------------------ flushSize:" + flushSize + ", active:" + active + ", networkAvailable:" + networkAvailable);
        //判断条件
        if (flushSize == 0 || !active || !networkAvailable) {
            Logger.d(TAG, "Not flushing data to Server because no flush data or no flushActive or no network");
            return false;
        }
        boolean isWiFIWorking = NetInfoUtils.isWiFiWorking(context);
        int currentTraffic = eventStore.getTraffic(packagename);
        // 2,097,152 bytes is 2 MiB, used only when the package has no stored config.
        long mobileTrafficLimit = 2097152L;// 2M default

        if (emitterConfig != null) {
            mobileTrafficLimit = emitterConfig.getFlushMobileTrafficLimit();
        }
        Logger.d(TAG, "sendCheck ------------------ isWifi:" + isWiFIWorking + ", currentTraffic:" + currentTraffic + ", mobileTrafficLimit:" + mobileTrafficLimit);
        if (isWiFIWorking) {
            Logger.d(TAG, "flushing data to server in WiFi mode");
            return true;
        }
        // A negative configured limit means mobile uploads are not capped.
        if (mobileTrafficLimit < 0) {
            return true;
        }
        // Example with the default limit: traffic 2,000,000 plus 100,000 gives 2,100,000, which is
        // over 2,097,152, so the send is refused; with 90,000 the total is 2,090,000, which
        // passes.
        if (currentTraffic + flushSize > mobileTrafficLimit) {
            Logger.d(TAG, "Not flushing data to server because exceed mobileTrafficLimit");
            return false;
        }
        // Traffic is charged before the post and only on mobile, so a failed upload still uses up
        // budget until the next daily reset.
        eventStore.updateTraffic(packagename, currentTraffic + flushSize);
        Logger.d(TAG, "flushing data to server currentTraffic:" + currentTraffic + ", flushSize:" + flushSize);
        return true;
    }

    /**
     * Steps run in order: daily traffic reset, umid, pkgKey, stamping each payload, compression,
     * sendCheck, URL signing, post, and deleting the events on success. A missing umid or pkgKey
     * returns before any payload is changed.
     */
    private void sendDataBatch(String packagename, ArrayList<EmittableEvent> events) {
        if (events == null || events.size() == 0 || TextUtils.isEmpty(packagename)) {
            return;
        }
        beforeFlush(packagename);
        String umid = UmidFetcher.getInstance(context).fetchOrRequestUMID();
        if (TextUtils.isEmpty(umid)) {
            Logger.d(TAG, "Not flushing data to Server because no umid");
            return;
        }
        String pkgKey = getPkgKey(packagename);
        if (TextUtils.isEmpty(pkgKey)) {
            Logger.d(TAG, "Not flushing data to Server because no pkgKey");
            return;
        }

        ArrayList<Long> sentIds = new ArrayList<>();
        ArrayList<TrackerPayload> sentPayload = new ArrayList<>();
        // Attach cseq and umid
        for (int i = 0; i < events.size(); i++) {
            EmittableEvent event = events.get(i);
            long cseq = event.getId();
            // cseq is the event's store id, written into the stored payload object in place.
            event.getPayload().add("cseq", cseq);
            event.getPayload().add("umid", umid);
            sentIds.add(event.getId());
            sentPayload.add(event.getPayload());
        }
        Logger.d(TAG, "sendBatch eventIds: " + Arrays.toString(sentIds.toArray()));

        // These exact compressed bytes are size-checked, hashed into the md5 parameter and posted,
        // so the signature matches the body.
        byte[] flushData = Utils.compress(EmitterMessageBuilder.buildEvents(sentPayload).getBytes());
        boolean send = sendCheck(packagename, flushData);
        if (!send) {
            return;
        }

        String uploadUrl = UxipConstants.UPLOAD_URL + pkgKey + "/batch";
        // add md5, ts, nonce and sign params to url
        uploadUrl = buildUri(uploadUrl, flushData);
        Logger.d(TAG, "sendDataBatch buildUri " + uploadUrl);
        boolean deleteEvents = false;
        // Any result other than a JSON body whose code is 200 or 415 leaves the events stored for
        // a later attempt.
        NetResponse response = HttpSecureRequester.getInstance(context).postMultipart(uploadUrl, null, flushData);

        if (response != null && response.getResponseBody() != null) {
            try {
                JSONObject jsonObject = new JSONObject(response.getResponseBody());
                int statusCode = jsonObject.getInt("code");

                if (statusCode == 200) {
                    Logger.d(TAG, "Successfully posted to " + UxipConstants.UPLOAD_URL + pkgKey + "/batch");
                    Logger.d(TAG, "Response is: " + response);
                    deleteEvents = true;
                } else if (statusCode == 415) {
                    Logger.d(TAG, "415 data error " + response);
                    deleteEvents = true;
                }
            } catch (JSONException e) {
                Logger.w(TAG, "Exception: " + e.toString() + " - Cause: " + e.getCause());
            }
        }

        if (deleteEvents) {
            Logger.d(TAG, "deleting sent events from DB.");
            // Only the ids that were actually sent are removed, so events stored during the post
            // stay queued.
            for (long id : sentIds) {
                eventStore.removeEvent(packagename, id);
            }
        } else {
            Logger.d(TAG, "Response is null or failed, unexpected failure posting to " + UxipConstants.UPLOAD_URL + pkgKey + "/batch");
        }
    }

    /**
     * Adds md5 of the compressed body, ts in seconds, and nonce (ts plus a random int, which may
     * be negative) as query parameters. Then it signs the method, the unsigned URL and those three
     * values, and appends sign last.
     */
    private String buildUri(String uploadUrl, byte[] flushData) {
        //加balaba参数
        Uri.Builder builder = Uri.parse(uploadUrl).buildUpon();
        Map<String, String> params = new HashMap<>();

        String md5 = Utils.getMD5(flushData);
        builder.appendQueryParameter("md5", md5);
        params.put("md5", md5);

        long ts = System.currentTimeMillis() / 1000;
        String tsStr = String.valueOf(ts);
        builder.appendQueryParameter("ts", tsStr);

        // ts is a long, so adding the int is done in long arithmetic and cannot overflow an int.
        String nonceStr = String.valueOf(ts + new Random().nextInt());
        builder.appendQueryParameter("nonce", nonceStr);

        params.put("ts", tsStr);
        params.put("nonce", nonceStr);

        // Signs the URL without the query string, since uploadUrl still holds the value passed in.
        String sign = NetRequestUtil.sign("POST", uploadUrl, params, null);
        builder.appendQueryParameter("sign", sign);
        return builder.toString();
    }

    /**
     * Unlike sendDataBatch, there is no empty-name check and no running flag; the same umid,
     * pkgKey, traffic and response rules apply to a single event.
     */
    private void sendDataRealtime(String packagename, long eventId, TrackerPayload payload) {
        beforeFlush(packagename);
        String umid = UmidFetcher.getInstance(context).fetchOrRequestUMID();
        if (TextUtils.isEmpty(umid)) {
            Logger.d(TAG, "Not flushing data to Server because no umid");
            return;
        }
        String pkgKey = getPkgKey(packagename);
        if (TextUtils.isEmpty(pkgKey)) {
            Logger.d(TAG, "Not flushing data to Server because no pkgKey");
            return;
        }

        // Attach cseq and umid
        payload.add("cseq", eventId);
        payload.add("umid", umid);

        // buildOneEvent wraps just this payload, so the size charged in sendCheck is for one
        // event.
        byte[] flushData = Utils.compress(EmitterMessageBuilder.buildOneEvent(payload).getBytes());
        boolean send = sendCheck(packagename, flushData);
        if (!send) {
            return;
        }
        Logger.d(TAG, "sendDataRealtime packageName:" + packagename + ", eventId:" + eventId);
        String uploadUrl = UxipConstants.UPLOAD_URL + pkgKey + "/realtime";
        // add md5, ts, nonce and sign params to url
        uploadUrl = buildUri(uploadUrl, flushData);
        Logger.d(TAG, "sendDataRealtime buildUri " + uploadUrl);
        boolean deleteEvent = false;
        NetResponse response = HttpSecureRequester.getInstance(context).postMultipart(uploadUrl, null, flushData);

        if (response != null && response.getResponseBody() != null) {
            try {
                JSONObject jsonObject = new JSONObject(response.getResponseBody());
                int statusCode = jsonObject.getInt("code");
                if (statusCode == 200) {
                    Logger.d(TAG, "Successfully posted to " + UxipConstants.UPLOAD_URL + pkgKey + "/realtime");
                    Logger.d(TAG, "Response is: " + response);
                    deleteEvent = true;
                } else if (statusCode == 415) {
                    Logger.d(TAG, "415 data error " + response);
                    deleteEvent = true;
                }
            } catch (JSONException e) {
                Logger.w(TAG, "Exception: " + e.toString() + " - Cause: " + e.getCause());
            }
        }
        if (deleteEvent) {
            // Removes only this event; on failure it stays in the store and a later batch can send
            // it.
            eventStore.removeEvent(packagename, eventId);
        } else {
            Logger.d(TAG, "Response is null or failed, unexpected failure posting to " + UxipConstants.UPLOAD_URL + pkgKey + "/realtime");
        }
    }

    /**
     * 获取pkgkey。
     */
    private String getPkgKey(String packagename) {
        // Returns null when the package has no stored config, which makes both send paths stop
        // early and keep the events until updateConfig supplies a key.
        EmitterConfig emitterConfig = eventStore.getEmitterConfig(packagename);
        if (emitterConfig != null) {
            return emitterConfig.getPkgKey();
        }
        return null;
    }

}
