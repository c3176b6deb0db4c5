/*
 * Stores analytics events per package in an EventStore and uploads them to the server as
 * compressed, signed HTTP POSTs. Public entry points only hand work to a scheduled thread pool.
 * The worker methods insert the events, notify any callback registered for the package, and then
 * either send one event at once or flush the stored queue as a batch. Batch flushes for a package
 * are guarded by its own AtomicBoolean, so a second worker skips the flush instead of overlapping
 * it. Before each upload a daily traffic counter may be reset, umid and pkgKey must exist and a
 * mobile-data budget is checked; events are deleted only when the server replies with code 200 or
 * 415.
 */
package com.meizu.statsapp.v3.lib.plugin.sender;

import android.content.Context;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.meizu.statsapp.v3.lib.plugin.IVccOfflineStatsCallback;
import com.meizu.statsapp.v3.lib.plugin.config.ApiConfig;
import com.meizu.statsapp.v3.lib.plugin.device.DeviceInfo;
import com.meizu.statsapp.v3.lib.plugin.emitter.BaseEmitter;
import com.meizu.statsapp.v3.lib.plugin.emitter.EmitterConfig;
import com.meizu.statsapp.v3.lib.plugin.emitter.PayloadEncoder;
import com.meizu.statsapp.v3.lib.plugin.emitter.PendingEvent;
import com.meizu.statsapp.v3.lib.plugin.environment.CallbackRegistry;
import com.meizu.statsapp.v3.lib.plugin.net.HttpClient;
import com.meizu.statsapp.v3.lib.plugin.net.NetResponse;
import com.meizu.statsapp.v3.lib.plugin.payload.TrackerPayload;
import com.meizu.statsapp.v3.lib.plugin.storage.EventStore;
import com.meizu.statsapp.v3.lib.plugin.utils.ByteUtils;
import com.meizu.statsapp.v3.lib.plugin.utils.NetworkUtils;
import com.meizu.statsapp.v3.lib.plugin.utils.SignUtils;
import com.meizu.statsapp.v3.lib.plugin.utils.log.Logger;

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

public class EventSender extends BaseEmitter implements CallbackRegistry.EnvironmentListener {
	/**
	 * Log tag passed to every Logger call in this class.
	 */
	private static final String TAG = "a";
	/**
	 * Thread pool sized by the constructor's num; all storage and network work started by the
	 * public methods runs here, so callers return without waiting on I/O.
	 */
	private ScheduledExecutorService executor;

	private EventStore storage;
	/**
	 * Per-package flush flags, created lazily; only getFlushFlag touches this plain HashMap, and
	 * that method is synchronized.
	 */
	private Map<String, AtomicBoolean> flushLocks = new HashMap<String, AtomicBoolean>();
	/**
	 * Wrapped with Collections.synchronizedMap because registerCallback may run on any thread
	 * while executor threads read the map.
	 */
	private Map<String, IVccOfflineStatsCallback> callbacks = Collections.synchronizedMap(new HashMap<String, IVccOfflineStatsCallback>());


	/**
	 * Registers with CallbackRegistry during construction, so network and power changes are
	 * delivered as soon as the object exists.
	 */
	public EventSender(Context context, int num) {
		super(context);
		this.executor = Executors.newScheduledThreadPool(num);
		this.storage = new EventStore(context);
		CallbackRegistry.getInstance(context).register(this);
	}


  /**
   * Saves the event now but sends only when the package's stored count reaches its cache limit and
   * the network is up.
   */
  public void enqueueEvent(final String packageName,final long eventId,final TrackerPayload data){
    executor.execute(new Runnable(){
      @Override
      public void run(){
        saveEventThenFlush(packageName,eventId,data);
      }
    });
  }
  /**
   * Saves the event and then posts it alone to the realtime endpoint, without the cache-limit
   * check.
   */
  public void insertEventNow(final String packageName,final long eventId,final TrackerPayload data){
    executor.execute(new Runnable(){
      @Override
      public void run(){
        saveAndSendEvent(packageName,eventId,data);
      }
    });
  }
  /**
   * Saves all events in one insert, then applies the same threshold check as enqueueEvent.
   */
  public void enqueueBulkEvents(final String packageName,final List<Long> eventIds,final List<TrackerPayload> datas){
    executor.execute(new Runnable(){
      @Override
      public void run(){
        saveAndSendBulk(packageName,eventIds,datas);
      }
    });
  }
  /**
   * Flushes every stored event for the package; unlike enqueueEvent, shouldFlush is not consulted.
   */
  public void flushByTimer(final String packageName){
    executor.execute(new Runnable(){
      @Override
      public void run(){
        flushQueueByTimer(packageName);
      }
    });
  }
  /**
   * Called by CallbackRegistry; the work moves to the executor so the notifying thread returns at
   * once.
   */
  @Override
  public void onEnvironmentChanged(final String changeName){
    executor.execute(new Runnable(){
      @Override
      public void run(){
        handleEnvironmentChange(changeName);
      }
    });
  }

  boolean saveUmid(String packageName, String umid){
    return storage.updateEventSource(packageName,umid);
  }
  /**
   * The key comes from the device-wide DeviceInfo singleton, so every package gets the same value.
   */
  public String getAuthKey(String packageName){
    return DeviceInfo.getInstance(context).getAuthKey();
  }

  /**
   * The config is persisted on the executor; send paths read it back from storage each time, so it
   * applies to work that reads it after applyConfig has run.
   */
  public void updateConfig(final String packageName,final EmitterConfig config){
    executor.execute(new Runnable(){
      @Override
      public void run(){
        applyConfig(packageName,config);
      }
    });
  }
  /**
   * A later registration for the same package replaces the earlier callback.
   */
  public void registerCallback(String packageName,IVccOfflineStatsCallback cb){
    callbacks.put(packageName,cb);
  }
  /**
   * Synchronized on this instance, so concurrent config writes are serialized.
   */
  private synchronized void applyConfig(String packageName, EmitterConfig config) {
    Logger.info(TAG, "updateConfigInterval: " + packageName + " config: " + config);
    storage.insertEmitterConfig(packageName, config);
  }
  /**
   * Returns null when no config has been stored for the package, which makes both send paths skip
   * the upload.
   */
  private String getPkgKey(String packageName) {
    EmitterConfig config = storage.getEmitterConfig(packageName);
    if(config != null)
      return config.getPkgKey();
    return null;
  }
  /**
   * Only packages that currently have stored events are considered; any changeName other than the
   * two below does nothing.
   */
  private void handleEnvironmentChange(String changeName) {
    Logger.info(TAG, "environmentChanged. changeName: " + changeName);

    List<String> packageNames = storage.getEventPackageNames();
    if("CHANGE_NAME_NETWORKCONNECT".equals(changeName)) {
      for(String packageName:packageNames){
        EmitterConfig ec = storage.getEmitterConfig(packageName);
        // A package without a stored config is never flushed on reconnect.
        if(ec != null && ec.isFlushOnReconnect()) {
          flushOnEnvChange(packageName);
        }
      }
    } 
    else if("CHANGE_NAME_POWER".equals(changeName)) {
      for(String packageName : packageNames){
        EmitterConfig ec = storage.getEmitterConfig(packageName);
        // Same rule for power changes, gated by isFlushOnCharge.
        if(ec != null && ec.isFlushOnCharge()) {
          flushOnEnvChange(packageName);
        }
      }
    }
  }
	
	private void saveEventThenFlush(String packageName, long eventId, TrackerPayload payload) {
		if(packageName == null || payload == null) return;
    Logger.info(TAG, "Queuing event for sending later, " + packageName + " eventId:" + eventId + " payload:" + payload);
    // Trimming runs before the insert, so the new event is never the one removed by this call.
    storage.trimOldEvents(packageName);
    // The callback fires only when insertEvent did not return -1 and a callback exists; a
    // RemoteException from it is swallowed so the flush below still runs.
    if(storage.insertEvent(packageName, eventId, payload) != -1 && callbacks.containsKey(packageName)) {
      try{
        callbacks.get(packageName).onRealInsertEvent(packageName, eventId);
      }catch(RemoteException e){}
    }

    AtomicBoolean flushLock = getFlushFlag(packageName);
    // If another worker already holds this package's flag, the flush is skipped; the event stays
    // stored and goes out with a later flush.
    if(flushLock.compareAndSet(false, true)) {
      try {
        if(this.shouldFlush(packageName)) {
          ArrayList<PendingEvent> events = storage.getPendingEvents(packageName);
          this.flushBatch(packageName, events);
        }
      }
      finally{
        // Released in finally so an exception inside the flush cannot leave the package locked for
        // good.
        flushLock.compareAndSet(true, false);
      }
    }
	}

  /**
   * No flush flag is taken here, so this send can run alongside a batch flush of the same package.
   */
  private void saveAndSendEvent(String packageName, long eventId, TrackerPayload payload){
    if(packageName==null || payload==null) return;
    Logger.info(TAG, "Queuing event for sending immediately, " + packageName + " eventId:" +eventId+" payload:"+payload);
    storage.trimOldEvents(packageName);
    if(storage.insertEvent(packageName,eventId,payload)!=-1 && callbacks.containsKey(packageName)) {
      try{
        callbacks.get(packageName).onRealInsertEvent(packageName,eventId);
      }catch(RemoteException e){}
    }
    // The event is already stored; if this send fails or is skipped, it remains for a later batch
    // flush.
    sendRealtime(packageName,eventId,payload);
  }
  private void saveAndSendBulk(String packageName, List<Long> eventIds, List<TrackerPayload> payloads){
    if(packageName==null || payloads==null) return;
    Logger.info(TAG,"Queuing bulk events for sending immediately, "+packageName+" eventIds:"+eventIds+" payloads:"+payloads);
    storage.trimOldEvents(packageName);
    // insertEvents reports success as a boolean, and the bulk callback receives the whole id list.
    if(storage.insertEvents(packageName,eventIds,payloads) && callbacks.containsKey(packageName)) {
      try{
        callbacks.get(packageName).onRealBulkInsertEvents(packageName,eventIds);
      }catch(RemoteException e){}
    }
    AtomicBoolean flushLock = getFlushFlag(packageName);
    if(flushLock.compareAndSet(false,true)) {
      try {
        if(this.shouldFlush(packageName)) {
          ArrayList<PendingEvent> events = storage.getPendingEvents(packageName);
          this.flushBatch(packageName,events);
        }
      }finally{
        flushLock.compareAndSet(true,false);
      }
    }
  }

  // Flush batch of events to Server
  private void flushBatch(String packageName, ArrayList<PendingEvent> events) {
    // Empty input returns before the traffic reset, so the counter is left as it was.
    if(events == null || events.size() ==0 || TextUtils.isEmpty(packageName)) return;
    this.resetTrafficIfNeeded(packageName);

    // Without a umid or pkgKey nothing is sent and the events stay stored.
    String cachedUmid = DeviceInfo.getInstance(context).getUmid();
    if(TextUtils.isEmpty(cachedUmid)) {
      Logger.info(TAG, "Not flushing data to Server because no umid");
      return;
    }
    String pkgKey = getPkgKey(packageName);
    if(TextUtils.isEmpty(pkgKey)) {
      Logger.info(TAG, "Not flushing data to Server because no pkgKey");
      return;
    }

    // 循环遍历，为了将umid和cseq添加到提供的用于传输的payload中
		ArrayList<Long> eventIds = new ArrayList<Long>();
    ArrayList<TrackerPayload> trackerData = new ArrayList<TrackerPayload>();
    // cseq is each event's own id; cseq and umid are written into the payload objects before they
    // are encoded.
    for (int i = 0; i < events.size(); i++) {
      PendingEvent pe = events.get(i);
      long cseq = pe.getEventId();
      pe.getPayload().add("cseq", cseq);
      pe.getPayload().add("umid", cachedUmid);
			eventIds.add(pe.getEventId());
			trackerData.add(pe.getPayload());
    }

    boolean success = false;
    Logger.info(TAG, "sendBatch eventIds: " + Arrays.toString(eventIds.toArray()));
    // The JSON is compressed next, and the compressed byte count is what checkSendPermission
    // charges against the mobile budget.
    String jsonData = PayloadEncoder.encode(trackerData);
    // compress
    byte[] flushData = ByteUtils.compress(jsonData.getBytes());
    // check send permission
    if(!this.checkSendPermission(packageName, flushData)) return;

    // calculate signature parameters: md5&timestamp&nonce&sign
    String uri = buildSignedUrl(ApiConfig.baseUrl+pkgKey+"/batch", flushData);
    Logger.info(TAG, "sendDataBatch buildUri " + uri);
    // The headers argument is null; the server gets only the signed URL and the compressed body.
    NetResponse response  = HttpClient.getInstance(context).post(uri, null, flushData);
    if(response != null && response.getBody() != null){
      try {
        JSONObject jo = new JSONObject(response.getBody());
        // getInt throws JSONException when "code" is missing or not numeric; that is logged and
        // treated as failure.
        int code = jo.getInt("code");
        if(code == 200) {
          Logger.info(TAG, "Successfully posted to " + ApiConfig.baseUrl+pkgKey+"/batch");
          Logger.info(TAG, "Response is: "+ response);
          success = true;
        } else if(code == 415) {
          Logger.info(TAG, "415 data error " + response);
          // A 415 reply also counts as success, so the rejected batch is deleted instead of being
          // sent again.
          success = true;
        }
      } catch (JSONException e) {
        Logger.error(TAG, "Exception: " + e.toString() + " - Cause: " + e.getCause());
      }
    }

    // For any other code, a null response or a parse error, every event in the batch stays stored
    // and is included in the next flush.
    if (success) {
      Logger.info(TAG, "deleting sent events from DB.");
      for(Long eventId:eventIds){
        storage.removeEvent(packageName,eventId);
      }
    } else {
      Logger.info(TAG, "Response is null or failed, unexpected failure posting to " + ApiConfig.baseUrl+pkgKey+"/batch");
    }
  }

  //向通信服务器实时发送事件
  private void sendRealtime(String packageName, long eventId, TrackerPayload payload){
    // Same gating as flushBatch: the daily reset, then umid and pkgKey must be present.
    this.resetTrafficIfNeeded(packageName);
    String cachedUmid = DeviceInfo.getInstance(context).getUmid();
    if(TextUtils.isEmpty(cachedUmid)) {
      Logger.info(TAG, "Not flushing data to Server because no umid");
      return;
    }
    String pkgKey = getPkgKey(packageName);
    if(TextUtils.isEmpty(pkgKey)) {
      Logger.info(TAG, "Not flushing data to Server because no pkgKey");
      return;
    }

    // These add calls change the payload object passed in by the caller.
    payload.add("cseq", eventId);
    payload.add("umid", cachedUmid);
    boolean success = false;
    String jsonData = PayloadEncoder.encode(payload);
    // compress
    byte[] flushData = ByteUtils.compress(jsonData.getBytes());
    // check send permission
    if(!this.checkSendPermission(packageName, flushData)) return;
    Logger.info(TAG, "sendDataRealtime packageName:" + packageName + ", eventId:" + eventId);
    // build url
    String uri = buildSignedUrl(ApiConfig.baseUrl+pkgKey+"/realtime", flushData);
    Logger.info(TAG, "sendDataRealtime buildUri " + uri);
    // Response handling matches flushBatch, including treating 415 as success.
    NetResponse response  = HttpClient.getInstance(context).post(uri, null, flushData);
    if(response != null && response.getBody() != null){
      try {
        JSONObject jo = new JSONObject(response.getBody());
        int code = jo.getInt("code");
        if(code == 200) {
          Logger.info(TAG, "Successfully posted to " + ApiConfig.baseUrl+pkgKey+"/realtime");
          Logger.info(TAG, "Response is: "+ response);
          success = true;
        } else if(code == 415) {
          Logger.info(TAG, "415 data error " + response);
          success = true;
        }
      } catch (JSONException e) {
        Logger.error(TAG, "Exception: " + e.toString() + " - Cause: " + e.getCause());
      }
    }

    if (success) {
      // Only this single event id is removed.
      storage.removeEvent(packageName, eventId);
    } else {
      Logger.info(TAG, "Response is null or failed, unexpected failure posting to " + ApiConfig.baseUrl+pkgKey+"/realtime");
    }
  }

  /**
   * Signs over md5 of the compressed bytes, ts in whole seconds and nonce, using the base URL
   * without its query. Example: ts 1000 with a random int of -7 gives nonce "993".
   */
  private String buildSignedUrl(String baseUrl, byte[] flushData){
    Uri.Builder builder = Uri.parse(baseUrl).buildUpon();

    Map<String, String> sigParam = new HashMap<String, String>();
    // add md5
    String md5 = ByteUtils.md5(flushData);
    builder.appendQueryParameter("md5", md5);
    sigParam.put("md5", md5);
    // add timestamp & nonce
    long timestamp = System.currentTimeMillis() / 1000;
    String ts = String.valueOf(timestamp);
    builder.appendQueryParameter("ts", ts);
    // nextInt can be negative, so the nonce may be below ts or itself negative.
    String nonce = String.valueOf(timestamp + new Random().nextInt());
    builder.appendQueryParameter("nonce", nonce);
    sigParam.put("ts", ts);
    sigParam.put("nonce", nonce);
    // add sign
    builder.appendQueryParameter("sign", SignUtils.sign("POST", baseUrl, sigParam, null));
    // The returned URL carries md5, ts, nonce and sign as query parameters.
    return builder.toString();
  }
	

	
	/**
	 * Runs on the executor for each package selected by handleEnvironmentChange, and ignores the
	 * cache limit.
	 */
	private void flushOnEnvChange(String packageName){
		Logger.info(TAG, "flushQueueInternalWhenEnvChanged, packageName: " + packageName);
    if(packageName == null) return;
		
		ArrayList<PendingEvent> events;
    // Trimming happens before the flag attempt, so it runs even when another worker is flushing.
    storage.trimOldEvents(packageName);
		AtomicBoolean flushLock = getFlushFlag(packageName);
		if(flushLock.compareAndSet(false, true)) {
			try {
				events = storage.getPendingEvents(packageName);
        this.flushBatch(packageName, events);
			}
			finally{
				flushLock.compareAndSet(true, false);
			}
		}
	}
	
	/**
	 * Same sequence as flushOnEnvChange; only the log text differs.
	 */
	private void flushQueueByTimer(String packageName) {
		Logger.info(TAG, "flushQueueInternalByTimer, packageName: " + packageName);
    if(packageName == null) return;
    storage.trimOldEvents(packageName);
    AtomicBoolean flushLock = getFlushFlag(packageName);
    if(flushLock.compareAndSet(false, true)) {
      try {
        ArrayList<PendingEvent> events = storage.getPendingEvents(packageName);
        this.flushBatch(packageName, events);
      }
      finally{
        flushLock.compareAndSet(true, false);
      }
    }
  }
	
	/**
	 * Example: with no stored config the limit is 50, so 50 stored events with network up returns
	 * true, and 49 returns false.
	 */
	private boolean shouldFlush(String packageName) {
		long eventSize = storage.countEvents(packageName);
    EmitterConfig emitConfig = storage.getEmitterConfig(packageName);
    int cacheLimit;
    if(emitConfig != null)
      cacheLimit = emitConfig.getFlushCacheLimit(); 
    else 
      cacheLimit = 50;
    boolean networkAvailable = NetworkUtils.isNetworkAvailable(context);

    Logger.info(TAG, "cacheCheck packageName:" + packageName + " ------------------ eventSize:" + eventSize + ", flushCacheLimit:" + cacheLimit + ", networkAvailable:" + networkAvailable);
    return (eventSize >= cacheLimit  
        && networkAvailable);
	}
	
  /**
   * Math.abs makes a clock moved back by a day or more also trigger a reset. Example: last reset
   * at 0 and now at 86,400,000 ms resets the counter to 0.
   */
  private void resetTrafficIfNeeded(String packageName){
    long now = System.currentTimeMillis();
    long lastResetTime = storage.getLastResetTime(packageName);
    long intervalTime = Math.abs(now-lastResetTime);

    Logger.info(TAG, "beforeFlush ------------------ now:" + now + ", lastResetTime:" + lastResetTime + ", intervalTime:" + intervalTime + ", resetTrafficInterval:86400000");

    if (intervalTime >= 86400000L) {
      Logger.info(TAG, "do reset traffic");
      // 重置移动网络流量
      storage.setTrafficCount(packageName, 0);
      // 记录本次重置时间
      storage.setLastResetTime(packageName, now);
    }
  }
	
	/**
	 * Returns false for empty data or no network. On Wi-Fi it returns true and leaves the counter
	 * unchanged; a negative mobile limit means no cap.
	 */
	private boolean checkSendPermission(String packageName, byte[] flushData){
		int flushSize = flushData.length;
		boolean networkAvailable = NetworkUtils.isNetworkAvailable(context);
    EmitterConfig emitConfig = storage.getEmitterConfig(packageName);
    Logger.info(TAG, "sendCheck ------------------ flushSize:" + flushSize + ", active:true, networkAvailable:" + networkAvailable);

    if(flushSize == 0 || !networkAvailable) {
      Logger.info(TAG, "Not flushing data to Server because no flush data or no flushActive or no network");
      return false;
    }

		boolean isWifi = NetworkUtils.isWifi(context);
    int currentTraffic = storage.getTrafficCount(packageName);
    // Defaults to 2,097,152 bytes when the package has no stored config.
    long mobileTrafficLimit;
    if(emitConfig != null)
      mobileTrafficLimit = emitConfig.getMobileTrafficLimit();
    else
      mobileTrafficLimit = 2097152L;

    Logger.info(TAG, "sendCheck ------------------ isWifi:" + isWifi  + ", currentTraffic:" + currentTraffic + ", mobileTrafficLimit:" + mobileTrafficLimit);

		if(isWifi){
			Logger.info(TAG, "flushing data to server in WiFi mode");
		} else {
			// 判断当前流量是否小于运营商限制设置 
			if(mobileTrafficLimit < 0) {
				// 不限制流量，则flush数据
			} else {
				// Example: counter 2,000,000, flush 100,000 and limit 2,097,152 give 2,100,000, so
				// the send is refused and the counter is unchanged; with 90,000 the counter
				// becomes 2,090,000. The counter is charged before the POST is made.
				int realTraffic = currentTraffic + flushSize;
				if(realTraffic > mobileTrafficLimit){
					Logger.info(TAG, "Not flushing data to server because exceed mobileTrafficLimit");
					return false;
				} else {
          storage.setTrafficCount(packageName, realTraffic);
					Logger.info(TAG, "flushing data to server currentTraffic:" + currentTraffic + ", flushSize:" + flushSize);
				}
			}
		}
		
		return true;
	}
	
	/**
	 * Synchronized so every worker for a package gets the same AtomicBoolean, which is never
	 * removed once created.
	 */
	private synchronized AtomicBoolean getFlushFlag(String packageName){
		AtomicBoolean flushLock = flushLocks.get(packageName);
		if(flushLock == null) {
			flushLock = new AtomicBoolean(false);
			flushLocks.put(packageName, flushLock);
		}
		return flushLock;
	}

}
