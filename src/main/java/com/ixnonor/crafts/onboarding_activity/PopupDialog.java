package com.ixnonor.crafts.onboarding_activity;

import android.app.Dialog;
import android.content.Context;

/**
 * A popup that AdsPopupDialog closes along with itself, when it is given one.
 */
public class PopupDialog extends Dialog {

    public PopupDialog(Context context) {
        super(context);
    }

    /**
     * Told when the popup's continue button has closed it.
     */
    public interface DismissListener {
        void onDismiss();
    }
}
