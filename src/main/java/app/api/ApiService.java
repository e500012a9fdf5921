/*
 * Declares the client's contract with its backend as a Retrofit service interface, in which each
 * abstract method binds a POST path, its form fields and the bean type the JSON reply is converted
 * into, wrapped in an RxJava 3 Observable. Retrofit builds the implementation at runtime, so these
 * annotations are the whole request definition and nothing else in the interface holds state.
 * Methods marked form-encoded send their fields as an application/x-www-form-urlencoded body,
 * while the rest post with no fields at all. A few default methods take plain arguments, assemble
 * the field map and hand it to the annotated overload of the same name, so callers can skip
 * building maps. Paths without a leading slash are resolved under the base URL's path, a leading
 * slash resolves against the host root, and a full URL replaces the base entirely.
 */
package app.api;

import com.spring.happy.bean.AccountBean;
import com.spring.happy.bean.AccountMoneyBean;
import com.spring.happy.bean.AnchorDetailBean;
import com.spring.happy.bean.AnchorGiftReceivedBean;
import com.spring.happy.bean.AuthCodeBean;
import com.spring.happy.bean.BalanceBean;
import com.spring.happy.bean.BannerBean;
import com.spring.happy.bean.BillBean;
import com.spring.happy.bean.BillListBean;
import com.spring.happy.bean.BlackHasBean;
import com.spring.happy.bean.BlackListBean;
import com.spring.happy.bean.CallRecordBean;
import com.spring.happy.bean.ChatGiftBean;
import com.spring.happy.bean.ChatPeopleBean;
import com.spring.happy.bean.CheckApplyFaceVerifyBean;
import com.spring.happy.bean.CommonBean;
import com.spring.happy.bean.FaceAuthStatusBean;
import com.spring.happy.bean.FansBean;
import com.spring.happy.bean.GiveGiftBean;
import com.spring.happy.bean.HelloBean;
import com.spring.happy.bean.IncomeChatBean;
import com.spring.happy.bean.IncomeGiftBean;
import com.spring.happy.bean.IncomeVideoChatBean;
import com.spring.happy.bean.LabelBean;
import com.spring.happy.bean.LatestVisitorBean;
import com.spring.happy.bean.LatestVisitorNumBean;
import com.spring.happy.bean.LiveAcceptChatBean;
import com.spring.happy.bean.LiveApplyChatBean;
import com.spring.happy.bean.LoginByAuthCodeBean;
import com.spring.happy.bean.NearbyBean;
import com.spring.happy.bean.NewGiftBagBean;
import com.spring.happy.bean.PhotoListBean;
import com.spring.happy.bean.PhotoListReleaseBean;
import com.spring.happy.bean.RecommendAnchorsBean;
import com.spring.happy.bean.STSCertBean;
import com.spring.happy.bean.SignInBean;
import com.spring.happy.bean.TalkRepositoryBean;
import com.spring.happy.bean.TaskAwardDailyBean;
import com.spring.happy.bean.TaskAwardSignBean;
import com.spring.happy.bean.TaskBean;
import com.spring.happy.bean.UserAuthBean;
import com.spring.happy.bean.UserInfoUpdateBean;
import com.spring.happy.bean.VersionBean;
import com.spring.happy.bean.VideoCommentBean;
import com.spring.happy.bean.VideoCommentReleaseBean;
import com.spring.happy.bean.VideoListBean;
import com.spring.happy.bean.VideoPlayBean;
import com.spring.happy.bean.VideoShowReleaseBean;
import com.spring.happy.bean.VideoSubCommentReleaseBean;
import com.spring.happy.bean.WeChatH5Bean;
import com.spring.happy.bean.WeChatH5PayResultBean;
import com.spring.happy.bean.WeChatPayBean;
import com.spring.happy.bean.WithdrawRecordBean;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.rxjava3.core.Observable;

/**
 * @desc ApiService
 */
public interface ApiService {
    //用户认证相关
    //微诚认证
    @FormUrlEncoded
    @POST("/member/authenticate")
    Observable<BlackHasBean> authenticate(@Field("authPhotoPath") String authPhotoPath,
                                       @Field("photoPath") String photoPath);
    //获取阿里STS凭证
    @POST("sts-cert")
    Observable<STSCertBean> stsCert();
    //修改用户信息
    @FormUrlEncoded
    @POST("member/update")
    Observable<UserInfoUpdateBean> updateMember(@FieldMap Map<String, String> params);
    //微诚认证结果
    @POST("/member/checkApplyCertified")
    Observable<CheckApplyFaceVerifyBean> checkApplyCertified();
    //用户认证
    @POST("member/checkApplyCertified")
    Observable<UserAuthBean> checkApplyCertifiedUser();
    //认证申请状态
    @POST("member/apply-status")
    Observable<FaceAuthStatusBean> applyStatus();

    //登录注册相关
    //获取验证码
    @FormUrlEncoded
    @POST("sms-send")
    Observable<AuthCodeBean> sendSms(@FieldMap Map<String, String> params);
    /**
     * Convenience overload that fills exactly two form fields, phone and type, and delegates to
     * the map-based sendSms above. Retrofit rejects a field map holding a null value, so a null
     * phone or type makes the call fail instead of silently dropping the field. With phone
     * "13800000000" and type "1", the body carries phone=13800000000 and type=1, in whatever order
     * HashMap iteration yields.
     */
    default Observable<AuthCodeBean> sendSms(String phone, String type) {
        // A fresh mutable map per call, so separate requests never share or leak parameters into
        // each other.
        Map<String, String> params = new java.util.HashMap<>();
        params.put("phone", phone);
        params.put("type", type);
        // Dispatches to the abstract overload, which is the method Retrofit actually turns into an
        // HTTP request.
        return sendSms(params);
    }
    //验证码登录
    @FormUrlEncoded
    @POST("member/login")
    Observable<LoginByAuthCodeBean> login(@FieldMap Map<String, String> params);
    //一键登录
    @FormUrlEncoded
    @POST("member/quickLogin")
    Observable<LoginByAuthCodeBean> quickLogin(@FieldMap Map<String, String> params);

    //token登录
    @FormUrlEncoded
    @POST("member/token-login")
    Observable<LoginByAuthCodeBean> tokenLogin(@FieldMap Map<String, String> params);
    //注册
    @FormUrlEncoded
    @POST("member/register-personal")
    Observable<LoginByAuthCodeBean>registerPersonal(@FieldMap Map<String, String> params);

    //切换手机号
    @FormUrlEncoded
    @POST("member/bind-mobile")
    Observable<BlackHasBean> bindMobile(@FieldMap Map<String, String> params);


    //连麦相关
    //		用主播的id向主播发起申请
    @FormUrlEncoded
    @POST("live/apply-chat")
    Observable<LiveApplyChatBean> applyChat(@FieldMap Map<String, String> params);

    //主播向用户发起连麦申请
    @FormUrlEncoded
    @POST("live/anchor-apply-chat")
    Observable<LiveApplyChatBean> anchorApplyChat(@Field("memberId") String memberId);

    //主播确认连麦
    @FormUrlEncoded
    @POST("live/accept-chat")
    Observable<LiveAcceptChatBean> acceptChat(@FieldMap Map<String, String> params);



    //更新心跳包
    @POST("member-online/keep")
    Observable<CommonBean> keepOnline();

    //主播中断连麦
    @FormUrlEncoded
    @POST("live/stop-chat-anchor")
    Observable<CommonBean> stopChatAnchor(@Field("roomId") String roomId);
    //用户中断连麦
    @FormUrlEncoded
    @POST("live/stop-chat-member")
    Observable<CommonBean> stopChatMember(@Field("roomId") String roomId);

    //通话记录
    @FormUrlEncoded
    @POST("live-room/page-query")
    Observable<CallRecordBean> pageQueryLiveRoom(@Field("pageIndex") String pageIndex);

    //主播认证
    @POST("member/apply")
    Observable<BlackHasBean> apply();
    //获取首页数据
    //获取主播
    @FormUrlEncoded
    @POST("anchors/page-query")
    Observable<RecommendAnchorsBean> queryRecommendAnchors(@FieldMap Map<String, String> params);
    //获取轮播图
    @POST("banner/all")
    Observable<BannerBean> bannerAll();

    //在线用户互相认证按钮    只用于认证互相在线之间的好友
    @FormUrlEncoded
    @POST("live/online-verifyAnchor")
    Observable<CommonBean> onlineVerifyAnchor(@Field("roomId") String roomId);

    /**
     * Member-side twin of the anchor verification call just above, with the same single roomId
     * field and CommonBean reply but a different path. Callers must pick the method that matches
     * their own role in the room.
     */
    @FormUrlEncoded
    @POST("live/online-verifyMember")
    Observable<CommonBean> onlineVerifyMember(@Field("roomId") String roomId);



    //获取所有礼物
    @POST("gift/query-all")
    Observable<ChatGiftBean> queryAllGifts();

    //赠送礼物
    @FormUrlEncoded
    @POST("gift/give")
    Observable<GiveGiftBean> giveGift(@FieldMap Map<String, String> params);

    //设置喜欢
    @FormUrlEncoded
    @POST("member-favorite/set")
    Observable<CommonBean> setFavorite(@FieldMap Map<String, String>params);

    //查看喜欢
    @FormUrlEncoded
    @POST("member-favorite/check")
    Observable<BlackHasBean> checkFavorite(@FieldMap Map<String, String>params);
    /**
     * Wraps the single anchorId field in an immutable singleton map, which is enough because
     * Retrofit only reads the map. A null anchorId is carried into the map and then rejected by
     * Retrofit's null-value check on field maps.
     */
    default Observable<BlackHasBean> checkFavorite(String anchorId) {
        return checkFavorite(java.util.Collections.singletonMap("anchorId", anchorId));
    }
    /**
     * Turns the boolean into the type field the endpoint expects: true sends type=1 and false
     * sends type=0. For example, setFavorite("42", false) posts anchorId=42 and type=0 through the
     * map-based setFavorite.
     */
    default Observable<CommonBean> setFavorite(String anchorId, boolean follow) {
        Map<String, String> params = new java.util.HashMap<>();
        params.put("anchorId", anchorId);
        // The string codes "1" and "0" are the only values this helper can produce, so a caller
        // needing any other type value must use the map overload directly.
        params.put("type", follow ? "1" : "0");
        return setFavorite(params);
    }

    //获取进过我直播间的粉丝
    @FormUrlEncoded
    @POST("memberVisitLog/pageQuery")
    Observable<LatestVisitorBean> pageQueryVisitorLog(@FieldMap Map<String, String> params);
    /**
     * Posts without a form body because it has no fields, and the count of visitors it returns
     * pairs with the paged visitor log in pageQueryVisitorLog above.
     */
    @POST("memberVisitLog/visitorStatic")
    Observable<LatestVisitorNumBean> visitorStatic();


    //拉黑
    @FormUrlEncoded
    @POST("blacklist")
    Observable<CommonBean> blacklist(@FieldMap Map<String, String>params);
    /**
     * Map-based blacklist check. The default hasBlack below shows the two keys it is normally
     * given, blackId and MID.
     */
    @FormUrlEncoded
    @POST("blacklist/has-black")
    Observable<BlackHasBean> hasBlack(@FieldMap Map<String, String>params);
    /**
     * Builds the two-field map for hasBlack, keeping the caller's MID argument under the
     * upper-case key MID exactly as passed. Both values must be non-null, otherwise Retrofit
     * throws while building the request.
     */
    default Observable<BlackHasBean> hasBlack(String blackId, String MID) {
        Map<String, String> params = new java.util.HashMap<>();
        params.put("blackId", blackId);
        params.put("MID", MID);
        return hasBlack(params);
    }
    /**
     * Maps the add flag to type=1 when adding to the blacklist and type=0 otherwise, then posts
     * through the map-based blacklist call. For example, blacklist("7", true) sends blackId=7 and
     * type=1.
     */
    default Observable<CommonBean> blacklist(String blackId, boolean add) {
        Map<String, String> params = new java.util.HashMap<>();
        params.put("blackId", blackId);
        params.put("type", add ? "1" : "0");
        return blacklist(params);
    }
    /**
     * A separate removal path that takes only blackId and no type field, so the server decides the
     * action from the path rather than from a flag.
     */
    @FormUrlEncoded
    @POST("blacklist/remove")
    Observable<CommonBean> removeBlacklist(@Field("blackId")String blackId);
    //拉黑列表
    @FormUrlEncoded
    @POST("blacklist/page-query")
    Observable<BlackListBean>pageQueryBlacklist(@FieldMap Map<String, String>params);

    //聊天相关
    @POST("im/queryImRelated")
    Observable<ChatPeopleBean>queryImRelated();

    //设置在线状态
    @FormUrlEncoded
    @POST("member/onlineMood")
    Observable<CommonBean>setOnlineMood(@Field("onlineMood") String onlineMood);

    //发送反馈
    @FormUrlEncoded
    @POST("memberFeedback")
    Observable<CommonBean>sendFeedback(@FieldMap Map<String, String>params);
    //版本号相关
    @POST("app/version")
    Observable<VersionBean>getVersion();

    //支付相关
    //阿里支付
    @FormUrlEncoded
    @POST("pay-order/alipay-generate")
    Observable<CommonBean>alipayGenerate(@FieldMap Map<String, String> params);
    //微信支付
    @FormUrlEncoded
    @POST("pay-order/wxPay-generate")
    Observable<WeChatPayBean>wxPayGenerate(@FieldMap Map<String, String> params);
    //微信h5支付
    @FormUrlEncoded
    @POST("https://www.pay-host.example/pay-order/wxH5Pay-generate")
    Observable<WeChatH5Bean>wxH5PayGenerate(@FieldMap Map<String, String> params);
    /**
     * The absolute URL in the annotation overrides the configured base URL, so this request goes
     * to a second host while using the same path and response type as wxH5PayGenerate. Which host
     * is used depends only on which of the two methods the caller invokes.
     */
    @FormUrlEncoded
    @POST("https://app.pay-host-alt.example/pay-order/wxH5Pay-generate")
    Observable<WeChatH5Bean>wxH5PayGenerateAlt(@FieldMap Map<String, String> params);


    //查看微信支付结果
    @FormUrlEncoded
    @POST("pay-order/queryOrderInfo")
    Observable<WeChatH5PayResultBean>queryOrderInfo(@Field("orderNo") String orderNo);

    //充值订单列表
    @FormUrlEncoded
    @POST("pay-order/page-query")
    Observable<BillListBean>pageQueryPayOrder(@FieldMap Map<String, String> params);

    //账单列表
    @FormUrlEncoded
    @POST("member/pageQueryBill")
    Observable<BillBean>pageQueryBill(@Field("pageIndex") String pageIndex);

    //搜索
    //按地区搜索附近主播
    @FormUrlEncoded
    @POST("anchors/query-nearby")
    Observable<NearbyBean> queryNearby(@Field("pageIndex") int pageIndex);

    //拍拍相关
    //查询用户相册列表
    @FormUrlEncoded
    @POST("/member-photo/page-query")
    Observable<PhotoListBean> pageQueryMemberPhoto(@FieldMap Map<String, String> params);
    //发布用户照片（私密+公开）
    @FormUrlEncoded
    @POST("member-photo/release")
    Observable<PhotoListReleaseBean>releaseMemberPhoto(@FieldMap Map<String, String> params);
    //删除用户照片
    @FormUrlEncoded
    @POST("member-photo/delete")
    Observable<CommonBean>deleteMemberPhoto(@FieldMap Map<String, String> params);

    //宝贝类
    //查询用户视频列表
    @FormUrlEncoded
    @POST("/member-video/page-query")
    Observable<VideoListBean> pageQueryVideoList(@FieldMap Map<String, String> params);
    //发布用户视频
    @FormUrlEncoded
    @POST("member-video/release")
    Observable<VideoShowReleaseBean>releaseMemberVideo(@FieldMap Map<String, String> params);
    //删除用户已发布的视频
    @FormUrlEncoded
    @POST("member-video/delete")
    Observable<CommonBean>deleteMemberVideo(@FieldMap Map<String, String> params);


    //查询相册或视频的评论列表
    @FormUrlEncoded
    @POST("member-video/comment/page-query")
    Observable<VideoCommentBean> pageQueryVideoComment(@Field("pageIndex") String pageIndex,
                                                    @Field("videoId") String videoId);
    //评论相册或视频列表
    @FormUrlEncoded
    @POST("member-video/comment/release")
    Observable<VideoCommentReleaseBean> releaseVideoComment(@Field("content") String content,
                                                         @Field("videoId") String videoId);
    //评论相册或视频副评论列表
    @FormUrlEncoded
    @POST("member-video/comment/sub/release")
    Observable<VideoSubCommentReleaseBean> releaseSubComment(@Field("content") String content,
                                                          @Field("parentCommentId") String parentCommentId);
    //喜欢相册及视频
    @FormUrlEncoded
    @POST("member-video/like")
    Observable<CommonBean>likeVideo(@Field("likeFlag")String likeFlag,
                                 @Field("videoId") String videoId);
    //喜欢相册及视频评论
    @FormUrlEncoded
    @POST("member-video/comment/like")
    Observable<CommonBean>likeVideoComment(@Field("likeFlag")String likeFlag,
                                 @Field("commentId") String commentId);

    //举报
    @FormUrlEncoded
    @POST("member-report")
    Observable<CommonBean>memberReport(@FieldMap Map<String, String>params);
    //搭讪
    @FormUrlEncoded
    @POST("member/sayHello")
    Observable<BlackHasBean>sayHello(@Field("anchorIdList") String anchorIdList);
    //查询主播可以打招呼人
    @POST("member/querySayHelloMember")
    Observable<HelloBean>querySayHelloMember();

    //查视频相册地址
    @FormUrlEncoded
    @POST("/member-video/page-query")
    Observable<VideoPlayBean>pageQueryMemberVideo(@FieldMap Map<String, String> params);
    //热播
    @FormUrlEncoded
    @POST("/member-video/recommend")
    Observable<VideoPlayBean>recommendMemberVideo(@FieldMap Map<String, String> params);




    //账户
    //查询用户币和vip信息
    @POST("/member/queryMemberAccount")
    Observable<AccountBean>queryMemberAccount();

    //获取字典
    @FormUrlEncoded
    @POST("system-dict/type")
    Observable<LabelBean>systemDictByType(@Field("type") String type);
    //查询主播收益
    @FormUrlEncoded
    @POST("pay-order/exchange-list")
    Observable<BalanceBean>exchangeList(@Field("type") String type);

    //查询礼物信息
    @FormUrlEncoded
    @POST("gift-log/page-query")
    Observable<IncomeGiftBean>pageQueryGiftLog(@Field("pageIndex") String pageIndex);

    //查询im消息数
    @FormUrlEncoded
    @POST("im/pageQuery")
    Observable<IncomeChatBean>pageQueryIm(@Field("pageIndex") String pageIndex);
    //查询直播消息条数
    @FormUrlEncoded
    @POST("live-room/page-query-consumed")
    Observable<IncomeVideoChatBean>pageQueryConsumedLive(@Field("pageIndex") String pageIndex);


    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment carried by the base URL. Filters and paging arrive only through the caller's field
     * map, so the caller must supply whatever keys the endpoint needs.
     */
    @FormUrlEncoded
    @POST("/gift-log/page-query/received")
    Observable<AnchorGiftReceivedBean>pageQueryReceivedGifts(@FieldMap Map<String, String> params);




    //喜欢类
    //粉丝查询
    @FormUrlEncoded
    @POST("member-favorite/page-query")
    Observable<FansBean>pageQueryFavorite(@FieldMap Map<String, String> params);
    //提现列表
    @FormUrlEncoded
    @POST("anchor-cash/page-query")
    Observable<WithdrawRecordBean>pageQueryAnchorCash(@FieldMap Map<String, String> params);

    //查询主播个人页
    @FormUrlEncoded
    @POST("member/show-detail")
    Observable<AnchorDetailBean>showDetail(@FieldMap Map<String, String> params);
    /**
     * Single-argument form of showDetail that sends only memberId, so any extra filter the map
     * overload could carry is left out. A null memberId fails in Retrofit's field-map check
     * instead of being sent.
     */
    default Observable<AnchorDetailBean> showDetail(String memberId) {
        // A fresh mutable map per call, so concurrent callers cannot interfere with each other's
        // parameters.
        Map<String, String> params = new java.util.HashMap<>();
        params.put("memberId", memberId);
        // Hands the map to the annotated showDetail, and the AnchorDetailBean reply passes
        // straight through to the subscriber.
        return showDetail(params);
    }

    //刷新好友列表
    @POST("im/talkRepository")
    Observable<TalkRepositoryBean>talkRepository();

    //取消连麦
    @FormUrlEncoded
    @POST("live/cancel-chat-member")
    Observable<CommonBean>cancelLiveChatMember(@FieldMap Map<String, String> params);

    //主播申请提现
    @FormUrlEncoded
    @POST("anchor-cash/apply")
    Observable<BlackHasBean>applyAnchorCash(@FieldMap Map<String, String> params);

    //更新位置接口
    @FormUrlEncoded
    @POST("member/update-location")
    Observable<CommonBean>updateLocation(@FieldMap Map<String, String> params);

    //获取账户余额
    @FormUrlEncoded
    @POST("anchor-cash/account-info")
    Observable<AccountMoneyBean>accountInfo(@Field("MID") String MID);

    //任务中心
    //签到信息
    @POST("member/querySignInRecord")
    Observable<SignInBean>querySignInRecord();

    //执行签到
    @POST("/member/signIn")
    Observable<SignInBean>signIn();

    //查询任务
    @POST("/member/queryTask")
    Observable<TaskBean>queryTask();

    //查询每日任务完成情况
    @FormUrlEncoded
    @POST("member/pageQueryTask")
    Observable<TaskAwardDailyBean>pageQueryTask(@FieldMap Map<String, String> params);

    //查询签到日期
    @FormUrlEncoded
    @POST("member/pageQuerySignIn")
    Observable<TaskAwardSignBean>pageQuerySignIn(@Field("pageIndex") String pageIndex);
    //新人礼包
    @POST("member/newcomerGift")
    Observable<NewGiftBagBean>newcomerGift();

    //向主播发起连麦
    @FormUrlEncoded
    @POST("member/sking/chat/anchorMemberChat")
    Observable<LiveAcceptChatBean>anchorMemberChat(@Field("anchorId") String anchorId);

    //主播取消申请连麦
    @FormUrlEncoded
    @POST("member/sking/chat/cancelChatByToMember")
    Observable<CommonBean>cancelChatByToMember(@Field("anchorId")String anchorId);

    //取消申请连麦
    @FormUrlEncoded
    @POST("live/cancel-chat-anchor")
    Observable<CommonBean>cancelChatAnchor(@FieldMap Map<String, String> params);

    /**
     * One of several chat-cancel endpoints. This one is keyed by memberId under the
     * member/sking/chat path, unlike cancelChatByToMember, which takes anchorId, and the
     * live/cancel-chat calls, which take a field map. The caller has to choose the variant that
     * matches who is cancelling and which identifier it holds.
     */
    @FormUrlEncoded
    @POST("member/sking/chat/cancelChatMember")
    Observable<CommonBean>cancelChatMember(@Field("memberId")String memberId);

}
