/*
 * Lists blacklisted users page by page, opens a user's detail screen on a row tap, and removes a
 * user from the blacklist on a button tap. initView reads the user id, requests page 1 and
 * installs the click handlers. Load-more increments page and requests the next page. showBlackList
 * appends each result and then switches between the list and the empty tip. Unblocking sends a
 * removal request through the presenter and records the row in pendingPosition; onUnblockSuccess
 * uses it to drop that row and onUnblockFailed clears it. No pull-to-refresh listener is set on
 * this screen.
 */
package com.spring.happy.common;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.spring.happy.R;
import com.spring.happy.anchor.PersonalDetailActivity;
import com.spring.happy.bean.BlackListBean;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.spring.happy.userinfo.BaseActivity;
import app.chat.gift.chat.BasePresenter;
import app.ui.core.mine.BlackListAdapter;
import app.ui.reference.BlackListCallbackAdapter;
import app.ui.reference.BlackListPresenter;
import app.ui.reference.BlackListView;
import app.common.util.toast.ToastUtil;

/**
 * 黑名单Activity
 */
public class BlackListActivity extends BaseActivity implements BlackListView, OnLoadMoreListener {
    /**
     * 显示黑名单的RecyclerView
     */
    public RecyclerView recyclerView;
    
    /**
     * 黑名单适配器
     */
    public BlackListAdapter adapter;
    
    /**
     * 上拉和下拉刷新的布局
     */
    public SmartRefreshLayout refreshLayout;
    
    /**
     * 数据为空时显示的提示文本
     */
    public TextView emptyView;
    
    /**
     * 用户ID
     */
    public String userId;
    
    /**
     * 黑名单数据缓存
     */
    public List<BlackListBean.DatasBean> blackList = new ArrayList<>();
    
    /**
     * 黑名单页码数
     */
    public int page = 1;

    /**
     * 记录等待解除的黑名单条目位置
     */
    public int pendingPosition = -1;
    
    @Override
    public BasePresenter createPresenter() {
        // The presenter takes this activity as its view, and results come back through the
        // BlackListView callbacks below.
        return new BlackListPresenter(this);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_black_list;
    }
    
    @Override
    public void initView() {
        titleView.setText("黑名单");
        
        // 初始化视图
        recyclerView = findViewById(R.id.rvCustomize);
        refreshLayout = findViewById(R.id.refreshLayout);
        emptyView = findViewById(R.id.tv_tips);
        
        // 初始化黑名单适配器
        adapter = new BlackListAdapter(R.layout.layout_black_list_item, blackList);
        
        // 初始化黑名单RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    
        // 设置上拉加载监听器
        refreshLayout.setOnLoadMoreListener(this);
        
        // 获取黑名单数据
        userId = getField("USERID", "");
        ((BlackListPresenter) presenter).loadBlackList(userId, String.valueOf(page));
        
        // item点击事件：打开该用户的个人详情
        adapter.itemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
                // The tapped position is looked up in blackList, the same list that was handed to
                // the adapter when it was built.
                BlackListBean.DatasBean item = blackList.get(position);
                Intent intent = new Intent(BlackListActivity.this, PersonalDetailActivity.class);
                // The detail screen receives the blacklisted member's id as a string under the
                // TARGET_ID key.
                intent.putExtra("TARGET_ID", String.valueOf(item.getBlackMemberId()));
                startActivity(intent);
            }
        };
        
        // 解除拉黑
        adapter.addChildClickViewIds(R.id.cv_black);
        // Only taps on the cv_black view, registered on the line above, reach this listener.
        adapter.itemChildClickListener = new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
                BlackListBean.DatasBean item = blackList.get(position);
                BlackListPresenter blackListPresenter = (BlackListPresenter) presenter;
                String blackMemberId = item.getBlackMemberId();
                // On success, the callback finds the row again by item identity before passing the
                // result to the base callback. indexOf gives -1 if the item is no longer in the
                // list, and onUnblockSuccess then skips the removal.
                blackListPresenter.subscribe(blackListPresenter.api.removeBlacklist(blackMemberId),
                        new BlackListCallbackAdapter(blackListPresenter, blackListPresenter.view) {
                            @Override
                            public void onSuccess(Object o) {
                                // Each reply removes the row of its own tap, wherever it now stands.
                                pendingPosition = blackList.indexOf(item);
                                super.onSuccess(o);
                            }
                        });
                // pendingPosition is set to the tapped position right after subscribing; onSuccess
                // later overwrites it with the item's current index.
                pendingPosition = position;
            }
        };
    }

    @Override
    public void onUnblockSuccess() {
        // A negative pendingPosition, such as the -1 left by a failure or an earlier removal,
        // skips the removal and the toast. The empty-view check below still runs.
        if (pendingPosition >= 0) {
            adapter.remove(pendingPosition);
            // Resetting to -1 means a repeated success callback removes no second row.
            pendingPosition = -1;
            ToastUtil.show("解除成功");
        }
        updateEmptyView();
    }

    @Override
    public void onUnblockFailed() {
        // Clearing the position means no row is removed because of a failed request.
        pendingPosition = -1;
    }
    
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page advances before the request and nothing here resets it, so each load-more asks
        // for the page after the last one requested.
        page++;
        ((BlackListPresenter) presenter).loadBlackList(userId, String.valueOf(page));
    }
    
    /**
     * 根据黑名单数量显示或隐藏黑名单控件
     */
    public void updateEmptyView() {
        // The list and the empty tip never show together: any rows show the refresh layout, and
        // zero rows show only the tip.
        if (blackList.size() > 0) {
            refreshLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            refreshLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public void showBlackList(List<BlackListBean.DatasBean> blackListItems) {
        // Every page, the first included, is appended; for example, pages 1 and 2 of ten rows each
        // leave twenty rows.
        adapter.addData(blackListItems);
        updateEmptyView();
        // Only an active load-more is finished, since this screen registers no refresh listener.
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
    }
}
