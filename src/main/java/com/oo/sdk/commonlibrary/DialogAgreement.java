/*
 * Shows a non-cancellable privacy dialog, inflated by resource name, and reports the user's choice
 * to an AgreementListener.
 */
package com.oo.sdk.commonlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.oo.sdk.utils.IdentifierGetter;

/**
 * The privacy agreement asked before the SDK starts: agree closes it, disagree leaves it open.
 */
public class DialogAgreement {

    public static void show(Activity activity, final AgreementListener listener) {
        View contentView = activity.getLayoutInflater().inflate(IdentifierGetter.getLayoutIdentifier(activity, "dialog_agreement_privacy_show"), null);
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(contentView);
        // Not cancellable, so neither back nor an outside tap can close it; only the agree button
        // does.
        dialog.setCancelable(false);
        contentView.findViewById(IdentifierGetter.getIDIdentifier(activity, "btn_agree")).setOnClickListener(view -> {
            // Dismissed before the listener runs. Disagree leaves the dialog up, so disagree may
            // be reported any number of times.
            dialog.dismiss();
            listener.agree();
        });
        contentView.findViewById(IdentifierGetter.getIDIdentifier(activity, "btn_disagree")).setOnClickListener(view -> listener.disagree());
        dialog.show();
    }

    public interface AgreementListener {
        void agree();

        void disagree();
    }
}
