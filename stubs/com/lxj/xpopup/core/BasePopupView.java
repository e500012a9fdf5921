// Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core): shows its layout over the activity's decor view and
// removes it again.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;

    int gravity = Gravity.CENTER;
    View contentView;
    PopupInfo shownInfo;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxWidth() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    protected View createContentView() {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
    }

    protected void onCreate() {
    }

    protected void onDismiss() {
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        Context context = getContext();
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        shownInfo = popupInfo;
        if (shownInfo == null) {
            shownInfo = new PopupInfo();
        }
        boolean first = contentView == null;
        if (first) {
            contentView = createContentView();
            LayoutParams params = (LayoutParams) contentView.getLayoutParams();
            params.gravity = gravity;
            addView(contentView, params);
        }
        setBackgroundColor(Boolean.FALSE.equals(shownInfo.hasShadow) ? Color.TRANSPARENT : 0x7F000000);
        ViewGroup decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        // The popup appears at once in this stub; XPopup's BasePopupView plays a show animation
        // first.
        decorView.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        requestFocus();
        if (first) {
            onCreate();
            if (shownInfo.callback != null) {
                shownInfo.callback.onCreated(this);
            }
        }
        EditText input = shownInfo.autoOpenSoftInput ? findEditText(contentView) : null;
        if (input != null) {
            input.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
        if (shownInfo.callback != null) {
            shownInfo.callback.onShow(this);
        }
        return this;
    }

    /**
     * This stub removes the view at once and then calls onDismiss; XPopup's BasePopupView plays a
     * dismiss animation first and calls onDismiss only after it ends.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
        ((ViewGroup) getParent()).removeView(this);
        onDismiss();
        if (shownInfo.callback != null) {
            shownInfo.callback.onDismiss(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (contentView != null) {
            LayoutParams params = (LayoutParams) contentView.getLayoutParams();
            int maxWidth = getMaxWidth() > 0 ? Math.min(getMaxWidth(), width) : width;
            int maxHeight = getMaxHeight() > 0 ? Math.min(getMaxHeight(), height) : height;
            contentView.measure(capped(maxWidth, params.leftMargin + params.rightMargin, params.width),
                    capped(maxHeight, params.topMargin + params.bottomMargin, params.height));
        }
    }

    private static int capped(int max, int margins, int childSize) {
        int spec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY), margins, childSize);
        return MeasureSpec.getSize(spec) > max ? MeasureSpec.makeMeasureSpec(max, MeasureSpec.getMode(spec)) : spec;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !Boolean.FALSE.equals(shownInfo.dismissOnTouchOutside)) {
            Rect rect = new Rect();
            contentView.getHitRect(rect);
            if (!rect.contains((int) event.getX(), (int) event.getY())) {
                dismiss();
            }
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        }
        if (event.getAction() == KeyEvent.ACTION_UP && !Boolean.FALSE.equals(shownInfo.dismissOnBackPressed)) {
            dismiss();
        }
        return true;
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
