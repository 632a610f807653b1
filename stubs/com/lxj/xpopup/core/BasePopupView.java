// Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core), which Maven Central does not serve.
// The popup is a full-window dimmed layer shown on its own android.app.Dialog; its content is
// getImplLayoutId() inflated on the first show. Only the members this app calls or overrides.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class BasePopupView extends FrameLayout {
    private XPopupCallback popupCallback;
    private boolean dismissOnTouchOutside = true;
    private Dialog dialog;
    private View content;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(Color.argb(0x7f, 0, 0, 0));
    }

    /** Settings from the builder's asCustom. */
    public void applySettings(XPopupCallback popupCallback, boolean dismissOnTouchOutside) {
        this.popupCallback = popupCallback;
        this.dismissOnTouchOutside = dismissOnTouchOutside;
    }

    /** The layout inflated as the popup's content; 0 shows none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Runs once, after the content is inflated, on the first show. */
    protected void onCreate() {
    }

    /** Runs after each dismiss, once the popup is off the screen. */
    protected void doAfterDismiss() {
    }

    /** A result of an activity the popup started; the host activity forwards it. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Where the inflated content is placed; subclasses wrap it to position it. */
    protected ViewGroup getContentParent() {
        return this;
    }

    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return this;
        }
        if (dialog == null) {
            int layoutId = getImplLayoutId();
            if (layoutId != 0) {
                content = LayoutInflater.from(getContext()).inflate(layoutId, getContentParent(), false);
                getContentParent().addView(content);
            }
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar) {
                @Override
                public void onBackPressed() {
                    handleBack();
                }
            };
            dialog.setContentView(this, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            onCreate();
            if (popupCallback != null) popupCallback.onCreated(this);
        }
        if (dialog.isShowing()) {
            return this;
        }
        if (popupCallback != null) popupCallback.beforeShow(this);
        dialog.show();
        if (popupCallback != null) popupCallback.onShow(this);
        return this;
    }

    public void dismiss() {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        if (popupCallback != null) popupCallback.beforeDismiss(this);
        Activity activity = findActivity(getContext());
        // A destroyed activity has already taken its windows away.
        if (activity == null || !activity.isDestroyed()) {
            dialog.dismiss();
        }
        doAfterDismiss();
        if (popupCallback != null) popupCallback.onDismiss(this);
    }

    private void handleBack() {
        if (popupCallback != null && popupCallback.onBackPressed(this)) {
            return;
        }
        dismiss();
    }

    /** A tap on the dimmed layer outside the content. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !insideContent(event)) {
            if (popupCallback != null) popupCallback.onClickOutside(this);
            if (dismissOnTouchOutside) dismiss();
        }
        return true;
    }

    private boolean insideContent(MotionEvent event) {
        if (content == null) {
            return false;
        }
        int[] popup = new int[2];
        int[] inner = new int[2];
        getLocationOnScreen(popup);
        content.getLocationOnScreen(inner);
        float x = event.getX() + popup[0];
        float y = event.getY() + popup[1];
        return x >= inner[0] && x < inner[0] + content.getWidth()
                && y >= inner[1] && y < inner[1] + content.getHeight();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Closes the popup on Back when set on a view inside it that holds the focus. */
    protected class BackPressListener implements View.OnKeyListener {
        public BackPressListener() {
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            if (event.getAction() == KeyEvent.ACTION_UP) {
                handleBack();
            }
            return true;
        }
    }
}
