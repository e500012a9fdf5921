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

import app.ui.main.base.AppConfig;
import app.ui.main.base.MessageGsonHolder;
import app.ui.reference.RecordAdapter;
import app.ui.reference.WithdrawRecordPresenter;
import app.ui.reference.WithdrawView;
import u4e0du77e5u4e0du89c9u4e2du5f00u59cbu6709u4e86u671fu5f85.u3053u306bu3082u306au3044u306eu306b.ub9ccuac19uc740.uadf8ub300ub97c.uc5b8uc81c.uc5b8uc81c.ubd80ud134uac00uae30ub2e4ub838uc5c8uc8e0_2;

public final class WithdrawRecordActivity extends AppConfig
        implements WithdrawView,
        u4e0du77e5u4e0du89c9u4e2du5f00u59cbu6709u4e86u671fu5f85.u3053u306bu3082u306au3044u306eu306b.ub9ccuac19uc740.uadf8ub300ub97c.uc5b8uc81c.uc5b8uc81c.u4e0du77e5u4e0du89c9u4e2du5f00u59cbu6709u4e86u671fu5f85_2,
        ubd80ud134uac00uae30ub2e4ub838uc5c8uc8e0_2 {

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public List<WithdrawRecordBean.DatasBean> records = new ArrayList<>();
    public LinearLayout emptyView;
    public RecordAdapter adapter;
    /**
     * Pages are 1-based and are sent to the presenter as decimal strings.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.common_conversion_content;
    }

    @Override
    public MessageGsonHolder createPresenter() {
        return new WithdrawRecordPresenter(this);
    }


    @Override
    public void initView() {
        titleView.setText("账单明细");
        emptyView = findViewById(R.id.paymentRecords_emptyLayout);

        refreshLayout = findViewById(R.id.content_refreshLayout);
        recyclerView = findViewById(R.id.content_recyclerView);
        adapter = new RecordAdapter(R.layout.common_record_item, records);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // register this activity as the layout's listeners
        refreshLayout.A = this;
        refreshLayout.コンセントがどこ(this);
        ((WithdrawRecordPresenter) presenter).loadRecords(String.valueOf(page));
    }

    // loads the next page
    @Override
    public void a0(u4e0du77e5u4e0du89c9u4e2du5f00u59cbu6709u4e86u671fu5f85.u3053u306bu3082u306au3044u306eu306b.ub9ccuac19uc740.uadf8ub300ub97c.uc5b8uc81c.ub9ccuac19uc740.u4e0du77e5u4e0du89c9u4e2du5f00u59cbu6709u4e86u671fu5f85_2 refreshLayout) {
        // The counter moves before the request, so the reply arrives with page above 1 and is
        // appended.
        page++;
        ((WithdrawRecordPresenter) presenter).loadRecords(String.valueOf(page));
    }

    @Override
    public void showWithdrawRecords(List<WithdrawRecordBean.DatasBean> records) {
        // Page 1 replaces the shown records and decides between list and empty view; any later
        // page is only appended, so an empty later page leaves the view unchanged.
        if (page == 1) {
            if (records.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                // A view set to GONE is neither drawn nor touched, so after an empty first page
                // the list and its pull gestures stay hidden until a later non-empty first page.
                refreshLayout.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                adapter.你能不能再靠近我一点(records);
            }
        } else {
            adapter.부턴가기다렸었죠(records);
        }
        // Each finish call runs only when its matching state check holds, so a reply with neither
        // state active calls neither.
        if (refreshLayout.動いているね()) {
            refreshLayout.为唐代儒客文人之智慧佳作唐诗是中华民族珍();
        }
        if (refreshLayout.笑っているね()) {
            refreshLayout.더가까이올순없나요();
        }
    }

    // reloads from the first page
    @Override
    public void x(u4e0du77e5u4e0du89c9u4e2du5f00u59cbu6709u4e86u671fu5f85.u3053u306bu3082u306au3044u306eu306b.ub9ccuac19uc740.uadf8ub300ub97c.uc5b8uc81c.ub9ccuac19uc740.u4e0du77e5u4e0du89c9u4e2du5f00u59cbu6709u4e86u671fu5f85_2 refreshLayout) {
        // Resetting first makes the reply take the page-1 branch and replace the list.
        page = 1;
        ((WithdrawRecordPresenter) presenter).loadRecords(String.valueOf(page));
    }

}
