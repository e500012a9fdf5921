/*
 * Marks the product server as picked in an EnvironmentChoiceDialog; it takes effect only when the
 * OK handler writes dialog.environment to preferences.
 */
package ChatHelper.common.ConfigUtils.click;

import android.view.View;

import com.spring.happy.R;
import com.spring.happy.dialog.EnvironmentChoiceDialog;

/** Picks the product server: its option is marked chosen, the test option plain. */
public class EnvironmentTitleClickListener implements View.OnClickListener {
    public final EnvironmentChoiceDialog dialog;

    public EnvironmentTitleClickListener(EnvironmentChoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.environment = "ENVIRONMENT_PRODUCT";
        // These are the test handler's shapes reversed: titleView gets the 333333 shape and
        // descView the f5f5f5 one.
        dialog.titleView.setBackgroundResource(R.drawable.shape_corner5_color_333333);
        dialog.descView.setBackgroundResource(R.drawable.shape_corner5_color_f5f5f5);
    }
}
