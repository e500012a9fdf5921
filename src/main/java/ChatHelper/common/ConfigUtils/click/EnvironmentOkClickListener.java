package ChatHelper.common.ConfigUtils.click;

import android.view.View;

import com.spring.happy.dialog.EnvironmentChoiceDialog;

import common.data.core.prefs.AppPreferences;

/** Keeps the chosen server for the next start and closes the popup. */
public class EnvironmentOkClickListener implements View.OnClickListener {
    public final EnvironmentChoiceDialog dialog;

    public EnvironmentOkClickListener(EnvironmentChoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AppPreferences.getInstance().setValue("KEY_ENVIRONMENT", dialog.environment);
        dialog.dismiss();
    }
}
