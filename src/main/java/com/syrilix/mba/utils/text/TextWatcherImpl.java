/*
 * Shows a clear button next to an EditText only while the field holds text, and empties the field
 * when that button is clicked. The constructor hides the button and registers this object as both
 * the button's click listener and the field's focus listener. Visibility then follows text edits
 * and focus changes.
 */
package com.syrilix.mba.utils.text;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.syrilix.mba.utils.UIUtil;

public class TextWatcherImpl implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener {
    private EditText mEditText;
    private View iv_close;

    public TextWatcherImpl(View view, EditText editText) {
        iv_close = view;
        mEditText = editText;
        iv_close.setOnClickListener(this);
        editText.setOnFocusChangeListener(this);
        UIUtil.setViewVisibility(view, false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Any non-empty text shows the button; the empty string set by onClick comes back through
        // here and hides it again.
        UIUtil.setViewVisibility(iv_close, !"".equals(s.toString()));

    }

    @Override
    public void onClick(View v) {
        mEditText.setText("");
    }

    @Override
    public void onFocusChange(View et, boolean hasFocus) {
        // The button appears only when the field is focused and non-empty; losing focus always
        // hides it, even if text remains.
        if (hasFocus && !StringUtil.isEmpty(mEditText))
            UIUtil.setViewVisibility(iv_close, true);
        else
            UIUtil.setViewVisibility(iv_close, false);
    }
}
