package app.feature.mvp.presenter;

import android.text.InputFilter;

/** Input limits: a signature may run a little past its 40 characters, so the counter can warn. */
public class InputFilters {
    public static InputFilter lengthFilter = new InputFilter.LengthFilter(50);
}
