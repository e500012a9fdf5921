package common.app.core.helper;

import com.google.gson.reflect.TypeToken;
import com.spring.happy.bean.IMBaseBean;
import com.spring.happy.event.NeedChargeEvent;

/**
 * The IM envelope of a message of type "9" (the balance runs out within a minute), whose body is a NeedChargeEvent.
 */
public class NeedChargeTypeToken extends TypeToken<IMBaseBean<NeedChargeEvent>> {
    public NeedChargeTypeToken(MessageGsonHolder holder) {
    }
}
