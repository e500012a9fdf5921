// Part of the stand-in for the app's server: follow and blacklist (set and state), dictionaries such as the
// report reasons, member reports and the chat's quick phrases.
package app.api.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class ChatRoutes {
    static void register(ApiServer server) {
        Store store = server.store;
        store.dicts.put("accusationType", new ArrayList<>(Arrays.asList("色情低俗", "广告骚扰", "诈骗", "辱骂攻击", "其他")));
        store.quickPhrases.addAll(Arrays.asList("你好呀，很高兴认识你", "在干嘛呢？", "可以视频聊聊吗？"));
        server.route("member-favorite/check", r -> state(store.follows, r, "anchorId"));
        server.route("member-favorite/set", r -> set(store.follows, store.members, r, "anchorId"));
        server.route("blacklist/has-black", r -> state(store.blacklists, r, "blackId"));
        server.route("blacklist", r -> set(store.blacklists, store.members, r, "blackId"));
        server.route("system-dict/type", r -> {
            List<Map<String, String>> datas = new ArrayList<>();
            for (String name : store.dicts.getOrDefault(r.get("type"), Collections.emptyList())) {
                datas.add(Collections.singletonMap("name", name));
            }
            return ApiServer.ok(datas);
        });
        server.route("im/talkRepository", r -> {
            if (r.member == null) {
                return ApiServer.fail(401, "请先登录");
            }
            List<Map<String, String>> contents = new ArrayList<>();
            for (String phrase : store.quickPhrases) {
                contents.add(Collections.singletonMap("content", phrase));
            }
            return ApiServer.ok(Collections.singletonList(Collections.singletonMap("contentArray", contents)));
        });
        server.route("member-report", r -> {
            if (r.member == null) {
                return ApiServer.fail(401, "请先登录");
            }
            if (!store.members.containsKey(r.get("memberId")) || r.get("type").isEmpty()) {
                return ApiServer.fail(400, "举报对象或类型有误");
            }
            Map<String, String> report = new LinkedHashMap<>(r.params);
            report.put("reporter", r.member.id);
            store.reports.add(report);
            return ApiServer.ok(null);
        });
    }

    /** Whether the caller has the target in the given relation. */
    private static Object state(Map<String, Set<String>> relation, ApiServer.Request r, String targetKey) {
        if (r.member == null) {
            return ApiServer.fail(401, "请先登录");
        }
        return ApiServer.ok(relation.getOrDefault(r.member.id, Collections.emptySet()).contains(r.get(targetKey)));
    }

    /** type "1" adds the target, "0" removes it, no type flips it. */
    private static Object set(Map<String, Set<String>> relation, Map<String, Store.Member> members, ApiServer.Request r, String targetKey) {
        if (r.member == null) {
            return ApiServer.fail(401, "请先登录");
        }
        String target = r.get(targetKey);
        if (!members.containsKey(target) || target.equals(r.member.id)) {
            return ApiServer.fail(400, "对象有误");
        }
        Set<String> ids = relation.computeIfAbsent(r.member.id, k -> new HashSet<>());
        boolean add = r.get("type").isEmpty() ? !ids.contains(target) : "1".equals(r.get("type"));
        if (add) {
            ids.add(target);
        } else {
            ids.remove(target);
        }
        return ApiServer.ok(add);
    }
}
