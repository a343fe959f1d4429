/*
 * Tests the game screen's extras after each setUp has reset the settings, cleared the reward flag
 * and relaunched into the game screen. The last view added to the content frame opens the privacy
 * page. The reward button appears between 6.9 and 7.1 s and reaches the ad through a dialog. The
 * permission notice is a toast built from resource arrays.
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
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.oo.sdk.LBusinessAd;
import com.rallalia.bikelife.zhwzn36.meta.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Jobs 5, 18 and 19: the left button, the reward button with its dialog, the permission notice.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Phone phone = new Phone();
    private final LBusinessAd ad = LBusinessAd.getInstance();

    @Before
    public void setUp() throws Exception {
        Settings.reset(phone.app);
        // A static flag, so it is set back to false here, whatever an earlier test left in it.
        LBusinessAd.isPlayReward = false;
        phone.relaunchGame();
    }

    @Test
    public void leftButtonOpensThePrivacyPage() {
        ViewGroup content = phone.current.findViewById(android.R.id.content);
        // Takes the content frame's last child, so the left button must be the last view added to
        // android.R.id.content; anything added after it breaks this cast.
        Button left = (Button) content.getChildAt(content.getChildCount() - 1);
        left.performClick();
        WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.wv_privacy);
        assertEquals("file:///android_asset/privacy.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void rewardButtonComesAfterSevenSecondsAndPlaysThroughTheDialog() {
        Events events = new Events();
        ad.addRewardBtn(phone.current, events);
        // 6900 ms is 69 steps with no button yet. The 200 ms that follow bring the clock to 7100
        // ms, past the 7 s point, and by then btn_icon_1 must exist.
        phone.run(6900);
        assertNull(phone.current.findViewById(R.id.btn_icon_1));
        phone.run(200);
        View button = phone.current.findViewById(R.id.btn_icon_1);
        button.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.play_ad).performClick();
        assertFalse(dialog.isShowing());
        // This one step delivers the posted onAdShow. Reward and close are due only after the
        // stub's 5000 ms play time, so seen holds just show here.
        phone.run(100);
        assertEquals(List.of("show"), events.seen);
        // The same button view is switched between GONE and VISIBLE rather than removed and
        // recreated, so the reference taken earlier still reflects the state.
        ad.isShowRewardBtn(phone.current, false);
        assertEquals(View.GONE, button.getVisibility());
        ad.isShowRewardBtn(phone.current, true);
        assertEquals(View.VISIBLE, button.getVisibility());

        // Ends the first game activity so that the relaunch builds a new one. The dialog opened
        // afterwards must belong to that new activity, not to the destroyed one.
        phone.controller.pause().stop().destroy();
        phone.relaunchGame();
        Events relaunched = new Events();
        ad.addRewardBtn(phone.current, relaunched);
        phone.run(7000);
        phone.current.findViewById(R.id.btn_icon_1).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertSame(phone.current, dialog.getOwnerActivity());
        dialog.findViewById(R.id.play_ad).performClick();
        phone.run(100);
        // The first ad finished during the relaunch's 2500 ms plus 7000 ms, so its listener got
        // reward and close even though its activity was destroyed. The second ad has had only 100
        // ms, so it has only show.
        assertEquals(List.of("show", "reward", "close"), events.seen);
        assertEquals(List.of("show"), relaunched.seen);
    }

    @Test
    public void permissionNoticeListsEachPermission() {
        ad.showPermissionMsg(phone.current);
        // The notice is a toast with a custom view, not a dialog, so its view is read from
        // ShadowToast.
        View notice = ShadowToast.getLatestToast().getView();
        assertEquals(phone.app.getString(R.string.permission_dialog_title),
                ((TextView) notice.findViewById(R.id.permission_dialog_title)).getText().toString());
        ViewGroup list = notice.findViewById(R.id.layout_list);
        String[] titles = phone.app.getResources().getStringArray(R.array.permission_title);
        // There is one row per entry of the permission_title array. The last row is checked for
        // its title, for a non-empty info text and for an image.
        assertEquals(titles.length, list.getChildCount());
        View last = list.getChildAt(titles.length - 1);
        assertEquals(titles[titles.length - 1], ((TextView) last.findViewById(R.id.item_title)).getText().toString());
        assertFalse(((TextView) last.findViewById(R.id.item_info)).getText().toString().isEmpty());
        assertNotNull(((ImageView) last.findViewById(R.id.item_img)).getDrawable());
    }
}
