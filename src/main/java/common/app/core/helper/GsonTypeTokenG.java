package common.app.core.helper;

import com.google.gson.reflect.TypeToken;
import com.spring.happy.bean.IMBaseBean;
import com.spring.happy.event.RoomClosedEvent;

/**
 * The IM envelope of a message of type "8" (the other side ended the call), whose body is a RoomClosedEvent.
 */
public class GsonTypeTokenG extends TypeToken<IMBaseBean<RoomClosedEvent>> {
    public GsonTypeTokenG(MessageGsonHolder holder) {
    }
}
