// Part of the stand-in for the app's server: member detail, albums, videos and their comments, gifts received, the anchor lists (home and nearby).
package app.api.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static app.api.server.ApiServer.fail;
import static app.api.server.ApiServer.ok;

class ProfileRoutes {
    static final int PAGE_SIZE = 10;

    static void register(ApiServer server) {
        Store store = server.store;
        server.route("member/show-detail", r -> {
            Store.Member member = store.members.get(r.get("memberId"));
            if (member == null) {
                return fail(404, "用户不存在");
            }
            if (r.member != null && r.member != member) {
                Store.Visit visit = new Store.Visit();
                visit.visitorId = r.member.id;
                visit.memberId = member.id;
                visit.time = System.currentTimeMillis();
                store.visits.add(visit);
            }
            return ok(detail(store, member));
        });
        server.route("member-photo/page-query", r -> {
            List<Map<String, String>> datas = new ArrayList<>();
            for (String path : page(store.photos.getOrDefault(r.get("memberId"), Collections.emptyList()), r.get("pageIndex"))) {
                datas.add(Collections.singletonMap("photoPath", path));
            }
            return ok(datas);
        });
        server.route("member-photo/release", r -> {
            if (r.member == null) {
                return fail(401, "请先登录");
            }
            if (r.get("photoPath").isEmpty()) {
                return fail(400, "请选择照片");
            }
            store.photos.computeIfAbsent(r.member.id, k -> new ArrayList<>()).add(r.get("photoPath"));
            return ok(null);
        });
        server.route("member-photo/delete", r -> {
            if (r.member == null) {
                return fail(401, "请先登录");
            }
            if (!store.photos.getOrDefault(r.member.id, new ArrayList<>()).remove(r.get("photoPath"))) {
                return fail(404, "照片不存在");
            }
            return ok(null);
        });
        server.route("member-video/page-query", r ->
                ok(page(store.videos.getOrDefault(r.get("memberId"), Collections.emptyList()), r.get("pageIndex"))));
        server.route("member-video/comment/page-query", r -> {
            List<Map<String, String>> comments = new ArrayList<>(store.videoComments.getOrDefault(r.get("videoId"), Collections.emptyList()));
            Collections.reverse(comments);
            return ok(page(comments, r.get("pageIndex")));
        });
        server.route("member-video/comment/release", r -> {
            if (r.member == null) {
                return fail(401, "请先登录");
            }
            if (r.get("content").trim().isEmpty()) {
                return fail(400, "请输入评论内容");
            }
            if (!store.videoComments.containsKey(r.get("videoId"))) {
                return fail(404, "视频不存在");
            }
            Map<String, String> comment = new LinkedHashMap<>();
            comment.put("nickname", r.member.nickname);
            comment.put("content", r.get("content").trim());
            store.videoComments.get(r.get("videoId")).add(comment);
            return ok(null);
        });
        server.route("gift-log/page-query/received", r -> {
            Map<String, Map<String, Object>> byGift = new LinkedHashMap<>();
            for (Map<String, String> log : store.giftLogs) {
                if (log.get("receiver").equals(r.get("memberId"))) {
                    Map<String, Object> gift = byGift.computeIfAbsent(log.get("name"), k -> new LinkedHashMap<>(Map.of(
                            "name", log.get("name"), "imagePath", log.get("imagePath"), "number", 0)));
                    gift.put("number", (Integer) gift.get("number") + Integer.parseInt(log.get("number")));
                }
            }
            List<Map<String, Object>> datas = new ArrayList<>();
            for (Map<String, Object> gift : byGift.values()) {
                gift.put("number", String.valueOf(gift.get("number")));
                datas.add(gift);
            }
            return ok(page(datas, r.get("pageIndex")));
        });
        server.route("anchors/page-query", r -> WalletRoutes.page(r, anchors(store, r), m -> detail(store, m)));
        // Nearby: the anchors of the caller's city first.
        server.route("anchors/query-nearby", r -> {
            List<Store.Member> anchors = anchors(store, r);
            anchors.sort(Comparator.comparing(m -> r.member == null || !m.city.equals(r.member.city)));
            return WalletRoutes.page(r, anchors, m -> detail(store, m));
        });
    }

    /** The anchors (gender "2") other than the caller, in the order they joined. */
    static List<Store.Member> anchors(Store store, ApiServer.Request r) {
        List<Store.Member> anchors = new ArrayList<>();
        for (Store.Member member : store.members.values()) {
            if ("2".equals(member.gender) && member != r.member) {
                anchors.add(member);
            }
        }
        return anchors;
    }

    static <T> List<T> page(List<T> items, String pageIndex) {
        int page = pageIndex.isEmpty() ? 1 : Math.max(1, Integer.parseInt(pageIndex));
        int from = Math.min(items.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + PAGE_SIZE)));
    }

    static Map<String, Object> detail(Store store, Store.Member member) {
        boolean online = System.currentTimeMillis() - member.lastOnline < 10 * 60 * 1000L;
        Map<String, Object> datas = new LinkedHashMap<>();
        datas.put("id", member.id);
        datas.put("nickname", member.nickname);
        datas.put("photo", member.photo);
        datas.put("age", String.valueOf(member.age));
        datas.put("city", member.city);
        datas.put("height", member.height);
        datas.put("signature", member.signature);
        datas.put("status", online ? "4" : "0");
        datas.put("lastOnLineTimeDesc", member.lastOnline == 0 ? "最近未上线"
                : (System.currentTimeMillis() - member.lastOnline) / 3600000L + "小时前在线");
        datas.put("money", String.valueOf(member.goldCoin));
        datas.put("voiceSignature", member.voiceSignature);
        datas.put("voiceSignatureDuration", member.voiceSignatureDuration);
        List<Map<String, String>> photos = new ArrayList<>();
        for (String path : store.photos.getOrDefault(member.id, Collections.emptyList())) {
            photos.add(Collections.singletonMap("photoPath", path));
        }
        datas.put("photoVOList", photos);
        datas.put("onlineMoodV", online ? List.of(Map.of("id", "1", "name", "在线")) : List.of());
        datas.put("educationV", List.of());
        datas.put("videoDetailVOList", store.videos.getOrDefault(member.id, Collections.emptyList()));
        return datas;
    }
}
