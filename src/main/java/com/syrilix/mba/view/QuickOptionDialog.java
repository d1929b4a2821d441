/*
 * Title-less dialog offering two choices; whichever view is tapped is passed to the registered
 * listener, and the dialog then closes.
 */
package com.syrilix.mba.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.syrilix.mba.R;

/**
 * 选择头像的对话框：拍照或从相册选择
 */
public class QuickOptionDialog extends Dialog implements View.OnClickListener {

    public interface OnQuickOptionFormClick {
        void onQuickOptionClick(View v);
    }

    private OnQuickOptionFormClick mListener;

    public QuickOptionDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call stays ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_quick_option);
        findViewById(R.id.tv_photograph).setOnClickListener(this);
        findViewById(R.id.tv_select).setOnClickListener(this);
    }

    /**
     * Only one listener is kept; a later call replaces it, and null turns the callback off.
     */
    public void setOnQuickOptionformClickListener(OnQuickOptionFormClick listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            mListener.onQuickOptionClick(v);
        }
        // Dismisses on every click, even when no listener is set.
        dismiss();
    }
}
