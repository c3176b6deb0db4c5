/*
 * Gives an app process a statistics facade that forwards its calls over Binder to
 * USPMultiProcessService, which is bound with the app's pkgType, pkgKey and InitConfig. init
 * builds a single instance; the constructor checks that the service is declared in the manifest,
 * binds on a TaskExecutor thread and registers an activity lifecycle tracker. The binder proxy
 * lives in sdkInterface, which is set on connect and cleared on disconnect. Event, log, page and
 * setter calls are posted to TaskExecutor and dropped with a warning while it is null. Getters
 * call it on the caller's thread and return null instead. The tracker turns activity resumes and
 * pauses into foreground, background and _onceuse_ reports.
 */
package com.meizu.statsapp.v3;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.RemoteException;
import android.text.TextUtils;

import com.meizu.statsapp.v3.util.log.FileLogWriter;
import com.meizu.statsapp.v3.util.log.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UspMultiProcessManager {
    private static String tag = "i";
    /**
     * Volatile so the unsynchronized first null check in init and getInstance sees a fully built
     * instance written by another thread.
     */
    private static volatile UspMultiProcessManager instance;
    private static final Object lock = new Object();
    /**
     * Binder proxy to the service; null until onServiceConnected runs and again after
     * onServiceDisconnected, so every caller checks it at the moment of use.
     */
    private ISDKInstanceInterfaces sdkInterface;
    private Context context;
    private Application application;
    private ActivityLifecycleTracker lifecycleCallbacks;
    /**
     * Created in bindService; its monitor is shared by the waiting binder thread and
     * onServiceConnected.
     */
    private ServiceConnectionImpl serviceConnection;

    private UspMultiProcessManager(Application application, final int pkgType,
            final String pkgKey, final InitConfig config) {
        // Arguments are checked before any field is set, so a rejected call leaves nothing
        // registered or bound.
        if (application == null)
            throw new IllegalArgumentException("The context is null!");

        if (TextUtils.isEmpty(pkgKey)) {
            throw new IllegalArgumentException("pkgKey is null!");
        }

        if (config == null) {
            throw new IllegalArgumentException("initConfig is null!");
        }

        // Rejects API level 15 and below; 16 is the lowest accepted.
        if (android.os.Build.VERSION.SDK_INT <= 15) {
            throw new IllegalArgumentException("android OS version too low!");
        }

        this.application = application;
        this.context = application.getApplicationContext();

        // File logging goes to the app's external files directory, which can be null when that
        // storage is unavailable, in which case the default writer stays.
        if (Logger.enabled) {
            File logDir = context.getExternalFilesDir(null);
            if (logDir != null)
                Logger.setWriter(new FileLogWriter(logDir.getAbsolutePath()));
        }

        long start = System.currentTimeMillis();
        Logger.info(tag, "##### uspMultiProcess3 init");

        // Failing here, before binding or registering callbacks, means an app without the service
        // declared gets an exception rather than a half-initialised manager.
        if (!supportsMultiProcess(context)) {
            throw new IllegalStateException("uspMultiProcess3 is not support multi process");
        }

        // Binding runs off the calling thread because bindService blocks until the connection
        // arrives, and that arrival is delivered on the main thread, which usually is the caller
        // of init; waiting there would never finish.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                bindService(pkgType, pkgKey, config);
            }
        });

        // Registered right after the bind is queued, so a resume that comes before the connection
        // triggers a foreground notice that is dropped while sdkInterface is null.
        registerLifecycleCallbacks();

        Logger.info(tag, "##### uspMultiProcess3 init complete, " + (System.currentTimeMillis() - start));
    }

    /**
     * Double-checked locking: only the first call builds the manager; later calls with other
     * arguments are ignored without an error.
     */
    public static void init(Application application, AppId pkgType, String pkgKey, InitConfig config) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null)
                    instance = new UspMultiProcessManager(application, pkgType.value(), pkgKey, config);
            }
        }
    }

    /**
     * Same as the four-argument init but with a default InitConfig.
     */
    public static void init(Application application, AppId pkgType, String pkgKey) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    InitConfig initConfig = new InitConfig();
                    instance = new UspMultiProcessManager(application, pkgType.value(), pkgKey, initConfig);
                }
            }
        }
    }

    /**
     * Throws until one of the init methods has succeeded; a constructor that threw leaves instance
     * null, so this keeps throwing.
     */
    public static UspMultiProcessManager getInstance() {
        if (instance == null)
            throw new IllegalStateException("uspMultiProcess3 is not initialised - invoke at "
                    + "least once with parameterised init");
        return instance;
    }

    /**
     * A null eventId is dropped silently; label and attributes may be null and are passed on as
     * given. Nothing is queued for a later connection: if sdkInterface is still null when the task
     * runs, the event is lost.
     */
    public void event(String eventId, String eventLabel, Map<String, String> attributes) {
        if (eventId == null)
            return;
        // The task reads sdkInterface when it runs, not when it is posted, so an event sent right
        // after init succeeds only if the bind has completed by then.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (sdkInterface == null) {
                        Logger.warn(tag, "onEvent, iSDKInstanceInterface is NULL!");
                        return;
                    }
                    sdkInterface.onEvent(eventId, eventLabel, attributes);
                } catch (RemoteException e) {
                    Logger.warn(tag, "Exception:" + e.toString() + " -Cause:" + e.getCause());
                }
            }
        });
    }

    /**
     * Same flow as event, but calls onEventRealtime on the service.
     */
    public void eventRealtime(String eventId, String eventLabel, Map<String, String> attributes) {
        if (eventId == null)
            return;
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (sdkInterface == null) {
                        Logger.warn(tag, "onEventRealtime, iSDKInstanceInterface is NULL!");
                        return;
                    }
                    sdkInterface.onEventRealtime(eventId, eventLabel, attributes);
                } catch (RemoteException e) {
                    Logger.warn(tag, "Exception:" + e.toString() + " -Cause:" + e.getCause());
                }
            }
        });
    }

    /**
     * Same flow as event, but calls onEventNeartime.
     */
    public void eventNeartime(String eventId, String eventLabel, Map<String, String> attributes) {
        if (eventId == null)
            return;
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (sdkInterface == null) {
                        Logger.warn(tag, "onEventNeartime, iSDKInstanceInterface is NULL!");
                        return;
                    }
                    sdkInterface.onEventNeartime(eventId, eventLabel, attributes);
                } catch (RemoteException e) {
                    Logger.warn(tag, "Exception:" + e.toString() + " -Cause:" + e.getCause());
                }
            }
        });
    }

    /**
     * Same flow as event, with libName passed through to onEventLib.
     */
    public void eventLib(String eventId, String eventLabel, Map<String, String> attributes, String libName) {
        if (eventId == null)
            return;
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (sdkInterface == null) {
                        Logger.warn(tag, "onEventLib, iSDKInstanceInterface is NULL!");
                        return;
                    }
                    sdkInterface.onEventLib(eventId, eventLabel, attributes, libName);
                } catch (RemoteException e) {
                    Logger.warn(tag, "Exception:" + e.toString() + " -Cause:" + e.getCause());
                }
            }
        });
    }

    /**
     * Same flow as eventLib, but calls onEventRealtimeLib.
     */
    public void eventRealtimeLib(String eventId, String eventLabel, Map<String, String> attributes, String libName) {
        if (eventId == null)
            return;
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (sdkInterface == null) {
                        Logger.warn(tag, "onEventRealtimeLib, iSDKInstanceInterface is NULL!");
                        return;
                    }
                    sdkInterface.onEventRealtimeLib(eventId, eventLabel, attributes, libName);
                } catch (RemoteException e) {
                    Logger.warn(tag, "Exception:" + e.toString() + " -Cause:" + e.getCause());
                }
            }
        });
    }

    /**
     * Drops a null eventName, then forwards name and attributes to onLog on the executor.
     */
    public void log(String eventName, Map<String, String> attributes) {
        if (eventName == null)
            return;
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (sdkInterface == null) {
                        Logger.warn(tag, "onLog, iSDKInstanceInterface is NULL!");
                        return;
                    }
                    sdkInterface.onLog(eventName, attributes);
                } catch (RemoteException e) {
                    Logger.warn(tag, "Exception:" + e.toString() + " -Cause:" + e.getCause());
                }
            }
        });
    }

    /**
     * Same flow as log, but calls onLogRealtime.
     */
    public void logRealtime(String eventName, Map<String, String> attributes) {
        if (eventName == null)
            return;
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (sdkInterface == null) {
                        Logger.warn(tag, "onLogRealtime, iSDKInstanceInterface is NULL!");
                        return;
                    }
                    sdkInterface.onLogRealtime(eventName, attributes);
                } catch (RemoteException e) {
                    Logger.warn(tag, "Exception:" + e.toString() + " -Cause:" + e.getCause());
                }
            }
        });
    }

    /**
     * No argument check here: the three times are passed on as given, with no check that duration
     * equals endTime minus startTime.
     */
    public void backgroundUse(final long startTime, final long endTime, final long duration) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (sdkInterface == null) {
                        Logger.warn(tag, "onBackgroundUse, iSDKInstanceInterface is NULL!");
                        return;
                    }
                    sdkInterface.onBackgroundUse(startTime, endTime, duration);
                } catch (RemoteException e) {
                    Logger.warn(tag, "Exception:" + e.toString() + " -Cause:" + e.getCause());
                }
            }
        });
    }

    /**
     * pageStart and pageStop are forwarded independently; no pairing between them is tracked on
     * this side.
     */
    public void pageStart(String pageName) {
        if (pageName == null)
            return;
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (sdkInterface == null) {
                        Logger.warn(tag, "onPageStart, iSDKInstanceInterface is NULL!");
                        return;
                    }
                    sdkInterface.onPageStart(pageName);
                } catch (RemoteException e) {
                    Logger.warn(tag, "Exception:" + e.toString() + " -Cause:" + e.getCause());
                }
            }
        });
    }

    public void pageStop(String pageName) {
        if (pageName == null)
            return;
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (sdkInterface == null) {
                        Logger.warn(tag, "onPageStop, iSDKInstanceInterface is NULL!");
                        return;
                    }
                    sdkInterface.onPageStop(pageName);
                } catch (RemoteException e) {
                    Logger.warn(tag, "Exception:" + e.toString() + " -Cause:" + e.getCause());
                }
            }
        });
    }

    /**
     * Unlike the event methods, a null source is not filtered and reaches setSource on the
     * service.
     */
    public void setSource(final String source) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (sdkInterface == null) {
                        Logger.warn(tag, "setSource, iSDKInstanceInterface is NULL!");
                        return;
                    }
                    sdkInterface.setSource(source);
                } catch (RemoteException e) {
                    Logger.warn(tag, "Exception:" + e.toString() + " -Cause:" + e.getCause());
                }
            }
        });
    }

    /**
     * Runs a synchronous Binder call on the caller's thread and returns null if not connected or
     * if the call fails.
     */
    public String getSource() {
        // Copied to a local once so a disconnect that clears the field between the check and the
        // call cannot cause a NullPointerException.
        ISDKInstanceInterfaces sdk = sdkInterface;
        if (sdk == null) {
            Logger.warn(tag, "getSource, iSDKInstanceInterface is NULL!");
            return null;
        }

        String result = null;
        try {
            result = sdk.getSource();
        } catch (RemoteException e) {
            Logger.warn(tag, "Exception:" + e.toString() + " -Cause:" + e.getCause());
        }
        return result;
    }

    /**
     * A null map is dropped; otherwise it is forwarded on the executor.
     */
    public void setAttributes(final Map<String, String> attributes) {
        if (attributes == null)
            return;
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (sdkInterface == null) {
                        Logger.warn(tag, "setAttributes, iSDKInstanceInterface is NULL!");
                        return;
                    }
                    sdkInterface.setAttributes(attributes);
                } catch (RemoteException e) {
                    Logger.warn(tag, "Exception:" + e.toString() + " -Cause:" + e.getCause());
                }
            }
        });
    }

    /**
     * Same pattern as getSource: a local copy of the proxy, then a blocking remote call, null on
     * failure.
     */
    public String getSessionId() {
        ISDKInstanceInterfaces sdk = sdkInterface;
        if (sdk == null) {
            Logger.warn(tag, "getSessionId, iSDKInstanceInterface is NULL!");
            return null;
        }

        String result = null;
        try {
            result = sdk.getSessionId();
        } catch (RemoteException e) {
            Logger.warn(tag, "Exception:" + e.toString() + " -Cause:" + e.getCause());
        }
        return result;
    }

    /**
     * Same pattern as getSource, calling getUMID remotely.
     */
    public String getUMID() {
        ISDKInstanceInterfaces sdk = sdkInterface;
        if (sdk == null) {
            Logger.warn(tag, "getUMID, iSDKInstanceInterface is NULL!");
            return null;
        }

        String result = null;
        try {
            result = sdk.getUMID();
        } catch (RemoteException e) {
            Logger.warn(tag, "Exception:" + e.toString() + " -Cause:" + e.getCause());
        }
        return result;
    }

    /**
     * Same pattern as getSource, calling getFlymeUID remotely.
     */
    public String getFlymeUID() {
        ISDKInstanceInterfaces sdk = sdkInterface;
        if (sdk == null) {
            Logger.warn(tag, "getFlymeUID, iSDKInstanceInterface is NULL!");
            return null;
        }

        String result = null;
        try {
            result = sdk.getFlymeUID();
        } catch (RemoteException e) {
            Logger.warn(tag, "Exception:" + e.toString() + " -Cause:" + e.getCause());
        }
        return result;
    }

    /**
     * Returns what the bound service reports, or null when not connected or on failure.
     */
    public String getSdkVersion() {
        ISDKInstanceInterfaces sdk = sdkInterface;
        if (sdk == null) {
            Logger.warn(tag, "getSdkVersion, iSDKInstanceInterface is NULL!");
            return null;
        }

        String result = null;
        try {
            result = sdk.getSdkVersion();
        } catch (RemoteException e) {
            Logger.warn(tag, "Exception:" + e.toString() + " -Cause:" + e.getCause());
        }
        return result;
    }

    /**
     * Posted to the executor like the public calls, so its order relative to events sent from the
     * main thread follows the executor's order.
     */
    private void notifyForeground() {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (sdkInterface == null) {
                        Logger.warn(tag, "onForeground, iSDKInstanceInterface is NULL!");
                        return;
                    }
                    sdkInterface.onForeground();
                } catch (RemoteException e) {
                    Logger.warn(tag, "Exception:" + e.toString() + " -Cause:" + e.getCause());
                }
            }
        });
    }

    private void notifyBackground() {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (sdkInterface == null) {
                        Logger.warn(tag, "onBackground, iSDKInstanceInterface is NULL!");
                        return;
                    }
                    sdkInterface.onBackground();
                } catch (RemoteException e) {
                    Logger.warn(tag, "Exception:" + e.toString() + " -Cause:" + e.getCause());
                }
            }
        });
    }

    /**
     * Any tracker registered earlier is removed first so that only one tracker counts resumes and
     * pauses.
     */
    private void registerLifecycleCallbacks() {
        if (application == null)
            return;

        if (lifecycleCallbacks != null) {
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            lifecycleCallbacks = null;
        }

        lifecycleCallbacks = new ActivityLifecycleTracker();
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * Merges consecutive activities into one use: a use opens on the first resume and closes when
     * no activity resumes within one second of the last pause. Callbacks and the handler both run
     * on the main thread, so the time fields need no locking.
     */
    private class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
        /**
         * A compile-time constant, which lets it serve as the case label in the handler's switch.
         */
        private final int onceUseWhat = 1;
        /**
         * Zero means no use is open; set on the first resume and reset after each report.
         */
        private long startTime;
        private long endTime;
        private long createdTime;

        private ActivityLifecycleTracker() {
            startTime = 0;
            endTime = 0;
            // Fallback start time used when a use closes without a resume having set startTime.
            createdTime = System.currentTimeMillis();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            Logger.info(tag, "onActivityResumed, process:" + Process.myPid());
            // Only the first resume of a use sends the foreground notice; switching activities
            // keeps startTime. Example: A resumes at 10000, pauses at 20000, B resumes at 20300;
            // startTime stays 10000.
            if (startTime == 0) {
                notifyForeground();
                startTime = System.currentTimeMillis();
            }
            // A resume within one second of a pause cancels the pending close, so the use
            // continues.
            handler.removeMessages(onceUseWhat);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Logger.info(tag, "onActivityPaused, process:" + Process.myPid());
            // Overwritten at each pause, so the last pause before the one-second timeout marks the
            // end of the use.
            endTime = System.currentTimeMillis();
            handler.removeMessages(onceUseWhat);
            // The use ends unless another activity resumes within one second
            handler.sendEmptyMessageDelayed(onceUseWhat, 1000);
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

        /**
         * Bound to the main looper so the delayed close runs on the main thread, where the
         * lifecycle callbacks run, and can be cancelled by them.
         */
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case onceUseWhat:
                        Logger.info(tag, "msg.what: ONCE_USE");
                        // A close with no open use, such as a pause whose resume came before this
                        // tracker existed, first sends the foreground notice and uses createdTime
                        // as the start.
                        if (startTime == 0) {
                            notifyForeground();
                            startTime = createdTime;
                        }
                        notifyBackground();
                        reportOnceUse();
                        // Reset after the report so the next resume opens a new use.
                        startTime = 0;
                        endTime = 0;
                        break;
                }
            }
        };

        /**
         * Example: resume at 10000, pause at 70000, no resume by 71000; the handler fires and
         * reports startTime 10000, endTime 70000, duration 60000. Zero or negative values are not
         * reported.
         */
        private void reportOnceUse() {
            long duration = endTime - startTime;
            Logger.info(tag, "onceUse, startTime:" + startTime + ", endTime:" + endTime + ", duration:" + duration);
            if (startTime > 0 && endTime > 0 && duration > 0) {
                Map<String, String> attributes = new HashMap<>();
                attributes.put("startTime", String.valueOf(startTime));
                attributes.put("endTime", String.valueOf(endTime));
                attributes.put("duration", String.valueOf(duration));
                event("_onceuse_", null, attributes);
            }
        }
    }

    private boolean supportsMultiProcess(Context context) {
        PackageManager pkgManager = context.getPackageManager();
        if (pkgManager != null) {
            try {
                // Looks up the service in this app's own package; NameNotFoundException or a null
                // result both count as unsupported.
                ComponentName componentName = new ComponentName(context.getPackageName(),
                        USPMultiProcessService.class.getName());
                ServiceInfo serviceInfo = pkgManager.getServiceInfo(componentName, 0);

                if (serviceInfo != null) {
                    Logger.info(tag, "support multi process");
                    return true;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return false;
    }

    private class ServiceConnectionImpl implements ServiceConnection {
        /**
         * Guarded by this object's monitor and polled by bindService's wait loop.
         */
        private boolean connected;

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                Logger.info(tag, "onServiceConnected, " + service);
                // Sets the proxy first, so a thread woken below already sees it.
                sdkInterface = ISDKInstanceInterfaces.Stub.asInterface(service);
            } catch (Exception e) {
                Logger.error(tag, "Exception onServiceConnected:" + e.toString() + " -Cause:" + e.getCause());
            }

            // Wakes up the thread waiting in bindService
            synchronized (serviceConnection) {
                serviceConnection.connected = true;
                serviceConnection.notifyAll();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.info(tag, "onServiceDisconnected, " + name);
            // Later calls find sdkInterface null and are dropped with a warning.
            sdkInterface = null;
            context.unbindService(this);
        }
    }

    /**
     * Runs on a TaskExecutor thread and blocks that thread until onServiceConnected sets
     * connected. BIND_AUTO_CREATE starts the service if it is not running.
     */
    private void bindService(int appId, String pkgKey, InitConfig initConfig) {
        Intent intent = new Intent(context, USPMultiProcessService.class);
        intent.putExtra("pkgType", appId);
        intent.putExtra("pkgKey", pkgKey);
        intent.putExtra("initconfig", initConfig);
        serviceConnection = new ServiceConnectionImpl();
        // If the bind is refused, no wait happens and sdkInterface stays null, so later calls are
        // dropped with warnings.
        boolean result = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        Logger.info(tag, "bindService, " + serviceConnection + " result: " + result);
        if (result) {
            synchronized (serviceConnection) {
                try {
                    // The loop guards against wakeups that come before connected is set; an
                    // interrupt ends the wait with only a warning.
                    while (!serviceConnection.connected)
                        serviceConnection.wait();
                } catch (InterruptedException e) {
                    Logger.warn(tag, "Exception:" + e.toString() + " -Cause:" + e.getCause());
                }
            }
        }
    }

    public long getZeroValue(String eventName) {
        return 0L;
    }
}
