package app.ui.core.listener;

/** What the paging layout manager tells the video screen: the first page is up, a page was left, a page settled. */
public interface ViewPagerListener {
    void onPlay();

    void onPageRelease(boolean isNext, int position);

    void onPageSelected(int position, boolean isBottom);
}
