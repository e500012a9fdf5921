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
            {R.id.mine_private_chat, R.drawable.ic_mine_chat_setting}, {R.id.mine_beauty, R.drawable.ic_mine_beauty},
            {R.id.mine_task, R.drawable.ic_mine_task}, {R.id.mine_visitor, R.drawable.ic_mine_visitor},
            {R.id.mine_help, R.drawable.ic_mine_help}, {R.id.mine_more, R.drawable.ic_mine_more}};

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
