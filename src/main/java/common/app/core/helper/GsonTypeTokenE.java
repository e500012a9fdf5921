package common.app.core.helper;

import com.google.gson.reflect.TypeToken;
import com.spring.happy.bean.IMBaseBean;
import com.spring.happy.bean.LiveApplyChatBean;

/**
 * The IM envelope of a message of type "4" (an incoming call), whose body is a LiveApplyChatBean.Datas.
 */
public class GsonTypeTokenE extends TypeToken<IMBaseBean<LiveApplyChatBean.Datas>> {
    public GsonTypeTokenE(MessageGsonHolder holder) {
    }
}
