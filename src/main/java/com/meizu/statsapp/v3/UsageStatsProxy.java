/*
 * Provides one shared facade for usage statistics. init builds the instance and getInstance hands
 * it out. Each public reporting call checks its key argument, then passes a Runnable to
 * TaskExecutor.execute that forwards the call to the SdkInstanceReflector. In the app's main
 * process, the full constructor stores the app id, key and config, creates the reflector inline or
 * through the executor according to initConfig.syncInit, clears three leftover directories and
 * registers an activity lifecycle tracker. In any other process, a bare instance keeps a null
 * reflector, so forwarded calls only log a warning and the getters return null or 0.
 */
package com.meizu.statsapp.v3;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meizu.statsapp.v3.utils.log.FileLogWriter;
import com.meizu.statsapp.v3.utils.log.Logger;
import com.meizu.statsapp.v3.lib.plugin.config.PluginInitParams;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UsageStatsProxy {
	/**
	 * Guards instance creation in both init overloads; the outer null check skips the lock once
	 * instance is set.
	 */
	private static final Object lock = new Object();

	private static String TAG = "j";

	/**
	 * Rejects a null application, an empty pkgKey, a null config or API level 15 or below before
	 * any field is set. Fields are assigned before initSdkInstance because it reads context,
	 * appId, pkgKey and initConfig. When syncInit is false, the tracker is registered before the
	 * reflector may exist, so early activity events reach runnables that find it null, log and
	 * drop the call.
	 */
	private UsageStatsProxy(Application application, int appId, final String pkgKey, InitConfig initConfig) {
		if (application == null) {
			throw new IllegalArgumentException("The context is null!");
		}

		if (TextUtils.isEmpty(pkgKey)) {
			throw new IllegalArgumentException("pkgKey is null!");
		}

		if (initConfig == null) {
			throw new IllegalArgumentException("initConfig is null!");
		}

		if (Build.VERSION.SDK_INT <= 15) {
			throw new IllegalArgumentException("android OS version too low!");
		}

		this.application = application;
		this.context = application.getBaseContext();
		this.pkgKey = pkgKey;
		this.appId = appId;
		this.initConfig = initConfig;

		// getExternalFilesDir returns null when external storage is unavailable, and then
		// setLogWriter is not called.
		if (Logger.fileLogEnabled) {
			File dir = this.context.getExternalFilesDir(null);
			if (dir != null) {
				File logPath = dir;
				Logger.setLogWriter(new FileLogWriter(logPath.getAbsolutePath()));
			}
		}
		
		long start = System.currentTimeMillis();
		Logger.info(TAG,"##### UsageStatsProxy3 init");

		// The SDK instance is created either right away or on the task executor
		if (initConfig.syncInit) {
			initSdkInstance();
		} else {
			TaskExecutor.execute(new Runnable() {
				@Override
				public void run() {
					initSdkInstance();
				}
			});
		}

		registerLifecycleCallbacks();

		long end = System.currentTimeMillis();
		Logger.info(TAG,"##### UsageStatsProxy3 init complete, " + (end-start));
	}

	/**
	 * Builds the reflector from the stored fields, then clears three directories. Context.getDir
	 * creates a directory if it is absent, so each call yields an existing path that
	 * deleteRecursively then removes. Any exception there is only printed, and the reflector is
	 * already assigned by then.
	 */
	private void initSdkInstance() {
		long start = System.currentTimeMillis();
		Logger.info(TAG,"##### UsageStatsProxy3 inner init 1, " + (System.currentTimeMillis()-start));

		PluginInitParams params = new PluginInitParams(context, appId, pkgKey, initConfig);
		this.sdkInstanceReflector = new SdkInstanceReflector(params);

		// Remove directories left behind by the plugin loader
		try {
			deleteRecursively(this.context.getDir("mz_statsapp_v3_base", 0));
			deleteRecursively(this.context.getDir("mz_statsapp_v3_dex", 0));
			deleteRecursively(this.context.getDir("mz_statsapp_v3_patch", 0));
		} catch (Exception e) {
			e.printStackTrace();
		}

		long end = System.currentTimeMillis();
		Logger.info(TAG,"##### UsageStatsProxy3 inner init 2, " + (end-start));
	}

	/**
	 * Deletes depth-first so each directory is empty before its own delete. Returns only the
	 * result of deleting root: false when root never existed or still holds an entry whose delete
	 * failed. listFiles returns null for a non-directory or on an I/O error, and then only
	 * root.delete is tried.
	 */
	private static boolean deleteRecursively(File root) {
		if (root.exists()) {
			File[] files = root.listFiles();
			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					if (files[i].isDirectory()) {
						deleteRecursively(files[i]);
					} else {
						files[i].delete();
					}
				}
			}
		}

		return root.delete();
	}

	/**
	 * Empty instance for secondary processes. Only application is set, so context, pkgKey,
	 * lifecycleTracker and sdkInstanceReflector stay null, and no activity callbacks are
	 * registered.
	 */
	private UsageStatsProxy(Application application) {
		if (application == null) {
			throw new IllegalArgumentException("The context is null!");
		}

		if (Build.VERSION.SDK_INT <= 15) {
			throw new IllegalArgumentException("android OS version too low!");
		}

		this.application = application;

		Logger.warn(TAG,"##### UsageStatsProxy3 empty init, DO NOT use it in non-main process");
	}

	/**
	 * Double-checked creation: only the first call that finds instance null builds it, and later
	 * calls, even with different arguments, change nothing. appId must be non-null because value()
	 * is called on it.
	 */
	public static void init(Application app, AppId appId, String pkgKey, InitConfig initConfig) {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					if (isMainProcess(app)) {
						instance = new UsageStatsProxy(app, appId.value(), pkgKey, initConfig);
					} else {
						instance = new UsageStatsProxy(app);
					}
				}
			}
		}
	}
	
	/**
	 * Same as the overload above but with a freshly constructed InitConfig, so syncInit takes that
	 * class's default.
	 */
	public static void init(Application app, AppId appId, String pkgKey) {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					if (isMainProcess(app)) {
						InitConfig initConfig = new InitConfig();
						instance = new UsageStatsProxy(app, appId.value(), pkgKey, initConfig);
					} else {
						instance = new UsageStatsProxy(app);
					}
				}
			}
		}
	}

	/**
	 * Looks up the name of the process whose pid matches the current one and compares it with the
	 * package name. A null process list or no matching pid leaves the name empty, which counts as
	 * not main. A process named with a suffix such as "pkg:remote" also fails the equals check and
	 * gets the empty instance.
	 */
	private static boolean isMainProcess(Context context) {
        String processName = "";
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                	processName = process.processName;
                	break;
                }
            }
        }
        
        return !TextUtils.isEmpty(processName) && processName.equals(context.getPackageName());
    }

	/**
	 * Throws until an init overload has run; after that it returns the same object for the life of
	 * the process.
	 */
	public static UsageStatsProxy getInstance() {
		if (instance == null) {
			throw new IllegalStateException(
					"UsageStatsProxy3 is not initialised - invoke at least once with parameterised init");
		}

		return instance;
	}

	/**
	 * Only category is required; eventName and attributes may be null and are passed through as
	 * given. The category check runs on the caller's thread and the reflector check runs inside
	 * the runnable. A call whose runnable executes before an asynchronous init has set the
	 * reflector is dropped with a warning.
	 */
	public void onEvent(final String category, final String eventName, final Map<String, String> attributes) {
		if (category == null) {
			return;
		}

		TaskExecutor.execute(new Runnable() {
			public void run() {
				if (UsageStatsProxy.this.sdkInstanceReflector == null) {
					Logger.warn(UsageStatsProxy.TAG,"onEvent, sdkInstanceReflector is NULL!");
					return;
				}

				UsageStatsProxy.this.sdkInstanceReflector.onEvent(category, eventName, attributes);
			}
		});
	}

	/**
	 * Same pattern as onEvent, forwarded to the reflector's realtime variant.
	 */
	public void onEventRealtime(final String category, final String eventName, final Map<String, String> attributes) {
		if (category == null) {
			return;
		}

		TaskExecutor.execute(new Runnable() {
			public void run() {
				if (UsageStatsProxy.this.sdkInstanceReflector == null) {
					Logger.warn(UsageStatsProxy.TAG,"onEventRealtime, sdkInstanceReflector is NULL!");
					return;
				}

				UsageStatsProxy.this.sdkInstanceReflector.onEventRealtime(category, eventName, attributes);
			}
		});
	}

	/**
	 * Same pattern, forwarded to the reflector's addNearTime.
	 */
	public void addNearTime(final String category, final String eventName, final Map<String, String> attributes) {
		if (category == null) {
			return;
		}

		TaskExecutor.execute(new Runnable() {
			public void run() {
				if (UsageStatsProxy.this.sdkInstanceReflector == null) {
					Logger.warn(UsageStatsProxy.TAG,"addNeartime, sdkInstanceReflector is NULL!");
					return;
				}

				UsageStatsProxy.this.sdkInstanceReflector.addNearTime(category, eventName, attributes);
			}
		});
	}
	
	/**
	 * The Lib variants add a lib string that is passed through unchecked; only category is tested
	 * for null.
	 */
	public void onEventLib(final String category, final String eventName, final Map<String, String> attributes,
			final String lib) {
		if (category == null) {
			return;
		}

		TaskExecutor.execute(new Runnable() {
			public void run() {
				if (UsageStatsProxy.this.sdkInstanceReflector == null) {
					Logger.warn(UsageStatsProxy.TAG,"onEventLib, sdkInstanceReflector is NULL!");
					return;
				}

				UsageStatsProxy.this.sdkInstanceReflector.onEventLib(category, eventName, attributes, lib);
			}
		});
	}
	
	public void onEventRealtimeLib(final String category, final String eventName, final Map<String, String> attributes,
			final String lib) {
		if (category == null) {
			return;
		}

		TaskExecutor.execute(new Runnable() {
			public void run() {
				if (UsageStatsProxy.this.sdkInstanceReflector == null) {
					Logger.warn(UsageStatsProxy.TAG,"onEventRealtimeLib, sdkInstanceReflector is NULL!");
					return;
				}

				UsageStatsProxy.this.sdkInstanceReflector.onEventRealtimeLib(category, eventName, attributes, lib);
			}
		});
	}
	
	public void addNearTimeLib(final String category, final String eventName, final Map<String, String> attributes,
			final String lib) {
		if (category == null) {
			return;
		}

		TaskExecutor.execute(new Runnable() {
			public void run() {
				if (UsageStatsProxy.this.sdkInstanceReflector == null) {
					Logger.warn(UsageStatsProxy.TAG,"onEventLib, sdkInstanceReflector is NULL!");
					return;
				}

				UsageStatsProxy.this.sdkInstanceReflector.addNearTimeLib(category, eventName, attributes, lib);
			}
		});
	}
	
	/**
	 * Forwards to the reflector's onRealtimeEventLib, a different method from the
	 * onEventRealtimeLib call above.
	 */
	public void onRealtimeEventLib(final String category, final String eventName, final Map<String, String> attributes, final String lib) {
		if (category == null) {
			return;
		}

		TaskExecutor.execute(new Runnable() {
			public void run() {
				if (UsageStatsProxy.this.sdkInstanceReflector == null) {
					Logger.warn(UsageStatsProxy.TAG,"onEventRealtimeLib, sdkInstanceReflector is NULL!");
					return;
				}

				UsageStatsProxy.this.sdkInstanceReflector.onRealtimeEventLib(category, eventName, attributes, lib);
			}
		});
	}

	/**
	 * Log calls take no event name; a null category is ignored, as in the event methods.
	 */
	public void onLog(final String category, final Map<String, String> attributes) {
		if (category == null) {
			return;
		}

		TaskExecutor.execute(new Runnable() {
			public void run() {
				if (UsageStatsProxy.this.sdkInstanceReflector == null) {
					Logger.warn(UsageStatsProxy.TAG,"onLog, sdkInstanceReflector is NULL!");
					return;
				}

				UsageStatsProxy.this.sdkInstanceReflector.onLog(category, attributes);
			}
		});
	}

	public void onLogRealtime(final String category, final Map<String, String> attributes) {
		if (category == null) {
			return;
		}

		TaskExecutor.execute(new Runnable() {
			public void run() {
				if (UsageStatsProxy.this.sdkInstanceReflector == null) {
					Logger.warn(UsageStatsProxy.TAG,"onLogRealtime, sdkInstanceReflector is NULL!");
					return;
				}

				UsageStatsProxy.this.sdkInstanceReflector.onLogRealtime(category, attributes);
			}
		});
	}

	/**
	 * No argument checks: the three longs are forwarded without checking that they agree with each
	 * other.
	 */
	public void onBackgroundUse(final long startTime, final long endTime, final long duration) {
		TaskExecutor.execute(new Runnable() {
			public void run() {
				if (UsageStatsProxy.this.sdkInstanceReflector == null) {
					Logger.warn(UsageStatsProxy.TAG,"onBackgroundUse, sdkInstanceReflector is NULL!");
					return;
				}

				UsageStatsProxy.this.sdkInstanceReflector.onBackgroundUse(startTime, endTime, duration);
			}
		});
	}

	/**
	 * Null page names are ignored here and in onPageStop.
	 */
	public void onPageStart(final String pageName) {
		if (pageName == null) {
			return;
		}

		TaskExecutor.execute(new Runnable() {
			public void run() {
				if (UsageStatsProxy.this.sdkInstanceReflector == null) {
					Logger.warn(UsageStatsProxy.TAG,"onPageStart, sdkInstanceReflector is NULL!");
					return;
				}

				UsageStatsProxy.this.sdkInstanceReflector.onPageStart(pageName);
			}
		});
	}

	public void onPageStop(final String pageName) {
		if (pageName == null) {
			return;
		}

		TaskExecutor.execute(new Runnable() {
			public void run() {
				if (UsageStatsProxy.this.sdkInstanceReflector == null) {
					Logger.warn(UsageStatsProxy.TAG,"onPageStop, sdkInstanceReflector is NULL!");
					return;
				}

				UsageStatsProxy.this.sdkInstanceReflector.onPageStop(pageName);
			}
		});
	}

	/**
	 * Unlike most setters, src is not null-checked.
	 */
	public void setSource(final String src) {
		TaskExecutor.execute(new Runnable() {
			public void run() {
				if (UsageStatsProxy.this.sdkInstanceReflector == null) {
					Logger.warn(UsageStatsProxy.TAG,"setSource, sdkInstanceReflector is NULL!");
					return;
				}

				UsageStatsProxy.this.sdkInstanceReflector.setSource(src);
			}
		});
	}

	/**
	 * Synchronous, unlike the setters. It calls the reflector on the caller's thread and returns
	 * null while the reflector is unset. A value just passed to setSource is visible only once
	 * that call's runnable has run.
	 */
	public String getSource() {
		if (UsageStatsProxy.this.sdkInstanceReflector == null) {
			Logger.warn(UsageStatsProxy.TAG,"getSource, sdkInstanceReflector is NULL!");
			return null;
		}

		return this.sdkInstanceReflector.getSource();
	}

	/**
	 * The attributes map is handed on as the same reference, so later changes by the caller may be
	 * seen when the runnable runs.
	 */
	public void setAttributes(final Map<String, String> attributes) {
		if (attributes == null) {
			return;
		}

		TaskExecutor.execute(new Runnable() {
			public void run() {
				if (UsageStatsProxy.this.sdkInstanceReflector == null) {
					Logger.warn(UsageStatsProxy.TAG,"setAttributes, sdkInstanceReflector is NULL!");
					return;
				}

				UsageStatsProxy.this.sdkInstanceReflector.setAttributes(attributes);
			}
		});
	}
	
	/**
	 * These getters also run on the caller's thread and return null while the reflector is unset,
	 * which is always the case in secondary processes.
	 */
	public String getSessionId() {
		if (UsageStatsProxy.this.sdkInstanceReflector == null) {
			Logger.warn(UsageStatsProxy.TAG,"getSessionId, sdkInstanceReflector is NULL!");
			return null;
		}

		return this.sdkInstanceReflector.getSessionId();
	}

	public String getUMID() {
		if (UsageStatsProxy.this.sdkInstanceReflector == null) {
			Logger.warn(UsageStatsProxy.TAG,"getUMID, sdkInstanceReflector is NULL!");
			return null;
		}

		return this.sdkInstanceReflector.getUMID();
	}

	public String getFlymeUID() {
		if (UsageStatsProxy.this.sdkInstanceReflector == null) {
			Logger.warn(UsageStatsProxy.TAG,"getFlymeUID, sdkInstanceReflector is NULL!");
			return null;
		}

		return this.sdkInstanceReflector.getFlymeUID();
	}
	
	/**
	 * Returns 0 when no reflector exists; pageName is not null-checked here.
	 */
	public long getPageDuration(final String pageName) {
		if (UsageStatsProxy.this.sdkInstanceReflector == null) {
			Logger.warn(UsageStatsProxy.TAG,"getPageDuration, sdkInstanceReflector is NULL!");
			return 0;
		}

		return this.sdkInstanceReflector.getPageDuration(pageName);
	}
	
	/**
	 * Reads a constant, so it also works in the empty instance.
	 */
	public String getSdkVersion() {
		return SdkConstants.SDK_VERSION;
	}

	/**
	 * Private: only the tracker's callbacks call this and onBackground, through the same executor
	 * path as the public calls.
	 */
	private void onForeground() {
		TaskExecutor.execute(new Runnable() {
			public void run() {
				if (UsageStatsProxy.this.sdkInstanceReflector == null) {
					Logger.warn(UsageStatsProxy.TAG,"onForeground, sdkInstanceReflector is NULL!");
					return;
				}

				UsageStatsProxy.this.sdkInstanceReflector.onForeground();
			}
		});
	}

	private void onBackground() {
		TaskExecutor.execute(new Runnable() {
			public void run() {
				if (UsageStatsProxy.this.sdkInstanceReflector == null) {
					Logger.warn(UsageStatsProxy.TAG,"onBackground, sdkInstanceReflector is NULL!");
					return;
				}

				UsageStatsProxy.this.sdkInstanceReflector.onBackground();
			}
		});
	}

	/**
	 * Replaces any tracker this instance registered earlier, so at most one from it receives
	 * callbacks.
	 */
	private void registerLifecycleCallbacks() {
		if (application == null) {
			return;
		}

		if (lifecycleTracker != null) {
			application.unregisterActivityLifecycleCallbacks(lifecycleTracker);
			lifecycleTracker = null;
		}

		lifecycleTracker = new ActivityUsageTracker();
		this.application.registerActivityLifecycleCallbacks(lifecycleTracker);
	}

	/**
	 * Tracks one visible stretch of the app across activity switches. resumeWall == 0 means no
	 * stretch is open, and the first resume opens one. A pause closes the stretch only when no
	 * resume follows within 1000 ms. Example: A pauses at wall time 20_000 and B resumes at
	 * 20_300, which removes the pending message and keeps resumeWall, so no second foreground is
	 * sent.
	 */
	private class ActivityUsageTracker implements Application.ActivityLifecycleCallbacks {
		final private int msgWhat = 1;

		private Handler handler;

		/**
		 * Creation times serve as the stretch start when the delayed message fires without any
		 * recorded resume, for example when the tracker was registered after an activity had
		 * already resumed.
		 */
		private long startWall = System.currentTimeMillis();
		private long startElapsed = SystemClock.elapsedRealtime();

		private long pauseElapsed = 0;
		private long resumeElapsed = 0;
		private long pauseWall = 0;
		private long resumeWall = 0;

		private ActivityUsageTracker() {

			// A use ends when no activity resumes within a second after a pause
			handler = new Handler(Looper.getMainLooper()){
				@Override
				public void handleMessage(Message msg) {
					// Runs on the main looper. Order matters: onBackground and the report use the
					// open stretch's values, and the reset to 0 afterwards lets the next resume
					// send onForeground again. Example: a resume at 10_000 and a pause at 25_000
					// with no resume by 26_000 report a 15_000 ms use.
					if(msg.what == msgWhat){
						Logger.info(TAG,"msg.what: ONCE_USE");
						if(resumeWall == 0){
							onForeground();
	
							resumeWall = startWall;
							resumeElapsed = startElapsed;
						}
						
						onBackground();
						
						reportOnceUse();
						
						resumeWall = pauseWall = resumeElapsed = pauseElapsed = 0;
					}
				}
			};
		}

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
		}

		@Override
		public void onActivityPaused(Activity activity) {
			Logger.info(TAG, "onActivityPaused, process:" + android.os.Process.myPid());
			
			// Both clocks are recorded: wall time for the reported timestamps and elapsed time for
			// a duration unaffected by wall clock changes. Each pause restarts the one-second
			// countdown by removing any pending message first.
			pauseWall = System.currentTimeMillis();
			pauseElapsed = SystemClock.elapsedRealtime();
			
			handler.removeMessages(msgWhat);
			handler.sendEmptyMessageDelayed(msgWhat, 1000);
		}

		@Override
		public void onActivityResumed(Activity activity) {
			Logger.info(TAG, "onActivityResumed, process:" + android.os.Process.myPid());
			
			// Only the first resume of a stretch records start times; later resumes keep them, so
			// the stretch spans every activity shown in between.
			if(resumeWall == 0){
				onForeground();
				
				resumeWall = System.currentTimeMillis();
				resumeElapsed = SystemClock.elapsedRealtime();
			}

			// Cancelling the pending message here merges a quick pause and resume into one
			// stretch.
			handler.removeMessages(msgWhat);
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		}

		@Override
		public void onActivityStarted(Activity activity) {
		}

		@Override
		public void onActivityStopped(Activity activity) {
		}
		
		/**
		 * duration is the wall-time span and duration2 the elapsed-time span between the stretch's
		 * resume and pause. Nothing is sent if either wall time is unset or duration is not
		 * positive, for example after the wall clock was set backward. The report goes through
		 * onEvent with category _onceuse_ and a null eventName, so it reaches the reflector by the
		 * same executor path as any other event.
		 */
		private void reportOnceUse() {
			long duration = pauseWall - resumeWall;
			long duration2 = pauseElapsed - resumeElapsed;
			Logger.info(TAG, "onceUse, startTime:" + resumeWall + ", endTime:" + pauseWall + ", duration:" + duration);
			
			if (resumeWall <= 0 || pauseWall <= 0 || duration <= 0) {
				return;
			}
			
			Map<String, String> params = new HashMap<String, String>();
			params.put("startTime", String.valueOf(resumeWall));
			params.put("endTime", String.valueOf(pauseWall));
			params.put("duration", String.valueOf(duration));
			params.put("duration2", String.valueOf(duration2));
			
			UsageStatsProxy.this.onEvent("_onceuse_", null, params);
		}
	}

	/**
	 * Volatile so that a thread passing the unlocked null check in init or getInstance sees a
	 * fully constructed object.
	 */
	private static volatile UsageStatsProxy instance;

	private Application application;
	private int appId;
	private Context context;
	private String pkgKey;
	private InitConfig initConfig;
	private ActivityUsageTracker lifecycleTracker;

	private SdkInstanceReflector sdkInstanceReflector;
}
