package common.app.core.helper;

import com.google.gson.reflect.TypeToken;
import com.spring.happy.bean.IMBaseBean;
import com.spring.happy.event.GiftSendEvent;

/**
 * The IM envelope of a message of type "1" (a gift arrived), whose body is a GiftSendEvent.
 */
public class GsonTypeToken extends TypeToken<IMBaseBean<GiftSendEvent>> {
    public GsonTypeToken(MessageGsonHolder holder) {
    }
}
