/*
 * Shows a tip dialog with the withdrawal rules each time the rules view is tapped.
 */
package app.ui.mvp.reference;

import android.view.View;

import com.spring.happy.common.WithDrawActivity;

/**
 * Shows the withdrawal rules the screen checks.
 */
public class RulesClickListener implements View.OnClickListener {
    public final WithDrawActivity activity;

    public RulesClickListener(WithDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The rules are a fixed string in this call, and the null last argument is passed to
        // showTipDialog as it is.
        activity.showTipDialog("提现规则", "1. 提现金额须为50元的整数倍；\n2. 每天可申请提现一次；\n"
                + "3. 提现到支付宝，账号为11位手机号，姓名须与支付宝实名一致；\n4. 提现需验证绑定手机号，提交后等待审核。", null);
    }
}
