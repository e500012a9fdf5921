package ChatHelper.listener.ConfigUtils.image;

import com.zyyoona7.picker.OptionsPickerView;

// The picker's selection listener, under the name the user-info picker dialogs use.
public abstract class ConfigUtils implements OptionsPickerView.OnOptionsSelectedListener<Object> {
}
