package ChatHelper.app.common.home.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.spring.happy.R;

import ChatHelper.app.common.base.Navigator;

/**
 * The "mine" tab: a menu whose entries open the private-chat settings, beauty preview, tasks,
 * latest visitors and help screens; each entry is keyed by its icon.
 */
public class ApiService extends Fragment implements Navigator {
    public static int mode;
    private static final int[][] ENTRIES = {
            {R.id.mine_private_chat, 2131231115}, {R.id.mine_beauty, 2131231114}, {R.id.mine_task, 2131231119},
            {R.id.mine_visitor, 2131231120}, {R.id.mine_help, 2131231117}, {R.id.mine_more, 2131231118}};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        for (int[] entry : ENTRIES) {
            view.findViewById(entry[0]).setOnClickListener(new NavClickListener(this, entry[1]));
        }
        return view;
    }

    @Override
    public void openScreen(Class<?> screen) {
        startActivity(new Intent(getContext(), screen));
    }
}
