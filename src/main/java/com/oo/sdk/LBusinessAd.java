/*
 * Routes a game's ad, account and lifecycle calls to a channel-specific proxy, chosen from the
 * "channel" placement value, through one eager singleton. applicationInit (or attachInit) creates
 * the proxy and loads remote config. init then starts the proxy's SDK; on success it fetches and
 * preloads each ad proxy, and after 4 s it starts the timed video, the timed interstitial and the
 * banner as config allows. Most public calls are posted to a main-looper Handler, so the ad fields
 * are touched on the main thread. Show calls pass shared gates: the new-player shield window,
 * per-type request counters in SharedPreferences, config switches and the interstitial cooldown.
 * Before init succeeds the ad fields are null, so ad calls do nothing, except showReward, which
 * reports failure to its listener.
 */
package com.oo.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.oo.sdk.config.ConfigParser;
import com.oo.sdk.factory.ProxyFactory;
import com.oo.sdk.proxy.IAccount;
import com.oo.sdk.proxy.IActivity;
import com.oo.sdk.proxy.IBannerAd;
import com.oo.sdk.proxy.IBaseProxyAd;
import com.oo.sdk.proxy.IFullVideoAd;
import com.oo.sdk.proxy.IInsertAd;
import com.oo.sdk.proxy.INativeAd;
import com.oo.sdk.proxy.INativeBannerAd;
import com.oo.sdk.proxy.INativeInsertAd;
import com.oo.sdk.proxy.IRewardAd;
import com.oo.sdk.proxy.listener.IBannerProxyListener;
import com.oo.sdk.proxy.listener.IExitProxyListener;
import com.oo.sdk.proxy.listener.IFullVideoProxyListener;
import com.oo.sdk.proxy.listener.IInitSDKListener;
import com.oo.sdk.proxy.listener.IInsertProxyListener;
import com.oo.sdk.proxy.listener.ILoginProxyListener;
import com.oo.sdk.proxy.listener.INativeAdProxyListener;
import com.oo.sdk.proxy.listener.INativeBannerProxyListener;
import com.oo.sdk.proxy.listener.INativeInsertProxyListener;
import com.oo.sdk.proxy.listener.IPayProxyListener;
import com.oo.sdk.proxy.listener.IRewardProxyListener;
import com.oo.sdk.ui.AdDialog;
import com.oo.sdk.ui.PermissionToast;
import com.oo.sdk.utils.AppUtils;
import com.oo.sdk.utils.IdentifierGetter;
import com.oo.sdk.utils.LoadingUtils;
import com.oo.sdk.utils.LogUtil;
import com.oo.sdk.utils.PlacementIdUtil;
import com.oo.sdk.utils.SharedPreferencesUtils;

import java.util.Date;

public class LBusinessAd {
    /**
     * Message code that mHandler turns into a showBanner call; refreshBanner removes any pending
     * copy first, so at most one delayed banner attempt is queued.
     */
    public static final int SHOW_BANNER_MSG = 0x30001;
    private static final long refreshInsertTime = 60000;
    /**
     * Created eagerly with the class; the private constructor makes this the only instance,
     * reached through getInstance.
     */
    private static final LBusinessAd BUSINESS_AD = new LBusinessAd();
    public static boolean isPlayReward = false;
    /**
     * Set by the first of applicationInit or attachInit that finds it null and gets a non-null
     * result from ProxyFactory, and kept after that; every ad and account proxy below comes from
     * it.
     */
    private IBaseProxyAd proxy;
    private IBannerAd bannerProxyAd;
    /**
     * Ad proxies are filled in by initAd after the SDK reports success; each stays null when the
     * channel proxy supplies no such ad, and every use checks for that.
     */
    IInsertAd insertProxyAd;
    private IRewardAd rewardProxyAd;
    IFullVideoAd fullVideoProxyAd;
    private IFullVideoAd fullVideoNoCDProxyAd;
    private IFullVideoAd fullVideoNoCDAndCutProxyAd;
    private INativeBannerAd nativeBannerProxyAd;
    private INativeInsertAd nativeInsertProxyAd;
    private INativeAd nativeProxyAd;
    private Context mContext;
    private ImageButton rewardBtn;        //右侧图标
    /**
     * Millisecond timestamp that starts the interstitial cooldown; initAd sets it to the init
     * time, and showInsert or setShowInsert move it forward.
     */
    private long lastShowInsertTime = 0;
    /**
     * Counts calls to showTouchClickAd and goes back to zero each time it reaches the configured
     * threshold.
     */
    public int touchScreenCnt = 0;   //点击计数器
    private AdDialog mAdDlg = null;
    /**
     * Guards ConfigParser.init so repeated applicationInit calls load the config only once.
     */
    private boolean initConfig = false;   //是否初始化配置
    /**
     * Both flags are read once in applicationInit; a missing key parses as false, so the standard
     * banner and interstitial are the default routes.
     */
    boolean isNativeBanner = false; //是否原生banner
    boolean isNativeInter = false; //是否原生插屏
    private String channelName;  //渠道名
    /**
     * Start of the new-player shield window, measured in epoch milliseconds; it stays 0 until
     * init's posted task runs.
     */
    private long lastLoadTime = 0;   //初始化时的时间
    /**
     * Cached once per init; isNewPlayerShieldAds returns false at once while this is false.
     */
    private boolean bNewPlayer = false;   //是否新用户
    /**
     * Bound to the main looper, so posted work runs on the UI thread whatever thread the caller is
     * on; the callback acts only on SHOW_BANNER_MSG and returns true so the message counts as
     * handled.
     */
    final Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_BANNER_MSG:
                    showBanner();
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    private LBusinessAd() {
    }

    public static LBusinessAd getInstance() {
        return BUSINESS_AD;
    }

    /**
     * Posted to the main thread. It stores mContext, which the request counters in the show
     * methods need, reads the native flags and channel, and then hands the listener to the proxy's
     * form proxy. If no proxy can be made, the listener is never called.
     */
    public void applicationInit(final Context context, final IInitSDKListener listener) {
        mHandler.post(() -> {
            mContext = context;
            isNativeBanner = Boolean.parseBoolean(PlacementIdUtil.getOtherPlacements(context).get("is_native_banner"));
            isNativeInter = Boolean.parseBoolean(PlacementIdUtil.getOtherPlacements(mContext).get("is_native_inter"));
            channelName = PlacementIdUtil.getOtherPlacements(context).get("channel");
            // A proxy already made by attachInit is kept, so both entry points share one instance.
            if (proxy == null) {
                proxy = ProxyFactory.getProxy(channelName);
            }
            if (proxy != null) {
                proxy.getFormProxy().applicationInit(context, listener);
            }

            if (!initConfig) {
                ConfigParser.getInstance().init(context);
                initConfig = true;
            }
        });
    }

    /**
     * Listener-less overload that init uses for the m233 channel.
     */
    private void applicationInit(final Context context) {
        this.applicationInit(context, null);
    }

    public IBaseProxyAd getProxy() {
        return proxy;
    }

    /**
     * init reads the channel directly and, for a channel containing "m233", calls applicationInit
     * here. Because applicationInit posts first and init posts second on the same handler, the
     * proxy is set before this runnable reaches initSDK.
     */
    public void init(final Activity activity) {
        //m233渠道在此处执行applicationInit
        channelName = PlacementIdUtil.getOtherPlacements(activity).get("channel");
        if (channelName.contains("m233")) {
            this.applicationInit(activity);
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                LoadingUtils.addGameLeftBtn(activity);   //添加游戏左侧按钮

                // Starts the shield window; isNewPlayerShieldAds measures elapsed time from this
                // value.
                lastLoadTime = new Date().getTime();   //保存当前时间
                // The status is read before the setter is called, so bNewPlayer holds the stored
                // state as it was when this launch began.
                bNewPlayer = SharedPreferencesUtils.isNewPlayerNoAdsTime(activity);
                LogUtil.d("是否是新用户：" + bNewPlayer);
                SharedPreferencesUtils.setNewPlayerNoAdsTime(activity);

                if (proxy != null) {
                    // Only the success callback does anything: on failure no ad proxies are
                    // fetched, so every later ad call stays a no-op.
                    proxy.getFormProxy().initSDK(activity, new IInitSDKListener() {
                        @Override
                        public void onInitSuccess() {
                            // initAd must run first so the proxy fields exist and are initialized
                            // before loadAd asks them to load.
                            initAd(activity);
                            loadAd();
                            // After a fixed 4 s delay, each config switch decides whether the
                            // timed video, the timed interstitial and the banner start.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (ConfigParser.getInstance().getTimingOpen()) {
                                        startTimerVideo(activity);
                                    }

                                    if (ConfigParser.getInstance().getTimingInsertOpen()) {
                                        startTimerInsertAd(activity);
                                    }

                                    if (ConfigParser.getInstance().isOpenBanner()) {
                                        showBanner();
                                    }
                                }
                            }, 4 * 1000);
                        }

                        @Override
                        public void onInitFailed(int code, String msg) {

                        }
                    });
                }
            }
        });
    }

    public void addRewardBtn(final Activity activity, final IRewardProxyListener proxyListener) {
        // The button is added 7 s after the call. Until then isShowRewardBtn does nothing because
        // rewardBtn is still null.
        mHandler.postDelayed(() -> {
            // A wrap_content frame with RIGHT gravity puts the icon at the top-right of the
            // content area, since no vertical gravity is given.
            FrameLayout.LayoutParams lp_btn_right = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            lp_btn_right.gravity = Gravity.RIGHT;
            FrameLayout mFrameLayout = new FrameLayout(activity);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The icon layout and its button id are looked up by name at run time through
            // IdentifierGetter.
            RelativeLayout rel = (RelativeLayout) activity.getLayoutInflater().inflate(IdentifierGetter.getLayoutIdentifier(activity, "oo_reward_icon"), null);
            mFrameLayout.removeAllViews();
            mFrameLayout.addView(rel, params);
            // Each call adds another overlay to the content view. rewardBtn then points only at the
            // newest button.
            activity.addContentView(mFrameLayout, lp_btn_right);

            rewardBtn = rel.findViewById(IdentifierGetter.getIDIdentifier(activity, "btn_icon_1"));
            rewardBtn.setOnClickListener(view -> {
                showAdDlg(activity, proxyListener);
            });
        }, 7 * 1000);
    }

    /**
     * A cached dialog is reused only for the same activity; a call from a different activity
     * builds a new dialog owned by that activity.
     */
    private void showAdDlg(final Activity context, final IRewardProxyListener proxyListener) {
        //创建弹窗
        if (mAdDlg == null || mAdDlg.getOwnerActivity() != context) {
            mAdDlg = new AdDialog(context, IdentifierGetter.getStyleIdentifier(context, "GoodsDialog"), new AdDialog.IAdClickListener() {
                @Override
                public void OnClick() {
                    // Confirming dismisses the dialog and then requests a rewarded ad with the
                    // listener given to addRewardBtn.
                    mAdDlg.dismiss();
                    LBusinessAd.getInstance().showReward(proxyListener);
                }
            });
            mAdDlg.setOwnerActivity(context);
        }

        mAdDlg.show();
    }

    public void isShowRewardBtn(Activity activity, final boolean isShow) {
        // Runs through runOnUiThread instead of mHandler; both land on the main thread, but
        // runOnUiThread runs at once when already there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rewardBtn != null) {
                    if (!isShow) {
                        rewardBtn.setVisibility(View.GONE);
                    } else {
                        rewardBtn.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    public void showPermissionMsg(Activity activity) {
        activity.runOnUiThread(() -> {
            PermissionToast.showPermissionMsg(activity);
        });
    }

    /**
     * Account calls are posted to the main thread and dropped without calling the listener when
     * there is no proxy or account proxy.
     */
    public void login(final Activity activity, final ILoginProxyListener proxyListener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (proxy != null && proxy.getAccountProxy() != null) {
                    proxy.getAccountProxy().login(activity, proxyListener);
                }
            }
        });
    }

    /**
     * Same posting and null handling as login.
     */
    public void exit(final Activity activity, final IExitProxyListener proxyListener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (proxy != null && proxy.getAccountProxy() != null) {
                    proxy.getAccountProxy().exit(activity, proxyListener);
                }
            }
        });
    }

    /**
     * goodsName and pay are passed to the account proxy unchanged.
     */
    public void pay(final Activity activity, final String goodsName, final int pay, final IPayProxyListener proxyListener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (proxy != null && proxy.getAccountProxy() != null) {
                    proxy.getAccountProxy().pay(activity, goodsName, pay, proxyListener);
                }
            }
        });
    }

    /**
     * Same posting and null handling as login, with no listener.
     */
    public void privacy(final Activity activity) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (proxy != null && proxy.getAccountProxy() != null) {
                    proxy.getAccountProxy().privacy(activity);
                }
            }
        });
    }

    /**
     * A period of zero or less turns this off. Otherwise the outer postDelayed waits one period
     * and posts the inner runnable, which tries a show and then re-posts itself with the same
     * period. For example, 90000 gives attempts at 90 s, 180 s and so on. Nothing in this class
     * cancels the loop.
     */
    private void startTimerVideo(final Activity activity) {
        long timerTime = ConfigParser.getInstance().getTimingTime();
        LogUtil.i("定时视频广告时长：" + timerTime);
        if (timerTime > 0) {
            mHandler.postDelayed(() -> {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.i("展示定时视频广告");
                        // Rounds skipped because the app is in the background or the player is
                        // shielded still reschedule at the end of run.
                        if (AppUtils.isRunningForeground(activity)) {
                            LogUtil.i("应用是在前台,展示定时视频广告");
                            if (getInstance().isNewPlayerShieldAds()) {
                                LogUtil.e("新用户前期屏蔽广告, 不展示定时全屏");
                            } else {
                                if (fullVideoProxyAd != null) {
                                    fullVideoProxyAd.showFullVideo(new IFullVideoProxyListener() {
                                        @Override
                                        public void onAdReward() {

                                        }

                                        @Override
                                        public void onAdShow() {
                                            // The callbacks record whether the timed full video
                                            // actually appeared, for the m233 check below.
                                            isShowTimingFull = true;
                                        }

                                        @Override
                                        public void onAdShowFailed(int code, String msg) {
                                            isShowTimingFull = false;
                                        }

                                        @Override
                                        public void onAdLoadFailed(int code, String msg) {

                                        }

                                        @Override
                                        public void onAdClick() {

                                        }

                                        @Override
                                        public void onAdClose() {
                                            isShowTimingFull = false;
                                        }

                                        @Override
                                        public void onAdClickSkip() {

                                        }
                                    });

                                    // For the m233 channel, after 3 s the code checks whether
                                    // onAdShow set the flag; if not, it falls back to a rewarded
                                    // ad with no listener. new Handler() binds to the main looper
                                    // here because this code runs on it.
                                    if ("m233".equals(PlacementIdUtil.getOtherPlacements(activity).get("channel"))) {  //233的逻辑
                                        new Handler().postDelayed(() -> {
                                            if (isShowTimingFull == false) {
                                                LogUtil.d("3秒后检测，未收到233定时全屏show回调，播放激励广告");
                                                getInstance().showReward(null);
                                            } else {
                                                LogUtil.d("收到233定时全屏show回调，不播放激励广告");
                                            }
                                        }, 3000);

                                    }
                                }
                            }
                        } else {
                            LogUtil.e("应用不在前台,不展示定时视频广告");
                        }
                        // Rescheduled whatever the outcome, so the period stays fixed.
                        mHandler.postDelayed(this, timerTime);
                    }
                });
            }, timerTime);
        }
    }

    /**
     * Same self-rescheduling loop as startTimerVideo. It calls showInsertNoCD, so the shield,
     * request counter and config switch apply, but the cooldown is neither checked nor reset.
     */
    private void startTimerInsertAd(final Activity activity) {
        long timerTime = ConfigParser.getInstance().getTimingInsertTime();
        LogUtil.i("定时插屏广告时长：" + timerTime);
        if (timerTime > 0) {
            mHandler.postDelayed(() -> {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.i("展示定时插屏广告");
                        if (AppUtils.isRunningForeground(activity)) {
                            LogUtil.i("应用是在前台,展示定时插屏广告");
                            showInsertNoCD(null);
                        } else {
                            LogUtil.e("应用不在前台,不展示定时插屏广告");
                        }
                        mHandler.postDelayed(this, timerTime);
                    }
                });
            }, timerTime);
        }
    }

    /**
     * Preloads every ad type that is loaded ahead of time; banner and native banner are not loaded
     * here.
     */
    private void loadAd() {
        if (insertProxyAd != null) {
            insertProxyAd.loadInsert();
        }

        if (rewardProxyAd != null) {
            rewardProxyAd.loadReward();
        }

        if (fullVideoProxyAd != null) {
            fullVideoProxyAd.loadFullVideo();
        }

        if (fullVideoNoCDProxyAd != null) {
            fullVideoNoCDProxyAd.loadFullVideo();
        }

        if (fullVideoNoCDAndCutProxyAd != null) {
            fullVideoNoCDAndCutProxyAd.loadFullVideo();
        }

        if (nativeInsertProxyAd != null) {
            nativeInsertProxyAd.loadNativeInsert();
        }

        if (nativeProxyAd != null) {
            nativeProxyAd.loadNative();
        }
    }

    /**
     * Runs only from init's success callback, inside a proxy null check, so proxy is non-null
     * here. Resetting lastShowInsertTime makes the first showInsert wait a full cooldown from SDK
     * init; with a 30000 ms cooldown, calls within 30 s of init are refused.
     */
    private void initAd(final Activity activity) {
        lastShowInsertTime = (new Date()).getTime();

        bannerProxyAd = proxy.getBannerProxyAd();
        insertProxyAd = proxy.getInsertProxyAd();
        rewardProxyAd = proxy.getRewardProxyAd();
        fullVideoProxyAd = proxy.getFullVideoProxyAd();
        nativeBannerProxyAd = proxy.getNativeBannerProxyAd();
        nativeInsertProxyAd = proxy.getNativeInsertProxyAd();
        nativeProxyAd = proxy.getNativeProxyAd();
        fullVideoNoCDProxyAd = proxy.getFullVideoNoCDProxyAd();
        fullVideoNoCDAndCutProxyAd = proxy.getFullVideoNoCDAndCutAd();

        if (bannerProxyAd != null) {
            bannerProxyAd.initBanner(activity);
        }

        if (insertProxyAd != null) {
            insertProxyAd.initInsert(activity);
        }

        if (rewardProxyAd != null) {
            rewardProxyAd.initReward(activity);
        }

        if (fullVideoProxyAd != null) {
            fullVideoProxyAd.initFullVideo(activity);
        }

        if (fullVideoNoCDProxyAd != null) {
            fullVideoNoCDProxyAd.initFullVideo(activity);
        }

        if (fullVideoNoCDAndCutProxyAd != null) {
            fullVideoNoCDAndCutProxyAd.initFullVideo(activity);
        }

        if (nativeBannerProxyAd != null) {
            nativeBannerProxyAd.initNativeBanner(activity);
        }

        if (nativeInsertProxyAd != null) {
            nativeInsertProxyAd.initNativeInsert(activity);
        }

        if (nativeProxyAd != null) {
            nativeProxyAd.initNative(activity);
        }
    }

    /**
     * During the shield window it logs and retries through refreshBanner every 20 s until the
     * window ends. When the banner switch is off it logs and stops retrying.
     */
    public void showBanner() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getInstance().isNewPlayerShieldAds()) {
                    LogUtil.e("新用户前期屏蔽广告, 不展示banner广告");
                    refreshBanner();
                } else {
                    if (ConfigParser.getInstance().isOpenBanner()) {
                        // The native route posts again, and showNativeBanner re-checks
                        // isOpenBanner itself.
                        if (isNativeBanner) {
                            showNativeBanner();
                        } else {
                            if (bannerProxyAd != null) {
                                LogUtil.i("展示普通banner广告");
                                bannerProxyAd.showBanner();
                            }
                        }
                    } else {
                        LogUtil.e("Banner暂未开放");
                    }
                }
            }
        });

    }

    /**
     * Removing first keeps one pending attempt. Three calls within a second therefore give a
     * single showBanner 20 s after the last call.
     */
    public void refreshBanner() {
        mHandler.removeMessages(SHOW_BANNER_MSG);
        mHandler.sendEmptyMessageDelayed(SHOW_BANNER_MSG, 20 * 1000);
    }

    /**
     * Not posted: it acts on the current field, so a listener set before initAd has run is
     * dropped.
     */
    public void setBannerListener(IBannerProxyListener listener) {
        if (bannerProxyAd != null) {
            bannerProxyAd.setBannerListener(listener);
        }
    }

    /**
     * Follows the same native or standard routing as showBanner, without the shield or config
     * checks.
     */
    public void hideBanner() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isNativeBanner) {
                    hideNativeBanner();
                } else {
                    if (bannerProxyAd != null) {
                        bannerProxyAd.hideBanner();
                    }
                }
            }
        });

    }

    /**
     * Checks only the banner switch; the shield check happens in showBanner, so direct callers
     * bypass it.
     */
    public void showNativeBanner() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ConfigParser.getInstance().isOpenBanner()) {
                    if (nativeBannerProxyAd != null) {
                        LogUtil.d("展示原生banner广告");
                        nativeBannerProxyAd.showNativeBanner();
                    }
                } else {
                    LogUtil.e("Banner暂未开放");
                }

            }
        });

    }

    public void setNativeBannerListener(final INativeBannerProxyListener listener) {
        if (nativeBannerProxyAd != null) {
            nativeBannerProxyAd.setNativeBannerListener(listener);
        }
    }

    public void hideNativeBanner() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (nativeBannerProxyAd != null) {
                    nativeBannerProxyAd.hideNativeBanner();
                }
            }
        });

    }

    /**
     * Gates in order: shield, stored "Insert" request count of 1000 or more, config switch,
     * cooldown. Once all pass, the timestamp and counter are updated even when the proxy is null
     * or the show later fails. With a 30000 ms cooldown and a last show at T, a call at T+20 s is
     * refused; one at T+31 s passes and restarts the cooldown.
     */
    public void showInsert(final IInsertProxyListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getInstance().isNewPlayerShieldAds()) {
                    LogUtil.e("新用户前期屏蔽广告，不展示插屏广告");
                    return;
                }
                // The "Insert" counter is shared with showInsertNoCD, so both paths count toward
                // the same limit.
                if (SharedPreferencesUtils.getAdsRequestCount(mContext, "Insert") >= 1000) {
                    LogUtil.e("插屏请求次数达上限，屏蔽请求");
                    return;
                }
                if (!ConfigParser.getInstance().isOpenInsert()) {
                    LogUtil.e("插屏暂未开放");
                    return;
                }

                if (!isCanPlayInsert()) {
                    LogUtil.e("插屏播放的间隔过短");
                    return;
                }

                // The native route passes a null listener, so the caller's listener gets no events
                // there.
                if (isNativeInter) {
                    showNativeInsert(null);
                } else {
                    if (insertProxyAd != null) {
                        insertProxyAd.showInsert(listener);
                    }
                }

                setShowInsert();
                SharedPreferencesUtils.addAdsRequestCount(mContext, "Insert");
            }
        });

    }

    /**
     * Same gates and counting as showInsert but with no cooldown check, and it leaves
     * lastShowInsertTime unchanged, so it never delays a later showInsert.
     */
    public void showInsertNoCD(final IInsertProxyListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getInstance().isNewPlayerShieldAds()) {
                    LogUtil.e("新用户前期屏蔽广告, 不展示插屏无CD广告");
                    return;
                }

                if (SharedPreferencesUtils.getAdsRequestCount(mContext, "Insert") >= 1000) {
                    LogUtil.e("插屏请求次数达上限，屏蔽请求");
                    return;
                }

                if (!ConfigParser.getInstance().isOpenInsert()) {
                    LogUtil.e("插屏暂未开放");
                    return;
                }

                if (isNativeInter) {
                    showNativeInsert(null);
                } else {
                    if (insertProxyAd != null) {
                        insertProxyAd.showInsert(listener);
                    }
                }

                SharedPreferencesUtils.addAdsRequestCount(mContext, "Insert");
            }
        });

    }

    /**
     * Posted so the load runs on the main thread after any pending initAd.
     */
    public void loadReward() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (rewardProxyAd != null) {
                    rewardProxyAd.loadReward();
                }
            }
        });

    }

    /**
     * No shield or counter gates apply. When the ad is missing or not ready, the listener gets
     * code 400 and a reload starts, so a later call can succeed.
     */
    public void showReward(final IRewardProxyListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                if (rewardProxyAd != null && rewardProxyAd.isReady()) {
                    rewardProxyAd.showReward(listener);
                } else {
                    if (listener != null) {
                        listener.onAdShowFailed(400, "激励视频播放失败");
                    }

                    if (rewardProxyAd != null) {
                        rewardProxyAd.loadReward();
                    }
                }
            }
        });

    }

    /**
     * Not posted: it reads the field directly and gives false before initAd has run.
     */
    public boolean isReadyReward() {
        if (rewardProxyAd != null) {
            return rewardProxyAd.isReady();
        }

        return false;
    }

    /**
     * Posted so the load runs on the main thread after any pending initAd.
     */
    public void loadFullVideo() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (fullVideoProxyAd != null) {
                    fullVideoProxyAd.loadFullVideo();
                }
            }
        });

    }

    /**
     * Uses the "Video" counter. Unlike the no-cooldown variant it does not check readiness and
     * leaves that to the proxy; the request is counted even when the proxy is null.
     */
    public void showFullVideo(final IFullVideoProxyListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getInstance().isNewPlayerShieldAds()) {
                    LogUtil.e("新用户前期屏蔽广告，不展示全屏广告");
                    return;
                }
                if (SharedPreferencesUtils.getAdsRequestCount(mContext, "Video") >= 1000) {
                    LogUtil.e("视频请求次数达上限，屏蔽请求");
                    return;
                }

                if (!ConfigParser.getInstance().isOpenFullScreen()) {
                    LogUtil.e("全屏视频暂未开放");
                    return;
                }

                if (fullVideoProxyAd != null) {
                    fullVideoProxyAd.showFullVideo(listener);
                }

                SharedPreferencesUtils.addAdsRequestCount(mContext, "Video");
            }
        });

    }

    /**
     * When the ad is not ready it starts a load instead of showing, and the request is still
     * counted against the "Video" limit.
     */
    public void showFullVideoNoCD(final IFullVideoProxyListener listener) {
        mHandler.post(() -> {
            if (getInstance().isNewPlayerShieldAds()) {
                LogUtil.e("新用户前期屏蔽广告，不展示全屏无CD广告");
                return;
            }
            if (SharedPreferencesUtils.getAdsRequestCount(mContext, "Video") >= 1000) {
                LogUtil.e("视频请求次数达上限，屏蔽请求");
                return;
            }

            if (!ConfigParser.getInstance().isOpenFullScreen()) {
                LogUtil.e("全屏视频暂未开放");
                return;
            }

            if (fullVideoNoCDProxyAd != null && fullVideoNoCDProxyAd.isReady()) {
                fullVideoNoCDProxyAd.showFullVideo(listener);
            } else {
                if (fullVideoNoCDProxyAd != null) {
                    fullVideoNoCDProxyAd.loadFullVideo();
                }
            }

            SharedPreferencesUtils.addAdsRequestCount(mContext, "Video");
        });

    }

    /**
     * Not posted: it reads the field directly and gives false before initAd has run.
     */
    public boolean isReadyFullVideo() {
        if (fullVideoProxyAd != null) {
            return fullVideoProxyAd.isReady();
        }

        return false;
    }

    /**
     * Runs at once on the caller's thread, not through mHandler, so it can create the proxy before
     * applicationInit's posted task, which then keeps it.
     */
    public void attachInit(Context context) {
        if (proxy == null) {
            proxy = ProxyFactory.getProxy(PlacementIdUtil.getOtherPlacements(context).get("channel"));
        }
        if (proxy != null) {
            IAccount account = proxy.getAccountProxy();
            if (account != null) {
                account.attachInit(context);
            }
        }
    }

    /**
     * Gives false when there is no proxy or account proxy.
     */
    public boolean checkRoot(Context context) {
        if (proxy != null) {
            IAccount account = proxy.getAccountProxy();
            if (account != null) {
                return account.checkRoot(context);
            }
        }

        return false;
    }

    /**
     * Only the shield gate is applied here; counters and cooldown are left to callers such as
     * showInsert.
     */
    public void showNativeInsert(final INativeInsertProxyListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getInstance().isNewPlayerShieldAds()) {
                    LogUtil.e("新用户前期屏蔽广告，不展示原生插屏广告");
                    return;
                }
                if (nativeInsertProxyAd != null) {
                    nativeInsertProxyAd.showNativeInsert(listener);
                }
            }
        });

    }

    /**
     * Starts a native interstitial load and shows nothing.
     */
    public void showLoadInsert() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (nativeInsertProxyAd != null) {
                    nativeInsertProxyAd.loadNativeInsert();
                }
            }
        });

    }

    /**
     * adsPlaceName is the config key passed to isOpenButtonMistouch. A missing or zero
     * "isRewardCutFullMistouch" gives a rewarded ad; any other value gives the no-cooldown-and-cut
     * full video. Both are shown with null listeners and skip the request counters.
     */
    public void showMistakeRewardAd(final String adsPlaceName) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getInstance().isNewPlayerShieldAds()) {
                    LogUtil.e("新用户前期屏蔽广告， 不展示关键字误触");
                    return;
                }

                if (ConfigParser.getInstance().isOpenButtonMistouch(adsPlaceName)) {
                    if (ConfigParser.getInstance().getConfigInt("isRewardCutFullMistouch", 0) == 0) {  //激励误触
                        if (rewardProxyAd != null) {
                            rewardProxyAd.showReward(null);
                        }
                    } else {   //切全屏误触
                        if (fullVideoNoCDAndCutProxyAd != null) {
                            fullVideoNoCDAndCutProxyAd.showFullVideo(null);
                        }
                    }
                }
            }
        });

    }

    /**
     * Same flow as showMistakeRewardAd with the fixed key "buttonMistouchNormalRate".
     */
    public void showMistakeNormalRewardAd() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getInstance().isNewPlayerShieldAds()) {
                    LogUtil.e("新用户前期屏蔽广告， 不展示普通误触");
                    return;
                }

                if (ConfigParser.getInstance().isOpenButtonMistouch("buttonMistouchNormalRate")) {
                    if (ConfigParser.getInstance().getConfigInt("isRewardCutFullMistouch", 0) == 0) {  //激励误触
                        if (rewardProxyAd != null) {
                            rewardProxyAd.showReward(null);
                        }
                    } else {   //切全屏误触
                        if (fullVideoNoCDAndCutProxyAd != null) {
                            fullVideoNoCDAndCutProxyAd.showFullVideo(null);
                        }
                    }
                }
            }
        });

    }

    /**
     * Same flow with the fixed key "buttonMistouchFrequentlyRate".
     */
    public void showMistakeFrequentlyRewardAd() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getInstance().isNewPlayerShieldAds()) {
                    LogUtil.e("新用户前期屏蔽广告， 不展示频繁误触");
                    return;
                }

                if (ConfigParser.getInstance().isOpenButtonMistouch("buttonMistouchFrequentlyRate")) {
                    if (ConfigParser.getInstance().getConfigInt("isRewardCutFullMistouch", 0) == 0) {  //激励误触
                        if (rewardProxyAd != null) {
                            LogUtil.i("播放激励误触");
                            rewardProxyAd.showReward(null);
                        }
                    } else {   //切全屏误触
                        if (fullVideoNoCDAndCutProxyAd != null) {
                            LogUtil.i("播放全屏误触");
                            fullVideoNoCDAndCutProxyAd.showFullVideo(null);
                        }
                    }
                }

            }
        });
    }

    //全屏视频广告关闭后，展示插屏广告
    public void showInsertOnClose() {
        // Waits 1 s, then applies only the interstitial switch and the close-then-insert switch.
        // It skips the shield, the request counter and the cooldown, and does not update any of
        // them.
        mHandler.postDelayed(() -> {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!ConfigParser.getInstance().isOpenInsert()) {
                        LogUtil.e("插屏暂未开放");
                        return;
                    }
                    if (!ConfigParser.getInstance().isFullScreenCloseShowInsert()) {
                        LogUtil.e("未开放插屏关闭后展示");
                        return;
                    }
                    if (isNativeInter) {
                        showNativeInsert(null);
                    } else {
                        if (insertProxyAd != null) {
                            insertProxyAd.showInsert(null);
                        }
                    }
                }
            });
        }, 1000);
    }

    /**
     * Posted so the load runs on the main thread after any pending initAd.
     */
    public void loadNative() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (nativeProxyAd != null) {
                    nativeProxyAd.loadNative();
                }
            }
        });

    }

    /**
     * The listener ignores every event, so callers cannot learn whether the native ad showed.
     */
    public void showNative() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (nativeProxyAd != null) {
                    nativeProxyAd.showNative(new INativeAdProxyListener() {
                        @Override
                        public void onNativeShow() {

                        }

                        @Override
                        public void onNativeShowFailed(int errCode, String errMsg) {

                        }

                        @Override
                        public void onNativeClick() {

                        }

                        @Override
                        public void onNativeClose() {

                        }
                    });
                }
            }
        });

    }

    /**
     * Each call adds one. When the count equals a non-zero threshold it resets and shows an ad;
     * with a threshold of 5, the 5th and 10th calls trigger. A threshold of 0 turns this off. The
     * channel must equal "m233" exactly here, unlike the substring test in init.
     */
    public void showTouchClickAd() {
        mHandler.post(() -> {
            touchScreenCnt++;
            int mistakeClickScreen = ConfigParser.getInstance().getMistakeClickScreenCnt();
            if (mistakeClickScreen != 0 && mistakeClickScreen == touchScreenCnt) {
                LogUtil.i("屏幕点击了:" + touchScreenCnt + "次, 触发次数达到," + "展示广告");
                touchScreenCnt = 0;
                //233是全屏视频,其他是插屏
                if ("m233".equals(channelName)) {
                    showFullVideoNoCD(null);
                } else {
                    showInsertNoCD(null);
                }
            }
        });
    }

    /**
     * The three config getters pass straight through to ConfigParser, on the caller's thread.
     */
    public int getConfigInt(String name, int defValue) {
        return ConfigParser.getInstance().getConfigInt(name, defValue);
    }

    public boolean getConfigBoolean(String name, boolean defValue) {
        return ConfigParser.getInstance().getConfigBoolean(name, defValue);
    }

    public String getConfigString(String name, String defValue) {
        return ConfigParser.getInstance().getConfigString(name, defValue);
    }

    /**
     * Public so callers that show an interstitial some other way can restart the cooldown.
     */
    public void setShowInsert() {
        lastShowInsertTime = (new Date()).getTime();
    }

    /**
     * Strict comparison: with a 30000 ms cooldown and the last show at 1,000,000, a check at
     * 1,030,000 gives false and one at 1,030,001 gives true.
     */
    public boolean isCanPlayInsert() {
        long currentTime = (new Date()).getTime();

        return (currentTime - lastShowInsertTime) > ConfigParser.getInstance().getInsertCoolTime();
    }

    /**
     * The lifecycle calls are forwarded only when the account proxy implements IActivity, and
     * posting delivers them after the caller's own lifecycle method returns.
     */
    public void onResume(final Activity activity) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (proxy != null) {
                    IAccount account = proxy.getAccountProxy();
                    if (account instanceof IActivity) {
                        ((IActivity) account).onResume(activity);
                    }
                }
            }
        });

    }

    /**
     * Same posting and IActivity check as onResume.
     */
    public void onPause(final Activity activity) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (proxy != null) {
                    IAccount account = proxy.getAccountProxy();
                    if (account instanceof IActivity) {
                        ((IActivity) account).onPause(activity);
                    }
                }
            }
        });

    }

    /**
     * The request and result codes and the Intent are passed through unchanged.
     */
    public void onActivityResult(final Activity activity, final int requestCode, final int resultCode, final Intent data) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (proxy != null) {
                    IAccount account = proxy.getAccountProxy();
                    if (account instanceof IActivity) {
                        ((IActivity) account).onActivityResult(activity, requestCode, resultCode, data);
                    }
                }
            }
        });

    }

    /**
     * Same replace-then-send pattern as refreshBanner for any message code and delay.
     */
    private void delayMsg(int what, long time) {
        mHandler.removeMessages(what);
        mHandler.sendEmptyMessageDelayed(what, time);
    }

    /**
     * Written by the timed full-video callbacks and read by the m233 3-second fallback check.
     */
    boolean isShowTimingFull = false;

    /**
     * Called from the posted show paths on the main thread, where init writes both bNewPlayer and
     * lastLoadTime; getNewPlayerNoAdsTime is read only when the player is new.
     */
    public boolean isNewPlayerShieldAds() {    //判断新手屏蔽广告
        if (bNewPlayer == false) {
            return false;
        }

        long noAdsTime = ConfigParser.getInstance().getNewPlayerNoAdsTime();

        // Ads are shielded only for new players, and only within noAdsTime ms of init. Example:
        // noAdsTime 300000 and init at T means shielded until T + 300 s.
        if ((new Date().getTime() - lastLoadTime) < noAdsTime) {   //屏蔽广告
            return true;
        } else {  //不屏蔽广告
            return false;
        }
    }

}
