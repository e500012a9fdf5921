package common.app.core.helper;

import com.google.gson.reflect.TypeToken;
import com.spring.happy.bean.IMBaseBean;
import com.spring.happy.event.VideoCallOverEvent;

/**
 * The IM envelope of a message of type "2" or "3" (a call ended; its notice rings like a message), whose body is a VideoCallOverEvent.
 */
public class GsonTypeTokenB extends TypeToken<IMBaseBean<VideoCallOverEvent>> {
    public GsonTypeTokenB(MessageGsonHolder holder) {
    }
}
