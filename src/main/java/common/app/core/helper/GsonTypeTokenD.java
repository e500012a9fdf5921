package common.app.core.helper;

import com.google.gson.reflect.TypeToken;
import com.spring.happy.bean.IMBaseBean;
import com.spring.happy.event.NewMessageComeEvent;

/**
 * The IM envelope of a message of type "26" (new messages are waiting), whose body is a NewMessageComeEvent.
 */
public class GsonTypeTokenD extends TypeToken<IMBaseBean<NewMessageComeEvent>> {
    public GsonTypeTokenD(MessageGsonHolder holder) {
    }
}
