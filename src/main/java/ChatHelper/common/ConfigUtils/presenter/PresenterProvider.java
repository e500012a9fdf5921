package ChatHelper.common.ConfigUtils.presenter;

import com.spring.happy.dialog.EnvironmentChoiceDialog;
import com.spring.happy.login.LoginActivity;

/** The server-switch popup's host: the login screen that opened it. */
public class PresenterProvider implements EnvironmentChoiceDialog.EnvironmentChoiceListener {
    public final LoginActivity host;

    public PresenterProvider(LoginActivity host) {
        this.host = host;
    }
}
