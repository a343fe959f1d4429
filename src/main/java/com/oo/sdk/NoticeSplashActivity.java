/*
 * Launch screen that uses the channel value in the placement config to decide on a privacy
 * agreement, SDK setup and a timed notice page before SplashActivity takes over. For channel m233
 * it shows the notice, or goes straight to the splash when is_show_notice_splash is "false". For
 * m233gai it initialises the SDK first, and any other channel waits for the agreement dialog.
 * initSDK goes on to initSplash on the UI thread whether setup succeeds or fails. initSplash fills
 * in the notice layout and runs an animation that only keeps time; when it ends, startSplash opens
 * SplashActivity and finishes this one.
 */
package com.oo.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oo.sdk.commonlibrary.BaseActivity;
import com.oo.sdk.commonlibrary.DialogAgreement;
import com.oo.sdk.proxy.listener.IInitSDKListener;
import com.oo.sdk.utils.IdentifierGetter;
import com.oo.sdk.utils.PlacementIdUtil;

public class NoticeSplashActivity extends BaseActivity {

    private String channel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is not the task root it finishes at once, so the launch flow does not
        // run again on top of an existing task.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        // The channel key must be present, because a null value here makes the equals calls below
        // throw.
        channel = PlacementIdUtil.getOtherPlacements(this).get("channel");
        if (channel.equals("m233")){
            // The constant comes first in this comparison, so a missing key does not count as
            // "false" and the notice is shown.
            if ("false".equals(PlacementIdUtil.getOtherPlacements(this).get("is_show_notice_splash"))){
                startSplash();
            }else{
                initSplash();
            }

        }else if (channel.equals("m233gai")){
            initSDK();
        }else{
            DialogAgreement.show(this, new DialogAgreement.AgreementListener() {
                @Override
                public void agree() {
                    if (channel.equals("oppo")) {
                        // On oppo the SDK is set up only when checkRoot returns false; otherwise
                        // agreeing leads to no further step.
                        if (!LBusinessAd.getInstance().checkRoot(NoticeSplashActivity.this)) {
                            initSDK();
                        }
                    } else {
                        initSDK();
                    }

                }

                @Override
                public void disagree() {

                }
            });
        }
    }

    private void initSDK() {
        LBusinessAd.getInstance().applicationInit(getApplication(), new IInitSDKListener() {

            @Override
            public void onInitSuccess() {
                // Both callbacks post initSplash to the UI thread, since it inflates and changes
                // views.
                NoticeSplashActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initSplash();
                    }
                });
            }

            @Override
            public void onInitFailed(int code, String msg) {
                NoticeSplashActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initSplash();
                    }
                });
            }
        });
    }

    private void initSplash() {
        long notice_splash = 0;
        try {
            // Any parse failure, including a missing key, leaves 0, which later selects the 3000
            // ms default.
            notice_splash = Long.parseLong(PlacementIdUtil.getOtherPlacements(this).get("notice_splash"));
        } catch (Exception e) {
        }
        setContentView(IdentifierGetter.getLayoutIdentifier(this, "activity_notice"));
        RelativeLayout relativeLayout = findViewById(IdentifierGetter.getIDIdentifier(this, "activity_splash"));
        // Only oppo and rongyao show the author and number text, which come from that channel's
        // own placements.
        if ("oppo".equals(channel) || "rongyao".equals(channel)) {
            ((TextView) findViewById(IdentifierGetter.getIDIdentifier(this, "tv_author"))).setText(PlacementIdUtil.getPlacements(this, channel).get("app_author"));
            ((TextView) findViewById(IdentifierGetter.getIDIdentifier(this, "tv_number"))).setText(PlacementIdUtil.getPlacements(this, channel).get("app_number"));
        }
        View yearBackground = findViewById(IdentifierGetter.getIDIdentifier(this, "id_year_view"));
        // age is parsed with no fallback and picks the drawable year_<age>; for example, age 12
        // gives year_12, and R lists year_8, year_12 and year_16.
        int yearNumber = Integer.parseInt(PlacementIdUtil.getOtherPlacements(this).get("age"));
        yearBackground.setBackgroundResource(IdentifierGetter.getDrawableIdentifier(this, "year_" + yearNumber));

        // The animation serves only as a timer for how long the notice stays up.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 1); //AlphaAnimation(float fromAlpha, float toAlpha)，透明度保持不变
        // Example: notice_splash "5000" keeps the notice up for 5000 ms, and an absent or
        // unparsable value gives 3000 ms.
        alphaAnimation.setDuration(notice_splash == 0 ? 3000 : notice_splash); //动画时间毫秒数
        relativeLayout.startAnimation(alphaAnimation);

        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startSplash();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void startSplash() {
        startActivity(new Intent(NoticeSplashActivity.this, SplashActivity.class));
        // Finishing here removes the notice from the back stack, so Back cannot return to it.
        finish();
    }
}
