/*
 * A click listener that opens the withdrawal-record screen from the withdrawal screen; the clicked
 * view is not used.
 */
package app.ui.mvp.reference;

import android.view.View;

import com.spring.happy.common.WithDrawActivity;
import com.spring.happy.common.WithdrawRecordActivity;

/**
 * Opens the withdrawal records.
 */
public class RecordClickListener implements View.OnClickListener {
    public final WithDrawActivity activity;

    public RecordClickListener(WithDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The screen's own openActivity helper launches the record screen with no extras.
        activity.openActivity(WithdrawRecordActivity.class);
    }
}
