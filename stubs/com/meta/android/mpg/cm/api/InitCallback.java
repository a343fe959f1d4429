/*
 * Stand-in for the 233 channel ad SDK (an ad service, not rebuilt here): the init callback.
 */
package com.meta.android.mpg.cm.api;

public interface InitCallback {
  void onInitSuccess();

  void onInitFailed(int errorCode, String msg);
}
