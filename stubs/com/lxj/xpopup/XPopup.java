// Stand-in for XPopup (com.lxj.xpopup), which Maven Central does not serve: the builder that hands
// its settings to a custom popup. Only the members this app calls.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {

    /**
     * Settings for the popups it is given; one builder may be used for several popups, each of
     * which takes the settings the builder has at its asCustom call.
     */
    public static class Builder {
        private final Context context;
        private XPopupCallback popupCallback;
        private boolean dismissOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPopupCallback(XPopupCallback popupCallback) {
            this.popupCallback = popupCallback;
            return this;
        }

        public Builder dismissOnTouchOutside(Boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.applySettings(popupCallback, dismissOnTouchOutside);
            return popupView;
        }
    }
}
