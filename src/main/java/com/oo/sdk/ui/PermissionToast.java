/*
 * Builds a custom toast view from resources found by name: a title, a message and one row per
 * permission, then shows it once for the long duration. The three arrays are read by position, so
 * row i pairs the i-th icon, title and info.
 */
package com.oo.sdk.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.oo.sdk.utils.IdentifierGetter;

public class PermissionToast {

    /**
     * A long toast listing the permissions that the app asks for: an icon, a title and a text
     * each, from the arrays permission_icon, permission_title and permission_info.
     */
    public static void showPermissionMsg(Activity activity) {
        Resources resources = activity.getResources();
        View contentView = activity.getLayoutInflater().inflate(IdentifierGetter.getLayoutIdentifier(activity, "permission_toast_layout"), null);
        ((TextView) contentView.findViewById(IdentifierGetter.getIDIdentifier(activity, "permission_dialog_title")))
                .setText(IdentifierGetter.getIdentifier(activity, "permission_dialog_title", "string"));
        ((TextView) contentView.findViewById(IdentifierGetter.getIDIdentifier(activity, "permission_dialog_message")))
                .setText(IdentifierGetter.getIdentifier(activity, "permission_dialog_message", "string"));
        ViewGroup list = contentView.findViewById(IdentifierGetter.getIDIdentifier(activity, "layout_list"));
        TypedArray icons = resources.obtainTypedArray(IdentifierGetter.getIdentifier(activity, "permission_icon", "array"));
        String[] titles = resources.getStringArray(IdentifierGetter.getIdentifier(activity, "permission_title", "array"));
        String[] infos = resources.getStringArray(IdentifierGetter.getIdentifier(activity, "permission_info", "array"));
        // The row count follows titles, so icons and infos must hold at least as many entries, or
        // the loop fails partway.
        for (int i = 0; i < titles.length; i++) {
            // Inflated against list with attachToRoot false, so the row takes its layout params
            // from list's type and is added explicitly below.
            View item = activity.getLayoutInflater().inflate(IdentifierGetter.getLayoutIdentifier(activity, "permission_toast_item"), list, false);
            ((ImageView) item.findViewById(IdentifierGetter.getIDIdentifier(activity, "item_img"))).setImageDrawable(icons.getDrawable(i));
            ((TextView) item.findViewById(IdentifierGetter.getIDIdentifier(activity, "item_title"))).setText(titles[i]);
            ((TextView) item.findViewById(IdentifierGetter.getIDIdentifier(activity, "item_info"))).setText(infos[i]);
            list.addView(item);
        }
        // Recycled only after the last getDrawable, since a recycled TypedArray must not be read
        // again.
        icons.recycle();
        Toast toast = new Toast(activity);
        toast.setView(contentView);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }
}
