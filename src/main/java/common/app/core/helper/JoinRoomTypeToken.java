package common.app.core.helper;

import com.google.gson.reflect.TypeToken;
import com.spring.happy.bean.IMBaseBean;
import com.spring.happy.event.JoinRoomEvent;

/**
 * The IM envelope of a message of type "5" (the call was accepted: join the room), whose body is a JoinRoomEvent.
 */
public class JoinRoomTypeToken extends TypeToken<IMBaseBean<JoinRoomEvent>> {
    public JoinRoomTypeToken(MessageGsonHolder holder) {
    }
}
