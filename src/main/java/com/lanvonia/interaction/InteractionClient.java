/*
 * Wraps a native DPS engine and its interaction module in a lazily created singleton, so the app
 * can join one live room and exchange comments, likes, notices and custom messages. setRoomInfo
 * must run before start. start creates and configures the engine, and on success an asynchronous
 * chain runs through createManager, login and enterRoom, which then installs the message handler
 * and loads history. A later start reuses the engine: resumeSession either enters the room
 * directly or logs out and rebuilds the manager for the new user. Every room and message method
 * dereferences the shared interactionModule, so it works only after that chain has set it.
 */
package com.lanvonia.interaction;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.dingpaas.base.DPSAuthListener;
import com.alibaba.dingpaas.base.DPSAuthService;
import com.alibaba.dingpaas.base.DPSAuthToken;
import com.alibaba.dingpaas.base.DPSAuthTokenExpiredReason;
import com.alibaba.dingpaas.base.DPSAuthTokenGotCallback;
import com.alibaba.dingpaas.base.DPSConnectionStatus;
import com.alibaba.dingpaas.base.DPSEngineStartListener;
import com.alibaba.dingpaas.base.DPSEnvType;
import com.alibaba.dingpaas.base.DPSError;
import com.alibaba.dingpaas.base.DPSLogoutListener;
import com.alibaba.dingpaas.base.DPSMediaHost;
import com.alibaba.dingpaas.base.DPSMediaHostType;
import com.alibaba.dingpaas.base.DPSModuleInfo;
import com.alibaba.dingpaas.base.DPSPubAuthTokenCallback;
import com.alibaba.dingpaas.base.DPSPubEngine;
import com.alibaba.dingpaas.base.DPSPubManager;
import com.alibaba.dingpaas.base.DPSPubManagerCreateListener;
import com.alibaba.dingpaas.base.DPSPubSettingService;
import com.alibaba.dingpaas.interaction.InteractionCommonCb;
import com.alibaba.dingpaas.interaction.InteractionEnterRoomReq;
import com.alibaba.dingpaas.interaction.InteractionGetRoomDeitalCb;
import com.alibaba.dingpaas.interaction.InteractionGetRoomDetailReq;
import com.alibaba.dingpaas.interaction.InteractionGetRoomDetailRsp;
import com.alibaba.dingpaas.interaction.InteractionLeaveRoomReq;
import com.alibaba.dingpaas.interaction.InteractionMessageServiceInterface;
import com.alibaba.dingpaas.interaction.InteractionModule;
import com.alibaba.dingpaas.interaction.InteractionPublishNoticeReq;
import com.alibaba.dingpaas.interaction.InteractionQueryCommentCb;
import com.alibaba.dingpaas.interaction.InteractionQueryCommentReq;
import com.alibaba.dingpaas.interaction.InteractionQueryCommentRsp;
import com.alibaba.dingpaas.interaction.InteractionRoomServiceInterface;
import com.alibaba.dingpaas.interaction.InteractionSendCommentCb;
import com.alibaba.dingpaas.interaction.InteractionSendCommentReq;
import com.alibaba.dingpaas.interaction.InteractionSendCommentRsp;
import com.alibaba.dingpaas.interaction.InteractionSendCustomMessageCb;
import com.alibaba.dingpaas.interaction.InteractionSendCustomMessageReq;
import com.alibaba.dingpaas.interaction.InteractionSendCustomMessageRsp;
import com.alibaba.dingpaas.interaction.InteractionSendLikesCb;
import com.alibaba.dingpaas.interaction.InteractionSendLikesReq;
import com.alibaba.dingpaas.interaction.InteractionSendLikesRsp;
import com.lanvonia.lanvonia.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

public class InteractionClient {


    private final static String TAG = "aliInteraction";

    /**
     * Zero-length array used only as the monitor for creating the singleton.
     */
    private final static byte[] LOCK = new byte[0];
    private static InteractionClient instance;

    /**
     * Double-checked lazy creation: the unlocked read returns an existing client quickly, and the
     * second null check inside the lock stops two threads that both saw null from each building a
     * client.
     */
    public static InteractionClient getInstance() {
        if (instance != null) {
            return instance;
        }

        synchronized (LOCK) {
            if (instance == null) {
                instance = new InteractionClient();
            }
        }

        return instance;
    }

    /**
     * Stays null until a manager has been created for a user; getCurrentUid and all room and
     * message calls read it.
     */
    private InteractionModule interactionModule;
    private DPSPubEngine dpsEngine;
    /**
     * Read at call time by the token callback, login, resumeSession and each request, so replacing
     * it changes the ids and tokens used by later calls.
     */
    private LiveRoomInfo roomInfo;
    /**
     * Invoked directly by the send, history and notification callbacks, so it must be non-null
     * before messages flow.
     */
    private InteractionListener messageListener;

    static {
        // Loads the native libraries once, when the class is first initialized, so they are
        // present before any engine object is created; a missing library makes class
        // initialization fail with an error.
        Log.e(TAG, "=========loadLibrary start");
        System.loadLibrary("openssl");
        System.loadLibrary("GaeaLwp");
        System.loadLibrary("GaeaLwpOverBifrost");
        System.loadLibrary("fml");
        System.loadLibrary("dmojo_support");
        System.loadLibrary("sqlite3");
        System.loadLibrary("dps");
        System.loadLibrary("interaction");
        Log.e(TAG, "=========loadLibrary end");
    }

    private InteractionClient() {
    }


    /**
     * Stores room and listener without validation; info must be non-null because its toString is
     * logged right away.
     */
    public void setRoomInfo(LiveRoomInfo info, InteractionListener listener) {
        this.roomInfo = info;
        this.messageListener = listener;
        Log.e(TAG, "设置直播间信息==" + info.toString());
    }

    /**
     * Throws if setRoomInfo has not run. The first call builds the engine, applies settings,
     * registers the interaction module and starts it; later calls made while the engine field is
     * set only resume the session.
     */
    public void start() {
        if (roomInfo == null) {
            throw new RuntimeException("请先设置互动直播间信息");
        }

        // The engine already exists, so it is reused rather than created twice, and the logged-in
        // user is reconciled with the current roomInfo.
        if (dpsEngine != null) {
            resumeSession();
            Log.e(TAG, "DPS引擎已经初始化过");
            return;
        }

        // 创建引擎
        dpsEngine = DPSPubEngine.CreateDPSEngine();
        // 引擎配置
        Context context = AppInfo.getAppContext();
        // Runs before registerModule and start, so the data path, keys, servers and token callback
        // are set when the engine starts.
        configureEngine(context);

        // 注册钉钉互动module
        DPSModuleInfo interactionModuleInfo = InteractionModule.getModuleInfo();
        dpsEngine.registerModule(interactionModuleInfo);

        // start returns before the engine is ready; only onSuccess continues the chain into
        // createManager.
        dpsEngine.start(new DPSEngineStartListener() {
            @Override
            public void onSuccess() {
                Log.e(TAG, "启动引擎 初始化成功");
                // Reads roomInfo as it is when the callback fires, not as it was when start was
                // called.
                createManager(roomInfo.userId);
            }

            @Override
            public void onFailure(DPSError error) {
                // Nothing is retried here. dpsEngine is cleared, so the next start creates and
                // starts the engine again.
                Log.e(TAG, "启动引擎 初始化失败: " + error.toString());
                dpsEngine = null;
            }
        });
    }


    /**
     * Throws when the external cache directory is unavailable. Otherwise it stores engine data in
     * a uid subfolder of that directory and fills in app, device, server and token settings.
     */
    private void configureEngine(Context context) {
        DPSPubSettingService dpsSettingService = dpsEngine.getSettingService();

        File path = context.getExternalCacheDir();
        if (null == path) {
            throw new RuntimeException("Access external cache dir failure.");
        }

        // For example, a cache directory of /x/cache gives the data path /x/cache/uid.
        String dataPath = path.getPath() + "/uid";
        dpsSettingService.setDataPath(dataPath);

        File fileDataPath = new File(dataPath);
        if (!fileDataPath.exists()) {
            // mkdir creates only the final folder; that is enough here because getExternalCacheDir
            // returned a parent that exists.
            fileDataPath.mkdir();
        }

        // 使用线上环境
        dpsSettingService.setEnvType(DPSEnvType.ENV_TYPE_ONLINE);

        // 设置引擎appkey
        dpsSettingService.setAppKey(InteractionConfig.APP_KEY);

        // 设置服务码
        dpsSettingService.setAppID(InteractionConfig.SERVICE_CODE);

        // 设置app名字
        dpsSettingService.setAppName(context.getResources().getString(R.string.app_name));

        // 设置app版本号
        dpsSettingService.setAppVersion(AppInfo.getAppVersion());

        // 设置当前设备id
        dpsSettingService.setDeviceId(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));

        // 设置当前设备名称
        dpsSettingService.setDeviceName(Build.MODEL);

        // 设置当前设备型号
        dpsSettingService.setDeviceType(Build.BRAND);

        // 设置设备地域
        dpsSettingService.setDeviceLocale(Locale.getDefault().getLanguage());

        // 设置手机系统名称
        dpsSettingService.setOSName("Android");

        // 设置手机系统版本
        dpsSettingService.setOSVersion(Build.VERSION.RELEASE);

        // 设置长链域名:port
        dpsSettingService.setLonglinkServerAddress(InteractionConfig.TLS_HOST_PORT);

        // Upload server address is taken from the same shared config as the long-link address
        // above.
        dpsSettingService.setFileUploadServerAddress(InteractionConfig.LWS_SHORT_URL);

        // 设置资源下载域名
        ArrayList<DPSMediaHost> mh = new ArrayList<>();
        // A single auth-type media host is registered, and setMediaHost receives the whole list.
        DPSMediaHost dps = new DPSMediaHost(DPSMediaHostType.MEDIA_HOST_TYPE_AUTH, InteractionConfig.PRE_DOWNLOAD_HOST);
        mh.add(dps);
        dpsSettingService.setMediaHost(mh);

        // 启用ssl证书校验，证书校验通过才能使用长链服务
        dpsSettingService.setDisableSslVerify(false);

        // The engine calls this when it needs a token for a user. It always answers with
        // roomInfo's current access and refresh tokens, whatever the userId or expiry reason, so
        // new tokens reach the engine only through roomInfo.
        dpsSettingService.setAuthTokenCallback(new DPSPubAuthTokenCallback() {
            @Override
            public void onCallback(String userId, DPSAuthTokenGotCallback callback, DPSAuthTokenExpiredReason reason) {
                Log.e(TAG, "*********setAuthTokenCallback: userId=" + userId);
                DPSAuthToken authToken = new DPSAuthToken();
                // 设置 authToken
                authToken.accessToken = roomInfo.accessToken;
                // 设置 refreshToken
                authToken.refreshToken = roomInfo.refreshToken;
                callback.onSuccess(authToken);
            }
        });
    }

    /**
     * Compares the uid held by the interaction module with roomInfo.userId. If they are equal, the
     * same user is still logged in and the room is entered directly. If they differ, or no module
     * exists yet (uid null), the old user is logged out and a manager is created for the new user
     * once logout succeeds.
     */
    private void resumeSession() {
        String uid = getCurrentUid();
        if (TextUtils.equals(uid, roomInfo.userId)) {
            enterRoom(roomInfo.roomId, roomInfo.userName);
        } else {
            logout(new Runnable() {
                @Override
                public void run() {
                    createManager(roomInfo.userId);
                }
            });
        }
    }


    /**
     * Second step of the chain. After the manager exists, it fetches the interaction module for
     * the same userId, replacing interactionModule, and then logs in. On failure it only logs,
     * leaving the previous module and user in place.
     */
    private void createManager(final String userId) {
        // 输入用户userId创建用户manager
        dpsEngine.createDPSManager(userId, new DPSPubManagerCreateListener() {
            @Override
            public void onSuccess(DPSPubManager manager) {
                Log.e(TAG, "创建互动管理器成功");
                // 初始化互动模块
                interactionModule = InteractionModule.getInteractionManager(userId);
                // 登陆
                login(userId);
            }

            @Override
            public void onFailure(DPSError error) {
                Log.e(TAG, "创建互动管理器失败: " + error.toString());
            }
        });
    }

    /**
     * Returns null before any module exists; resumeSession then takes the logout branch.
     */
    private String getCurrentUid() {
        if (interactionModule != null) {
            return interactionModule.getUid();
        }
        return null;
    }


    /**
     * Looks up the engine, manager and auth service again through the static getters instead of
     * fields. If any of them is missing, the chain stops with only a log line.
     */
    private void login(String userId) {


        DPSPubEngine engine = DPSPubEngine.GetDPSEngine();
        if (engine == null) {
            Log.e(TAG, "engine is null");
            return;
        }
        final DPSPubManager manager = engine.getDPSManager(userId);
        if (manager == null) {
            Log.e(TAG, "manager is null");
            return;
        }
        final DPSAuthService authService = manager.getAuthService();
        if (authService == null) {
            Log.e(TAG, "authService is null");
            return;
        }
        // When the user is already authed the method returns here, so this path does not call
        // enterRoom.
        if (authService.getConnectionStatus() == DPSConnectionStatus.CS_AUTHED) {
            Log.e(TAG, "Already authed, no need login");
            return;
        }
        // 移除旧的监听器
        authService.removeAllListeners();
        // 增加登录监听器
        authService.addListener(new DPSAuthListener() {
            @Override
            public void onConnectionStatusChanged(DPSConnectionStatus status) {
                Log.e(TAG, "OnConnectionStatusChanged " + status.toString());
                // Only the authed status continues the flow. Removing this listener before
                // enterRoom stops later reconnections from entering the room again.
                if (status == DPSConnectionStatus.CS_AUTHED) {
                    // 登录成功后移除登录监听器
                    authService.removeListener(this);
                    Log.e(TAG, "登录成功");
                    enterRoom(roomInfo.roomId, roomInfo.userName);
                }
            }

            @Override
            public void onKickout(String reason) {
                Log.e(TAG, "OnKickout " + reason);
            }

            @Override
            public void onGetAuthCodeFailed(int code, String reason) {
                // The token fetch failed: the listener removes itself and nothing retries, so the
                // room is not entered until login runs again.
                authService.removeListener(this);
                Log.e(TAG, "onGetAuthCodeFailed  " + reason);
            }

            @Override
            public void onDeviceStatus(int flags, int errorCode, int lastUserStatus, long expireTime) {
                Log.e(TAG, "OnDeviceStatus changed:");
            }

            @Override
            public void onMainServerCookieRefresh(String mainServerCookie) {
                Log.e(TAG, "Cookie refreshed");
            }

            @Override
            public void onLocalLogin() {
                Log.e(TAG, "local login succeed");
            }
        });
        Log.e(TAG, "Start login");
        // Returns at once; the outcome arrives through the listener registered above.
        authService.login();

    }


    /**
     * Logs out the user that the current module reports. runnable runs only after a successful
     * logout; a failed lookup or a logout error drops it, so the follow-up step does not happen.
     */
    private void logout(final Runnable runnable) {

        DPSPubEngine engine = DPSPubEngine.GetDPSEngine();
        if (engine == null) {
            Log.e(TAG, "engine is null");
            return;
        }
        DPSPubManager manager = engine.getDPSManager(getCurrentUid());
        if (manager == null) {
            Log.e(TAG, "manager is null");
            return;
        }
        DPSAuthService authService = manager.getAuthService();
        if (authService == null) {
            Log.e(TAG, "authService is null");
            return;
        }
        authService.logout(new DPSLogoutListener() {
            @Override
            public void onSuccess() {
                Log.e(TAG, "退出登录成功");
                runnable.run();
            }

            @Override
            public void onFailure(DPSError error) {
                Log.e(TAG, "Logout failed " + error.toString());
            }
        });
    }


    /**
     * Requests details of the room in roomInfo; the response is only logged and is not passed to
     * the listener.
     */
    public void queryRoomDetail() {
        InteractionRoomServiceInterface roomService = interactionModule.getRoomService();
        if (roomService == null) {
            Log.e(TAG, "获取房间服务失败");
            return;
        }

        InteractionGetRoomDetailReq req = new InteractionGetRoomDetailReq();
        req.roomId = roomInfo.roomId;
        roomService.getRoomDetail(req, new InteractionGetRoomDeitalCb() {
            @Override
            public void onSuccess(InteractionGetRoomDetailRsp resp) {
                Log.e(TAG, "查询房间成功: " + resp.toString());
            }

            @Override
            public void onFailure(DPSError error) {
                Log.e(TAG, "查询房间失败: " + error.toString());
            }
        });

    }

    /**
     * Installs a new room notification handler before sending the enter request, so notices and
     * viewer counts are received from entry on. Success then registers the message handler and
     * loads history.
     */
    public void enterRoom(String roomId, String nick) {
        InteractionRoomServiceInterface roomService = interactionModule.getRoomService();
        if (roomService == null) {
            Log.e(TAG, "获取房间服务失败");
            return;
        }
        roomService.setListener(new RoomNotificationHandler());

        InteractionEnterRoomReq req = new InteractionEnterRoomReq();
        req.roomId = roomId;
        req.nick = nick;
        roomService.enterRoom(req, new InteractionCommonCb() {
            @Override
            public void onSuccess() {
                Log.e(TAG, "进房间成功");
                // 拉取历史消息
                queryHistoryMessage();
            }

            @Override
            public void onFailure(DPSError error) {
                Log.e(TAG, "进房间失败: " + error.toString());
            }
        });
    }

    public void publishNotice(String notice) {
        InteractionRoomServiceInterface roomService = interactionModule.getRoomService();
        if (roomService == null) {
            Log.e(TAG, "获取房间服务失败");
            return;
        }

        InteractionPublishNoticeReq req = new InteractionPublishNoticeReq();
        req.roomId = roomInfo.roomId;
        // Appends the first five characters of a random UUID, so notice "hi" becomes something
        // like "hi3f9a1" and repeated notices with the same text still differ.
        req.notice = notice + UUID.randomUUID().toString().substring(0, 5);
        roomService.publishRoomNotice(req, new InteractionCommonCb() {
            @Override
            public void onSuccess() {
                Log.e(TAG, "发布房间公告成功");

            }

            @Override
            public void onFailure(DPSError error) {
                Log.e(TAG, "发布房间公告失败: " + error.toString());
            }
        });
    }

    /**
     * Sends a leave request for the room in roomInfo only; the engine, login, module and listeners
     * are left as they are.
     */
    public void leaveRoom() {
        InteractionRoomServiceInterface roomService = interactionModule.getRoomService();
        if (roomService == null) {
            Log.e(TAG, "获取房间服务失败");
            return;
        }

        InteractionLeaveRoomReq req = new InteractionLeaveRoomReq();
        req.roomId = roomInfo.roomId;
        roomService.leaveRoom(req, new InteractionCommonCb() {
            @Override
            public void onSuccess() {
                Log.e(TAG, "离开房间成功");
            }

            @Override
            public void onFailure(DPSError error) {
                Log.e(TAG, "离开房间失败: " + error.toString());
            }
        });
    }


    /**
     * Success forwards the response to the listener. A failure is only logged, so the listener
     * never hears of it.
     */
    public void sendComment(String content) {
        InteractionMessageServiceInterface messageService = interactionModule.getMessageService();
        if (messageService == null) {
            Log.e(TAG, "获取消息服务失败");
            return;
        }

        InteractionSendCommentReq req = new InteractionSendCommentReq();
        req.roomId = roomInfo.roomId;
        req.content = content;

        messageService.sendComment(req, new InteractionSendCommentCb() {
            @Override
            public void onSuccess(InteractionSendCommentRsp resp) {
                Log.e(TAG, "发消息成功: " + resp.toString());
                messageListener.onSendCommentResult(resp);
            }

            @Override
            public void onFailure(DPSError error) {
                Log.e(TAG, "发消息失败: " + error.toString());
            }
        });

    }


    public void sendLikes() {
        InteractionMessageServiceInterface messageService = interactionModule.getMessageService();
        if (messageService == null) {
            Log.e(TAG, "获取消息服务失败");
            return;
        }

        InteractionSendLikesReq req = new InteractionSendLikesReq();
        req.roomId = roomInfo.roomId;
        // Each call sends exactly one like.
        req.count = 1;

        messageService.sendLikes(req, new InteractionSendLikesCb() {
            @Override
            public void onSuccess(InteractionSendLikesRsp resp) {
                Log.e(TAG, "点赞成功: " + resp.toString());
            }

            @Override
            public void onFailure(DPSError error) {
                Log.e(TAG, "点赞失败: " + error.toString());
            }
        });
    }


    public void sendCustomMessage(String content) {
        InteractionMessageServiceInterface messageService = interactionModule.getMessageService();
        if (messageService == null) {
            Log.e(TAG, "获取消息服务失败");
            return;
        }

        InteractionSendCustomMessageReq req = new InteractionSendCustomMessageReq();
        req.roomId = roomInfo.roomId;
        // Every custom message from this method carries this fixed subtype, with the content
        // placed unchanged in body.
        req.subType = 100001;
        req.body = content;

        messageService.sendCustomMessage(req, new InteractionSendCustomMessageCb() {
            @Override
            public void onSuccess(InteractionSendCustomMessageRsp resp) {
                Log.e(TAG, "发送自定义消息成功: " + resp.toString());

                messageListener.onSendCustomMessageResult(resp);
            }

            @Override
            public void onFailure(DPSError error) {
                Log.e(TAG, "发送自定义消息失败: " + error.toString());
            }
        });
    }

    /**
     * Runs after the room is entered. It registers the message handler before the history request
     * goes out, so pushed comments reach the listener during and after loading; then it requests
     * history for the room in roomInfo.
     */
    private void queryHistoryMessage() {

        interactionModule.getMessageService().setListener(new MessageNotificationHandler(messageListener));

        InteractionMessageServiceInterface messageService = interactionModule.getMessageService();
        if (messageService == null) {
            Log.e(TAG, "获取消息服务失败");
            return;
        }

        InteractionQueryCommentReq req = new InteractionQueryCommentReq();
        req.roomId = roomInfo.roomId;

        messageService.queryHistoryMessage(req, new InteractionQueryCommentCb() {
            @Override
            public void onSuccess(InteractionQueryCommentRsp resp) {
                // The listener receives null when resp is null, and otherwise resp.msgList as it
                // is, so it must accept a null list.
                ArrayList list = null;
                // 获取最新的消息列表
                if (resp != null) {
                    list = resp.msgList;
                }
                messageListener.onCommentsLoaded(list);
            }

            @Override
            public void onFailure(DPSError error) {
                Log.e(TAG, "查询历史消息失败: " + error.toString());
            }
        });
    }

}
