/*
 * Shows a user's recharge bills as a paged list with pull-to-refresh and load-more. The presenter
 * from createPresenter is built with this activity as its ChargeRecordView, initView requests page
 * 1, and results arrive in showBills. Refresh resets the page field to 1, load-more advances it,
 * and showBills reads it to choose between replacing and appending rows.
 */
package com.spring.happy.common;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.spring.happy.R;
import com.spring.happy.bean.BillListBean;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.spring.happy.userinfo.BaseActivity;
import app.chat.gift.chat.BasePresenter;
import app.ui.reference.BillListAdapter;
import app.ui.core.module.BillPresenter;
import app.ui.core.module.ChargeRecordView;

public final class ChargeRecordActivity extends BaseActivity implements ChargeRecordView, OnLoadMoreListener, OnRefreshListener {
    public BillListAdapter adapter;
    public String userId = "";
    public List<BillListBean.Data> dataList = new ArrayList<>();
    /**
     * Page last requested; 1 means the list is rebuilt, any higher value means rows are appended.
     */
    public int page = 1;
    public LinearLayout emptyLayout;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    @Override
    public BasePresenter createPresenter() {
        return new BillPresenter(this);
    }

    @Override
    public void initView() {
        userId = getField("USERID", "");
        titleView.setText("充值记录");
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter = new BillListAdapter(R.layout.item_bill, dataList);
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        // register this activity as the refresh layout's listeners
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        ((BillPresenter) presenter).loadBills(userId, String.valueOf(page));
    }


    @Override
    public void showBills(List<BillListBean.Data> list) {
        // Page 1 covers both the first load and a refresh, so its result replaces the list; an
        // empty first page swaps the list for the empty view instead.
        if (page == 1) {
            boolean empty = list.isEmpty();
            if (empty) {
                emptyLayout.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                adapter.setList(list);
            }
        } else {
            // Later pages are appended to what is already shown.
            adapter.addData(list);
        }

        // Either gesture may have started this load, so each spinner is stopped only if it is
        // active; the first load from initView comes from no gesture.
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_charge_record;
    }

    /**
     * Pre-increment means the first load-more asks for page 2, and page keeps that value for
     * showBills; the parameter hides the field of the same name.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        ((BillPresenter) presenter).loadBills(userId, String.valueOf(++page));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting before the request makes showBills replace the list rather than append to it.
        page = 1;
        ((BillPresenter) presenter).loadBills(userId, String.valueOf(page));
    }
}
