/*
 * Each load-more advances the activity's page counter and requests that page of the other user's
 * album; the activity's presenter must be a PhotoListPresenter for the cast to succeed.
 */
package com.happy.module.photo;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.spring.happy.anchor.PhotoListActivity;

import java.util.HashMap;
import java.util.Map;

/** Load more on the album: the next page. */
public class PhotoRefreshListener implements OnLoadMoreListener {
    public final PhotoListActivity activity;

    public PhotoRefreshListener(PhotoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The counter is raised before the request, so from page 1 the first load-more asks for
        // page 2.
        activity.pageIndex++;
        Map<String, String> params = new HashMap<>();
        params.put("memberId", activity.otherId);
        params.put("pageIndex", String.valueOf(activity.pageIndex));
        ((PhotoListPresenter) activity.presenter).getPhotoList(params);
    }
}
