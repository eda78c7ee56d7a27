/*
 * Reformats the field in place after each edit: every space is stripped, one is inserted before
 * the fourth and the eighth character, and the result is written back only when it differs from
 * the current text, under a flag that keeps the write from reformatting itself.
 */
package com.lanvedex.client.hcqq.base.view.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows a phone number as 3-4-4 digits ("138 0013 8000") while it is typed; callers strip the
 * spaces before use.
 */
public class PhoneNumberTextWatcher implements TextWatcher {
    private EditText mEditText;
    /**
     * True only while afterTextChanged writes its own result back; Editable.replace notifies the
     * watchers again, and this flag makes that nested call return at once instead of formatting
     * twice.
     */
    private boolean isFormatting;

    public PhoneNumberTextWatcher(EditText editText) {
        this.mEditText = editText;
        editText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (isFormatting) {
            return;
        }
        String digits = s.toString().replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // Example: "13800138000" becomes "138 0013 8000"; characters after the eleventh get no
            // further spaces.
            if (i == 3 || i == 7) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        if (!sb.toString().equals(s.toString())) {
            isFormatting = true;
            s.replace(0, s.length(), sb.toString());
            // The whole text was replaced, so the caret is put at the end.
            mEditText.setSelection(s.length());
            isFormatting = false;
        }
    }
}
