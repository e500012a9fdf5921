package ChatHelper.info.ConfigUtils.model;

/** The user-info pickers' answer: the two values chosen (index and text, or province and city). */
public interface GsonTypeTokenE {
    void onSelected(String first, String second);
}
