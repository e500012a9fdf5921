/*
 * Shows a paged list of call records that the presenter loads one page at a time. Pull-to-refresh
 * starts again at page 1, and load-more asks for the next page. initView wires up the list and the
 * refresh callbacks, then requests page 1. The presenter answers through showRecords, which
 * replaces or appends rows depending on the shared page counter and then stops whichever refresh
 * or load-more indicator is running.
 */
package com.spring.happy.conversation;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.spring.happy.bean.CallRecordBean;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.spring.happy.userinfo.BaseActivity;
import app.ui.main.contract.CallRecordView;
import app.chat.gift.CallRecordPresenter;
import app.chat.gift.CallRecordAdapter;

public final class CallRecordActivity extends BaseActivity<CallRecordPresenter> implements CallRecordView, OnRefreshListener, OnLoadMoreListener {
   
   public CallRecordAdapter adapter;
   public LinearLayout emptyView;
   public SmartRefreshLayout refreshLayout;
   public RecyclerView recyclerView;
   /**
    * Page number of the latest request, starting at 1; showRecords treats page 1 as a fresh list
    * and any higher page as an append.
    */
   public int page = 1;
   public List<CallRecordBean.DatasBean> datas = new ArrayList<>();

   @Override
   public void initView() {
      this.titleView.setText("通话记录");
      this.emptyView = (LinearLayout) this.findViewById(2131296812);
      this.refreshLayout = (SmartRefreshLayout) this.findViewById(2131297010);
      this.recyclerView = (RecyclerView) this.findViewById(2131297064);
      this.adapter = new CallRecordAdapter(2131492974, this.datas);
      LinearLayoutManager manager = new LinearLayoutManager(this);
      this.recyclerView.setLayoutManager(manager);
      this.recyclerView.setAdapter(this.adapter);
      // this activity receives the refresh layout's callbacks
      this.refreshLayout.setOnRefreshListener(this);
      this.refreshLayout.setOnLoadMoreListener(this);
      this.presenter.loadRecords(String.valueOf(this.page));
   }

   @Override
   public CallRecordPresenter createPresenter() {
      return new CallRecordPresenter(this);
   }

   @Override
   public void showRecords(List<? extends CallRecordBean.DatasBean> data) {
      // On the first page an empty result shows the empty view (visibility 0) and hides the
      // refresh layout (8); a non-empty one does the reverse and replaces the adapter's rows.
      if (this.page == 1) {
         if (data.isEmpty()) {
            this.emptyView.setVisibility(0);
            this.refreshLayout.setVisibility(8);
         } else {
            this.emptyView.setVisibility(8);
            this.refreshLayout.setVisibility(0);
            this.adapter.setList(data);
         }
      } else {
         // Later pages are appended; an empty later page adds nothing, and the counter stays
         // advanced.
         this.adapter.addData(data);
      }

      // Both checks run so that the indicator that started this request stops, whether it was
      // load-more or refresh.
      if (this.refreshLayout.isLoading()) {
         this.refreshLayout.finishLoadMore();
      }

      if (this.refreshLayout.isRefreshing()) {
         this.refreshLayout.finishRefresh();
      }

   }

   @Override
   public int getLayoutId() {
      return 2131492918;
   }

   @Override
   public void onLoadMore(RefreshLayout refreshLayout) {
      // The pre-increment means that from page 1 the request is for "2", and page is already 2
      // before the response arrives.
      this.presenter.loadRecords(String.valueOf(++this.page));
   }

   @Override
   public void onRefresh(RefreshLayout refreshLayout) {
      // Resetting the page before the request makes showRecords replace the list instead of
      // appending to it.
      this.page = 1;
      this.presenter.loadRecords(String.valueOf(1));
   }
}
