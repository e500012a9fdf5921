package app.chat.gift.data;

/**
 * The data shared by all presenters; BasePresenter creates it once.
 */
public class DataStore {
    public static DataStore instance;
}
