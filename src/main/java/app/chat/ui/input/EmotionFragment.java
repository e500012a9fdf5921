/*
 * Builds the chat input bar: a text field, a send button, a video-call button and icons that
 * switch between the system keyboard and an in-app panel. onCreateView inflates the layout, picks
 * a help or normal look from the "isFromHelp" argument, and wires an EmotionKeyboard to the
 * activity, input method service, preferences and panel views. Clicks from the icons reach
 * listener objects that hold that keyboard, while onClick handles the send and call buttons
 * through the ChatActivity held in currentAnchor. showFragment swaps which child fragment shows in
 * the pager container and records it in scrollView.
 */
package app.chat.ui.input;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.common.util.toast.ToastUtil;
import app.chat.ui.presenter.ChatContainer;
import app.module.main.conversation.ChatPresenter;
import app.chat.ui.presenter.CheckableGroup;
import app.chat.gift.VideoCallStarter;
import app.chat.ui.presenter.VisibleHeight;
import app.base.view.click.guard.utils.ClickUtils;
import com.blankj.utilcode.util.SizeUtils;
import core.permission.request.PermissionHelper;

import com.spring.happy.R;
import com.spring.happy.conversation.ChatActivity;
import com.spring.happy.event.BaseChatEvent;

import java.util.ArrayList;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class EmotionFragment extends Fragment implements View.OnClickListener {
    public CheckableGroup checkedIds;
    public VisibleHeight visibleHeight;
    public EmotionKeyboard keyboard;

    /**
     * Read in onClick and cast to ChatActivity; while it is null, the send and video-call buttons
     * do nothing.
     */
    public Stanza currentAnchor;
    /**
     * The child fragment showFragment last made visible; null until the first call.
     */
    public Fragment scrollView;

    public ImageView sequence, recyclerView, adapter, labels;
    /**
     * These three fields are static, so every instance shares them and each onCreateView
     * overwrites them with its own views.
     */
    public static ImageView moreButton;
    public TextView anchors;
    public static LinearLayout layoutPanel;

    public static EditText inputEdit; //输入框
    public ImageView sendButton; //发送

    public View panelView;
    public ChatContainer container;
    public LinearLayout emptyLayout;

    /**
     * Keeps at most one page visible in R.id.layoutPager by hiding the previous page before adding
     * or showing the new one.
     */
    public static void showFragment(EmotionFragment emotionFragment, Fragment fragment) {
        // Choosing the page that is already current is a no-op, so no empty transaction is
        // committed.
        if (fragment == emotionFragment.scrollView) {
            return;
        }
        // The first time a page is chosen it is added; after that it is only shown, so it keeps
        // its state instead of being built again.
        if (!fragment.isAdded()) { // 如果未添加
            // 隐藏当前的fragment，add下一个
            FragmentTransaction transaction;
            // On the very first page there is nothing to hide yet.
            if (emotionFragment.scrollView != null) {
                FragmentManager mFragmentManager = emotionFragment.getChildFragmentManager();
                transaction = mFragmentManager.beginTransaction();
                transaction.hide(emotionFragment.scrollView);
            } else {
                FragmentManager mFragmentManager = emotionFragment.getChildFragmentManager();
                transaction = mFragmentManager.beginTransaction();

            }
            transaction.add(R.id.layoutPager, fragment, null);
            transaction.commit();
        } else {  // 如果已经添加过
            // 隐藏当前的fragment，显示下一个
            FragmentManager mFragmentManager = emotionFragment.getChildFragmentManager();
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            transaction.hide(emotionFragment.scrollView);
            FragmentManager fragmentManager = fragment.getParentFragmentManager();
            // A fragment owned by another manager cannot be shown by this transaction, so it fails
            // fast with an exception instead.
            if (fragmentManager != null && fragmentManager != mFragmentManager)
            {
                throw new IllegalStateException(new StringBuilder("Cannot show Fragment attached to a different FragmentManager. Fragment ")
                            .append(fragment.toString()).append(" is already attached to a FragmentManager.")
                            .toString());
            }
                // 操作码5：显示
                transaction.show(fragment);

            transaction.commit();
        }

        // Recorded only after the commit, so the next call hides this page.
        emotionFragment.scrollView = fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_emotion, parent, false);

        // getArguments() must not be null here, so the fragment needs an arguments bundle even
        // when the flag is left out.
        boolean isFromHelp = getArguments().getBoolean("isFromHelp", false);
        LinearLayout panel = (LinearLayout) view.findViewById(R.id.panel);
        LinearLayout inputPanel = (LinearLayout) view.findViewById(R.id.input_panel);
        sequence = (ImageView) view.findViewById(R.id.sequence);
        recyclerView = (ImageView) view.findViewById(R.id.recyclerView);
        adapter = (ImageView) view.findViewById(R.id.adapter);
        moreButton = (ImageView) view.findViewById(R.id.moreButton);
        labels = (ImageView) view.findViewById(R.id.label);
        anchors = (TextView) view.findViewById(R.id.anchors);
        // This button starts hidden, though its click handler is still set below.
        recyclerView.setVisibility(View.GONE);


        inputEdit = (EditText) view.findViewById(R.id.chat_input);
        // The global layout listener gets this fragment, so it can react when the keyboard resizes
        // the window.
        inputEdit.getViewTreeObserver().
                addOnGlobalLayoutListener(new KeyboardLayoutListener(EmotionFragment.this));

        sendButton = (ImageView) view.findViewById(R.id.send_button);

        // Help mode hides the panel and the anchors text and uses margins of 10, 10, 15, 10 dp;
        // the normal chat uses 15, 10, 15, 5 dp.
        if (isFromHelp) {
            panel.setVisibility(View.GONE);
            anchors.setVisibility(View.GONE);
            inputEdit.setHint("请输入您的问题");

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) inputPanel.getLayoutParams();
            lp.setMargins(SizeUtils.dp2px(10),
                    SizeUtils.dp2px(10),
                    SizeUtils.dp2px(15),
                    SizeUtils.dp2px(10));
            inputPanel.setLayoutParams(lp);
        } else {
            panel.setVisibility(View.VISIBLE);
            anchors.setVisibility(View.VISIBLE);
            inputEdit.setHint("想聊点什么？");

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) inputPanel.getLayoutParams();
            lp.setMargins(SizeUtils.dp2px(15),
                    SizeUtils.dp2px(10),
                    SizeUtils.dp2px(15),
                    SizeUtils.dp2px(5));
            inputPanel.setLayoutParams(lp);
        }
        layoutPanel = (LinearLayout) view.findViewById(R.id.layout_panel);

        // The keyboard helper is set up field by field, so each reference must be in place before
        // the listeners below use it.
        EmotionKeyboard emotionKeyboard = new EmotionKeyboard();
        Activity activity = this.getActivity();
        emotionKeyboard.activity = activity;
        emotionKeyboard.inputMethodManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Private preferences named "EmotionKeyboard" store the helper's own settings.
        emotionKeyboard.prefs = activity.getSharedPreferences("EmotionKeyboard",
                Activity.MODE_PRIVATE);
        emotionKeyboard.inputLayout = layoutPanel;
        // The same layout serves as both the input layout and the panel, and the fragment keeps it
        // in panelView as well.
        emotionKeyboard.panelView = panelView = layoutPanel;
        // Same view id as inputEdit, so the helper and the fragment act on one EditText.
        emotionKeyboard.inputField = (EditText) view.findViewById(R.id.chat_input);
        emotionKeyboard.inputField.requestFocus();
        emotionKeyboard.inputField.setOnTouchListener(new TouchListener(emotionKeyboard));
        View.OnClickListener onClickListener = new MoreClickListener(emotionKeyboard, moreButton);
        moreButton.setOnClickListener(onClickListener);
        View.OnClickListener anchorsListener = new AnchorsClickListener(emotionKeyboard, anchors);
        anchors.setOnClickListener(anchorsListener);
        View.OnClickListener expressionListener = new ImageClickListener(emotionKeyboard, sequence);
        sequence.setOnClickListener(expressionListener);
        View.OnClickListener callLinster = new LabelClickListener(emotionKeyboard, labels);
        labels.setOnClickListener(callLinster);
        // Always-hidden plus adjust-resize keeps the keyboard closed on entry and lets the window
        // shrink instead of pan when it opens.
        emotionKeyboard.activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        );
        // Requesting focus above could raise the keyboard, so it is hidden at once.
        emotionKeyboard.inputMethodManager.hideSoftInputFromWindow(
                emotionKeyboard.inputField.getWindowToken(),
                0
        );
        this.keyboard = emotionKeyboard;
        // Set after this.keyboard is assigned, so the listener sees a fully built helper.
        this.keyboard.listener = new KeyboardListener(this);

        recyclerView.setOnClickListener(this);

        adapter.setOnClickListener(this);
        sendButton.setOnClickListener(this);

        // Stores the input field in a holder looked up from the activity, so other code can reach
        // it.
        ChatInputHolder.from(getActivity()).keyboardInput = inputEdit;
        return view;
    }

    public EmotionFragment() {
        new ArrayList<>();
    }

    @Override
    public void onClick(View view) {

        // Taps that come too close together are dropped, so one double tap cannot send twice or
        // start two calls.
        if (ClickUtils.isFastClick()) {
            return;
        }

        switch (view.getId()){
            // Shows a "coming soon" toast only.
            case R.id.recyclerView:
                ToastUtil.show("该功能待开放...");
                break;

            case R.id.adapter://一对一视频通话
                if (currentAnchor != null) {
                    ChatActivity chatActivity = (ChatActivity) currentAnchor;
                    String otherUserId = chatActivity.getField("USERID_OTHER", "");
                    // The call starts at once only when both audio recording and camera are
                    // granted; otherwise the permission dialog is given a VideoCallStarter to
                    // start the call for the same user.
                    if (PermissionHelper.isGranted(chatActivity, "android.permission.RECORD_AUDIO")
                            && PermissionHelper.isGranted(chatActivity, "android.permission.CAMERA")) {
                        ((ChatPresenter) chatActivity.presenter).startVideoCall(chatActivity, otherUserId);
                        return;
                    }
                    // 缺少权限时先弹出权限说明
                    chatActivity.showPermissionDialog(
                            new String[]{chatActivity.getString(2131820868), chatActivity.getString(2131820870)},
                            new String[]{chatActivity.getString(2131820867), chatActivity.getString(2131820869)},
                            new VideoCallStarter(chatActivity, otherUserId));
                }
                break;

            case R.id.send_button://发送
                // Trimmed first, so a message of only spaces counts as empty and the toast shows
                // instead.
                String content = inputEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show("请输入聊天内容");
                    return;
                }
                //聊天
                if (currentAnchor != null) {
                    // The text goes out as type "word"; the field is cleared only after a send, so
                    // with no anchor the typed text stays.
                    ChatActivity chatActivity = (ChatActivity) currentAnchor;
                    chatActivity.sendCustomMessage(content, "word", new BaseChatEvent<>());
                    inputEdit.setText("");  // 清空
                }
                break;
            default:
                break;
        }
    }
}
