package app.ui.core.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Tells when the list came to rest on its last page, so the next page of data can be asked for. */
public abstract class OnViewPagerListener extends RecyclerView.OnScrollListener {
    public final LinearLayoutManager layoutManager;

    public OnViewPagerListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract void onPageSettled(int position);

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        int position = layoutManager.findLastCompletelyVisibleItemPosition();
        if (newState == RecyclerView.SCROLL_STATE_IDLE && position >= 0 && position == layoutManager.getItemCount() - 1) {
            onPageSettled(position);
        }
    }
}
