package com.lanvonia.lanvonia.storage;

import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.bean.user.LoginBean;
import com.lanvonia.lanvonia.user.LoginCache;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Prefs and cache: what a login reply leaves in them, read back the way the screens read it. */
@RunWith(RobolectricTestRunner.class)
public class PrefsAndCacheTest {

    @Before
    public void setUp() {
        StandInServer.start();
        BaseApplication.instance.clearUserCache();
    }

    /** The app binds its prefs once per JVM: the next test's first run must see no consent. */
    @After
    public void tearDown() {
        BaseApplication.instance.clearUserCache();
        PrefsHelper.getInstance().removeValue("APPSAFETYGUIDE");
    }

    @Test
    public void theLoginReplyIsKeptInPrefsAndCache() {
        AppTests.logIn();
        // Lets posted writes from the login reply land before the prefs are read.
        ShadowLooper.idleMainLooper();
        PrefsHelper prefs = PrefsHelper.getInstance();
        assertEquals("7.9.4", prefs.getString2("APP_VERSION_ON_SERVER", ""));
        assertEquals("0", prefs.getString2("APP_NEW_VERSION_FORCEUPDATE", ""));
        // The stored lesson amount must equal the count of userLessons rows for user 10001; the -1
        // default fails the check if the value was never written.
        assertEquals(StandInServer.store().where("userLessons", "userId", "10001").size(),
                prefs.getInt("other_lesson_amount", -1));

        LoginBean other = LoginCache.getLogin();
        assertNotNull(other);
        assertEquals("该练瑜伽啦", other.appInfoMap.app_clock_remind_content);

        // After the in-memory account is cleared, the getters must still return the same nickname
        // and id, so they are served from stored data rather than memory.
        UserSession.getInstance().clearAccount();
        assertEquals("晨练的小林", UserSession.getInstance().getUserAccount().nickname);
        assertEquals(10001L, UserSession.getInstance().getUserId());
    }

    @Test
    public void aNullValueRemovesAKeyAndPrefsKeepTheirType() {
        CacheStore.put("downlowned_0", "[1,2]");
        assertEquals("[1,2]", CacheReader.readString("downlowned_0"));
        // Putting null removes the key, so reading it back returns null rather than an empty
        // string.
        CacheStore.put("downlowned_0", null);
        assertNull(CacheReader.readString("downlowned_0"));

        PrefsHelper.getInstance().putValue("APPSAFETYGUIDE", 1);
        // Lets posted work run, so the raw preferences below already hold the write.
        ShadowLooper.idleMainLooper();
        assertEquals(1, PrefsHelper.getInstance().getValue("APPSAFETYGUIDE", 0));
        // Reading through the raw preferences as an int shows the value was stored with its int
        // type, not as a string.
        assertEquals(1, BaseApplication.instance.preferences.getInt("APPSAFETYGUIDE", 0));
    }
}
