/*
 * Wraps one MainDialog that callers set up in steps. loadDialog records the activity and packs the
 * type, title, content and button labels into the dialog's arguments. The setOnBtn methods attach
 * click handlers, and show then displays the dialog on that activity's fragment manager. The
 * dialog object is created once per helper and reused, and each loadDialog replaces its arguments.
 */
package com.velvaria.app.unblockcn.utils;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.velvaria.app.unblockcn.view.MainDialog;

public class DialogHelper {
    private Activity activity;
    private MainDialog dialog;
    /**
     * getInstance builds a new helper on every call and overwrites this field, so each caller gets
     * its own helper and dialog.
     */
    public static DialogHelper instance;
    private DialogHelper(){
    }
    public static DialogHelper getInstance(){
        instance = new DialogHelper();
        return instance;
    }
    /**
     * The three overloads differ only in how many button labels they store; labels not passed,
     * such as btn3 and btn4 here, are absent from the bundle.
     */
    public void loadDialog(Activity activity,int type,String title,String content,String btn1,String btn2) {
        this.activity = activity;
        if(dialog == null)
            dialog = new MainDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("btn1", btn1);
        bundle.putString("btn2", btn2);
        dialog.setArguments(bundle);
    }
    public void loadDialog(Activity activity,int type,String title,String content,String btn1,String btn2,String btn3,String btn4) {
        this.activity = activity;
        if(dialog == null)
            dialog = new MainDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("btn1", btn1);
        bundle.putString("btn2", btn2);
        bundle.putString("btn3", btn3);
        bundle.putString("btn4", btn4);
        dialog.setArguments(bundle);
    }
    public void loadDialog(Activity activity,int type,String title,String content,String btn1,String btn2,String btn3) {
        this.activity = activity;
        if(dialog == null)
            dialog = new MainDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("btn1", btn1);
        bundle.putString("btn2", btn2);
        bundle.putString("btn3", btn3);
        dialog.setArguments(bundle);
    }
    /**
     * Does nothing if loadDialog never ran. An IllegalStateException from show, for example after
     * the activity's state is saved, is logged instead of thrown.
     */
    public void show() {
        if(dialog == null){
            return;
        }
        try{
            dialog.show(activity.getFragmentManager(),"maindialog");
        }catch (IllegalStateException e){
            Log.e("actiivty","activity已经销毁");
        }
    }
    public void dismiss() {
        if(dialog == null){
            return;
        }
        dialog.dismiss();
    }
    /**
     * This method and the listener setters below call the dialog with no null check, so loadDialog
     * must have run first.
     */
    public void hideBtn(){
        dialog.hideBtn();
    }
    public void setOnBtn1ClickListener(View.OnClickListener listener){
        dialog.setBtn1Listener(listener);
    }
    public void setOnBtn2ClickListener(View.OnClickListener listener){
        dialog.setBtn2Listener(listener);
    }
    public void setOnBtn3ClickListener(View.OnClickListener listener){
        dialog.setBtn3Listener(listener);
    }
    public void setOnBtn4ClickListener(View.OnClickListener listener){
        dialog.setBtn4Listener(listener);
    }
    public MainDialog getDialog(){
        return dialog;
    }
}
