/*
 * Tests the start path from freshly reset settings, changing placement values before launch. With
 * the shipped settings, the app goes from notice to splash to game screen within 1 s, with the SDK
 * ready. With the notice switched off, it lands on the splash. m233gai starts the SDK before the
 * notice, and another channel waits for agreement. Further tests cover the splash's back and pause
 * handling, a second launch that is not task root, and the retry dialog while offline.
 */
package com.oo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.oo.sdk.LBusinessAd;
import com.oo.sdk.NoticeSplashActivity;
import com.oo.sdk.SplashActivity;
import com.rallalia.bikelife.zhwzn36.meta.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 1 to 6: the launch flows per channel, the splash, the game screen's start, the network
 * check.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Phone phone = new Phone();

    @Before
    public void setUp() throws Exception {
        Settings.reset(phone.app);
    }

    @Test
    public void launcherShowsNoticeThenSplashThenGameWithAdsReady() {
        phone.launch();
        assertTrue(phone.current instanceof NoticeSplashActivity);
        // Compares constant states because getDrawable returns a new Drawable on each call; equal
        // states mean year_12 is the view's background.
        assertEquals(phone.app.getDrawable(R.drawable.year_12).getConstantState(),
                phone.current.findViewById(R.id.id_year_view).getBackground().getConstantState());
        phone.run(1000);
        assertTrue(phone.current instanceof YdActivity);
        // Matched as a substring of the logged messages, so these log texts must stay the same in
        // the app.
        assertTrue(Phone.logged("233SDK初始化成功"));
        assertTrue(LBusinessAd.getInstance().isReadyReward());
        assertFalse(phone.current.getWindow().hasFeature(Window.FEATURE_ACTION_BAR));
        WebView wv = phone.current.findViewById(R.id.wv);
        assertEquals("file:///android_asset/index.html", shadowOf(wv).getLastLoadedUrl());
        // The object registered under JavaToJs must keep a reference to this very WebView in its
        // wv field.
        assertSame(wv, ((JavaToJs) shadowOf(wv).getJavascriptInterface("JavaToJs")).wv);
        // This test never calls setNewPlayerNoAdsTime, so 4 s later the banner is still refused
        // for a new player.
        phone.run(4000);
        assertTrue(Phone.logged("新用户前期屏蔽广告, 不展示banner广告"));
    }

    @Test
    public void noticeIsSkippedWhenSwitchedOff() throws Exception {
        // Set before launch, because the edit lives only in the in-memory placements map that the
        // launcher reads.
        Settings.placement(phone.app, "other", "is_show_notice_splash", "false");
        phone.launch().run(100);
        assertTrue(phone.current instanceof SplashActivity);
    }

    @Test
    public void m233gaiStartsTheSdkBeforeTheNotice() throws Exception {
        Settings.placement(phone.app, "other", "channel", "m233gai");
        // No run after launch: the channel log and the notice view must already exist once the
        // first activity's setup returns.
        phone.launch();
        assertTrue(Phone.logged("当前m233版本"));
        assertNotNull(phone.current.findViewById(R.id.id_year_view));
        phone.run(1000);
        assertTrue(phone.current instanceof YdActivity);
    }

    @Test
    public void otherChannelAsksAgreementThenShowsItsAuthorAndNumber() throws Exception {
        Settings.placement(phone.app, "other", "channel", "oppo");
        Settings.placement(phone.app, "oppo", "app_author", "Author");
        Settings.placement(phone.app, "oppo", "app_number", "No. 1");
        phone.launch();
        Dialog agreement = ShadowDialog.getLatestDialog();
        // Disagreeing keeps the dialog up and shows no notice view. Agreeing dismisses it and
        // fills author and number from the oppo block.
        agreement.findViewById(R.id.btn_disagree).performClick();
        phone.run(100);
        assertTrue(agreement.isShowing());
        assertNull(phone.current.findViewById(R.id.id_year_view));
        agreement.findViewById(R.id.btn_agree).performClick();
        // idle runs only the tasks already due, which lets the dismissal settle without moving the
        // clock as run would.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(agreement.isShowing());
        assertEquals("Author", ((TextView) phone.current.findViewById(R.id.tv_author)).getText().toString());
        assertEquals("No. 1", ((TextView) phone.current.findViewById(R.id.tv_number)).getText().toString());
        phone.run(2000);
        assertTrue(phone.current instanceof YdActivity);
    }

    @Test
    public void splashSwallowsBackAndGoesOnAtResumeAfterAPause() throws Exception {
        Settings.placement(phone.app, "other", "is_show_notice_splash", "false");
        phone.launch().run(100);
        SplashActivity splash = (SplashActivity) phone.current;
        // Returning true means the splash consumes back and stays open.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // While paused, the splash stays put even after 500 ms. It moves on to the game screen
        // only after resume, and it is finishing by then.
        phone.controller.pause();
        phone.run(500);
        assertSame(splash, phone.current);
        phone.controller.resume();
        phone.run(100);
        assertTrue(phone.current instanceof YdActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void secondLaunchIntoAnExistingTaskEnds() {
        // Built by hand so that it can be marked as not the task root before create. Such a start
        // finishes at once and shows no agreement dialog.
        ActivityController<NoticeSplashActivity> second = Robolectric.buildActivity(NoticeSplashActivity.class);
        shadowOf(second.get()).setIsTaskRoot(false);
        second.create();
        assertTrue(second.get().isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void networkCheckShowsRetryDialogWhileOffline() {
        phone.relaunchGame();
        assertNull(ShadowDialog.getLatestDialog());
        ConnectivityManager connectivity = (ConnectivityManager) phone.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the app sees no connection, and its check must show the
        // retry dialog within the next 4 s.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        phone.run(4000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Retry dismisses the dialog. While still offline, the next check shows a new dialog
        // object rather than reopening the old one.
        dialog.findViewById(R.id.bt_retry).performClick();
        assertFalse(dialog.isShowing());
        phone.run(4000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog() == dialog);
    }
}
