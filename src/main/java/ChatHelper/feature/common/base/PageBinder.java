package ChatHelper.feature.common.base;

import app.chat.gift.chat.ChatView;

/** The search page as its presenter sees it. */
public interface PageBinder extends ChatView {
}
