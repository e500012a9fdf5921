package app.main.ui.home.fragment;

/** The message tab: shows its title. */
public class MessageFragment extends HomeFragment {
    @Override
    public int tabTitle() {
        return com.spring.happy.R.string.tab_message;
    }
}
