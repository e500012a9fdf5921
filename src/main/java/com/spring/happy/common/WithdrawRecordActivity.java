/*
 * Shows the user's withdrawal records as a paged list with pull-to-refresh and load-more. initView
 * wires the list and requests page 1. The refresh and load-more callbacks set the shared page
 * counter and request that page. The presenter answers through showWithdrawRecords, which reads
 * the same counter to decide whether to replace or append rows.
 */
package com.spring.happy.common;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.spring.happy.R;
import com.spring.happy.bean.WithdrawRecordBean;

import java.util.ArrayList;
import java.util.List;

import com.spring.happy.userinfo.BaseActivity;
import app.chat.gift.chat.BasePresenter;
import app.ui.reference.RecordAdapter;
import app.ui.reference.WithdrawRecordPresenter;
import app.ui.reference.WithdrawView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class WithdrawRecordActivity extends BaseActivity
        implements WithdrawView,
        OnRefreshListener,
        OnLoadMoreListener {

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public List<WithdrawRecordBean.DatasBean> records = new ArrayList<>();
    public LinearLayout emptyView;
    public RecordAdapter adapter;
    /**
     * Page number sent to the presenter as a string. It starts at 1 and is the only thing
     * showWithdrawRecords uses to choose between replacing and appending, so it must be set before
     * each request.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.common_conversion_content;
    }

    @Override
    public BasePresenter createPresenter() {
        return new WithdrawRecordPresenter(this);
    }


    @Override
    public void initView() {
        titleView.setText("提现记录");
        emptyView = findViewById(R.id.paymentRecords_emptyLayout);

        refreshLayout = findViewById(R.id.content_refreshLayout);
        recyclerView = findViewById(R.id.content_recyclerView);
        adapter = new RecordAdapter(R.layout.common_record_item, records);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // register this activity as the layout's listeners
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        ((WithdrawRecordPresenter) presenter).loadRecords(String.valueOf(page));
    }

    // loads the next page
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request, so the answer arrives with page already advanced and is
        // appended; after page 1, pulling up requests "2".
        page++;
        ((WithdrawRecordPresenter) presenter).loadRecords(String.valueOf(page));
    }

    @Override
    public void showWithdrawRecords(List<WithdrawRecordBean.DatasBean> records) {
        // Page 1, from initView or onRefresh, replaces the whole list, while any later page is
        // added after the rows already shown.
        if (page == 1) {
            if (records.isEmpty()) {
                // An empty first page hides the refresh layout along with the list and shows the
                // empty view in their place.
                emptyView.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                adapter.setList(records);
            }
        } else {
            adapter.addData(records);
        }
        // Only the gesture that triggered the load is finished; the initial load from initView is
        // neither loading nor refreshing, so both checks skip it.
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    // reloads from the first page
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        ((WithdrawRecordPresenter) presenter).loadRecords(String.valueOf(page));
    }

}
