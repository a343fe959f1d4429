/*
 * Click handlers are wired in onCreate, so the listener must be supplied in the constructor and
 * stays fixed for the dialog's life.
 */
package com.oo.sdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.oo.sdk.utils.IdentifierGetter;

/**
 * Offers a reward video: play hands the choice to the listener, close only dismisses.
 */
public class AdDialog extends Dialog {
    private final IAdClickListener listener;

    public AdDialog(Context context, int theme, IAdClickListener listener) {
        super(context, theme);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(IdentifierGetter.getLayoutIdentifier(getContext(), "oo_ad_dialog"));
        // Play leaves the dialog open; dismissing it is up to OnClick.
        findViewById(IdentifierGetter.getIDIdentifier(getContext(), "play_ad")).setOnClickListener(view -> listener.OnClick());
        findViewById(IdentifierGetter.getIDIdentifier(getContext(), "ad_close")).setOnClickListener(view -> dismiss());
    }

    public interface IAdClickListener {
        void OnClick();
    }
}
