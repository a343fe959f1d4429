/*
 * Adds a privacy-policy button over the top left of a screen's content. Tapping it inflates a
 * dialog whose WebView loads the privacy_url value from the other block of the placements file.
 */
package com.oo.sdk.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

public class LoadingUtils {

    /**
     * The game's left button, counterpart of the reward icon on the right: it opens the privacy
     * page whose address the placements give under privacy_url.
     */
    public static void addGameLeftBtn(final Activity activity) {
        Button button = new Button(activity);
        button.setText("隐私政策");
        // The listener captures the activity, so each tap builds and shows a new dialog on that
        // same screen.
        button.setOnClickListener(view -> showPrivacy(activity));
        FrameLayout.LayoutParams lp_btn_left = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        lp_btn_left.gravity = Gravity.LEFT;
        // addContentView lays the button over the existing content instead of replacing it, and
        // the left gravity places it in the content frame.
        activity.addContentView(button, lp_btn_left);
    }

    private static void showPrivacy(Activity activity) {
        View contentView = activity.getLayoutInflater().inflate(IdentifierGetter.getLayoutIdentifier(activity, "dialog_privacy_show"), null);
        WebView webView = contentView.findViewById(IdentifierGetter.getIDIdentifier(activity, "wv_privacy"));
        webView.loadUrl(PlacementIdUtil.getOtherPlacements(activity).get("privacy_url"));
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(contentView);
        dialog.show();
    }
}
