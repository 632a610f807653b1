// Stand-in for Umeng's UmengCardMessage (com.umeng.message.inapp): the fragment an in-app card
// message is shown in.
package com.umeng.message.inapp;

import android.app.DialogFragment;

public class UmengCardMessage extends DialogFragment {
}
