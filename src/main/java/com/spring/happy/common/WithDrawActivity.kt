/*
 * Drives a withdrawal screen. It loads the account balance through the presenter, takes an amount,
 * account and name, requests an SMS code, and submits the withdrawal after a confirmation dialog.
 * initView must run first: it reads stored user fields, binds the views that onClick dereferences
 * with !!, and starts the balance request whose result arrives in showAccountMoney. The stored
 * balance feeds the withdraw-all shortcut. onSubmitSuccess saves today's date so a later initView
 * marks the day as used. Every network call goes through presenter.subscribe, with an observer
 * that reports back to this view.
 */
package com.spring.happy.common

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.common.util.toast.ToastUtil.show as showError
import com.spring.happy.userinfo.BaseActivity
import app.ui.mvp.reference.AccountMoneyObserver
import app.ui.reference.AccountMoneyView
import app.ui.mvp.reference.AuthCodeObserver
import app.ui.mvp.reference.BindPhoneListener
import app.ui.mvp.reference.RecordClickListener
import app.ui.mvp.reference.RulesClickListener
import app.ui.mvp.reference.WithDrawPresenter
import app.ui.mvp.reference.WithdrawObserver
import core.module.call.dialog.DialogCallback
import com.blankj.utilcode.util.RegexUtils
import com.lxj.xpopup.core.PopupInfo
import com.spring.happy.R
import com.spring.happy.bean.AccountMoneyBean
import com.spring.happy.dialog.BindPhoneDialog
import java.text.SimpleDateFormat
import java.util.Date

class WithDrawActivity : BaseActivity<WithDrawPresenter>(), AccountMoneyView, View.OnClickListener {

    override fun createPresenter() = WithDrawPresenter(this)
    override fun getLayoutId() = R.layout.activity_account_withdraw

    var moneyView: TextView? = null
    var moneyHintView: TextView? = null
    var amountInput: EditText? = null
    var withdrawAllView: TextView? = null
    var accountInput: EditText? = null
    var realNameInput: EditText? = null
    var codeInput: EditText? = null
    var sendCodeButton: TextView? = null
    var confirmButton: TextView? = null
    var closeIcon: ImageView? = null
    var rulesLink: TextView? = null

    /**
     * Both are read from stored fields in initView. memberId goes with the balance and withdrawal
     * requests, and mobile with the SMS request.
     */
    var memberId = ""
    var mobile = ""
    //是否已经申请过提现了
    var appliedToday = false

    //当前可以提现的钱
    var balance = 0.00

    override fun initView() {
        memberId = getField("USERID", "")
        mobile = getField("MOBILE", "")
        // The day counts as used only when the stored string equals today's date formatted with
        // the same pattern onSubmitSuccess writes. An empty value means nothing is recorded.
        val appliedDate = getField("hasApplyWithdraw", "")
        appliedToday = if (TextUtils.isEmpty(appliedDate)) {
            false
        } else {
            val date = Date(System.currentTimeMillis())
            appliedDate == SimpleDateFormat("yyyy/MM/DD").format(date)
        }
        titleView!!.text = "提现"
        findViewById<TextView>(R.id.title_right)!!.text = "提现记录"

        // The result arrives in showAccountMoney, which fills moneyView, balance and the account
        // and name inputs.
        presenter.subscribe(
            presenter.api.accountInfo(memberId),
            AccountMoneyObserver(presenter, presenter.view)
        )

        moneyView = findViewById(R.id.money_view)
        moneyHintView = findViewById(R.id.money_hint_view)
        amountInput = findViewById(R.id.amount_input)
        withdrawAllView = findViewById(R.id.withdraw_all_view)
        accountInput = findViewById(R.id.account_input)
        realNameInput = findViewById(R.id.real_name_input)
        codeInput = findViewById(R.id.code_input)
        sendCodeButton = findViewById(R.id.send_code_button)
        confirmButton = findViewById(R.id.confirm_button)
        closeIcon = findViewById(R.id.iv_close)
        rulesLink = findViewById(R.id.rules_link)

        // The gray background is only visual; the confirm branch of onClick still rejects the
        // click itself by checking appliedToday.
        if (appliedToday) confirmButton!!.setBackgroundResource(R.drawable.button_round_gray)

        withdrawAllView?.setOnClickListener(this)
        sendCodeButton?.setOnClickListener(this)
        confirmButton?.setOnClickListener(this)
        findViewById<TextView>(R.id.title_right)?.setOnClickListener(RecordClickListener(this))
        closeIcon?.setOnClickListener { finish() }
        rulesLink?.setOnClickListener(RulesClickListener(this))
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.withdraw_all_view -> {
                moneyView!!.text.trim().toString()
                // balance stays 0.0 until showAccountMoney runs, so a tap before the balance loads
                // is rejected here.
                if (balance < 50.0) {
                    showError("可提现金额低于50元，无法提现")
                    return
                }
                //填入可提现的最大50整数倍金额
                val withdrawMoney = ((balance / 50).toInt() * 50).toString()
                // For example, a balance of 137.5 gives 137.5 / 50 = 2.75, which truncates to 2,
                // so "100" is filled in.
                amountInput!!.setText(withdrawMoney)
                // Puts the cursor after the filled text, at index 3 for "100".
                amountInput!!.setSelection(withdrawMoney.length)
            }

            R.id.send_code_button -> {
                val account = accountInput!!.text.toString().trim()
                val amount = amountInput!!.text.toString().trim()
                val realName = realNameInput!!.text.toString().trim()
                // Checks run in order and only the first failure is shown. The SMS is sent only
                // once amount, account and name are filled and the stored mobile passes the
                // checks.
                when {
                    amount.isEmpty() -> showError("提现金额不能为空")
                    account.isEmpty() -> showError("支付宝账号不能为空")
                    realName.isEmpty() -> showError("姓名不能为空")
                    // An invalid or missing mobile opens a bind-phone popup that back press and
                    // outside touches cannot dismiss. Its listener is built with this activity
                    // instead of an SMS being sent.
                    mobile.isEmpty() || mobile.length != 11 || !RegexUtils.isMobileSimple(mobile) -> BindPhoneDialog(this).apply {
                        setOnBindPhoneListener(BindPhoneListener(this@WithDrawActivity))
                        popupInfo = PopupInfo().apply {
                            popupType = 1
                            dismissOnBackPressed = false
                            dismissOnTouchOutside = false
                        }
                    }.show()
                    else -> presenter.subscribe(
                                                presenter.api.sendSms(mobile, "0"),
                                                AuthCodeObserver(presenter.view)
                                            )
                }
            }

            R.id.confirm_button -> {
                // A date saved earlier today blocks every submission before any input is read.
                if (appliedToday) {
                    showError("今日提现次数已用完")
                    return
                }
                val account = accountInput!!.text.toString().trim()
                val amount = amountInput!!.text.toString().trim()
                val code = codeInput!!.text.toString().trim()
                val realName = realNameInput!!.text.toString().trim()

                when {
                    amount.isEmpty() -> showError("提现金额不能为空")
                    account.isEmpty() -> showError("支付宝账号不能为空")
                    code.isEmpty() -> showError("验证码不能为空")
                    realName.isEmpty() -> showError("姓名不能为空")
                    // Only multiples of 50 pass. For example, "150" leaves a remainder of 0.0,
                    // while "120" leaves 20.0 and is rejected.
                    amount.toDouble() % 50 != 0.0 -> showError("填写提现金额错误，请查看《提现规则》")
                    // The account field must be 11 characters long and also pass the simple
                    // mobile-number regex.
                    account.length != 11 || !RegexUtils.isMobileSimple(account) -> showError("支付宝账号不是有效格式")
                    else -> {
                        // Nothing is sent until the user confirms the account shown in the dialog;
                        // cancelling does nothing.
                        showConfirmDialog(
                            "提现确认提示",
                            "提现账户为：$account",
                            "确定提现到该账户吗？确定前请仔细核验账户是否正确",
                            "确定",
                            object : DialogCallback {
                                override fun onConfirm() {
                                    // Sends the values captured when the button was tapped, not
                                    // the current field contents. WithdrawObserver reports the
                                    // outcome to the view, where success reaches onSubmitSuccess.
                                    presenter.subscribe(
                                        presenter.run {
                                            api.applyAnchorCash(hashMapOf(
                                                    "memberId" to memberId,
                                                    "realName" to realName,
                                                    "alipay" to account,
                                                    "amount" to amount,
                                                    "code" to code
                                            ))
                                        },
                                        WithdrawObserver(presenter, presenter.view)
                                    )
                                }

                                override fun onCancel() {

                                }
                            }
                        )
                    }
                }
            }
        }
    }
    override fun onEmpty() {
        // Copies pendingMobile into mobile, so the next send-code tap validates that value instead
        // of the old one.
        mobile = pendingMobile
    }
    companion object {
        const val adapter = 0
    }

    var pendingMobile = ""
    /**
     * 申请提现成功
     */
    override fun onSubmitSuccess() {
        //保存本日已申请提现
        val date = Date(System.currentTimeMillis())
        // Must use the same pattern as initView, or the stored value would never match and the
        // daily block would not apply.
        val today = SimpleDateFormat("yyyy/MM/DD").format(date)
        putField("hasApplyWithdraw", today)
        showError("申请成功，已为您提交审核")
        finish()
    }
    /**
     * 展示账户金额
     */
    override fun showAccountMoney(data: AccountMoneyBean.DatasBean?) {
                // Expects non-null data: the !! throws otherwise. The amount also becomes balance,
                // the source for the withdraw-all calculation.
                moneyView!!.text = data!!.amount.toString()
                moneyHintView!!.text = " (￥" + data.amount + ")"
                balance = data.amount.toDouble()
        // Account and name are pre-filled only when present, so null values leave whatever the
        // user typed.
        if (data.account != null) accountInput?.setText(data.account)
        if (data.realName != null) realNameInput?.setText(data.realName)
    }

}
