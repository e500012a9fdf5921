/*
 * Opens the report screen for the profile being viewed, with the name of the reason the user
 * picked.
 */
package core.ui.base.detail;

import android.content.Intent;

import com.lxj.xpopup.interfaces.OnSelectListener;
import com.spring.happy.anchor.PersonalDetailActivity;
import com.spring.happy.bean.LabelBean;
import com.spring.happy.common.ReportActivity;

import java.util.List;

/** A report reason picked from the bottom list: the report screen for this user with that reason. */
public class LabelSelectListener implements OnSelectListener {
    public final PersonalDetailActivity activity;
    public final List<LabelBean.DatasBean> labels;

    public LabelSelectListener(PersonalDetailActivity activity, List<LabelBean.DatasBean> labels) {
        this.activity = activity;
        this.labels = labels;
    }

    @Override
    public void onSelect(int position, String text) {
        Intent intent = new Intent(activity, ReportActivity.class);
        intent.putExtra("otherID", activity.getTargetUserId());
        // position indexes the list given to the constructor, so that list must be in the same
        // order as the rows shown; a position outside it throws.
        intent.putExtra("reportName", labels.get(position).getName());
        activity.startActivity(intent);
    }
}
