/*
 * Drives the ads end to end under Robolectric. Each test relaunches the game on a Phone, sets keys
 * through Settings.config, and calls LBusinessAd, YdAdApi or the page bridge. It then runs the
 * phone for some milliseconds and checks the logged lines, the listener calls recorded in Events
 * and the stored request counts. MetaAdApi.PLAY_TIME_MS is long enough for a play to reach its
 * close. Settings and isPlayReward are static and shared, so setUp resets both to keep tests
 * apart.
 */
package com.oo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.meta.android.mpg.cm.MetaAdApi;
import com.oo.sdk.LBusinessAd;
import com.oo.sdk.YdAdApi;
import com.oo.sdk.utils.SharedPreferencesUtils;
import com.rallalia.bikelife.zhwzn36.meta.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Jobs 7 to 17, 20 and 21: the ads from their public calls on the started game, through the m233
 * channel and the stand-in ad SDK, and the rules that they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Phone phone = new Phone();
    private final LBusinessAd ad = LBusinessAd.getInstance();
    private final Events events = new Events();

    @Before
    public void setUp() throws Exception {
        Settings.reset(phone.app);
        // isPlayReward is static and outlives each test, so it is cleared before every one.
        LBusinessAd.isPlayReward = false;
    }

    @Test
    public void pageScriptShowsTheAdsAndRewardsThePage() throws Exception {
        phone.relaunchGame();
        // Cool times of -1 let the insert and the video show right after launch, where the default
        // refuses them, as the next tests show.
        Settings.config("insertCoolTime", -1);
        Settings.config("videoCoolTime", -1);
        WebView wv = phone.current.findViewById(R.id.wv);
        JavaToJs bridge = (JavaToJs) shadowOf(wv).getJavascriptInterface("JavaToJs");
        List<String> pageCalls = new ArrayList<>();
        // A WebView whose loadUrl only records the url replaces bridge.wv, so the script the
        // bridge sends back can be read from pageCalls.
        bridge.wv = new WebView(phone.current) {
            @Override
            public void loadUrl(String url) {
                pageCalls.add(url);
            }
        };
        bridge.onMessage("ShowRewarVideoAd");
        phone.run(100);
        assertTrue(LBusinessAd.isPlayReward);
        // At 100 ms the reward is playing but not finished, so nothing has reached the page yet.
        assertEquals(List.of(), pageCalls);
        phone.run(MetaAdApi.PLAY_TIME_MS);
        // After a full play the page is told of the reward exactly once, through window.onReward.
        assertEquals(List.of("javascript:window.onReward()"), pageCalls);
        bridge.onMessage("ShowInsert");
        bridge.onMessage("ShowFullScreen");
        bridge.onMessage("ShowBanner");
        phone.run(100);
        assertTrue(Phone.logged("233插屏展示成功"));
        assertTrue(Phone.logged("233全屏视频展示成功"));
        assertTrue(Phone.logged("[JsLog]:ShowBanner"));
        assertFalse(bridge.getIsShowing());
    }

    @Test
    public void jniCallIsHandledOnTheMainThread() throws Exception {
        phone.relaunchGame();
        YdActivity game = (YdActivity) phone.current;
        Thread thread = new Thread(() -> {
            game.onJniCall("OnTick");
            game.onJniCall("ShowInsert");
        });
        thread.start();
        thread.join();
        // Right after the thread ends nothing has been handled yet, which shows the calls were
        // posted to the main looper rather than run on the caller's thread.
        assertFalse(Phone.logged("callJava: ShowInsert"));
        phone.run(100);
        assertTrue(Phone.logged("callJava: ShowInsert"));
        // OnTick is not logged under callJava, even after the looper has run.
        assertFalse(Phone.logged("callJava: OnTick"));
    }

    @Test
    public void insertWaitsOutItsCoolDownAndReportsToTheCaller() throws Exception {
        phone.relaunchGame();
        ad.showInsert(events);
        phone.run(100);
        // Just after launch the insert cool time has not passed, so the plain show is refused and
        // the refusal is logged.
        assertTrue(Phone.logged("插屏播放的间隔过短"));
        // The NoCD variant skips the cool-down and gives the first show.
        ad.showInsertNoCD(events);
        phone.run(100);
        assertEquals(List.of("show"), events.seen);
        Settings.config("insertCoolTime", -1);
        ad.showInsert(events);
        phone.run(100);
        Settings.config("insertCoolTime", 60000);
        // Back at 60000 ms, this call falls inside the cool-down of the show just made, so it adds
        // nothing; the two closes belong to the earlier shows.
        ad.showInsert(events);
        phone.run(MetaAdApi.PLAY_TIME_MS);
        assertEquals(List.of("show", "show", "close", "close"), events.seen);
        // Only the two shows passed on are counted; the refused calls leave the stored Insert
        // count alone.
        assertEquals(2, SharedPreferencesUtils.getAdsRequestCount(phone.app, "Insert"));
    }

    @Test
    public void insertsStopWhenSwitchedOffAndAtTheCapOfAThousand() throws Exception {
        phone.relaunchGame();
        Settings.config("isOpenInsert", false);
        ad.showInsertNoCD(events);
        phone.run(100);
        // Switched off, the call is refused, logged, and reports nothing to its listener.
        assertTrue(Phone.logged("插屏暂未开放"));
        Settings.config("isOpenInsert", true);
        // 999 stored requests leave room for one more. The next NoCD show, the 1000th, plays;
        // every later call, with or without a cool-down, is refused at the cap. That show also
        // proves the switched-off call added nothing to the count.
        requestsAlreadyMade("Insert", 999);
        ad.showInsertNoCD(events);
        phone.run(100);
        ad.showInsertNoCD(events);
        Settings.config("insertCoolTime", -1);
        ad.showInsert(events);
        phone.run(100);
        assertEquals(List.of("show"), events.seen);
        assertTrue(Phone.logged("插屏请求次数达上限"));
    }

    @Test
    public void fullVideoCoolsDownHoldsForARewardAndOffersAnInsertOnClose() throws Exception {
        phone.relaunchGame();
        ad.showFullVideo(events);
        phone.run(100);
        // The default video cool time refuses a full video right after launch.
        assertTrue(Phone.logged("233全屏视频冷却中"));
        Settings.config("videoCoolTime", -1);
        // A reward with no listener is started only so that isPlayReward is up when the full video
        // is asked for.
        ad.showReward(null);
        phone.run(100);
        ad.showFullVideo(events);
        phone.run(MetaAdApi.PLAY_TIME_MS);
        // While the reward plays, the full video is refused outright, and its listener hears
        // nothing even after the reward's whole play time.
        assertTrue(Phone.logged("正在播放233激励视频,不展示全屏视频"));
        assertTrue(events.seen.isEmpty());
        Settings.config("isSwitchFullRewardAD", true);
        ad.showFullVideo(events);
        phone.run(MetaAdApi.PLAY_TIME_MS);
        // With isSwitchFullRewardAD on, the full-video call yields show, reward and close, where a
        // plain full video gives only show and close.
        assertEquals(List.of("show", "reward", "close"), events.seen);
        // With the log cleared first, the insert found below must have been shown after the close,
        // within one more second.
        ShadowLog.clear();
        phone.run(1000);
        assertTrue(Phone.logged("233插屏展示成功"));
    }

    @Test
    public void fullVideosStopWhenSwitchedOffAndAtTheCapOfAThousand() throws Exception {
        phone.relaunchGame();
        Settings.config("videoCoolTime", -1);
        Settings.config("isOpenFullScreen", false);
        ad.showFullVideo(events);
        ad.showFullVideoNoCD(events);
        phone.run(100);
        // Both the plain and the NoCD calls are refused while full videos are switched off.
        assertTrue(events.seen.isEmpty());
        Settings.config("isOpenFullScreen", true);
        // The same cap as for inserts, counted under Video: the 1000th request plays once, and
        // later calls are refused and logged.
        requestsAlreadyMade("Video", 999);
        ad.showFullVideo(events);
        phone.run(100);
        ad.showFullVideoNoCD(events);
        phone.run(100);
        assertEquals(List.of("show"), events.seen);
        assertTrue(Phone.logged("视频请求次数达上限"));
    }

    @Test
    public void fullVideoWithoutCoolDownShowsAtOnce() {
        phone.relaunchGame();
        ad.showFullVideoNoCD(events);
        phone.run(MetaAdApi.PLAY_TIME_MS);
        assertEquals(List.of("show", "close"), events.seen);
    }

    @Test
    public void rewardSetsIsPlayRewardWhilePlayingAndRewardsTheCaller() {
        phone.relaunchGame();
        // Ready without any load, because the m233 reward proxy always reports ready.
        assertTrue(ad.isReadyReward());
        YdAdApi.getInstance().showReward(events);
        phone.run(100);
        assertTrue(LBusinessAd.isPlayReward);
        phone.run(MetaAdApi.PLAY_TIME_MS);
        // The flag drops at close, once the full play time has run.
        assertFalse(LBusinessAd.isPlayReward);
        assertEquals(List.of("show", "reward", "close"), events.seen);
    }

    @Test
    public void misTouchAdsFollowTheirRatesAndCanCutToTheFullVideo() throws Exception {
        phone.relaunchGame();
        // A rate of 0 never opens and 100 always does, so the random draw cannot change the
        // outcome of the calls below.
        Settings.config("buttonMistouchNormalRate", 0);
        Settings.config("levelEndMistouchRate", 100);
        YdAdApi.getInstance().showMistakeNormalRewardAd();
        phone.run(100);
        // With its rate at 0, the normal mis-touch call starts no reward.
        assertFalse(LBusinessAd.isPlayReward);
        YdAdApi.getInstance().showMistakeRewardAd("levelEndMistouchRate");
        phone.run(100);
        assertTrue(LBusinessAd.isPlayReward);
        phone.run(MetaAdApi.PLAY_TIME_MS);
        // With isRewardCutFullMistouch at 1 and buttonMistouchFrequentlyRate at 100, the same call
        // shows a full video instead of a reward, so isPlayReward stays false.
        Settings.config("isRewardCutFullMistouch", 1);
        Settings.config("buttonMistouchFrequentlyRate", 100);
        YdAdApi.getInstance().showMistakeRewardAd("levelEndMistouchRate");
        phone.run(100);
        assertTrue(Phone.logged("MetaAdApi FullVideo onAdShow"));
        assertFalse(LBusinessAd.isPlayReward);
        // With the cut set back to 0 before the full video ends, its end leads to a reward play,
        // which is logged as a mis-touch reward.
        Settings.config("isRewardCutFullMistouch", 0);
        phone.run(MetaAdApi.PLAY_TIME_MS);
        assertTrue(Phone.logged("播放激励误触"));
        assertTrue(LBusinessAd.isPlayReward);
    }

    @Test
    public void everyNthFinishedTapShowsTheFullVideo() throws Exception {
        phone.relaunchGame();
        // With mistakeClickScreenCnt at 3 and the counter at 0, taps 1 and 2 show nothing and the
        // third down-and-up pair shows the full video.
        Settings.config("mistakeClickScreenCnt", 3);
        ad.touchScreenCnt = 0;
        for (int tap = 1; tap <= 3; tap++) {
            phone.current.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
            phone.current.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
            phone.run(100);
            assertEquals(tap == 3, Phone.logged("MetaAdApi FullVideo onAdShow"));
        }
    }

    @Test
    public void timedAdsRepeatInTheForegroundOnly() throws Exception {
        phone.relaunchGame();
        // Timers of 1000 ms fit several timed rounds into 4000 ms, so both a timed full video and
        // a timed insert show.
        Settings.config("timingTime", 1000);
        Settings.config("timingInsertTime", 1000);
        Settings.config("videoCoolTime", -1);
        phone.run(4000);
        assertTrue(Phone.logged("233全屏视频展示成功"));
        assertTrue(Phone.logged("233插屏展示成功"));
        // Listing the package's process as cached makes AppUtils.isRunningForeground return false,
        // since only IMPORTANCE_FOREGROUND counts.
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(phone.app.getPackageName(), 0, null);
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) phone.app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(background));
        ShadowLog.clear();
        phone.run(2000);
        assertTrue(Phone.logged("应用不在前台,不展示定时视频广告"));
        assertTrue(Phone.logged("应用不在前台,不展示定时插屏广告"));
        // The timers keep firing in the background, but each round is skipped, so no show of any
        // kind is logged.
        assertFalse(Phone.logged("展示成功"));
    }

    @Test
    public void timedFullVideoWithoutAShowFallsBackToAReward() throws Exception {
        phone.relaunchGame();
        Settings.config("timingTime", 1000);
        // Timed inserts are off, so only the full-video timer runs.
        Settings.config("timingInsertOpen", false);
        phone.run(4000);
        // The default video cool time refuses the first timed full videos.
        assertTrue(Phone.logged("233全屏视频冷却中"));
        assertFalse(LBusinessAd.isPlayReward);
        phone.run(3000);
        assertTrue(Phone.logged("未收到233定时全屏show回调"));
        // With no show callback, the timed full video falls back to a reward, started within the
        // next 3000 ms and still playing at the check.
        assertTrue(LBusinessAd.isPlayReward);
    }

    @Test
    public void bannerShowsHidesAndRefreshesThroughItsListener() {
        phone.relaunchGame();
        ad.setBannerListener(events);
        // With the listener set, the banner shows within 4000 ms of launch.
        phone.run(4000);
        assertEquals(List.of("show"), events.seen);
        ad.hideBanner();
        phone.run(100);
        // hideBanner reports a close. refreshBanner shows the banner again between 19800 and 20100
        // ms after it is called.
        ad.refreshBanner();
        phone.run(19800);
        assertEquals(List.of("show", "close"), events.seen);
        phone.run(300);
        assertEquals(List.of("show", "close", "show"), events.seen);
    }

    @Test
    public void firstLaunchWithholdsAdsForTheNewPlayerTime() throws Exception {
        // A first launch, not a relaunch, so the new-player no-ads time is still running.
        phone.launch().run(2500);
        ad.setBannerListener(events);
        ad.showInsertNoCD(events);
        ad.showFullVideoNoCD(events);
        phone.run(4000);
        // Banner, insert and full video all stay silent during that time, and the banner refusal
        // is logged.
        assertTrue(events.seen.isEmpty());
        assertTrue(Phone.logged("新用户前期屏蔽广告, 不展示banner广告"));
        // With newPlayerNoAdsTime at 0, the no-ads time is over at once and the next insert shows.
        Settings.config("newPlayerNoAdsTime", 0);
        ad.showInsertNoCD(events);
        phone.run(100);
        assertEquals(List.of("show"), events.seen);
        phone.run(20000);
        // Within the next 20000 ms the insert closes and one more show arrives.
        assertEquals(List.of("show", "close", "show"), events.seen);
    }

    @Test
    public void configLookupsAnswerFromTheSettingsFileOrTheDefault() {
        phone.relaunchGame();
        // Keys present in the settings file return their values, here mistakeClickScreenCnt 10 and
        // isOpenInsert true; missing keys return the caller's default.
        assertEquals(10, YdAdApi.getInstance().getConfigInt("mistakeClickScreenCnt", 0));
        assertEquals(7, ad.getConfigInt("noSuchKey", 7));
        assertTrue(YdAdApi.getInstance().getConfigBoolean("isOpenInsert", false));
        assertTrue(ad.getConfigBoolean("noSuchKey", true));
        // getConfigString returns text even for a stored number, so isRewardCutFullMistouch reads
        // as "0".
        assertEquals("0", YdAdApi.getInstance().getConfigString("isRewardCutFullMistouch", "x"));
        assertEquals("x", ad.getConfigString("noSuchKey", "x"));
    }

    @Test
    public void accountLifecycleAndNativeCallsEndAtTheNullChecks() throws Exception {
        Settings.placement(phone.app, "other", "is_native_inter", "true");
        phone.relaunchGame();
        // Each of these calls must simply return without throwing. The test passes null listeners
        // and checks only checkRoot, which reports false here.
        ad.attachInit(phone.current);
        assertFalse(ad.checkRoot(phone.current));
        ad.login(phone.current, null);
        ad.exit(phone.current, null);
        ad.pay(phone.current, "goods", 1, null);
        ad.privacy(phone.current);
        ad.onResume(phone.current);
        ad.onPause(phone.current);
        ad.onActivityResult(phone.current, 1, 2, null);
        ad.loadNative();
        ad.showNative();
        ad.showLoadInsert();
        ad.setNativeBannerListener(null);
        ad.showNativeBanner();
        ad.hideNativeBanner();
        ad.showInsertNoCD(events);
        phone.run(100);
        assertTrue(events.seen.isEmpty());
        // With is_native_inter set, the insert request is counted once, yet its listener hears no
        // event.
        assertEquals(1, SharedPreferencesUtils.getAdsRequestCount(phone.app, "Insert"));
    }

    /**
     * Raises the stored count for adsType by count, one addAdsRequestCount at a time, as real
     * requests would.
     */
    private void requestsAlreadyMade(String adsType, int count) {
        for (int i = 0; i < count; i++) {
            SharedPreferencesUtils.addAdsRequestCount(phone.app, adsType);
        }
    }
}
