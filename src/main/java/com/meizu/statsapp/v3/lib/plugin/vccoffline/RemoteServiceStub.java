/*
 * Binder-side implementation of the offline stats interface that hands each remote call to one
 * RemoteEmitterWorker built from the application context. Single, realtime and bulk event adds,
 * flushes, config and event-source updates, umid lookups and callback registration are passed
 * straight to that worker, mostly keyed by the caller's package name. All methods except
 * setCallback log the call first. The worker is created in the constructor, so every method
 * depends on construction having succeeded. netRequest only logs and returns null.
 */
package com.meizu.statsapp.v3.lib.plugin.vccoffline;

import android.content.Context;
import android.os.RemoteException;

import com.meizu.statsapp.v3.lib.plugin.IVccOfflineStatsCallback;
import com.meizu.statsapp.v3.lib.plugin.IVccOfflineStatsInterface;
import com.meizu.statsapp.v3.lib.plugin.emitter.EmitterConfig;
import com.meizu.statsapp.v3.lib.plugin.net.NetResponse;
import com.meizu.statsapp.v3.lib.plugin.payload.TrackerPayload;
import com.meizu.statsapp.v3.lib.plugin.utils.log.Logger;

import java.util.List;
import java.util.Map;

public class RemoteServiceStub extends IVccOfflineStatsInterface.Stub {
    private static final String TAG = RemoteServiceStub.class.getSimpleName();
    private Context context;
    /**
     * Single worker shared by every client package that binds to this stub; it is assigned only in
     * the constructor.
     */
    private RemoteEmitterWorker emitterWorker;

    public RemoteServiceStub(Context context) {
        Logger.d(TAG, "##### RemoteServiceStub 1");
        // A null context is rejected before any field is set, so a stub that exists always has a
        // worker.
        if(context == null) {
            throw new IllegalArgumentException("The context is null.");
        } else {
            // Keeping the application context means the worker holds the long-lived process
            // context rather than whichever component context the caller passed.
            this.context = context.getApplicationContext();
            this.emitterWorker = new RemoteEmitterWorker(this.context, 1);
        }

        Logger.d(TAG, "##### RemoteServiceStub 2");
    }

    @Override
    public void emitterAddEvent(String packageName, long id, TrackerPayload payload) throws RemoteException {
        Logger.d(TAG, "emitterAddEvent packageName:" + packageName + ", id:" + id);
        this.emitterWorker.add(packageName, id, payload);
    }

    @Override
    public void emitterAddEventRealtime(String packageName, long id, TrackerPayload payload) throws RemoteException {
        Logger.d(TAG, "emitterAddEventRealtime packageName:" + packageName + ", id:" + id);
        this.emitterWorker.addRealtime(packageName, id, payload);
    }

    @Override
    public void emitterBulkAddEvents(String packageName, List ids, List payloads) throws RemoteException {
        Logger.d(TAG, "emitterBulkAddEvents packageName:" + packageName+ "ids:" + ids);
        this.emitterWorker.bulkAdd(packageName, ids, payloads);
    }

    @Override
    public void emitterFlush(String packageName) throws RemoteException {
        Logger.d(TAG, "emitterFlush packageName:" + packageName);
        this.emitterWorker.flush(packageName);
    }

    @Override
    public String emitterGetUmid(String packageName) throws RemoteException {
        Logger.d(TAG, "emitterGetUmid packageName:" + packageName);
        return this.emitterWorker.getUmid(packageName);
    }

    @Override
    @Deprecated
    public void emitterInit(String packageName, EmitterConfig config) throws RemoteException {
        Logger.d(TAG, "actually call emitterUpdateConfig packageName:" + packageName + ", config:" + config);
        this.emitterWorker.updateConfig(packageName, config);
    }

    @Override
    public void emitterUpdateConfig(String packageName, EmitterConfig config) throws RemoteException {
        Logger.d(TAG, "emitterUpdateConfig packageName:" + packageName + ", config:" + config);
        this.emitterWorker.updateConfig(packageName, config);
    }

    @Override
    public void emitterUpdateEventSource(String sessionId, String eventSource) throws RemoteException {
        Logger.d(TAG, "emitterUpdateEventSource sessionId:" + sessionId + ", eventSource:" + eventSource);
        this.emitterWorker.updateEventSource(sessionId, eventSource);
    }

    @Override
    @Deprecated
    public NetResponse netRequest(String url, Map headers, String content) throws RemoteException {
        Logger.d(TAG, "### deprecated netRequest url:" + url+ ", headers:" + headers + ", content:" + content);
        // Always returns null, so remote callers of this deprecated method must handle a null
        // response.
        return null;
    }

    @Override
    public void setCallback(String packageName, IVccOfflineStatsCallback callback) {
        emitterWorker.setCallback(packageName, callback);
    }
}
