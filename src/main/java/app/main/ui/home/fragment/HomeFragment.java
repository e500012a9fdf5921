package app.main.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.spring.happy.R;
import com.spring.happy.anchor.PersonalDetailActivity;
import com.spring.happy.bean.RecommendAnchorsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ui.mvp.base.BaseView;
import app.chat.gift.chat.BasePresenter;
import app.ui.mvp.base.BaseObserver;
import io.reactivex.rxjava3.core.Observable;

/**
 * The home tab: the recommended anchors a page at a time, with pull-to-refresh and load-more; a tap opens the
 * anchor's profile. The other list tabs reuse this page and change what it loads and how a row shows.
 */
public class HomeFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {
    public SmartRefreshLayout refreshLayout;
    public BasePresenter<BaseView> presenter;
    /** 1-based page last asked for; page 1 replaces the rows, later pages append. */
    public int page = 1;
    /** The page that came back last: a failed request asks for the next one after it again. */
    public int loaded;
    public final BaseQuickAdapter<Object, BaseViewHolder> adapter = new BaseQuickAdapter<Object, BaseViewHolder>(R.layout.item_main_row) {
        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bind(helper, item);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab, container, false);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = view.findViewById(R.id.rvCustomize);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, row, position) -> open(adapter.getItem(position)));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Errors show through the main screen.
        presenter = new BasePresenter<>((BaseView) getActivity());
        load();
        return view;
    }

    /** Asks for the page in page. */
    public void load() {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(page));
        request(presenter.api.queryRecommendAnchors(params));
    }

    public void request(Observable<? extends RecommendAnchorsBean> call) {
        presenter.subscribe(call, new BaseObserver(presenter.view) {
            @Override
            public void onSuccess(Object o) {
                show(((RecommendAnchorsBean) o).getDatas());
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                page = loaded;
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }

    public void show(List<?> rows) {
        if (page == 1) {
            adapter.setList(rows);
        } else {
            adapter.addData(rows);
        }
        loaded = page;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    public void bind(BaseViewHolder helper, Object item) {
        RecommendAnchorsBean.DatasBean anchor = (RecommendAnchorsBean.DatasBean) item;
        row(helper, anchor.photo, anchor.nickname, anchor.age + "岁  " + anchor.city, "4".equals(anchor.status) ? "在线" : "离线");
    }

    /** A row: face, name, a line below the name and a word on the right. */
    public void row(BaseViewHolder helper, String face, String name, String line, String right) {
        Glide.with(this).load(face).placeholder(R.drawable.ic_avatar_default).error(R.drawable.ic_avatar_default)
                .into((ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_title, name).setText(R.id.tv_time, line).setText(R.id.tv_unread_count, right);
    }

    public void open(Object item) {
        startActivity(new Intent(getContext(), PersonalDetailActivity.class)
                .putExtra("TARGET_ID", ((RecommendAnchorsBean.DatasBean) item).id));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        load();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        load();
    }
}
