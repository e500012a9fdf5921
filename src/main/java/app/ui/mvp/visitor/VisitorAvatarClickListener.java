/*
 * Handles a child click on a visitor row by opening the profile screen for that visitor. The row's
 * bean is taken from the adapter's data at the clicked position, and its member id is passed as
 * the TARGET_ID extra.
 */
package app.ui.mvp.visitor;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.spring.happy.anchor.PersonalDetailActivity;
import com.spring.happy.bean.LatestVisitorBean;
import com.spring.happy.conversation.LatestVisitorActivity;

/**
 * A tap on a visitor's avatar opens that visitor's profile.
 */
public class VisitorAvatarClickListener implements OnItemChildClickListener {
    public final LatestVisitorActivity activity;

    public VisitorAvatarClickListener(LatestVisitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The cast expects the adapter to hold LatestVisitorBean rows, and the position indexes
        // the adapter's current data.
        LatestVisitorBean.DatasBean visitor = (LatestVisitorBean.DatasBean) adapter.getData().get(position);
        Intent intent = new Intent(activity, PersonalDetailActivity.class);
        // The member id travels under the key TARGET_ID.
        intent.putExtra("TARGET_ID", visitor.getMemberId());
        activity.startActivity(intent);
    }
}
