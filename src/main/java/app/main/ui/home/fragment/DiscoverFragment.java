package app.main.ui.home.fragment;

/** The discover tab: shows its title. */
public class DiscoverFragment extends HomeFragment {
    @Override
    public int tabTitle() {
        return com.spring.happy.R.string.tab_discover;
    }
}
