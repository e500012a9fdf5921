/*
 * Covers SplashActivity's routing. On first start the agreement must be accepted before SDK
 * settings are applied and login opens, and refusing it finishes the activity. Once agreed, a
 * stored session is checked against the loopback server to choose main, gender selection or login.
 * next waits on the main looper for the activity's first started intent and returns its target
 * class.
 */
package com.spring.happy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.spring.happy.login.LoginActivity;
import com.spring.happy.userinfo.GenderSelectActivity;
import com.tencent.smtt.sdk.QbSdk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import common.data.core.prefs.AppPreferences;

public class SplashTest extends AppTest {
    private SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private Class<?> next(SplashActivity activity) {
        // peek leaves the intent in place so the wait can poll. get then removes it, so a later
        // call sees the following intent.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return shadowOf(intent).getIntentClass();
    }

    @Test
    public void firstStartAsksForAgreementStartsTheSdksThenGoesToLogin() {
        SplashActivity activity = launch();
        // The environment preference is already written during setup, before any tap.
        assertEquals("ENVIRONMENT_PRODUCT", AppPreferences.getInstance().preferences.getString("KEY_ENVIRONMENT", ""));
        // Clearing settings left by an earlier test means the check below proves that accepting
        // sets use_speedy_classloader.
        if (QbSdk.getSettings() != null) QbSdk.getSettings().clear();
        activity.findViewById(R.id.tv_agree).performClick();
        assertTrue(AppPreferences.getInstance().getBoolean("key_agreement", false));
        assertEquals(true, QbSdk.getSettings().get("use_speedy_classloader"));
        assertEquals(LoginActivity.class, next(activity));
        assertTrue(com.happy.module.config.AppConfig.base_url.startsWith("https://"));
    }

    @Test
    public void closingTheSplashWithinItsDelayGoesNowhere() {
        AppPreferences.getInstance().preferences.edit().putBoolean("key_agreement", true).apply();
        // Destroying right after setup and then moving the clock two seconds checks that the
        // delayed jump dies with the activity.
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().destroy().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void aSecondLauncherInstanceCloses() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        org.robolectric.android.controller.ActivityController<SplashActivity> controller =
                Robolectric.buildActivity(SplashActivity.class, launch);
        // Started from the launcher intent while not being task root, the activity must finish
        // during setup.
        shadowOf(controller.get()).setIsTaskRoot(false);
        assertTrue(controller.setup().get().isFinishing());
    }

    @Test
    public void refusingTheAgreementLeaves() {
        SplashActivity activity = launch();
        activity.findViewById(R.id.tv_disagree).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storedTokenLogsInAgainAndRoutesByGender() {
        AppPreferences.getInstance().preferences.edit().putBoolean("key_agreement", true).apply();
        // Gender 1 with newUser 0 leads to MainActivity once the clock has moved two seconds.
        // Gender 0 with newUser 1 leads to gender selection.
        loggedIn("1", "0");
        SplashActivity activity = launch();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(MainActivity.class, next(activity));

        loggedIn("0", "1");
        activity = launch();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(GenderSelectActivity.class, next(activity));
    }

    @Test
    public void rejectedTokenIsDroppedForTheLoginPage() {
        // A token the server never issued is refused. The splash then toasts, blanks TOKEN and
        // opens login.
        AppPreferences.getInstance().preferences.edit().putBoolean("key_agreement", true)
                .putString("USERID", "10001").putString("TOKEN", "stale").apply();
        SplashActivity activity = launch();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(LoginActivity.class, next(activity));
        assertEquals("登录已失效，请重新登录", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("", AppPreferences.getInstance().preferences.getString("TOKEN", null));
    }
}
