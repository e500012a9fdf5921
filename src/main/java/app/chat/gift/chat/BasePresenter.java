/*
 * Base for presenters that drive a BaseView: each keeps its view, shares one DataStore with the
 * other presenters, reads and writes app preferences, and runs Observable requests. Disposables
 * from every subscribe call collect in one CompositeDisposable, which is created on the first
 * call.
 */
package app.chat.gift.chat;

import app.ui.mvp.base.BaseView;

import java.util.Objects;

import app.api.ApiService;
import app.chat.gift.data.DataStore;
import app.main.ui.api.ApiClient;
import app.ui.mvp.base.BaseObserver;
import common.data.core.prefs.AppPreferences;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class BasePresenter<V extends BaseView> {
    public DataStore store ;
    public V view;
    public CompositeDisposable prefsInstance;
    public ApiService api = ApiClient.getInstance().getService();

    public BasePresenter(V view) {
        this.view = view;
        // The first presenter to be built creates the shared DataStore, and every later presenter
        // reuses that same instance through store.
        if (DataStore.instance== null) {
            synchronized (DataStore.class) {
                DataStore.instance = new DataStore();
            }
        }
        this.store= DataStore.instance;
    }
    /**
     * apply() saves the value in memory at once and writes it to disk in the background, so this
     * method does not block.
     */
    public void saveBoolean(String k, Boolean v){
        AppPreferences.getInstance().preferences.edit().putBoolean(k, v).apply();
    }
    public String getString(String k, String defaultValue){
        return AppPreferences.getInstance().preferences.getString(k, defaultValue);
    }
    /**
     * The request subscribes on the io scheduler, and observeOn sends every result and error to
     * the main thread, where typeToken may update the view. Each subscription is added to
     * prefsInstance.
     */
    public void subscribe(Observable<?> presenter, BaseObserver typeToken){
        if (prefsInstance== null) {
            prefsInstance= new CompositeDisposable();
        }
        CompositeDisposable prefs= prefsInstance;
        Scheduler requestScheduler = Schedulers.io();
        Observable<?> observable = presenter.subscribeOn(requestScheduler);
        Scheduler observeScheduler = AndroidSchedulers.mainThread();
        Objects.requireNonNull(observeScheduler, "scheduler == null");
        prefs.add(observable.subscribeOn(observeScheduler)
                .observeOn(observeScheduler)
                .subscribeWith(typeToken));
    }
    public void onLoad(String k, String v){
        AppPreferences.getInstance().setValue(k, v);
    }
}
