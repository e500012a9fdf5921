/*
 * Shows a centered popup that lets the user pick between a test and a product environment.
 * onCreate reads the saved choice from the "KEY_ENVIRONMENT" preference into the environment field
 * and highlights the matching option. It then hands this dialog to separate click listeners for
 * OK, cancel and the two options. The public setters only change the text and colours of views
 * that onCreate has already looked up.
 */
package com.spring.happy.dialog;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.spring.happy.R;

import java.util.Objects;

import common.data.core.prefs.AppPreferences;
import ChatHelper.common.ConfigUtils.presenter.PresenterProvider;
import ChatHelper.common.ConfigUtils.click.EnvironmentDescClickListener;
import ChatHelper.common.ConfigUtils.click.EnvironmentOkClickListener;
import ChatHelper.common.ConfigUtils.click.EnvironmentTitleClickListener;
import app.main.core.listener.CloseClickListener;

public final class EnvironmentChoiceDialog extends CenterPopupView {

    public LinearLayout container;
    public TextView titleView;
    public TextView okView;
    public TextView cancelView;
    public TextView descView;
    public TextView headTitleView;

    /**
     * When non-null, onCreate casts this to PresenterProvider, so any other implementation fails
     * there with ClassCastException.
     */
    public EnvironmentChoiceListener listener;
    static final String ENVIRONMENT_TEST = "ENVIRONMENT_TEST";
    static final String ENVIRONMENT_PRODUCT = "ENVIRONMENT_PRODUCT";
    /**
     * Holds one of the two environment constants; the constructor sets product, and onCreate then
     * replaces it with the stored preference.
     */
    public String environment;
    public static final int DEFAULT_STATE = 0;
    @Override
    public void onCreate() {
        container = findViewById(R.id.llContainer);
        okView = findViewById(R.id.tvOK);
        cancelView = findViewById(R.id.tvCancel);
        headTitleView = findViewById(R.id.tvHeadTitle);
        titleView = findViewById(R.id.tvTitle);
        descView = findViewById(R.id.tvDesc);
        if (listener != null) {
            // The OK view relabelled here is looked up through the provider's host dialog, not
            // through this popup's own okView.
            TextView view = (TextView) ((PresenterProvider) listener).host.dialog.findViewById(R.id.tvOK);
            view.setText("选择好了");
        }
        // 默认 产品版
        if(AppPreferences.getInstance().preferences.getString("KEY_ENVIRONMENT", ENVIRONMENT_PRODUCT).equals(ENVIRONMENT_PRODUCT)){
            // A missing KEY_ENVIRONMENT falls back to ENVIRONMENT_PRODUCT, so a fresh install
            // lands here with the title option highlighted.
            environment  = ENVIRONMENT_PRODUCT;
            if (titleView != null) {
                titleView.setBackgroundResource(R.drawable.shape_corner5_color_333333);
            }
            if (descView != null) {
                descView.setBackgroundResource(R.drawable.shape_corner5_color_f5f5f5);
            }
        } else {
            // Any stored value other than ENVIRONMENT_PRODUCT reaches this branch, not only
            // ENVIRONMENT_TEST. The two backgrounds swap so the desc option carries the 333333
            // drawable.
            environment  = ENVIRONMENT_TEST;
            if (titleView != null) {
                titleView.setBackgroundResource(R.drawable.shape_corner5_color_f5f5f5);
            }
            if (descView != null) {
                descView.setBackgroundResource(R.drawable.shape_corner5_color_333333);
            }
        }

        // Each listener gets this dialog, so it can read and change the environment field and the
        // views.
        if (okView != null) {
            okView.setOnClickListener(new EnvironmentOkClickListener(this));
        }

        if (cancelView != null) {
            cancelView.setOnClickListener(new CloseClickListener(this));
        }

        if (titleView != null) {
            titleView.setOnClickListener(new EnvironmentTitleClickListener(this));
        }

        if (descView != null) {
            descView.setOnClickListener(new EnvironmentDescClickListener(this));
        }

    }



    public EnvironmentChoiceDialog(@NonNull Context context, EnvironmentChoiceListener listener) {
        super(context);

        this.listener = listener;
        environment = ENVIRONMENT_PRODUCT;  //默认
    }

    public interface EnvironmentChoiceListener {

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_environment_choice_alert;
    }


    /**
     * Throws NullPointerException if called before onCreate has bound the view.
     */
    public final @NonNull LinearLayout getContainer() {
        Objects.requireNonNull(container);
        return container;
    }

    public final EnvironmentChoiceListener getListener() {
        return listener;
    }

    /**
     * Like the other text setters, an empty string is ignored. Before onCreate the view is still
     * null, so the call has no effect and the text is not kept for later.
     */
    public final void setCancelText(@NonNull String str) {
        if (str.length() == 0) {
            return;
        } else {
            if (cancelView != null) {
                cancelView.setText(str);
            }

        }
    }

    public final void setDescColor(int color) {
        if (descView != null) {
            descView.setTextColor(color);
        }
    }

    public final void setDescText(@NonNull String str) {
        if (str.length() == 0) {
            return;
        } else {
            if (descView != null) {
                descView.setText(str);
            }

        }
    }

    /**
     * Only this setter and setOKText call invalidate after changing the text.
     */
    public final void setHeadTitle(@NonNull String str) {
        if (str.length() == 0) {
            return;
        } else {
            if (headTitleView != null) {
                headTitleView.setText(str);
            }

            invalidate();
        }
    }

    public final void setListener(EnvironmentChoiceListener listener) {
        this.listener = listener;
    }

    /**
     * An empty string falls through the empty branch and leaves the OK label unchanged.
     */
    public final void setOKText(@NonNull String str) {
        if (str.length() == 0) {

        } else {
            if (okView != null) {
                okView.setText(str);
            }

            invalidate();
        }
    }

    public final void setTitleColor(int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    public final void setTitleText(@NonNull String str) {
        if (str.length() == 0) {
            return;
        } else {
            if (titleView != null) {
                titleView.setText(str);
            }

        }
    }
}
