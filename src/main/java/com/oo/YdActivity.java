/*
 * Game activity that starts the ad layer when it is created and moves messages from native code
 * onto the main thread. onJniCall wraps a string in a Message for the main-looper handler, which
 * hands it to the static callJava. Every touch is also passed to YdAdApi, which acts only when the
 * finger lifts.
 */
package com.oo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Window;

import com.hclass.union.hnunionsdkdemo.GameMainActivity;
import com.oo.sdk.YdAdApi;

public class YdActivity extends GameMainActivity {
    static final int HANDLER_MSG_CALLJAVA = 1000;
    /**
     * Bound to the main looper, so callJava runs on the UI thread whichever thread called
     * onJniCall.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == HANDLER_MSG_CALLJAVA) {
                YdActivity.callJava((String) msg.obj);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Comes before super.onCreate because requestWindowFeature must be called before any
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The ad layer is initialised with this activity once the superclass has finished
        // creating.
        YdAdApi.getInstance().init(this);
    }

    public void onJniCall(String msg) {
        Message message = new Message();
        message.what = HANDLER_MSG_CALLJAVA;
        message.obj = msg;
        handler.sendMessage(message);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Runs before normal dispatch, and the return value still comes from super, so the ad call
        // never consumes the touch.
        YdAdApi.getInstance().showTouchClickAd(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * 处理通过onJniCall传入的消息
     *
     * @param msg 传入的消息
     */
    public static void callJava(String msg) {
        // Every message except OnTick is logged.
        if (!msg.equals("OnTick")) {
            Log.i("ydgame", "callJava: " + msg);
        }
        if (msg.equals("ShowBanner")) {

        } else if (msg.equals("ShowRewarVideoAd")) {

        } else if (msg.equals("ShowInsert")) {

        } else if (msg.equals("ShowFullScreen")) {

        } else if (msg.equals("ShowMistakeRewardAd")) {

        }
    }
}
