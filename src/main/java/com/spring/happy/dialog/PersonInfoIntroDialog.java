/*
 * A centered popup on a caller-chosen layout that reports the user's choice to an
 * IntroDialogListener. Each button dismisses the popup first and then calls the listener. When
 * refusable is false the refuse button is hidden, leaving agree as the only choice.
 */
package com.spring.happy.dialog;

import android.content.Context;
import android.view.View;

import com.happy.module.IntroDialogListener;
import com.lxj.xpopup.core.CenterPopupView;
import com.spring.happy.R;

/** The privacy terms shown before first use: agree goes on, refuse (when offered) leaves. */
public class PersonInfoIntroDialog extends CenterPopupView {
    public final int layoutId;
    public final IntroDialogListener listener;
    public final boolean refusable;

    public PersonInfoIntroDialog(Context context, int layoutId, IntroDialogListener listener, boolean refusable) {
        super(context);
        this.layoutId = layoutId;
        this.listener = listener;
        this.refusable = refusable;
    }

    @Override
    public int getImplLayoutId() {
        return layoutId;
    }

    @Override
    public void onCreate() {
        // Dismisses before calling the listener, so the popup is already closing when the listener
        // runs.
        findViewById(R.id.tv_agree).setOnClickListener(v -> {
            dismiss();
            listener.onAgree();
        });
        View refuse = findViewById(R.id.tv_disagree);
        // The layout must contain tv_disagree even when refusal is not offered, because it is
        // looked up and changed either way.
        refuse.setVisibility(refusable ? VISIBLE : GONE);
        refuse.setOnClickListener(v -> {
            dismiss();
            listener.onRefuse();
        });
    }
}
