/*
 * Shows a paged list of recent visitors, today's, yesterday's and total visitor counts, and the
 * user's avatar. initView finds the views, builds a WithDrawView adapter over the shared visitors
 * list, loads the avatar with Glide and registers this activity for pull-to-refresh and load-more.
 * It then requests the visitor statistics and page 1. The LatestVisitorView methods take the
 * results: counts go to showVisitorNumbers, and visitor pages go to onVisitorsLoaded. pageIndex is
 * the shared state that decides which page is requested and whether results replace or extend the
 * list.
 */
package com.spring.happy.conversation;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.spring.happy.R;
import com.spring.happy.bean.LatestVisitorBean;
import com.spring.happy.bean.LatestVisitorNumBean;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.spring.happy.userinfo.BaseActivity;
import app.chat.gift.chat.BasePresenter;
import app.main.ui.api.ApiClient;
import app.ui.mvp.visitor.VisitorAvatarClickListener;
import app.ui.mvp.visitor.LatestVisitorView;
import app.ui.mvp.visitor.VisitorCallback;
import app.ui.mvp.visitor.VisitorPresenter;
import app.ui.mvp.visitor.WithDrawView;

public final class LatestVisitorActivity extends BaseActivity implements LatestVisitorView, OnRefreshListener, OnLoadMoreListener {
    public RecyclerView recyclerView;
    public TextView todayCountView;
    public TextView totalCountView;
    public TextView yesterdayCountView;
    public RoundedImageView avatarView;
    public SmartRefreshLayout refreshLayout;
    public WithDrawView adapter;
    /**
     * One-based page number, sent to the presenter as a string; refresh resets it to 1 and
     * load-more increments it.
     */
    public int pageIndex = 1;

    /**
     * Backing list handed to the adapter at construction; later content changes go through the
     * adapter's replaceAll and addAll.
     */
    public List<LatestVisitorBean.DatasBean> visitors = new ArrayList();

    @Override
    public BasePresenter createPresenter() {
        return new VisitorPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_latest_visitor;
    }

    @Override
    public void initView() {
        // Avatar URL read from the stored "PHOTO" field, with an empty default; Glide shows the
        // default avatar placeholder until it loads.
        String str = getField("PHOTO", "");
        titleView.setText("最近访客");
        recyclerView = findViewById(R.id.recyclerView);
        todayCountView = findViewById(R.id.todayCount);
        totalCountView = findViewById(R.id.totalCount);
        yesterdayCountView = findViewById(R.id.yesterdayCount);
        avatarView = findViewById(R.id.avatar);
        refreshLayout = findViewById(R.id.refreshLayout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new WithDrawView(R.layout.item_latest_visitor, visitors);
        recyclerView.setAdapter(adapter);
        ((RequestBuilder<Drawable>) Glide.with(this).load(str).placeholder(R.drawable.nim_avatar_default)).into(avatarView);
        // register this activity for pull-to-refresh and load-more
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        VisitorPresenter visitorPresenter = (VisitorPresenter) this.presenter;
        // Requests the visitor statistics through the API service, with VisitorCallback wrapping
        // the presenter to handle the response.
        visitorPresenter.subscribe(ApiClient.getInstance().getService().visitorStatic(), new VisitorCallback(visitorPresenter));
        ((VisitorPresenter) this.presenter).getVisitorCount(String.valueOf(pageIndex), "kwd");
        adapter.setId(2131297020);
        adapter.listener = new VisitorAvatarClickListener(this);
    }

    @Override
    public void showVisitorNumbers(LatestVisitorNumBean.DatasBean data) {
        // Each count view is null-checked separately before its text is set.
        if (todayCountView != null) {
            todayCountView.setText(data.getTodayCount());
        }
        if (totalCountView != null) {
            totalCountView.setText(data.getTotalCount());
        }
        if (yesterdayCountView != null) {
            yesterdayCountView.setText(data.getYesterdayCount());
        }
    }

    @Override
    public void onVisitorsLoaded(String page, List<? extends LatestVisitorBean.DatasBean> data) {
        // Page "1" marks a first load or a pull-to-refresh, so the list is replaced; any other
        // page, such as "3" from load-more, is appended.
        if ("1".equals(page)) {
            adapter.replaceAll(data);
        } else {
            adapter.addAll(data);
        }
        // The same callback serves both refresh and load-more, so both indicators are checked and
        // only the active one is finished.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request, so after the initial page 1 the first load-more asks for
        // page "2".
        pageIndex++;
        ((VisitorPresenter) this.presenter).getVisitorCount(String.valueOf(pageIndex), "kwd");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes onVisitorsLoaded replace the list instead of appending to it.
        pageIndex = 1;
        ((VisitorPresenter) presenter).getVisitorCount(String.valueOf(pageIndex), "kwd");
    }

}
