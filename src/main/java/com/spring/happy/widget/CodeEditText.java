/*
 * An EditText that watches its own text and calls OnTextFinishListener once its length reaches
 * CODE_LENGTH. The watcher is attached in the constructor, so the listener can be set at any time
 * before typing ends. Only afterTextChanged does any work.
 */
package com.spring.happy.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The SMS-code input: tells its listener once all four digits are typed.
 */
public class CodeEditText extends AppCompatEditText {
    /**
     * The length that triggers the listener. It does not limit how many characters can be typed.
     */
    public static final int CODE_LENGTH = 4;

    public interface OnTextFinishListener {
        void onTextFinish(CharSequence text, int length);
    }

    private OnTextFinishListener listener;

    public CodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                // The check runs after every edit, so deleting a digit and typing it again fires
                // the listener a second time, while a fifth character fires nothing.
                if (listener != null && s.length() == CODE_LENGTH) {
                    // The length passed here always equals CODE_LENGTH.
                    listener.onTextFinish(s.toString(), s.length());
                }
            }
        });
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        this.listener = listener;
    }
}
