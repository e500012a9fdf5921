// Part of the stand-in for the app's server: call records, visitors, blacklist, charge and WeChat orders, bills,
// withdrawals, phone binding and feedback.
package app.api.server;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

import static app.api.server.ApiServer.fail;
import static app.api.server.ApiServer.ok;

class WalletRoutes {
    static final int PAGE_SIZE = 10;
    /** The WeChat app and merchant the stand-in's orders are made for (placeholders). */
    static final String WX_APP_ID = "wx0000000000000000";
    static final String WX_PARTNER_ID = "1000000000";
    static final String WX_KEY = "0".repeat(32);

    static void register(ApiServer server) {
        Store store = server.store;
        server.route("live-room/page-query", r -> {
            List<Store.Call> mine = new ArrayList<>();
            for (Store.Call call : store.calls) {
                if (r.member != null && (r.member.id.equals(call.callerId) || r.member.id.equals(call.calleeId))) {
                    mine.add(0, call);
                }
            }
            return page(r, mine, call -> {
                Store.Member other = store.members.get(r.member.id.equals(call.callerId) ? call.calleeId : call.callerId);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("photo", other.photo);
                item.put("nickname", other.nickname);
                item.put("createTime", call.createTime);
                return item;
            });
        });
        server.route("memberVisitLog/visitorStatic", r -> {
            if (r.member == null) {
                return fail(401, "请先登录");
            }
            int today = 0;
            int yesterday = 0;
            int total = 0;
            LocalDate now = LocalDate.now();
            for (Store.Visit visit : store.visits) {
                if (visit.memberId.equals(r.member.id)) {
                    LocalDate day = Instant.ofEpochMilli(visit.time).atZone(ZoneId.systemDefault()).toLocalDate();
                    today += day.equals(now) ? 1 : 0;
                    yesterday += day.equals(now.minusDays(1)) ? 1 : 0;
                    total++;
                }
            }
            Map<String, Object> datas = new LinkedHashMap<>();
            datas.put("todayCount", String.valueOf(today));
            datas.put("totalCount", String.valueOf(total));
            datas.put("yesterdayCount", String.valueOf(yesterday));
            return ok(datas);
        });
        server.route("memberVisitLog/pageQuery", r -> {
            List<Store.Visit> mine = new ArrayList<>();
            for (Store.Visit visit : store.visits) {
                if (r.member != null && visit.memberId.equals(r.member.id)) {
                    mine.add(0, visit);
                }
            }
            return page(r, mine, visit -> {
                Store.Member visitor = store.members.get(visit.visitorId);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("memberId", visitor.id);
                item.put("nickname", visitor.nickname);
                item.put("photo", visitor.photo);
                item.put("createTime", visit.time);
                return item;
            });
        });
        server.route("blacklist/page-query", r -> {
            List<String> blocked = r.member == null ? new ArrayList<>()
                    : new ArrayList<>(store.blacklists.getOrDefault(r.member.id, new LinkedHashSet<>()));
            return page(r, blocked, id -> {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("blackMemberId", id);
                item.put("nickname", store.members.get(id).nickname);
                item.put("photo", store.members.get(id).photo);
                return item;
            });
        });
        server.route("blacklist/remove", r -> {
            if (r.member == null) {
                return fail(401, "请先登录");
            }
            if (!store.blacklists.getOrDefault(r.member.id, new LinkedHashSet<>()).remove(r.get("blackId"))) {
                return fail(400, "该用户不在黑名单中");
            }
            return ok(null);
        });
        server.route("pay-order/page-query", r -> page(r, own(store.payOrders, r), order -> {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("goldCoin", String.valueOf((int) order.amount));
            item.put("createTime", String.valueOf(order.createTime));
            return item;
        }));
        // A WeChat order for the amount typed in the wallet, answered with what the app hands to WeChat (PayReq).
        server.route("pay-order/wxPay-generate", r -> {
            if (r.member == null) {
                return fail(401, "请先登录");
            }
            if (!r.get("amount").matches("[1-9]\\d{0,5}")) {
                return fail(400, "请输入正确的充值金额");
            }
            Store.Money order = money(r.member, "wx" + System.nanoTime(), Integer.parseInt(r.get("amount")));
            store.wxOrders.add(order);
            Map<String, String> datas = new TreeMap<>(Map.of("appId", WX_APP_ID, "partnerId", WX_PARTNER_ID,
                    "prepayId", order.title, "packageValue", "Sign=WXPay",
                    "nonceStr", Long.toHexString(order.createTime), "timeStamp", String.valueOf(order.createTime / 1000)));
            // Signed over the sorted fields with the merchant key, as WeChat checks it.
            String signed = String.join("&", datas.entrySet().stream().map(Object::toString).toList()) + "&key=" + WX_KEY;
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(signed.getBytes());
                datas.put("sign", String.format("%032X", new BigInteger(1, digest)));
            } catch (NoSuchAlgorithmException e) {
                return fail(500, e.getMessage());
            }
            return ok(datas);
        });
        server.route("member/pageQueryBill", r -> page(r, own(store.bills, r), bill -> {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("title", bill.title);
            item.put("amount", String.format("%+.2f", bill.amount));
            item.put("createTime", bill.createTime);
            return item;
        }));
        server.route("anchor-cash/page-query", r -> page(r, own(store.withdrawals, r), cash -> {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("alipay", cash.title);
            item.put("amount", String.format("%.2f", cash.amount));
            item.put("createTime", cash.createTime);
            return item;
        }));
        server.route("anchor-cash/account-info", r -> {
            if (r.member == null) {
                return fail(401, "请先登录");
            }
            Store.CashAccount account = store.cashAccounts.computeIfAbsent(r.member.id, id -> new Store.CashAccount());
            Map<String, Object> datas = new LinkedHashMap<>();
            datas.put("amount", String.format("%.2f", account.amount));
            if (!account.account.isEmpty()) {
                datas.put("account", account.account);
                datas.put("realName", account.realName);
            }
            return ok(datas);
        });
        server.route("anchor-cash/apply", r -> {
            if (r.member == null) {
                return fail(401, "请先登录");
            }
            Store.CashAccount account = store.cashAccounts.computeIfAbsent(r.member.id, id -> new Store.CashAccount());
            String code = store.smsCodes.get(r.member.phone);
            if (r.member.phone.isEmpty() || code == null || !code.equals(r.get("code"))) {
                return fail(400, "验证码错误");
            }
            if (r.get("alipay").isEmpty() || r.get("realName").isEmpty()) {
                return fail(400, "请填写支付宝账号和姓名");
            }
            double amount;
            try {
                amount = Double.parseDouble(r.get("amount"));
            } catch (NumberFormatException e) {
                return fail(400, "提现金额错误");
            }
            if (amount <= 0 || amount % 50 != 0) {
                return fail(400, "提现金额须为50的整数倍");
            }
            if (amount > account.amount) {
                return fail(400, "可提现金额不足");
            }
            store.smsCodes.remove(r.member.phone);
            account.amount -= amount;
            account.account = r.get("alipay");
            account.realName = r.get("realName");
            store.withdrawals.add(money(r.member, account.account, amount));
            store.bills.add(money(r.member, "提现", -amount));
            return ok(null);
        });
        server.route("member/bind-mobile", r -> {
            if (r.member == null) {
                return fail(401, "请先登录");
            }
            String phone = r.get("phone");
            String code = store.smsCodes.get(phone);
            if (code == null || !code.equals(r.get("code"))) {
                return fail(400, "验证码错误");
            }
            Store.Member owner = store.byPhone(phone);
            if (owner != null && owner != r.member) {
                return fail(400, "该手机号已被绑定");
            }
            store.smsCodes.remove(phone);
            r.member.phone = phone;
            return ok(null);
        });
        server.route("memberFeedback", r -> {
            if (r.member == null) {
                return fail(401, "请先登录");
            }
            if (r.get("content").trim().isEmpty()) {
                return fail(400, "请输入您的意见或建议~");
            }
            Map<String, String> feedback = new LinkedHashMap<>(r.params);
            feedback.put("memberId", r.member.id);
            store.feedbacks.add(feedback);
            return ok(null);
        });
    }

    static Store.Money money(Store.Member member, String title, double amount) {
        Store.Money money = new Store.Money();
        money.memberId = member.id;
        money.title = title;
        money.amount = amount;
        money.createTime = System.currentTimeMillis();
        return money;
    }

    /** The caller's entries, newest first. */
    static List<Store.Money> own(List<Store.Money> all, ApiServer.Request r) {
        List<Store.Money> mine = new ArrayList<>();
        for (Store.Money money : all) {
            if (r.member != null && money.memberId.equals(r.member.id)) {
                mine.add(0, money);
            }
        }
        return mine;
    }

    /** One page (field pageIndex, from 1) of the list, each entry answered by the given shape. */
    static <T> Map<String, Object> page(ApiServer.Request r, List<T> all, Function<T, Object> shape) {
        if (r.member == null) {
            return fail(401, "请先登录");
        }
        int index;
        try {
            index = Math.max(1, Integer.parseInt(r.get("pageIndex")));
        } catch (NumberFormatException e) {
            index = 1;
        }
        List<Object> datas = new ArrayList<>();
        for (int i = (index - 1) * PAGE_SIZE; i < Math.min(all.size(), index * PAGE_SIZE); i++) {
            datas.add(shape.apply(all.get(i)));
        }
        return ok(datas);
    }
}
