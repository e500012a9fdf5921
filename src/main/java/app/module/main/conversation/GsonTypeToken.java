package app.module.main.conversation;

import com.google.gson.reflect.TypeToken;
import com.spring.happy.bean.CustomMessageBean;

/** The Gson type of a chat message's payload. */
public class GsonTypeToken extends TypeToken<CustomMessageBean> {
}
