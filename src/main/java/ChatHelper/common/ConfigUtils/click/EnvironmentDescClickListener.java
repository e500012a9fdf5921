/*
 * Marks the test server as picked in an EnvironmentChoiceDialog; nothing is saved until
 * EnvironmentOkClickListener stores dialog.environment.
 */
package ChatHelper.common.ConfigUtils.click;

import android.view.View;

import com.spring.happy.R;
import com.spring.happy.dialog.EnvironmentChoiceDialog;

/** Picks the test server: its option is marked chosen, the product option plain. */
public class EnvironmentDescClickListener implements View.OnClickListener {
    public final EnvironmentChoiceDialog dialog;

    public EnvironmentDescClickListener(EnvironmentChoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.environment = "ENVIRONMENT_TEST";
        // The title handler swaps these two shapes, so only the last-tapped option wears the
        // 333333 background.
        dialog.titleView.setBackgroundResource(R.drawable.shape_corner5_color_f5f5f5);
        dialog.descView.setBackgroundResource(R.drawable.shape_corner5_color_333333);
    }
}
