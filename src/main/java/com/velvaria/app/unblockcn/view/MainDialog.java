/*
 * Full-screen DialogFragment over a translucent black backdrop. It shows an icon, an optional
 * title, a message and up to four buttons. All text comes from the arguments Bundle (type, title,
 * content, btn1 to btn4), which must be set before it is shown. onCreateView fills the binding
 * from those arguments and then attaches whatever click listeners are stored by then. A listener
 * set after the view is created is stored but never attached.
 */
package com.velvaria.app.unblockcn.view;

import android.app.DialogFragment;
import androidx.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.velvaria.app.R;
import com.velvaria.app.databinding.DialogMainBinding;
import com.velvaria.app.unblockcn.utils.DensityUtil;

public class MainDialog extends DialogFragment {
    /**
     * Read only in onCreateView; a null listener leaves that button without a click handler.
     */
    public View.OnClickListener onClickListener1;
    public View.OnClickListener onClickListener2;
    public View.OnClickListener onClickListener3;
    public View.OnClickListener onClickListener4;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a full-screen theme without a title bar; setStyle only takes effect when called
        // before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
    }

    /**
     * Null until onCreateView runs; hideBtn and the private setters need it.
     */
    DialogMainBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Alpha aa (170 of 255, about two thirds) over black dims the screen behind the dialog.
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#aa000000")));
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getDialog().getWindow().setWindowAnimations(R.style.MainDialogAnim);

        View view = inflater.inflate(R.layout.dialog_main, container);
        binding = DataBindingUtil.bind(view);
        // getArguments must not be null. A missing "type" reads as 0 and gets the green style.
        setType(this.getArguments().getInt("type"));
        setTitle(this.getArguments().getString("title"));
        setContent(this.getArguments().getString("content"));
        // Button 1 is never hidden; a missing "btn1" only leaves it without text.
        setBtnTxt1(this.getArguments().getString("btn1"));
        // Buttons 2 to 4 are removed from the layout when their text is null or "".
        if (this.getArguments().getString("btn2") == null || this.getArguments().getString("btn2").equals("")) {
            binding.btn2.setVisibility(View.GONE);
        } else {
            setBtnTxt2(this.getArguments().getString("btn2"));
        }
        if (this.getArguments().getString("btn3") == null || this.getArguments().getString("btn3").equals("")) {
            binding.btn3.setVisibility(View.GONE);
        } else {
            setBtnTxt3(this.getArguments().getString("btn3"));
        }
        if (this.getArguments().getString("btn4") == null || this.getArguments().getString("btn4").equals("")) {
            binding.btn4.setVisibility(View.GONE);
        } else {
            setBtnTxt4(this.getArguments().getString("btn4"));
        }

        // The listeners are applied only here, so setBtnXListener must run before the dialog is
        // shown.
        if (onClickListener1 != null) {
            binding.btn1.setOnClickListener(onClickListener1);
        }
        if (onClickListener2 != null) {
            binding.btn2.setOnClickListener(onClickListener2);
        }
        if (onClickListener3 != null) {
            binding.btn3.setOnClickListener(onClickListener3);
        }
        if (onClickListener4 != null) {
            binding.btn4.setOnClickListener(onClickListener4);
        }
        return view;
    }

    private void setType(int type) {
        // 2 selects the yellow warning look with "!" and black text. Every other value, 0
        // included, selects the green check look with white text.
        if (type == 2) {
            binding.tvType.setText("!");
            binding.tvType.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
            binding.tvType.setBackgroundResource(R.drawable.shape_round_yellow);
            binding.btn1.setBackgroundResource(R.drawable.shape_radius_yellow);
            binding.btn2.setBackgroundResource(R.drawable.shape_radius_yellow);
            binding.btn3.setBackgroundResource(R.drawable.shape_radius_yellow);
            binding.btn4.setBackgroundResource(R.drawable.shape_radius_yellow);
            binding.btn1.setTextColor(Color.BLACK);
            binding.btn2.setTextColor(Color.BLACK);
            binding.btn3.setTextColor(Color.BLACK);
            binding.btn4.setTextColor(Color.BLACK);
        } else {
            binding.tvType.setText("√");
            binding.tvType.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            binding.tvType.setBackgroundResource(R.drawable.shape_round_green);
            binding.btn1.setBackgroundResource(R.drawable.shape_radius_green);
            binding.btn2.setBackgroundResource(R.drawable.shape_radius_green);
            binding.btn3.setBackgroundResource(R.drawable.shape_radius_green);
            binding.btn4.setBackgroundResource(R.drawable.shape_radius_green);
            binding.btn1.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            binding.btn2.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            binding.btn3.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            binding.btn4.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        }

    }

    private void setTitle(String title) {
        // With no title, the title is hidden and the message gets a 40dp top margin (10dp at the
        // sides) to fill the gap.
        if (TextUtils.isEmpty(title)) {
            binding.tvTitle.setVisibility(View.GONE);
            LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) binding.tvContent.getLayoutParams();
            parms.setMargins(DensityUtil.dip2px(getActivity(), 10), DensityUtil.dip2px(getActivity(), 40), DensityUtil.dip2px(getActivity(), 10), 0);
        } else {

            binding.tvTitle.setText(title);
        }
    }


    private void setContent(String content) {
        binding.tvContent.setText(content);
    }


    private void setBtnTxt1(String txt) {
        binding.btn1.setText(txt);
    }


    private void setBtnTxt2(String txt) {
        binding.btn2.setText(txt);
    }


    private void setBtnTxt3(String txt) {
        binding.btn3.setText(txt);
    }


    private void setBtnTxt4(String txt) {
        binding.btn4.setText(txt);
    }


    /**
     * Uses binding, so it only works after onCreateView; called earlier it throws.
     */
    public void hideBtn() {
        binding.btn2.setVisibility(View.GONE);
    }

    /**
     * Only stores the listener; see onCreateView for when it is applied.
     */
    public void setBtn1Listener(View.OnClickListener onClickListener) {
        this.onClickListener1 = onClickListener;
    }

    public void setBtn2Listener(View.OnClickListener onClickListener) {
        this.onClickListener2 = onClickListener;
    }

    public void setBtn3Listener(View.OnClickListener onClickListener3) {
        this.onClickListener3 = onClickListener3;
    }

    public void setBtn4Listener(View.OnClickListener onClickListener4) {
        this.onClickListener4 = onClickListener4;
    }
}
