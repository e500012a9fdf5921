/*
 * Click handler that opens WalletActivity, started from the owning GiftFragment with that
 * fragment's context.
 */
package app.chat.gift;

import android.content.Intent;
import android.view.View;

import com.spring.happy.common.WalletActivity;

public final class GsonTypeTokenE implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        GiftFragment fragment = this.owner;
        fragment.startActivity(new Intent(fragment.context, WalletActivity.class));
    }

    public GsonTypeTokenE(GiftFragment owner) {
        this.owner = owner;
    }
    public final GiftFragment owner;
}
