/*
 * Toggles the chat input between the soft keyboard and panelView: togglePanel picks the direction,
 * and setPanelShown hides the keyboard, fills the phrase list once and tells listener, if set. The
 * owner must set the public fields first, since both methods use panelView, inputField and
 * inputMethodManager.
 */
package app.chat.ui.input;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.spring.happy.R;
import com.spring.happy.bean.TalkRepositoryBean;
import com.spring.happy.userinfo.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.chat.gift.ContentTextBinder;
import app.chat.gift.chat.BasePresenter;
import app.ui.mvp.base.BaseObserver;

/**
 * Switches the chat input between the soft keyboard and the panel below it (the quick phrases, loaded from the
 * server the first time the panel opens). The keyboard height is kept in prefs so the panel can take its place.
 */
public class EmotionKeyboard {
    public static final String KEY_HEIGHT = "soft_input_height";
    public Activity activity;
    public InputMethodManager inputMethodManager;
    public SharedPreferences prefs;
    public View inputLayout;
    public View panelView;
    public EditText inputField;
    public KeyboardListener listener;

    public void setPanelShown(boolean shown) {
        if (shown) {
            inputMethodManager.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
            loadPhrases();
        }
        panelView.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (listener != null) {
            listener.onPanelShown(shown);
        }
    }

    public void togglePanel() {
        // isShown also needs every ancestor visible, so a panel inside a hidden parent counts as
        // closed and the toggle opens it.
        if (panelView.isShown()) {
            setPanelShown(false);
            // Focus goes back to the field before showSoftInput, which acts on the focused view.
            inputField.requestFocus();
            inputMethodManager.showSoftInput(inputField, 0);
        } else {
            setPanelShown(true);
        }
    }

    private void loadPhrases() {
        RecyclerView list = panelView.findViewById(R.id.rv_phrases);
        // The adapter is set before the request, so every later show skips the request whatever
        // its result; a panel without rv_phrases loads nothing.
        if (list == null || list.getAdapter() != null) {
            return;
        }
        BaseQuickAdapter<TalkRepositoryBean.DatasBean.ContentArrayBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<TalkRepositoryBean.DatasBean.ContentArrayBean, BaseViewHolder>(R.layout.item_quick_phrase, new ArrayList<>()) {
                    @Override
                    protected void convert(BaseViewHolder holder, TalkRepositoryBean.DatasBean.ContentArrayBean item) {
                        holder.setText(R.id.tv_content, item.getContent());
                    }
                };
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // The activity must be a BaseActivity, whose presenter sends the request and delivers the
        // answer on the main thread.
        BasePresenter<?> presenter = ((BaseActivity<?>) activity).presenter;
        presenter.subscribe(presenter.api.talkRepository(), new BaseObserver(presenter.view) {
            @Override
            public void onSuccess(Object bean) {
                List<TalkRepositoryBean.DatasBean.ContentArrayBean> phrases = new ArrayList<>();
                // Every group's contentArray is flattened into one list; for example, groups of 2
                // and 3 phrases give 5 rows in that order.
                for (TalkRepositoryBean.DatasBean group : ((TalkRepositoryBean) bean).getDatas()) {
                    phrases.addAll(group.getContentArray());
                }
                adapter.setList(phrases);
                // The click listener is set only after data arrives and gets the same list the
                // adapter shows, so positions match.
                adapter.setOnItemClickListener(new ContentTextBinder(phrases));
            }
        });
    }
}
