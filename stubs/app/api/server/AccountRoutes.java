// Part of the stand-in for the app's server: SMS codes, login, version, heartbeat, sign-in, newcomer gift, say-hello.
package app.api.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static app.api.server.ApiServer.fail;
import static app.api.server.ApiServer.ok;

class AccountRoutes {
    static void register(ApiServer server) {
        Store store = server.store;
        server.route("sms-send", r -> {
            String phone = r.get("phone");
            if (!phone.matches("1[3-9]\\d{9}")) {
                return fail(400, "手机号格式错误");
            }
            store.issueSmsCode(phone);
            return ok(null);
        });
        server.route("member/login", r -> {
            String phone = r.get("phone");
            String code = store.smsCodes.get(phone);
            if (code == null || !code.equals(r.get("code"))) {
                return fail(400, "验证码错误");
            }
            store.smsCodes.remove(phone);
            Store.Member member = store.byPhone(phone);
            if (member == null) {
                member = store.addMember("用户" + phone.substring(7), "0");
                member.phone = phone;
            } else {
                member.newUser = "0";
            }
            store.newSession(member);
            return ok(account(member));
        });
        server.route("member/token-login", r -> {
            Store.Member member = store.members.get(r.get("userId"));
            if (member == null || member.token.isEmpty() || !member.token.equals(r.get("token"))) {
                return fail(401, "登录已失效，请重新登录");
            }
            return ok(account(member));
        });
        server.route("member/update", r -> {
            if (r.member == null) {
                return fail(401, "请先登录");
            }
            if (!r.get("gender").isEmpty()) {
                r.member.gender = r.get("gender");
            }
            if (!r.get("nickname").isEmpty()) {
                r.member.nickname = r.get("nickname");
            }
            Object refused = AuthRoutes.update(store, r);
            if (refused != null) {
                return refused;
            }
            if (!r.get("age").isEmpty()) {
                r.member.age = Integer.parseInt(r.get("age"));
            }
            r.member.city = r.params.getOrDefault("city", r.member.city);
            r.member.height = r.params.getOrDefault("height", r.member.height);
            r.member.signature = r.params.getOrDefault("signature", r.member.signature);
            Store.imProfile(r.member);
            return ok(new LinkedHashMap<>());
        });
        server.route("sts-cert", r -> {
            if (r.member == null) {
                return fail(401, "请先登录");
            }
            Map<String, Object> datas = new LinkedHashMap<>();
            String keyId = "STS." + java.util.UUID.randomUUID();
            String token = java.util.UUID.randomUUID().toString();
            store.stsCerts.put(keyId, token);
            datas.put("accessKeyId", keyId);
            datas.put("accessKeySecret", java.util.UUID.randomUUID().toString());
            datas.put("securityToken", token);
            return ok(datas);
        });
        server.route("app/version", r -> {
            Map<String, Object> datas = new LinkedHashMap<>();
            datas.put("isVerify", store.appIsVerify);
            datas.put("version", store.appVersion);
            datas.put("versionCode", store.appVersionCode);
            return ok(datas);
        });
        server.route("member-online/keep", r -> {
            if (r.member == null) {
                return fail(401, "请先登录");
            }
            r.member.lastOnline = System.currentTimeMillis();
            return ok(null);
        });
        server.route("member/querySignInRecord", r -> {
            if (r.member == null) {
                return fail(401, "请先登录");
            }
            return ok(signIn(r.member));
        });
        server.route("member/signIn", r -> {
            if (r.member == null) {
                return fail(401, "请先登录");
            }
            if (!r.member.signIns.add(LocalDate.now())) {
                return fail(400, "今日已签到");
            }
            r.member.goldCoin += Store.SIGN_IN_AWARD;
            return ok(signIn(r.member));
        });
        server.route("member/newcomerGift", r -> {
            if (r.member == null) {
                return fail(401, "请先登录");
            }
            Map<String, Object> datas = new LinkedHashMap<>();
            boolean first = !r.member.newcomerGiftTaken;
            r.member.newcomerGiftTaken = true;
            r.member.coupon += first ? Store.NEWCOMER_COUPON : 0;
            r.member.goldCoin += first ? Store.NEWCOMER_GOLD : 0;
            datas.put("coupon", String.valueOf(first ? Store.NEWCOMER_COUPON : 0));
            datas.put("goldCoin", String.valueOf(first ? Store.NEWCOMER_GOLD : 0));
            return ok(datas);
        });
        server.route("member/querySayHelloMember", r -> {
            if (r.member == null) {
                return fail(401, "请先登录");
            }
            List<Map<String, Object>> datas = new ArrayList<>();
            for (Store.Member anchor : store.anchorsToGreet(r.member)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("memberId", anchor.id);
                item.put("nickname", anchor.nickname);
                item.put("photo", anchor.photo);
                item.put("age", String.valueOf(anchor.age));
                datas.add(item);
            }
            return ok(datas);
        });
        server.route("member/queryTask", r -> {
            if (r.member == null) {
                return fail(401, "请先登录");
            }
            List<Map<String, Object>> datas = new ArrayList<>();
            datas.add(task("每日签到", Store.SIGN_IN_AWARD, r.member.signIns.contains(LocalDate.now())));
            datas.add(task("和主播打招呼", Store.SAY_HELLO_AWARD, !r.member.greeted.isEmpty()));
            return ok(datas);
        });
        server.route("member/sayHello", r -> {
            if (r.member == null) {
                return fail(401, "请先登录");
            }
            boolean first = r.member.greeted.isEmpty();
            for (String id : r.get("anchorIdList").split(",")) {
                if (store.members.containsKey(id)) {
                    r.member.greeted.add(id);
                }
            }
            if (first && !r.member.greeted.isEmpty()) {
                r.member.goldCoin += Store.SAY_HELLO_AWARD;
            }
            return ok(null);
        });
    }

    static Map<String, Object> account(Store.Member member) {
        Map<String, Object> datas = new LinkedHashMap<>();
        datas.put("memberId", member.id);
        datas.put("token", member.token);
        datas.put("userSig", member.userSig);
        datas.put("gender", member.gender);
        datas.put("newUser", member.newUser);
        return datas;
    }

    static Map<String, Object> task(String name, int award, boolean finished) {
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("name", name);
        task.put("award", String.valueOf(award));
        task.put("finished", finished);
        return task;
    }

    static Map<String, Object> signIn(Store.Member member) {
        Map<String, Object> datas = new LinkedHashMap<>();
        datas.put("award", String.valueOf(Store.SIGN_IN_AWARD));
        datas.put("signed", member.signIns.contains(LocalDate.now()) ? "1" : "0");
        return datas;
    }
}
