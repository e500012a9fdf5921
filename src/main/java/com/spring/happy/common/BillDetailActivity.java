/*
 * Shows a paged list of bill records with pull-to-refresh and load-more. initView wires the views,
 * adapter and listeners, then asks the presenter for page 1. The presenter reports back through
 * showBills. The shared page field decides whether a result replaces the list (page 1) or is
 * appended to it. For that reason onRefresh resets page to 1 and onLoadMore increments it before
 * each request.
 */
package com.spring.happy.common;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.spring.happy.R;
import com.spring.happy.bean.BillBean;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.spring.happy.userinfo.BaseActivity;
import app.chat.gift.chat.BasePresenter;
import app.ui.core.mine.BillAdapter;
import app.ui.core.mine.BillPresenter;
import app.ui.core.mine.BillView;

/**
 * 账单明细Activity
 */
public final class BillDetailActivity extends BaseActivity implements BillView, OnRefreshListener, OnLoadMoreListener {
    /**
     * 显示账单的RecyclerView
     */
    public RecyclerView recyclerView;
    
    /**
     * 账单适配器
     */
    public BillAdapter adapter;
    
    /**
     * 上拉和下拉刷新的布局
     */
    public SmartRefreshLayout refreshLayout;
    
    /**
     * 数据为空时显示的提示布局
     */
    public LinearLayout emptyView;
    
    /**
     * 账单数据缓存
     */
    public List<BillBean.DatasBean> bills = new ArrayList<>();
    
    /**
     * 账单明细页码数
     */
    public int page = 1;
    
    @Override
    public BasePresenter createPresenter() {
        // The presenter is given this activity as its view, so its results arrive in showBills.
        return new BillPresenter(this);
    }
    
    @Override
    public void initView() {
        titleView.setText("账单明细");
        
        // 初始化视图
        emptyView = findViewById(R.id.line_tips);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.rvCustomize);
        
        // 初始化账单适配器
        adapter = new BillAdapter(R.layout.item_bill, bills);
        
        // 初始化账单RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        
        // 设置下拉刷新和上拉加载监听器
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        
        // 获取账单数据
        ((BillPresenter) presenter).loadBills(String.valueOf(page));
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_detail;
    }
    
    @Override
    public void showBills(List<BillBean.DatasBean> donations) {
        // 第一页时根据数据是否为空切换布局，否则追加数据
        if (page == 1) {
            // On page 1 an empty result hides the refresh layout and shows the tip, so a refresh
            // that returns zero records shows only the tip. A non-empty page 1 replaces whatever
            // was shown before, dropping rows from earlier pages.
            boolean isEmpty = donations.isEmpty();
            if (isEmpty) {
                emptyView.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                adapter.setNewData(donations);
            }
        } else {
            // Later pages are appended; an empty later page leaves the list as it is and does not
            // touch the empty view.
            adapter.addData(donations);
        }
        
        // The same callback serves the first load, refreshes and load-more, so each finish call is
        // guarded to stop only the gesture that is active.
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }
    
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes showBills replace the list instead of appending to it.
        this.page = 1;
        ((BillPresenter) presenter).loadBills(String.valueOf(this.page));
    }
    
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page advances before the request, for example from 2 to 3, so showBills treats the
        // reply as a later page and appends it.
        page++;
        ((BillPresenter) presenter).loadBills(String.valueOf(this.page));
    }
}
