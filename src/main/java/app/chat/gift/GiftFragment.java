package app.chat.gift;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * The gift panel of a chat; its recharge entry (GsonTypeTokenE) opens the wallet from the panel's context.
 */
public class GiftFragment extends Fragment {
    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
