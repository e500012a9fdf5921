// Part of the stand-in for the app's server: the state it keeps in memory (members, SMS codes, sign-ins).
package app.api.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class Store {
    public static final int SIGN_IN_AWARD = 20;
    public static final int SAY_HELLO_AWARD = 10;
    public static final int NEWCOMER_COUPON = 1;
    public static final int NEWCOMER_GOLD = 100;

    public static class Member {
        public String id;
        public String phone = "";
        public String token = "";
        public String userSig = "";
        public String gender = "0";
        public String nickname;
        public String photo = "";
        public int age = 20;
        public String newUser = "1";
        public int goldCoin;
        public int coupon;
        public boolean newcomerGiftTaken;
        public final Set<LocalDate> signIns = new HashSet<>();
        public final Set<String> greeted = new HashSet<>();
        public long lastOnline;
        // issue 6
        public String city = "";
        public String height = "";
        // issue 8
        public boolean authenticated;
        public String faceStatus = "3";
        public String signature = "";
        public String voiceSignature = "";
        public String voiceSignatureDuration = "";
    }

    public final Map<String, Member> members = new LinkedHashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Temporary upload credentials handed out: access key id to security token. */
    public final Map<String, String> stsCerts = new HashMap<>();
    /** The object store's files by key. */
    public final Map<String, byte[]> objects = new HashMap<>();
    // issue 5
    /** Member id to the ids that member follows, and to the ids that member has blacklisted. */
    public final Map<String, Set<String>> follows = new HashMap<>();
    public final Map<String, Set<String>> blacklists = new HashMap<>();
    /** Dictionaries (system-dict/type): type to the names it offers. */
    public final Map<String, List<String>> dicts = new HashMap<>();
    public final List<String> quickPhrases = new ArrayList<>();
    /** Reports filed: reporter, memberId, type, content, pics. */
    public final List<Map<String, String>> reports = new ArrayList<>();
    // issue 6
    /** Member id to the photo addresses of the album, and to the videos (id, videoPath, videoFirstPhotoUrl). */
    public final Map<String, List<String>> photos = new HashMap<>();
    public final Map<String, List<Map<String, String>>> videos = new HashMap<>();
    /** Video id to its comments (nickname, content), oldest first. */
    public final Map<String, List<Map<String, String>>> videoComments = new HashMap<>();
    /** Gifts given: sender, receiver (member ids), name, imagePath, number. */
    public final List<Map<String, String>> giftLogs = new ArrayList<>();
    public String appVersion = "com.spring.happy_official";
    public String appVersionCode = "1";
    public String appIsVerify = "1";
    // issue 7: visits, calls, pay orders, bills, withdrawal accounts and records, feedback
    public static class Visit {
        public String visitorId;
        public String memberId;
        public long time;
    }
    public static class Money {
        public String memberId;
        public String title;
        public double amount;
        public long createTime;
    }
    public static class CashAccount {
        public double amount;
        public String account = "";
        public String realName = "";
    }
    public final List<Visit> visits = new ArrayList<>();
    /** Paid charge orders (amount = gold coins), bills (money in and out) and withdrawals (title = alipay account). */
    public final List<Money> payOrders = new ArrayList<>();
    public final List<Money> bills = new ArrayList<>();
    public final List<Money> withdrawals = new ArrayList<>();
    /** WeChat pay orders made (title = prepay id); no payment notice ever comes, so none is paid or credited. */
    public final List<Money> wxOrders = new ArrayList<>();
    public final Map<String, CashAccount> cashAccounts = new HashMap<>();
    public final List<Map<String, String>> feedbacks = new ArrayList<>();
    // issue 4
    /** Gold a video call costs per started minute (the user side pays). */
    public static final int CALL_PRICE = 60;

    public static class Gift {
        public String id;
        public String name;
        public int price;
    }

    public static class Call {
        public String callerId;
        public String calleeId;
        public String payerId;
        /** calling, accepted, cancelled, rejected or ended. */
        public String state = "calling";
        public int roomId;
        public long createTime = System.currentTimeMillis();
        public long acceptedAt;
        public long endedAt;
    }

    public final List<Gift> gifts = new ArrayList<>();
    public final List<Call> calls = new ArrayList<>();
    public int nextRoomId = 1001;
    private final Random random = new Random();
    private int nextId = 10001;

    public Store() {
        addMember("客服", "1").newUser = "0";
        String[] anchors = {"小雨", "晴天", "月亮", "星星", "可可", "糖糖"};
        for (int i = 0; i < anchors.length; i++) {
            Member anchor = addMember(anchors[i], "2");
            anchor.age = 20 + i;
            anchor.newUser = "0";
        }
    }

    public Member addMember(String nickname, String gender) {
        Member member = new Member();
        member.id = String.valueOf(nextId++);
        member.nickname = nickname;
        member.gender = gender;
        members.put(member.id, member);
        imProfile(member);
        return member;
    }

    /** Imports the member's nickname and face into IM, as the server does on each change. */
    public static void imProfile(Member member) {
        com.tencent.imsdk.v2.V2TIMManager.setUserProfile(member.id, member.nickname, member.photo);
    }

    /** issue 6: a video of the member, kept with an empty comment list. */
    public Map<String, String> addVideo(String memberId, String videoPath, String firstPhotoUrl) {
        Map<String, String> video = new LinkedHashMap<>();
        video.put("id", "v" + (videoComments.size() + 1));
        video.put("videoPath", videoPath);
        video.put("videoFirstPhotoUrl", firstPhotoUrl);
        videos.computeIfAbsent(memberId, k -> new ArrayList<>()).add(video);
        videoComments.put(video.get("id"), new ArrayList<>());
        return video;
    }

    public Member byToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (Member member : members.values()) {
            if (token.equals(member.token)) {
                return member;
            }
        }
        return null;
    }

    public Member byPhone(String phone) {
        for (Member member : members.values()) {
            if (phone.equals(member.phone)) {
                return member;
            }
        }
        return null;
    }

    public String issueSmsCode(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone, code);
        return code;
    }

    public void newSession(Member member) {
        member.token = UUID.randomUUID().toString();
        member.userSig = UUID.randomUUID().toString();
    }

    public List<Member> anchorsToGreet(Member self) {
        List<Member> anchors = new ArrayList<>();
        for (Member member : members.values()) {
            if ("2".equals(member.gender) && member != self && !self.greeted.contains(member.id)) {
                anchors.add(member);
            }
        }
        return anchors;
    }
}
