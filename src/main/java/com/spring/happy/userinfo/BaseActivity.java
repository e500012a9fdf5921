/*
 * The base class for every screen, and the order in onCreate matters: the window hook runs first,
 * then the layout is set, the back controls are wired, the presenter is built, and only then does
 * initView run, so titleView and presenter are ready inside initView. The activity joins the
 * default EventBus only when one of its public methods carries @Subscribe. onDestroy undoes that
 * and disposes the presenter's preferences handle. It also gives the BaseView callbacks plain
 * defaults: toasts, a title setter and a blocking progress dialog built on first use. Preference,
 * navigation and dialog helpers are shared by the subclasses.
 */
package com.spring.happy.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.spring.happy.R;
import com.spring.happy.bean.VersionBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import app.ui.mvp.base.BaseView;
import app.chat.gift.chat.BasePresenter;
import app.common.util.toast.ToastUtil;
import common.data.core.prefs.AppPreferences;
import core.module.call.dialog.DialogCallback;

/**
 * The base of every screen: sets the layout, creates the presenter, binds the views in initView,
 * reads and writes the app preferences and receives event-bus events through @Subscribe methods.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {
    public P presenter;
    public TextView titleView;
    public AlertDialog progressDialog;

    public abstract int getLayoutId();

    /** A screen with no presenter of its own gets the plain one. */
    public P createPresenter() {
        // The cast is unchecked, so a subclass that narrows P and keeps this default gets a
        // ClassCastException only where presenter is used as that narrower type.
        return (P) new BasePresenter<>(this);
    }

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before setContentView, so window features that Android only accepts before
        // content is added can be set here by overriding configureWindow.
        configureWindow();
        setContentView(getLayoutId());
        // The view is null when the layout has no title_text view. showTitle checks for that, but
        // subclasses that call titleView.setText directly need the id in their layout.
        titleView = findViewById(R.id.title_text);
        // The custom back arrow finishes the activity directly. The toolbar arrow goes through
        // onBackPressed, so overrides of onBackPressed apply only to the toolbar.
        if (findViewById(R.id.title_back) != null) {
            findViewById(R.id.title_back).setOnClickListener(v -> finish());
        }
        if (findViewById(R.id.toolbar) instanceof Toolbar) {
            ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(v -> onBackPressed());
        }
        // The presenter must exist before initView, because subclasses start server calls through
        // it there.
        presenter = createPresenter();
        initView();
        // EventBus refuses to register an object that has no @Subscribe methods, so the reflective
        // check keeps plain screens from failing here.
        if (hasSubscriber()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check is needed because registration depended on hasSubscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null && presenter.prefsInstance != null) {
            presenter.prefsInstance.dispose();
        }
    }

    private boolean hasSubscriber() {
        // getMethods lists only public methods, inherited ones included, which matches EventBus's
        // need for public subscriber methods. A non-public @Subscribe method would not lead to
        // registration.
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    public void configureWindow() {
    }

    /**
     * Reads go straight to the preferences object, while putField writes through setValue.
     */
    public String getField(String key, String defaultValue) {
        return AppPreferences.getInstance().preferences.getString(key, defaultValue);
    }

    public void putField(String key, String value) {
        AppPreferences.getInstance().setValue(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return AppPreferences.getInstance().getBoolean(key, defaultValue);
    }

    public void log(String message) {
        // The tag is the runtime subclass's simple name, e.g. "GenderSelectActivity", not
        // "BaseActivity".
        Log.d(getClass().getSimpleName(), message);
    }

    @Override
    public void showToast(String error) {
        ToastUtil.show(error);
    }

    @Override
    public void showError(int failType, String error) {
        // failType is ignored, so every failure shows the same toast.
        ToastUtil.show(error);
    }

    @Override
    public void showTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void showProgress() {
        // The dialog is built once and reused. Because it cannot be cancelled, only hideProgress
        // closes it. hideProgress does nothing if the dialog was never shown.
        if (progressDialog == null) {
            progressDialog = new AlertDialog.Builder(this).setView(new ProgressBar(this)).setCancelable(false).create();
        }
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void openActivity(Class<?> screen) {
        startActivity(new Intent(this, screen));
    }

    /** Explains the permissions about to be asked for: confirm goes on to ask, cancel gives up. */
    public void showPermissionDialog(String[] titles, String[] contents, DialogCallback callback) {
        StringBuilder message = new StringBuilder();
        // contents must have at least as many entries as titles, or indexing throws. For example,
        // titles {A,B} and contents {x,y} give "A\nx\nB\ny\n", and trim then drops the last
        // newline.
        for (int i = 0; i < titles.length; i++) {
            message.append(titles[i]).append('\n').append(contents[i]).append('\n');
        }
        // With sub passed as null, the message is just the joined permission text.
        showConfirmDialog("权限申请", message.toString().trim(), null, "去开启", callback);
    }

    /** A message with one button; the callback, when given, hears the confirm. */
    public void showTipDialog(String title, String content, DialogCallback callback) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(content)
                .setPositiveButton("确定", (d, w) -> {
                    if (callback != null) {
                        callback.onConfirm();
                    }
                }).show();
    }

    public void showConfirmDialog(String title, String content, String sub, String okText, DialogCallback callback) {
        // sub is appended on its own line only when it is non-empty. Unlike showTipDialog,
        // callback has no null check here, so it must be given.
        new AlertDialog.Builder(this).setTitle(title)
                .setMessage(sub == null || sub.isEmpty() ? content : content + "\n" + sub)
                .setPositiveButton(okText, (d, w) -> callback.onConfirm())
                .setNegativeButton("取消", (d, w) -> callback.onCancel()).show();
    }

    /**
     * These callbacks have no default behaviour, so subclasses override only what they react to.
     */
    @Override
    public void onSuccess() {
    }

    @Override
    public void showVersion(VersionBean.DatasBean data) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void onRefresh() {
    }
}
