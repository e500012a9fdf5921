/*
 * Bottom popup that inflates its own layout and attaches a DoneClickHandler, built with this
 * dialog, to the button found there. A DoneListener can be stored through either setter and read
 * back through getListener or the public field.
 */
package com.spring.happy.userinfo;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lxj.xpopup.core.BottomPopupView;

import common.mvp.core.auth.DoneClickHandler;

public final class AuthRealBottomDialog extends BottomPopupView {

    public DoneListener listener;

    public AuthRealBottomDialog(@NonNull Context context) {
        super(context);
    }
    
    public static interface DoneListener {
        public void onDone();
    }

    @Override
    public int getImplLayoutId() {
        return 2131493068;
    }

    @Override
    public void onCreate() {
        // findViewById looks inside the popup's inflated layout.
        TextView gotItView = (TextView) findViewById(2131297284);
        gotItView.setOnClickListener(new DoneClickHandler(this));
    }

    public final void setListener(@Nullable DoneListener listener) {
        this.listener = listener;
    }

    /**
     * Delegates to setListener. That setter also accepts null, which clears the listener.
     */
    public final void setOnDoneClickListener(@NonNull DoneListener l) {
        setListener(l);
    }

    public final DoneListener getListener() {
        return listener;
    }
}
