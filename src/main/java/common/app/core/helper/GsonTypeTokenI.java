package common.app.core.helper;

import com.google.gson.reflect.TypeToken;
import com.spring.happy.bean.IMBaseBean;
import com.spring.happy.event.TaskFinishEvent;

/**
 * The IM envelope of a message of type "24" (a task was finished), whose body is a TaskFinishEvent.
 */
public class GsonTypeTokenI extends TypeToken<IMBaseBean<TaskFinishEvent>> {
    public GsonTypeTokenI(MessageGsonHolder holder) {
    }
}
