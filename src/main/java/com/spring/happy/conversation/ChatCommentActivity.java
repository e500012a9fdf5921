/*
 * Builds the chat settings screen for a conversation with one other user. initView reads that
 * user's avatar, nickname and id, and parses the stored pinned list to set the pin toggle. It then
 * wires the click listeners, loads the avatar and fires three presenter requests: blacklist state,
 * follow state and report types. The ChatCommentView callbacks below keep two flags in step with
 * the widgets: selectedIndex with the scrollView toggle, and runningAnimations with the follow
 * button's text and background.
 */
package com.spring.happy.conversation;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.spring.happy.bean.LabelBean;
import com.spring.happy.widget.ToggleView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import com.spring.happy.userinfo.BaseActivity;
import app.chat.gift.chat.BasePresenter;
import app.chat.gift.setting.ActivityLifecycleTrackerListener;
import app.chat.gift.setting.ApiCallListener;
import app.chat.gift.PinClickListener;
import app.chat.gift.setting.ChatCommentPresenter;
import app.chat.gift.setting.ChatCommentView;
import app.chat.gift.setting.ChatHelperListener;
import app.chat.gift.setting.ContainerListener;
import app.chat.gift.setting.BlacklistStateObserver;
import app.chat.gift.setting.FollowStateObserver;
import app.chat.gift.setting.ReportTypesObserver;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import io.reactivex.rxjava3.core.Observable;
import java.util.Arrays;

public final class ChatCommentActivity extends BaseActivity implements ChatCommentView {

    public static final int INITIAL_VALUE;

    public List<? extends LabelBean.DatasBean> datas;

    /**
     * True when otherUserId exactly matches one of the parsed pinned ids; it sets the pin toggle's
     * starting state.
     */
    public boolean itemClickListener;
    public RoundedImageView labels;
    public TextView anchors;
    public ToggleView visibleHeight;
    public TextView container;
    public ToggleView scrollView;

    public RelativeLayout checkedIds;
    public RelativeLayout currentAnchor;
    /**
     * Holds every fragment split from the stored pinned string, including empty ones, so it can
     * contain an empty entry.
     */
    public LinkedList<String> selectedIds = new LinkedList<>();
    /**
     * Mirrors the checked state of scrollView; each selection callback writes both together.
     */
    public boolean selectedIndex;
    /**
     * Acts as the follow flag: setRunning assigns it and toggleFollow inverts it before choosing
     * the button look.
     */
    public boolean runningAnimations;
    public String otherUserId = "";

    public final List<String> pinnedIds = new ArrayList<>();

    static {
        INITIAL_VALUE = 0;
    }

    @Override
    public int getLayoutId() {
        return 2131492922;
    }

    @Override
    public void initView() {
        String otherAvatar = getIntent().getStringExtra("otherAvatar");
        String otherNickName = getIntent().getStringExtra("otherNickname");
        String key = getField("USERID_OTHER", "");
        otherUserId = key;
        String userId = getIntent().getStringExtra("userId");

        titleView.setText("聊天设置");

        labels = (RoundedImageView) this.findViewById(2131296696);
        anchors = (TextView) this.findViewById(2131297332);
        container = (TextView) this.findViewById(2131297295);
        visibleHeight = (ToggleView) this.findViewById(2131297222);
        scrollView = (ToggleView) this.findViewById(2131297220);
        checkedIds = (RelativeLayout) this.findViewById(2131297044);
        currentAnchor = (RelativeLayout) this.findViewById(2131297033);

        // Cleared first so that a second run of initView does not append the same ids again.
        selectedIds.clear();
        // Key handed to PinClickListener, built from the same otherUserId that the pinned check
        // below uses.
        String pinedKey = "c2c_" + otherUserId;
        String pinnedListString = getField("c2c_pinned", "");
        // Drop the surrounding brackets and all spaces, then split the ids on commas
        String pinnedStr = pinnedListString.replaceAll("^\\[(.*)]$", "$1").replace(" ", "");

        Iterable pinds;
        String[] delimiters = new String[]{","};
        String delimiter = delimiters[0];
        boolean emptyDelimiter = delimiter.length() == 0;
        if (!emptyDelimiter) {
            // A limit of -1 keeps trailing empty fields; for example, a stored "[a, b,]" becomes
            // "a,b," and then ["a", "b", ""].
            pinds = Arrays.asList(pinnedStr.split(delimiter, -1));
        } else {
            List<String> ranges = Arrays.asList(pinnedStr.split(""));
            Iterable<String> rangeIterable = ranges;
            ArrayList parts = new ArrayList<>(ranges.size());
            for (String range : rangeIterable) {
                parts.add(range);
            }
            pinds = parts;
        }
        ArrayList mutableListOf = new ArrayList<>();
        for (String pind : (Iterable<String>) pinds) {
            selectedIds.add(pind);
            mutableListOf.add(pind.toString());
        }
        // A plain equality check on each id, so "a" and "ab" never match each other.
        itemClickListener = mutableListOf.contains(otherUserId);
        log(("pinnedList=" + pinnedListString + "," + "top" + "=" + itemClickListener + ',' +
                "otherUserId" + "=" + otherUserId));

        // Each widget is null-checked on its own, so a layout without one of these ids skips only
        // that step.
        if (visibleHeight != null) {
            visibleHeight.setChecked(itemClickListener);
        }
        if (visibleHeight != null) {
            visibleHeight.setDelayChecked(true);
        }
        if (visibleHeight != null) {
            visibleHeight.setOnClickListener(new PinClickListener(this, pinedKey));
        }

        // The same drawable serves as placeholder and error image, and CircleCrop makes the loaded
        // avatar round.
        RequestBuilder avatar = ((RequestBuilder) ((RequestBuilder) Glide.with(this)
                .load(otherAvatar)
                .placeholder(2131231145)).error(2131231145))
                .apply(RequestOptions.bitmapTransform(new CircleCrop()));

        RoundedImageView avatarView = this.labels;
        avatar.into(avatarView);

        if (anchors != null) {
            anchors.setText(otherNickName);
        }

        if (currentAnchor != null) {
            currentAnchor.setOnClickListener(new ActivityLifecycleTrackerListener(this));
        }

        if (scrollView != null) {
            scrollView.setDelayChecked(true);
        }
        if (scrollView != null) {
            scrollView.setOnClickListener(new ApiCallListener(this));
        }

        if (checkedIds != null) {
            checkedIds.setOnClickListener(new ChatHelperListener(this));
        }

        if (container != null) {
            container.setOnClickListener(new ContainerListener(this));
        }

        ChatCommentPresenter blackMemberId = (ChatCommentPresenter) presenter;
        String memberId = this.otherUserId;

        // Asks whether the other user is blacklisted, passing both the member id and the userId
        // from the intent; BlacklistStateObserver receives the result.
        blackMemberId.subscribe(blackMemberId.api.hasBlack(memberId, userId), new BlacklistStateObserver(blackMemberId));

        ChatCommentPresenter createPresenter = (ChatCommentPresenter) presenter;
        String anchorId = this.otherUserId;

        // Follow state for the other user goes to FollowStateObserver.
        createPresenter.subscribe(createPresenter.api.checkFavorite(anchorId), new FollowStateObserver(createPresenter));

        ChatCommentPresenter accusationType = (ChatCommentPresenter) presenter;
        String type = "accusationType";
        // Fetches the dictionary entries of type "accusationType", which ReportTypesObserver
        // receives along with the presenter's view.
        Observable<LabelBean> accusationCall = accusationType.api.systemDictByType(type);
        ChatCommentView chatView = accusationType.view;
        // The three requests are subscribed one after another without waiting for each other, so
        // their results may arrive in any order.
        accusationType.subscribe(accusationCall, new ReportTypesObserver(accusationType, chatView));

    }

    @Override
    public BasePresenter createPresenter() {
        // The casts in initView depend on this returning a ChatCommentPresenter.
        return new ChatCommentPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        log("onDetroy");
    }

    @Override
    public void onStop() {
        super.onStop();
        log("onStop");
    }

    @Override
    public void onPause() {
        super.onPause();
        log("onPause");
    }

    @Override
    public void setRunning(boolean running) {
        runningAnimations = running;
    }

    @Override
    public void setDatas(List<? extends LabelBean.DatasBean> datas) {
        this.datas = datas;
    }

    @Override
    public void onReady() {
    }

    @Override
    public void selectAll() {
        selectedIndex = true;
        if (scrollView != null) {
            scrollView.setChecked(true);
        }

    }

    @Override
    public void unselect() { selectedIndex = false;
        if (scrollView != null) {
            scrollView.setChecked(false);
        }

    }

    @Override
    public void setSelected(boolean select) {
        selectedIndex = select;
        if (scrollView != null) {
            scrollView.setChecked(select);
        }
    }

    @Override
    public void clearSelection() {
        selectedIndex = false;
        if (scrollView != null) {
            scrollView.setChecked(false);
        }
    }

    @Override
    public void markSelected() {
        selectedIndex = true;
        if (scrollView != null) {
            scrollView.setChecked(true);
        }
    }

    @Override
    public void toggleFollow() {
        // The assignment inverts the flag and branches on the new value. For example, false
        // becomes true, which picks the "取消关注" text and its background, while true becomes false,
        // which picks "关注". When container is null, the method returns before changing anything on
        // screen, but the flag has still been inverted.
        if (runningAnimations = !runningAnimations) {
            if (container != null) {
                container.setText("取消关注");
            } else return;

            if (container != null) {
                container.setBackgroundResource(2131231023);
            } else return;
        } else {

            if (container != null) {
                container.setText("关注");
            } else return;

            if (container != null) {
                container.setBackgroundResource(2131231025);
            } else return;

        }
    }
}
