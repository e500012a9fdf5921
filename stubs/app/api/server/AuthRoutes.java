// Part of the stand-in for the app's server: verification states, real-person check, beauty review, dictionaries,
// and the signature and voice signature of member/update.
package app.api.server;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import static app.api.server.ApiServer.fail;
import static app.api.server.ApiServer.ok;

class AuthRoutes {
    static final int SIGNATURE_MAX = 40;

    static void register(ApiServer server) {
        Store store = server.store;
        store.dicts.put("voiceSignatureTxtInfo", Arrays.asList("你好，很高兴认识你，希望我们能成为无话不谈的朋友。",
                "我喜欢听音乐、看电影，周末常去海边散步，你呢？", "今天的天气真好，想和你分享我的小快乐。"));
        server.route("member/checkApplyCertified", r -> {
            if (r.member == null) {
                return fail(401, "请先登录");
            }
            Map<String, Object> datas = new LinkedHashMap<>();
            datas.put("authenticate", r.member.authenticated);
            datas.put("personalInfo", personalInfo(r.member));
            datas.put("mobile", !r.member.phone.isEmpty());
            return ok(datas);
        });
        server.route("member/apply-status", r -> {
            if (r.member == null) {
                return fail(401, "请先登录");
            }
            Map<String, Object> datas = new LinkedHashMap<>();
            datas.put("status", r.member.faceStatus);
            return ok(datas);
        });
        server.route("member/apply", r -> {
            if (r.member == null) {
                return fail(401, "请先登录");
            }
            if (!r.member.authenticated || !personalInfo(r.member) || r.member.phone.isEmpty()) {
                return fail(400, "请先完成以上认证项");
            }
            if ("0".equals(r.member.faceStatus) || "1".equals(r.member.faceStatus)) {
                return fail(400, "已提交过申请");
            }
            r.member.faceStatus = "0";
            return ok(null);
        });
        server.route("member/authenticate", r -> {
            if (r.member == null) {
                return fail(401, "请先登录");
            }
            String photo = r.get("photoPath");
            if (!stored(store, r.get("authPhotoPath")) || photo.isEmpty()
                    || !(photo.equals(r.member.photo) || stored(store, photo))) {
                return fail(400, "认证未通过");
            }
            r.member.authenticated = true;
            r.member.photo = photo;
            Store.imProfile(r.member);
            return ok(null);
        });
    }

    /** The signature check and the voice signature of member/update: null when accepted, else the refusal. */
    static Map<String, Object> update(Store store, ApiServer.Request r) {
        if (r.params.containsKey("signature")) {
            if (r.get("signature").trim().length() > SIGNATURE_MAX) {
                return fail(400, "交友心声字数大于" + SIGNATURE_MAX);
            }
        }
        if (r.params.containsKey("voiceSignature")) {
            if (!stored(store, r.get("voiceSignature"))) {
                return fail(400, "语音文件不存在");
            }
            r.member.voiceSignature = r.get("voiceSignature");
            r.member.voiceSignatureDuration = r.get("voiceSignatureDuration");
        }
        return null;
    }

    static boolean personalInfo(Store.Member member) {
        return !member.photo.isEmpty() && !member.signature.isEmpty();
    }

    /** Whether a URL names a file in the object store. */
    static boolean stored(Store store, String url) {
        int at = url.indexOf("/oss/");
        return at >= 0 && store.objects.containsKey(url.substring(at + 5));
    }
}
