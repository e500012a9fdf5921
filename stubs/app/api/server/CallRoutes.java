// Part of the stand-in for the app's server: video calls (apply, accept, cancel, reject, end, billed per minute),
// gifts (list, give, with the balance going down) and the balance; the other party hears of each step through IM.
package app.api.server;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static app.api.server.ApiServer.fail;
import static app.api.server.ApiServer.ok;

class CallRoutes {
    private static final Gson gson = new Gson();

    static void register(ApiServer server) {
        Store store = server.store;
        String[][] giftNames = {{"玫瑰", "10"}, {"爱心", "20"}, {"蛋糕", "66"}, {"跑车", "520"}};
        for (int i = 0; i < giftNames.length; i++) {
            Store.Gift gift = new Store.Gift();
            gift.id = String.valueOf(i + 1);
            gift.name = giftNames[i][0];
            gift.price = Integer.parseInt(giftNames[i][1]);
            store.gifts.add(gift);
        }
        server.route("gift/query-all", r -> {
            if (r.member == null) {
                return fail(401, "请先登录");
            }
            List<Map<String, Object>> datas = new ArrayList<>();
            for (Store.Gift gift : store.gifts) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", gift.id);
                item.put("name", gift.name);
                item.put("price", String.valueOf(gift.price));
                item.put("imagePath", file("gift/" + gift.id + ".png"));
                item.put("effects", file("gift/" + gift.id + ".svga"));
                datas.add(item);
            }
            return ok(datas);
        });
        server.route("gift/give", r -> {
            if (r.member == null) {
                return fail(401, "请先登录");
            }
            Store.Member receiver = store.members.get(r.get("anchorId"));
            Store.Gift gift = null;
            for (Store.Gift g : store.gifts) {
                gift = g.id.equals(r.get("giftId")) ? g : gift;
            }
            int number = r.get("number").matches("[1-9]\\d{0,3}") ? Integer.parseInt(r.get("number")) : 0;
            if (receiver == null || receiver == r.member || gift == null || number == 0) {
                return fail(400, "参数错误");
            }
            if (r.member.goldCoin < gift.price * number) {
                return fail(402, "余额不足，请充值");
            }
            r.member.goldCoin -= gift.price * number;
            store.giftLogs.add(Map.of("sender", r.member.id, "receiver", receiver.id, "name", gift.name,
                    "imagePath", file("gift/" + gift.id + ".png"), "number", String.valueOf(number)));
            push(r.member, receiver, "1", body("sender", r.member.id, "effects", file("gift/" + gift.id + ".svga")));
            return ok(String.valueOf(r.member.goldCoin));
        });
        server.route("member/queryMemberAccount", r -> {
            if (r.member == null) {
                return fail(401, "请先登录");
            }
            return ok(body("goldCoin", String.valueOf(r.member.goldCoin)));
        });
        server.route("live/apply-chat", r -> apply(store, r, r.get("anchorId").isEmpty() ? r.get("memberId") : r.get("anchorId")));
        server.route("live/anchor-apply-chat", r -> apply(store, r, r.get("memberId")));
        server.route("live/accept-chat", r -> {
            Store.Call call = find(store, r, "calling", r.get("memberId"), false);
            if (call == null) {
                return r.member == null ? fail(401, "请先登录") : fail(404, "通话已结束");
            }
            Store.Member caller = store.members.get(call.callerId);
            Store.Member payer = store.members.get(call.payerId);
            call.state = "accepted";
            call.roomId = store.nextRoomId++;
            call.acceptedAt = System.currentTimeMillis();
            payer.goldCoin -= Math.min(payer.goldCoin, Store.CALL_PRICE);
            push(r.member, caller, "5", body("roomId", call.roomId));
            if (payer.goldCoin < Store.CALL_PRICE) {
                push(payer == caller ? r.member : caller, payer, "9", body("message", "当前余额不足1分钟", "minute", "0"));
            }
            return ok(body("roomId", String.valueOf(call.roomId)));
        });
        // The caller withdraws the invitation: the user by anchorId, the anchor by memberId.
        server.route("live/cancel-chat-member", r -> end(store, r, "calling", r.get("anchorId"), true, "cancelled", "6"));
        server.route("member/sking/chat/cancelChatMember", r -> end(store, r, "calling", r.get("memberId"), true, "cancelled", "6"));
        // The callee refuses: the user by anchorId, the anchor by memberId.
        server.route("member/sking/chat/cancelChatByToMember", r -> end(store, r, "calling", r.get("anchorId"), false, "rejected", "7"));
        server.route("live/cancel-chat-anchor", r -> end(store, r, "calling", r.get("memberId"), false, "rejected", "7"));
        server.route("live/stop-chat-member", r -> end(store, r, "accepted", r.get("roomId"), null, "ended", "8"));
        server.route("live/stop-chat-anchor", r -> end(store, r, "accepted", r.get("roomId"), null, "ended", "8"));
    }

    private static Object apply(Store store, ApiServer.Request r, String calleeId) {
        Store.Member callee = store.members.get(calleeId);
        if (r.member == null || callee == null || callee == r.member) {
            return r.member == null ? fail(401, "请先登录") : fail(400, "用户不存在");
        }
        Store.Member payer = "1".equals(callee.gender) ? callee : r.member;
        if (payer.goldCoin < Store.CALL_PRICE) {
            return fail(402, "余额不足，请充值");
        }
        for (Store.Call call : store.calls) {
            boolean busy = call.state.equals("calling") || call.state.equals("accepted");
            if (busy && (call.calleeId.equals(callee.id) || call.callerId.equals(callee.id))) {
                return fail(409, "对方正在通话中");
            }
        }
        Store.Call call = new Store.Call();
        call.callerId = r.member.id;
        call.calleeId = callee.id;
        call.payerId = payer.id;
        store.calls.add(call);
        push(r.member, callee, "4", body("sender", r.member.id, "photo", r.member.photo, "nickname", r.member.nickname));
        return ok(body("sender", callee.id, "photo", callee.photo, "nickname", callee.nickname));
    }

    /** The caller's call in the given state with the other party (by id, or by room id when caller is null). */
    private static Store.Call find(Store store, ApiServer.Request r, String state, String other, Boolean caller) {
        if (r.member == null) {
            return null;
        }
        for (Store.Call call : store.calls) {
            boolean mine = caller == null ? (call.callerId.equals(r.member.id) || call.calleeId.equals(r.member.id))
                    && String.valueOf(call.roomId).equals(other)
                    : (caller ? call.callerId : call.calleeId).equals(r.member.id)
                    && (caller ? call.calleeId : call.callerId).equals(other);
            if (mine && call.state.equals(state)) {
                return call;
            }
        }
        return null;
    }

    /** Cancels, refuses or ends a call; an ended call is billed per started minute, the first paid on accept. */
    private static Object end(Store store, ApiServer.Request r, String state, String other, Boolean caller,
                              String newState, String type) {
        Store.Call call = find(store, r, state, other, caller);
        if (call == null) {
            return r.member == null ? fail(401, "请先登录") : fail(404, "通话已结束");
        }
        call.state = newState;
        call.endedAt = System.currentTimeMillis();
        if (newState.equals("ended")) {
            Store.Member payer = store.members.get(call.payerId);
            long minutes = Math.max(1, (call.endedAt - call.acceptedAt + 59999) / 60000);
            payer.goldCoin -= (int) Math.min(payer.goldCoin, (minutes - 1) * Store.CALL_PRICE);
        }
        Store.Member peer = store.members.get(call.callerId.equals(r.member.id) ? call.calleeId : call.callerId);
        push(r.member, peer, type, newState.equals("ended") ? body("message", "对方已挂断") : body());
        // Both chats are told: type 2 with the length of a connected call, type 3 for one refused or cancelled.
        long seconds = (call.endedAt - call.acceptedAt) / 1000;
        String over = newState.equals("ended") ? "2" : "3";
        Map<String, Object> notice = body("msgContent", over.equals("2")
                ? String.format("通话时长 %02d:%02d", seconds / 60, seconds % 60) : newState.equals("rejected") ? "已拒绝" : "已取消");
        push(r.member, peer, over, notice);
        push(peer, r.member, over, notice);
        return ok(null);
    }

    private static Map<String, Object> body(Object... pairs) {
        Map<String, Object> body = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            body.put((String) pairs[i], pairs[i + 1]);
        }
        return body;
    }

    /** The server's own IM message {type, body} to a member. */
    private static void push(Store.Member from, Store.Member to, String type, Map<String, Object> body) {
        String json = gson.toJson(body("type", type, "body", body));
        V2TIMManager.deliverCustomMessage(from.id, to.id, json.getBytes(StandardCharsets.UTF_8));
    }

    private static String file(String key) {
        return System.getProperty("happy.base_url", "") + "oss/" + key;
    }
}
