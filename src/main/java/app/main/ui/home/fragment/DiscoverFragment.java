package app.main.ui.home.fragment;

/** The discover tab: shows its title. */
public class DiscoverFragment extends HomeFragment {
    @Override
    public int tabTitle() {
        return 2131821035;
    }
}
