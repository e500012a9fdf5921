/*
 * Covers the wallet-side screens against lists and maps in the server's store: charge records,
 * bills, withdrawal with phone binding, withdrawal records, recharge, feedback and the help
 * centre. Records are appended under the store's lock before a screen opens. Each test then drives
 * the screen and reads results back from its views or the store. row, text, add and toast are
 * static so other screen tests can read a list row, seed money records and wait for a toast.
 */
package com.spring.happy.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.spring.happy.AppTest;
import com.spring.happy.R;
import com.spring.happy.dialog.BindPhoneDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.api.server.Store;
import common.data.core.prefs.AppPreferences;

public class WalletTest extends AppTest {

    public static View row(RecyclerView list, int position) {
        // A RecyclerView with no attached window lays nothing out. Measuring it exactly at
        // 1080x1920 and laying it out binds holders for the positions that fit. The position must
        // be among those, otherwise no holder is found and reading itemView fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View view, int id) {
        // The view must contain a TextView with the given id.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void add(java.util.List<Store.Money> list, Store.Member member, String title, double amount) {
        // Builds one money record stamped with the current time and appends it under the store's
        // monitor. The caller chooses which store list receives it, such as pay orders or bills.
        Store.Money money = new Store.Money();
        money.memberId = member.id;
        money.title = title;
        money.amount = amount;
        money.createTime = System.currentTimeMillis();
        synchronized (server.store) {
            list.add(money);
        }
    }

    static void toast(String text) {
        // Waits rather than asserting once, since toasts triggered by server replies appear later.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void chargeRecordsPageAndSignTheirAmounts() {
        Store.Member me = loggedIn("1", "0");
        // Worked numbers: one +50 record followed by ten -20 records makes eleven. Listed newest
        // first, the first page holds ten rows, all -20, and load-more brings in the +50 as row
        // 10.
        add(server.store.payOrders, me, "", 50);
        for (int i = 0; i < 10; i++) {
            add(server.store.payOrders, me, "", -20);
        }
        ChargeRecordActivity activity = Robolectric.buildActivity(ChargeRecordActivity.class).setup().get();
        assertEquals("充值记录", activity.titleView.getText().toString());
        await(() -> activity.adapter.getItemCount() == 10);
        View first = row(activity.recyclerView, 0);
        assertEquals("-20", text(first, R.id.tv_amount));
        // Negative amounts take the amount_negative colour.
        assertEquals(activity.getColor(R.color.amount_negative), ((TextView) first.findViewById(R.id.tv_amount)).getCurrentTextColor());
        activity.onLoadMore(activity.refreshLayout);
        await(() -> activity.adapter.getItemCount() == 11);
        View last = row(activity.recyclerView, 10);
        // An empty title is built from the amount, and positive amounts are signed with a plus.
        assertEquals("充值50金币", text(last, R.id.tv_title));
        assertEquals("+50", text(last, R.id.tv_amount));
        // Refresh reloads from the first page, so the count drops back to ten.
        activity.onRefresh(activity.refreshLayout);
        await(() -> activity.adapter.getItemCount() == 10);
    }

    @Test
    public void emptyChargeRecordsShowTheTip() {
        loggedIn("1", "0");
        ChargeRecordActivity activity = Robolectric.buildActivity(ChargeRecordActivity.class).setup().get();
        // With no records, the tip shows and the list layout is hidden.
        await(() -> activity.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.refreshLayout.getVisibility());
    }

    @Test
    public void billsShowMoneyInAndOut() {
        Store.Member me = loggedIn("2", "0");
        add(server.store.bills, me, "提现", -100);
        BillDetailActivity activity = Robolectric.buildActivity(BillDetailActivity.class).setup().get();
        await(() -> activity.adapter.getItemCount() == 1);
        assertEquals("提现", text(row(activity.recyclerView, 0), R.id.tv_title));
        // Bill amounts are formatted with two decimals and keep their sign.
        assertEquals("-100.00", text(row(activity.recyclerView, 0), R.id.tv_amount));
        // After a second login, the bill page shows its empty view, so the earlier bill is not
        // listed for that login.
        loggedIn("2", "0");
        BillDetailActivity empty = Robolectric.buildActivity(BillDetailActivity.class).setup().get();
        await(() -> empty.emptyView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void withdrawalBindsThePhoneThenLowersTheBalance() {
        Store.Member me = loggedIn("2", "0");
        synchronized (server.store) {
            Store.CashAccount account = new Store.CashAccount();
            account.amount = 180.5;
            server.store.cashAccounts.put(me.id, account);
        }
        WithDrawActivity activity = Robolectric.buildActivity(WithDrawActivity.class).setup().get();
        // The seeded 180.5 displays as 180.50, both in the balance and in the hint after the
        // label.
        await(() -> "180.50".contentEquals(activity.getMoneyView().getText()));
        assertEquals("可提现金额（元） (￥180.50)", text(activity.getWindow().getDecorView(), R.id.money_label)
                + activity.getMoneyHintView().getText());
        // Worked number: withdraw-all fills 150, three times 50, the largest multiple of 50 within
        // 180.50.
        activity.getWithdrawAllView().performClick();
        assertEquals("150", activity.getAmountInput().getText().toString());
        activity.getAccountInput().setText("13900000001");
        activity.getRealNameInput().setText("张三");
        // No phone is bound yet, so sending a code opens the bind dialog as the decor view's last
        // child instead.
        activity.getSendCodeButton().performClick();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        BindPhoneDialog dialog = (BindPhoneDialog) decor.getChildAt(decor.getChildCount() - 1);
        dialog.phoneInput.setText("13900000009");
        dialog.sendCodeView.performClick();
        assertTrue(dialog.binding);
        // The server stores the code it sent under the phone number; the test waits for it and
        // then types it back in.
        await(() -> server.store.smsCodes.containsKey("13900000009"));
        dialog.codeInput.setText(server.store.smsCodes.get("13900000009"));
        dialog.findViewById(R.id.bind_confirm).performClick();
        await(() -> dialog.getParent() == null);
        assertEquals("13900000009", me.phone);
        assertEquals("13900000009", activity.getMobile());
        // The toasts are cleared so the next wait cannot match an older toast with the same text.
        ShadowToast.reset();
        activity.getSendCodeButton().performClick();
        toast("验证码已发送");
        activity.getCodeInput().setText(server.store.smsCodes.get("13900000009"));
        // Confirming raises an alert, and its positive button submits the withdrawal.
        activity.getConfirmButton().performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(activity::isFinishing);
        toast("申请成功，已为您提交审核");
        // Worked number: 180.5 - 150 = 30.5 remains. The withdrawal record's title holds the
        // account number typed earlier.
        assertEquals(30.5, server.store.cashAccounts.get(me.id).amount, 0.001);
        assertEquals("13900000001", server.store.withdrawals.get(server.store.withdrawals.size() - 1).title);

        WithdrawRecordActivity records = Robolectric.buildActivity(WithdrawRecordActivity.class).setup().get();
        assertEquals("提现记录", records.titleView.getText().toString());
        await(() -> records.adapter.getItemCount() == 1);
        // The records page lists the withdrawal as -150.00.
        assertEquals("-150.00", text(row(records.recyclerView, 0), R.id.tv_amount));
    }

    @Test
    public void withdrawalChecksWhatIsTyped() {
        loggedIn("2", "0");
        WithDrawActivity activity = Robolectric.buildActivity(WithDrawActivity.class).setup().get();
        // A member with no cash account shows a balance of 0.00.
        await(() -> "0.00".contentEquals(activity.getMoneyView().getText()));
        activity.getWithdrawAllView().performClick();
        // The checks fire in order: a zero balance is below the 50 minimum, then an empty amount
        // is refused. Next, 120, which is 2×50 plus 20, fails the multiple rule before the account
        // is looked at. Then 100 passes, so the account text is refused for its format. With both
        // valid, the request goes through the alert, and a code the server never sent draws the
        // wrong-code toast.
        toast("可提现金额低于50元，无法提现");
        activity.getConfirmButton().performClick();
        toast("提现金额不能为空");
        activity.getAmountInput().setText("120");
        activity.getAccountInput().setText("13900000002");
        activity.getCodeInput().setText("0000");
        activity.getRealNameInput().setText("李四");
        activity.getConfirmButton().performClick();
        toast("填写提现金额错误，请查看《提现规则》");
        activity.getAmountInput().setText("100");
        activity.getAccountInput().setText("abc");
        activity.getConfirmButton().performClick();
        toast("支付宝账号不是有效格式");
        activity.getAccountInput().setText("13900000002");
        activity.getConfirmButton().performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast("验证码错误");
        // The rules dialog states the multiple-of-50 rule.
        activity.findViewById(R.id.rules_link).performClick();
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message).contains("50元的整数倍"));
        activity.findViewById(R.id.title_right).performClick();
        assertEquals(WithdrawRecordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Setting hasApplyWithdraw to today's formatted date marks today's withdrawal as used, so
        // a fresh screen refuses at once. The value is put back afterwards so it does not carry
        // over.
        AppPreferences.getInstance().setValue("hasApplyWithdraw", new SimpleDateFormat("yyyy/MM/DD").format(new Date()));
        WithDrawActivity again = Robolectric.buildActivity(WithDrawActivity.class).setup().get();
        again.getConfirmButton().performClick();
        toast("今日提现次数已用完");
        AppPreferences.getInstance().setValue("hasApplyWithdraw", "");
    }

    @Test
    public void rechargeOrdersStayUnpaid() {
        Store.Member me = loggedIn("1", "0");
        int gold = me.goldCoin;
        ActivityController<WalletActivity> wallet = Robolectric.buildActivity(WalletActivity.class).setup();
        // A 30 top-up with no WeChat app present shows the install prompt. An order is still
        // recorded in wxOrders, while gold stays unchanged and no paid order exists for this
        // member.
        wallet.get().amountInput.setText("30");
        wallet.get().findViewById(R.id.wallet_recharge).performClick();
        toast("请先安装微信");
        Store.Money order = server.store.wxOrders.get(server.store.wxOrders.size() - 1);
        assertTrue(order.memberId.equals(me.id) && order.amount == 30 && me.goldCoin == gold);
        assertTrue(server.store.payOrders.stream().noneMatch(paid -> paid.memberId.equals(me.id)));
        me.goldCoin = 7; // spent meanwhile: the wallet reads the balance again when shown after WeChat
        // pause().resume() replays the lifecycle on the same screen, and the wait shows the
        // balance text picking up the new value.
        wallet.pause().resume();
        await(() -> "7".contentEquals(wallet.get().balanceText.getText()));
    }

    @Test
    public void feedbackIsCheckedThenKept() {
        Store.Member me = loggedIn("1", "0");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Worked checks: empty content is refused first. The eight-character text gives the
        // counter 8/72. A missing contact is refused next. With both filled, the screen finishes
        // and the newest feedback entry stores the content and the member id.
        activity.submitView.performClick();
        toast("请输入您的意见或建议~");
        activity.contentEdit.setText("希望增加夜间模式");
        assertEquals("8/72", activity.counterView.getText().toString());
        activity.submitView.performClick();
        toast("请输入您的联系方式");
        activity.contactEdit.setText("13900000003");
        activity.submitView.performClick();
        await(activity::isFinishing);
        toast("提交成功");
        assertEquals("希望增加夜间模式", server.store.feedbacks.get(server.store.feedbacks.size() - 1).get("content"));
        assertEquals(me.id, server.store.feedbacks.get(server.store.feedbacks.size() - 1).get("memberId"));
    }

    @Test
    public void helpCenterShowsTheOnlineService() {
        // Needs no login: the help centre shows its title and the online-service entry.
        HelpCenterActivity activity = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        assertEquals("帮助中心", activity.titleView.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.online_service).getVisibility());
    }
}
