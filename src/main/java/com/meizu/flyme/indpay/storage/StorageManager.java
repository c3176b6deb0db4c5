/*
 * Keeps the server-issued device info and a ticket in an encrypted SharedPreferences file, each
 * backed by a static in-memory cache. getServerDeviceInfo decrypts and caches the values on its
 * first call. saveServerDeviceInfo and clearServerDeviceInfo write the file and drop the cache, so
 * the next read reloads it. getTicket reuses the cached or stored ticket while it is within two
 * days of its save time; otherwise it asks KeyManager for a new one and stores it encrypted with
 * its creation time. Every public method is synchronized on the class, so cache and file updates
 * do not interleave.
 */
package com.meizu.flyme.indpay.storage;

import android.content.Context;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.meizu.flyme.indpay.log.Loger;
import com.meizu.flyme.indpay.secure.Encryption;
import com.meizu.flyme.indpay.secure.KeyManager;

/**
 * 存储管理类, 使用Sharedpreference 做持久化本地存储 其中数据需要进行加密之后才存储到文件系统
 */
public class StorageManager {
    private static final String PREFER_FILE_NAME = "ind_pay_info_storage";
    /** 设备id */
    private static final String PREFER_KEY_DID = "did";
    /** 服务器与客户端约定的密钥  */
    private static final String PREFER_KEY_CLIENT_KEY = "client_key";
    /** 服务器与客户端约定的签名密钥key */
    private static final String PREFER_KEY_CLIENT_SIGN_KEY = "client_sign_key";
    /** 服务器与客户端的动态数据 */
    private static final String PREFER_KEY_TICKET = "ticket";
    /** ticket生成的时间 */
    private static final String PREFER_KEY_TICKET_TIME = "ticket_time";
    /** ticket的缓存时间 */
    private static final int TICKET_EXPIRED_TIME = 2 * 24 * 60 * 60 * 1000;

    /**
     * An empty value means not yet loaded; once set, the cached ticket is not checked for age
     * again in this process, so the two-day limit applies only when loading from the file.
     */
    private static String sTicket = "";
    private static ServerDeviceInfo sServerDeviceInfo;

    public synchronized static void clearServerDeviceInfo(Context context) {
        Editor editor = getSharedPrefer(context).edit();
        // Overwrites the three entries with empty strings instead of removing them; apply writes
        // them to disk asynchronously.
        editor.putString(PREFER_KEY_DID, "");
        editor.putString(PREFER_KEY_CLIENT_KEY, "");
        editor.putString(PREFER_KEY_CLIENT_SIGN_KEY, "");
        editor.apply();
        // Dropping the cache makes the next getServerDeviceInfo reload from the file.
        sServerDeviceInfo = null;
    }

    public static synchronized ServerDeviceInfo getServerDeviceInfo(Context context) {
        if (sServerDeviceInfo == null) {
            // 缓存为空时从本地存储读取并解密
            SharedPrefer options = getSharedPrefer(context);
            // Each value is stored encrypted; a missing key is read as null before decryption.
            String did = Encryption.decrypt2str(context,
                    options.read().getString(PREFER_KEY_DID, null));
            String clientKey = Encryption.decrypt2str(context,
                    options.read().getString(PREFER_KEY_CLIENT_KEY, null));
            String clientSignKey = Encryption.decrypt2str(context,
                    options.read().getString(PREFER_KEY_CLIENT_SIGN_KEY, null));
            sServerDeviceInfo = new ServerDeviceInfo(did, clientKey, clientSignKey);
        }

        // An incomplete set is still cached, so later calls return null without reading the file
        // again until a save or a clear resets the cache.
        return sServerDeviceInfo.isDataIntegrity() ? sServerDeviceInfo : null;
    }

    private static SharedPrefer getSharedPrefer(Context context) {
        return SharedPrefer.from(context).open(PREFER_FILE_NAME);
    }

    public synchronized static String getTicket(Context context) {
        SharedPrefer options = getSharedPrefer(context);

        if (TextUtils.isEmpty(sTicket)) {
            String encryptTicket = options.read().getString(PREFER_KEY_TICKET,
                    null);
            String decryptTicket = null;

            if (!TextUtils.isEmpty(encryptTicket)) {
                // The stored ticket is reused only if its time is within 172,800,000 ms (two days)
                // of now; Math.abs also accepts a time that lies in the future, and a missing time
                // of 0 makes any stored ticket too old.
                long ticketTime = options.read().getLong(PREFER_KEY_TICKET_TIME,
                        0L);
                // ticket是否在允许的有效时间内,是的话使用老的
                if (Math.abs((System.currentTimeMillis() - ticketTime)) <= TICKET_EXPIRED_TIME) {
                    decryptTicket = Encryption.decrypt2str(context, encryptTicket);
                }
            }

            // No stored ticket, an expired one, or an empty decryption result all lead to a new
            // ticket from KeyManager.
            if (TextUtils.isEmpty(decryptTicket)) {
                long start = System.currentTimeMillis();
                sTicket = KeyManager.newTicket(context);
                Loger.e("generate t using time :"
                        + (System.currentTimeMillis() - start));
                // If KeyManager returns null, nothing is stored and sTicket stays null, which
                // TextUtils.isEmpty treats as empty, so the next call tries again.
                if (sTicket != null) {
                    encryptTicket = Encryption
                            .encrypt2str(context, sTicket);
                    if (encryptTicket != null) {
                        // The time is taken after generation, so the two-day window starts when
                        // the ticket is saved.
                        options.edit()
                                .putString(PREFER_KEY_TICKET, encryptTicket)
                                .putLong(PREFER_KEY_TICKET_TIME,
                                        System.currentTimeMillis()).apply();
                    }
                }
            } else {
                sTicket = decryptTicket;
            }
        }
        return sTicket;
    }

    public synchronized static void saveServerDeviceInfo(Context context, ServerDeviceInfo serverDeviceInfo) {
        SharedPrefer options = getSharedPrefer(context);
        // All three values are encrypted before writing.
        String encryptDid = Encryption.encrypt2str(context, serverDeviceInfo.getDid());
        String encryptClientKey = Encryption.encrypt2str(context, serverDeviceInfo.getClientKey());
        String encryptClientSignKey = Encryption.encrypt2str(context, serverDeviceInfo.getClientSignKey());
        options.edit().putString(PREFER_KEY_DID, encryptDid)
                .putString(PREFER_KEY_CLIENT_KEY, encryptClientKey)
                .putString(PREFER_KEY_CLIENT_SIGN_KEY, encryptClientSignKey).apply();
        // The cache is cleared rather than set, so the next read decrypts the stored values and
        // goes through the integrity check again.
        sServerDeviceInfo = null;
    }

}
