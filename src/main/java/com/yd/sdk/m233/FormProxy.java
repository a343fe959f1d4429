/*
 * Sets up the analytics SDK at application start and the 233 ad SDK once an activity exists,
 * reporting each outcome to an IInitSDKListener. initSDK also starts a polling loop on the main
 * thread: the handler runs checkNetwork, which re-posts itself every 4000 ms while the network is
 * available. When the network is missing it shows a dialog, and the loop resumes only after the
 * retry button is tapped. The activity is held weakly, and the loop ends once it has been
 * collected. initSDK must run before any CHECK_NETWORK message is handled, because checkNetwork
 * reads weakReference.
 */
package com.yd.sdk.m233;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.InitCallback;
import com.oo.sdk.config.RGlobal;
import com.oo.sdk.proxy.IFormProxy;
import com.oo.sdk.proxy.listener.IInitSDKListener;
import com.oo.sdk.utils.IdentifierGetter;
import com.oo.sdk.utils.LogUtil;
import com.oo.sdk.utils.PlacementIdUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.yd.sdk.m233.utils.NetworkUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

public class FormProxy implements IFormProxy {
  /**
   * Message code that triggers checkNetwork; other codes are ignored but still reported as
   * handled.
   */
  private static final int CHECK_NETWORK = 17;

  private WeakReference<Activity> weakReference;

  /**
   * Bound to the main looper so the dialog in checkNetwork is always built on the UI thread,
   * whichever thread posts the message.
   */
  private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
    @Override
    public boolean handleMessage(Message msg) {
      switch (msg.what) {
        case CHECK_NETWORK:
          checkNetwork();
          break;
      }
      return true;
    }
  });

  /**
   * 在application中初始化SDK
   */
  @Override
  public void applicationInit(Context context, IInitSDKListener listener) {
    LogUtil.e("=====================联运渠道-当前m233版本为V2.0.5===============================");
    RGlobal.setContext(context);
    // The channel comes from the generic placements and the app key from the "umeng" placements;
    // the listener is told of success right after configuration, with no wait for any result.
    Map<String, String> umengPlacements = PlacementIdUtil.getOtherPlacements(context);
    String umengChannel = umengPlacements.get("channel");
    String appKey = PlacementIdUtil.getPlacements(context, "umeng").get("app_key");
    UMConfigure.init(context, appKey, umengChannel, UMConfigure.DEVICE_TYPE_PHONE, null);
    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    UMConfigure.setLogEnabled(false);
    if (listener != null) {
      listener.onInitSuccess();
    }
  }

  /**
   * 初始化233 SDK
   */
  @Override
  public void initSDK(final Activity activity, final IInitSDKListener initSDKListener) {

    // Stored before the first message is posted, so checkNetwork finds the activity when the
    // handler runs it on the main looper after this call.
    weakReference = new WeakReference<>(activity);
    handler.sendEmptyMessage(CHECK_NETWORK);
    Map<String, String> mapPlacement = PlacementIdUtil.getPlacements(activity, "m233");
    String appKey = mapPlacement.get("app_key");

    // Success or failure is only forwarded; the network loop already started keeps running
    // whatever the init outcome.
    MetaAdApi.get().init(activity.getApplication(), appKey, new InitCallback() {

      @Override
      public void onInitSuccess() {
        LogUtil.d("233SDK初始化成功");
        if (initSDKListener != null) {
          initSDKListener.onInitSuccess();
        }
      }

      @Override
      public void onInitFailed(int errorCode, String msg) {
        LogUtil.e(String.format("233SDK初始化失败，渠道错误码：%1d,渠道错误信息: %2s",errorCode,msg));
        if (initSDKListener != null) {
          initSDKListener.onInitFailed(errorCode, msg);
        }
      }
    });

  }

  private void checkNetwork(){
    final Activity activity = weakReference.get();
    // A collected activity ends the loop, because nothing re-posts the message.
    if (activity == null){
      return;
    }
    if (!NetworkUtils.isNetworkAvailable(activity)) {
      LogUtil.e("没有网络");
      View contentView = LayoutInflater.from(activity).inflate(IdentifierGetter.getLayoutIdentifier(activity, "dialog_check_network"), null);
      Button button = contentView.findViewById(IdentifierGetter.getIDIdentifier(activity, "bt_retry"));
      final Dialog dialog = new Dialog(activity, IdentifierGetter.getStyleIdentifier(activity,"dialog"));
      button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          dialog.dismiss();
          // Clearing pending messages first keeps a single scheduled check; otherwise each retry
          // tap would add another parallel loop.
          handler.removeMessages(CHECK_NETWORK);
          handler.sendEmptyMessageDelayed(CHECK_NETWORK, 4000);
        }
      });
      dialog.setContentView(contentView);
      // Not cancelable, so only the retry button closes the dialog and restarts polling; four
      // seconds later, if still offline, a new dialog appears.
      dialog.setCancelable(false);
      dialog.show();
    }else {
      // Online: schedule the next check 4000 ms from now, again removing any pending one first.
      handler.removeMessages(CHECK_NETWORK);
      handler.sendEmptyMessageDelayed(CHECK_NETWORK, 4000);
    }
  }
}
