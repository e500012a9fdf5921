/*
 * Builds the "mine" menu by putting click listeners on fixed view ids taken from two tables, plus
 * one profile entry. ENTRIES pairs a view id with an icon, which goes to a NavClickListener
 * together with this fragment as its Navigator. SCREENS pairs a view id with an activity class
 * that openScreen starts. The profile entry opens PersonalDetailActivity for the stored USERID.
 */
package app.main.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.spring.happy.R;
import com.spring.happy.anchor.PersonalDetailActivity;
import com.spring.happy.common.BillDetailActivity;
import com.spring.happy.common.BlackListActivity;
import com.spring.happy.common.ChargeRecordActivity;
import com.spring.happy.common.FeedbackActivity;
import com.spring.happy.common.WalletActivity;
import com.spring.happy.common.WithDrawActivity;
import com.spring.happy.conversation.CallRecordActivity;
import com.spring.happy.userinfo.AuthCenterActivity;

import ChatHelper.app.common.base.Navigator;
import ChatHelper.app.common.home.mine.NavClickListener;
import common.data.core.prefs.AppPreferences;

/**
 * The "mine" tab: a menu whose entries open the private-chat settings, beauty preview, tasks,
 * latest visitors and help screens; each entry is keyed by its icon. The entries below them open one's own profile,
 * the wallet, withdrawal, call and charge records, bills, the blacklist, verification and feedback.
 */
public class MineFragment extends Fragment implements Navigator {
    public static int mode;
    private static final int[][] ENTRIES = {
            {R.id.mine_private_chat, R.drawable.ic_mine_chat_setting}, {R.id.mine_beauty, R.drawable.ic_mine_beauty},
            {R.id.mine_task, R.drawable.ic_mine_task}, {R.id.mine_visitor, R.drawable.ic_mine_visitor},
            {R.id.mine_help, R.drawable.ic_mine_help}, {R.id.mine_more, R.drawable.ic_mine_more}};
    /**
     * Object pairs let ids and classes share one table; each id is boxed here and cast back to
     * Integer when the listeners are set.
     */
    private static final Object[][] SCREENS = {{R.id.mine_wallet, WalletActivity.class},
            {R.id.mine_withdraw, WithDrawActivity.class}, {R.id.mine_call_record, CallRecordActivity.class},
            {R.id.mine_charge_record, ChargeRecordActivity.class}, {R.id.mine_bill, BillDetailActivity.class},
            {R.id.mine_black_list, BlackListActivity.class}, {R.id.mine_auth, AuthCenterActivity.class},
            {R.id.mine_feedback, FeedbackActivity.class}};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        for (int[] entry : ENTRIES) {
            // Every id in both tables must exist in fragment_mine, or findViewById returns null
            // and setting the listener throws.
            view.findViewById(entry[0]).setOnClickListener(new NavClickListener(this, entry[1]));
        }
        for (Object[] screen : SCREENS) {
            // The loop variable is fresh on each pass, so every lambda keeps its own row and opens
            // its own class.
            view.findViewById((Integer) screen[0]).setOnClickListener(v -> openScreen((Class<?>) screen[1]));
        }
        // With no stored USERID the profile screen gets an empty TARGET_ID.
        view.findViewById(R.id.mine_profile).setOnClickListener(v -> startActivity(new Intent(getContext(), PersonalDetailActivity.class)
                .putExtra("TARGET_ID", AppPreferences.getInstance().preferences.getString("USERID", ""))));
        return view;
    }

    @Override
    public void openScreen(Class<?> screen) {
        // Starts the class from this fragment's context with no extras.
        startActivity(new Intent(getContext(), screen));
    }
}
