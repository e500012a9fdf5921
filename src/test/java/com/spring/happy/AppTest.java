package com.spring.happy;

import static org.junit.Assert.fail;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import app.api.server.ApiServer;
import app.api.server.Store;
import app.base.view.click.guard.utils.ClickUtils;
import common.data.core.prefs.AppPreferences;

/** The shared test base: the server stand-in on loopback with the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static ApiServer server;
    protected Application app;

    @Before
    public void setUpApp() {
        // Test classes with another Robolectric configuration run in their own class loader with their own
        // server, so the app is pointed at this one before each test.
        server = ApiServer.start();
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // The clock starts again in every test, the last tap's time would not: no tap came before.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", Long.MIN_VALUE / 2);
    }

    /** Runs the main looper until the condition holds (server answers arrive on it). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out waiting");
    }

    /** A member of the server with a session, stored in the preferences as a login leaves it. */
    protected Store.Member loggedIn(String gender, String newUser) {
        Store.Member member;
        synchronized (server.store) {
            member = server.store.addMember("测试用户", gender);
            member.newUser = newUser;
            server.store.newSession(member);
        }
        AppPreferences.getInstance().preferences.edit()
                .putString("TOKEN", member.token).putString("USERID", member.id)
                .putString("SIGNATURE", member.userSig).putString("GENDER", gender)
                .putString("NEW_USER", newUser).apply();
        return member;
    }
}
