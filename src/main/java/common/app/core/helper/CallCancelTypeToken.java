package common.app.core.helper;

import com.google.gson.reflect.TypeToken;
import com.spring.happy.bean.IMBaseBean;
import com.spring.happy.event.CallRequestCancelEvent;

/**
 * The IM envelope of a message of type "6" or "7" (the call was cancelled or refused), whose body is a CallRequestCancelEvent.
 */
public class CallCancelTypeToken extends TypeToken<IMBaseBean<CallRequestCancelEvent>> {
    public CallCancelTypeToken(MessageGsonHolder holder) {
    }
}
