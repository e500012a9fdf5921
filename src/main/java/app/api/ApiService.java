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

import common.net.http.call.ApiCall;

/**
 * @desc ApiService
 */
public interface ApiService {
    //用户认证相关
    //微诚认证
    @FormUrlEncoded
    @POST("/member/authenticate")
    ApiCall<BlackHasBean> authenticate(@Field("authPhotoPath") String authPhotoPath,
                                       @Field("photoPath") String photoPath);
    //获取阿里STS凭证
    @POST("sts-cert")
    ApiCall<STSCertBean> stsCert();
    //修改用户信息
    @FormUrlEncoded
    @POST("member/update")
    ApiCall<UserInfoUpdateBean> updateMember(@FieldMap Map<String, String> params);
    //微诚认证结果
    @POST("/member/checkApplyCertified")
    ApiCall<CheckApplyFaceVerifyBean> checkApplyCertified();
    //用户认证
    @POST("member/checkApplyCertified")
    ApiCall<UserAuthBean> checkApplyCertifiedUser();
    //认证申请状态
    @POST("member/apply-status")
    ApiCall<FaceAuthStatusBean> applyStatus();

    //登录注册相关
    //获取验证码
    @FormUrlEncoded
    @POST("sms-send")
    ApiCall<AuthCodeBean> sendSms(@FieldMap Map<String, String> params);
    default ApiCall<AuthCodeBean> sendSms(String phone, String type) {
        Map<String, String> params = new java.util.HashMap<>();
        params.put("phone", phone);
        params.put("type", type);
        return sendSms(params);
    }
    //验证码登录
    @FormUrlEncoded
    @POST("member/login")
    ApiCall<LoginByAuthCodeBean> login(@FieldMap Map<String, String> params);
    //一键登录
    @FormUrlEncoded
    @POST("member/quickLogin")
    ApiCall<LoginByAuthCodeBean> quickLogin(@FieldMap Map<String, String> params);

    //token登录
    @FormUrlEncoded
    @POST("member/token-login")
    ApiCall<LoginByAuthCodeBean> tokenLogin(@FieldMap Map<String, String> params);
    //注册
    @FormUrlEncoded
    @POST("member/register-personal")
    ApiCall<LoginByAuthCodeBean>registerPersonal(@FieldMap Map<String, String> params);

    //切换手机号
    @FormUrlEncoded
    @POST("member/bind-mobile")
    ApiCall<BlackHasBean> bindMobile(@FieldMap Map<String, String> params);


    //连麦相关
    //		用主播的id向主播发起申请
    @FormUrlEncoded
    @POST("live/apply-chat")
    ApiCall<LiveApplyChatBean> applyChat(@FieldMap Map<String, String> params);

    //主播向用户发起连麦申请
    @FormUrlEncoded
    @POST("live/anchor-apply-chat")
    ApiCall<LiveApplyChatBean> anchorApplyChat(@Field("memberId") String memberId);

    //主播确认连麦
    @FormUrlEncoded
    @POST("live/accept-chat")
    ApiCall<LiveAcceptChatBean> acceptChat(@FieldMap Map<String, String> params);



    //更新心跳包
    @POST("member-online/keep")
    ApiCall<CommonBean> keepOnline();

    //主播中断连麦
    @FormUrlEncoded
    @POST("live/stop-chat-anchor")
    ApiCall<CommonBean> stopChatAnchor(@Field("roomId") String roomId);
    //用户中断连麦
    @FormUrlEncoded
    @POST("live/stop-chat-member")
    ApiCall<CommonBean> stopChatMember(@Field("roomId") String roomId);

    //通话记录
    @FormUrlEncoded
    @POST("live-room/page-query")
    ApiCall<CallRecordBean> pageQueryLiveRoom(@Field("pageIndex") String pageIndex);

    //主播认证
    @POST("member/apply")
    ApiCall<BlackHasBean> apply();
    //获取首页数据
    //获取主播
    @FormUrlEncoded
    @POST("anchors/page-query")
    ApiCall<RecommendAnchorsBean> queryRecommendAnchors(@FieldMap Map<String, String> params);
    //获取轮播图
    @POST("banner/all")
    ApiCall<BannerBean> bannerAll();

    //在线用户互相认证按钮    只用于认证互相在线之间的好友
    @FormUrlEncoded
    @POST("live/online-verifyAnchor")
    ApiCall<CommonBean> onlineVerifyAnchor(@Field("roomId") String roomId);

    /**
     * Member-side counterpart of onlineVerifyAnchor, keyed by the same roomId and limited to the
     * same case of two users who are both online.
     */
    @FormUrlEncoded
    @POST("live/online-verifyMember")
    ApiCall<CommonBean> onlineVerifyMember(@Field("roomId") String roomId);



    //获取所有礼物
    @POST("gift/query-all")
    ApiCall<ChatGiftBean> queryAllGifts();

    //赠送礼物
    @FormUrlEncoded
    @POST("gift/give")
    ApiCall<GiveGiftBean> giveGift(@FieldMap Map<String, String> params);

    //设置喜欢
    @FormUrlEncoded
    @POST("member-favorite/set")
    ApiCall<CommonBean> setFavorite(@FieldMap Map<String, String>params);

    //查看喜欢
    @FormUrlEncoded
    @POST("member-favorite/check")
    ApiCall<BlackHasBean> checkFavorite(@FieldMap Map<String, String>params);
    default ApiCall<BlackHasBean> checkFavorite(String anchorId) {
        return checkFavorite(java.util.Collections.singletonMap("anchorId", anchorId));
    }
    default ApiCall<CommonBean> setFavorite(String anchorId, boolean follow) {
        Map<String, String> params = new java.util.HashMap<>();
        params.put("anchorId", anchorId);
        params.put("type", follow ? "1" : "0");
        return setFavorite(params);
    }

    //获取进过我直播间的粉丝
    @FormUrlEncoded
    @POST("memberVisitLog/pageQuery")
    ApiCall<LatestVisitorBean> pageQueryVisitorLog(@FieldMap Map<String, String> params);
    @POST("memberVisitLog/visitorStatic")
    ApiCall<LatestVisitorNumBean> visitorStatic();


    //拉黑
    @FormUrlEncoded
    @POST("blacklist")
    ApiCall<CommonBean> blacklist(@FieldMap Map<String, String>params);
    @FormUrlEncoded
    @POST("blacklist/has-black")
    ApiCall<BlackHasBean> hasBlack(@FieldMap Map<String, String>params);
    default ApiCall<BlackHasBean> hasBlack(String blackId, String MID) {
        Map<String, String> params = new java.util.HashMap<>();
        params.put("blackId", blackId);
        params.put("MID", MID);
        return hasBlack(params);
    }
    default ApiCall<CommonBean> blacklist(String blackId, boolean add) {
        Map<String, String> params = new java.util.HashMap<>();
        params.put("blackId", blackId);
        params.put("type", add ? "1" : "0");
        return blacklist(params);
    }
    @FormUrlEncoded
    @POST("blacklist/remove")
    ApiCall<CommonBean> removeBlacklist(@Field("blackId")String blackId);
    //拉黑列表
    @FormUrlEncoded
    @POST("blacklist/page-query")
    ApiCall<BlackListBean>pageQueryBlacklist(@FieldMap Map<String, String>params);

    //聊天相关
    @POST("im/queryImRelated")
    ApiCall<ChatPeopleBean>queryImRelated();

    //设置在线状态
    @FormUrlEncoded
    @POST("member/onlineMood")
    ApiCall<CommonBean>setOnlineMood(@Field("onlineMood") String onlineMood);

    //发送反馈
    @FormUrlEncoded
    @POST("memberFeedback")
    ApiCall<CommonBean>sendFeedback(@FieldMap Map<String, String>params);
    //版本号相关
    @POST("app/version")
    ApiCall<VersionBean>getVersion();

    //支付相关
    //阿里支付
    @FormUrlEncoded
    @POST("pay-order/alipay-generate")
    ApiCall<CommonBean>alipayGenerate(@FieldMap Map<String, String> params);
    //微信支付
    @FormUrlEncoded
    @POST("pay-order/wxPay-generate")
    ApiCall<WeChatPayBean>wxPayGenerate(@FieldMap Map<String, String> params);
    //微信h5支付
    @FormUrlEncoded
    @POST("https://www.pay-host.example/pay-order/wxH5Pay-generate")
    ApiCall<WeChatH5Bean>wxH5PayGenerate(@FieldMap Map<String, String> params);
    /**
     * Same path as wxH5PayGenerate but on the other host. Because the path is an absolute URL,
     * Retrofit ignores the configured base URL for this call, so the two methods differ only in
     * host. Both take the same form fields and return WeChatH5Bean, so a caller can pass the same
     * params map to either.
     */
    @FormUrlEncoded
    @POST("https://app.pay-host-alt.example/pay-order/wxH5Pay-generate")
    ApiCall<WeChatH5Bean>wxH5PayGenerateAlt(@FieldMap Map<String, String> params);


    //查看微信支付结果
    @FormUrlEncoded
    @POST("pay-order/queryOrderInfo")
    ApiCall<WeChatH5PayResultBean>queryOrderInfo(@Field("orderNo") String orderNo);

    //充值订单列表
    @FormUrlEncoded
    @POST("pay-order/page-query")
    ApiCall<BillListBean>pageQueryPayOrder(@FieldMap Map<String, String> params);

    //账单列表
    @FormUrlEncoded
    @POST("member/pageQueryBill")
    ApiCall<BillBean>pageQueryBill(@Field("pageIndex") String pageIndex);

    //搜索
    //按地区搜索附近主播
    @FormUrlEncoded
    @POST("anchors/query-nearby")
    ApiCall<NearbyBean> queryNearby(@Field("pageIndex") int pageIndex);

    //拍拍相关
    //查询用户相册列表
    @FormUrlEncoded
    @POST("/member-photo/page-query")
    ApiCall<PhotoListBean> pageQueryMemberPhoto(@FieldMap Map<String, String> params);
    //发布用户照片（私密+公开）
    @FormUrlEncoded
    @POST("member-photo/release")
    ApiCall<PhotoListReleaseBean>releaseMemberPhoto(@FieldMap Map<String, String> params);
    //删除用户照片
    @FormUrlEncoded
    @POST("member-photo/delete")
    ApiCall<CommonBean>deleteMemberPhoto(@FieldMap Map<String, String> params);

    //宝贝类
    //查询用户视频列表
    @FormUrlEncoded
    @POST("/member-video/page-query")
    ApiCall<VideoListBean> pageQueryVideoList(@FieldMap Map<String, String> params);
    //发布用户视频
    @FormUrlEncoded
    @POST("member-video/release")
    ApiCall<VideoShowReleaseBean>releaseMemberVideo(@FieldMap Map<String, String> params);
    //删除用户已发布的视频
    @FormUrlEncoded
    @POST("member-video/delete")
    ApiCall<CommonBean>deleteMemberVideo(@FieldMap Map<String, String> params);


    //查询相册或视频的评论列表
    @FormUrlEncoded
    @POST("member-video/comment/page-query")
    ApiCall<VideoCommentBean> pageQueryVideoComment(@Field("pageIndex") String pageIndex,
                                                    @Field("videoId") String videoId);
    //评论相册或视频列表
    @FormUrlEncoded
    @POST("member-video/comment/release")
    ApiCall<VideoCommentReleaseBean> releaseVideoComment(@Field("content") String content,
                                                         @Field("videoId") String videoId);
    //评论相册或视频副评论列表
    @FormUrlEncoded
    @POST("member-video/comment/sub/release")
    ApiCall<VideoSubCommentReleaseBean> releaseSubComment(@Field("content") String content,
                                                          @Field("parentCommentId") String parentCommentId);
    //喜欢相册及视频
    @FormUrlEncoded
    @POST("member-video/like")
    ApiCall<CommonBean>likeVideo(@Field("likeFlag")String likeFlag,
                                 @Field("videoId") String videoId);
    //喜欢相册及视频评论
    @FormUrlEncoded
    @POST("member-video/comment/like")
    ApiCall<CommonBean>likeVideoComment(@Field("likeFlag")String likeFlag,
                                 @Field("commentId") String commentId);

    //举报
    @FormUrlEncoded
    @POST("member-report")
    ApiCall<CommonBean>memberReport(@FieldMap Map<String, String>params);
    //搭讪
    @FormUrlEncoded
    @POST("member/sayHello")
    ApiCall<BlackHasBean>sayHello(@Field("anchorIdList") String anchorIdList);
    //查询主播可以打招呼人
    @POST("member/querySayHelloMember")
    ApiCall<HelloBean>querySayHelloMember();

    //查视频相册地址
    @FormUrlEncoded
    @POST("/member-video/page-query")
    ApiCall<VideoPlayBean>pageQueryMemberVideo(@FieldMap Map<String, String> params);
    //热播
    @FormUrlEncoded
    @POST("/member-video/recommend")
    ApiCall<VideoPlayBean>recommendMemberVideo(@FieldMap Map<String, String> params);




    //账户
    //查询用户币和vip信息
    @POST("/member/queryMemberAccount")
    ApiCall<AccountBean>queryMemberAccount();

    //获取字典
    @FormUrlEncoded
    @POST("system-dict/type")
    ApiCall<LabelBean>systemDictByType(@Field("type") String type);
    //查询主播收益
    @FormUrlEncoded
    @POST("pay-order/exchange-list")
    ApiCall<BalanceBean>exchangeList(@Field("type") String type);

    //查询礼物信息
    @FormUrlEncoded
    @POST("gift-log/page-query")
    ApiCall<IncomeGiftBean>pageQueryGiftLog(@Field("pageIndex") String pageIndex);

    //查询im消息数
    @FormUrlEncoded
    @POST("im/pageQuery")
    ApiCall<IncomeChatBean>pageQueryIm(@Field("pageIndex") String pageIndex);
    //查询直播消息条数
    @FormUrlEncoded
    @POST("live-room/page-query-consumed")
    ApiCall<IncomeVideoChatBean>pageQueryConsumedLive(@Field("pageIndex") String pageIndex);


    /**
     * Received gifts for the anchor. The leading slash makes Retrofit resolve the path from the
     * host root and drop any path segment of the base URL. Paths without it, such as
     * gift-log/page-query above, are appended to the base URL's path instead, so the two styles
     * only reach the same place while the base URL has no path prefix.
     */
    @FormUrlEncoded
    @POST("/gift-log/page-query/received")
    ApiCall<AnchorGiftReceivedBean>pageQueryReceivedGifts(@FieldMap Map<String, String> params);




    //喜欢类
    //粉丝查询
    @FormUrlEncoded
    @POST("member-favorite/page-query")
    ApiCall<FansBean>pageQueryFavorite(@FieldMap Map<String, String> params);
    //提现列表
    @FormUrlEncoded
    @POST("anchor-cash/page-query")
    ApiCall<WithdrawRecordBean>pageQueryAnchorCash(@FieldMap Map<String, String> params);

    //查询主播个人页
    @FormUrlEncoded
    @POST("member/show-detail")
    ApiCall<AnchorDetailBean>showDetail(@FieldMap Map<String, String> params);
    default ApiCall<AnchorDetailBean> showDetail(String memberId) {
        Map<String, String> params = new java.util.HashMap<>();
        params.put("memberId", memberId);
        return showDetail(params);
    }

    //刷新好友列表
    @POST("im/talkRepository")
    ApiCall<TalkRepositoryBean>talkRepository();

    //取消连麦
    @FormUrlEncoded
    @POST("live/cancel-chat-member")
    ApiCall<CommonBean>cancelLiveChatMember(@FieldMap Map<String, String> params);

    //主播申请提现
    @FormUrlEncoded
    @POST("anchor-cash/apply")
    ApiCall<BlackHasBean>applyAnchorCash(@FieldMap Map<String, String> params);

    //更新位置接口
    @FormUrlEncoded
    @POST("member/update-location")
    ApiCall<CommonBean>updateLocation(@FieldMap Map<String, String> params);

    //获取账户余额
    @FormUrlEncoded
    @POST("anchor-cash/account-info")
    ApiCall<AccountMoneyBean>accountInfo(@Field("MID") String MID);

    //任务中心
    //签到信息
    @POST("member/querySignInRecord")
    ApiCall<SignInBean>querySignInRecord();

    //执行签到
    @POST("/member/signIn")
    ApiCall<SignInBean>signIn();

    //查询任务
    @POST("/member/queryTask")
    ApiCall<TaskBean>queryTask();

    //查询每日任务完成情况
    @FormUrlEncoded
    @POST("member/pageQueryTask")
    ApiCall<TaskAwardDailyBean>pageQueryTask(@FieldMap Map<String, String> params);

    //查询签到日期
    @FormUrlEncoded
    @POST("member/pageQuerySignIn")
    ApiCall<TaskAwardSignBean>pageQuerySignIn(@Field("pageIndex") String pageIndex);
    //新人礼包
    @POST("member/newcomerGift")
    ApiCall<NewGiftBagBean>newcomerGift();

    //向主播发起连麦
    @FormUrlEncoded
    @POST("member/sking/chat/anchorMemberChat")
    ApiCall<LiveAcceptChatBean>anchorMemberChat(@Field("anchorId") String anchorId);

    //主播取消申请连麦
    @FormUrlEncoded
    @POST("member/sking/chat/cancelChatByToMember")
    ApiCall<CommonBean>cancelChatByToMember(@Field("anchorId")String anchorId);

    //取消申请连麦
    @FormUrlEncoded
    @POST("live/cancel-chat-anchor")
    ApiCall<CommonBean>cancelChatAnchor(@FieldMap Map<String, String> params);

    /**
     * Member-side cancel under member/sking/chat, next to anchorMemberChat and
     * cancelChatByToMember. This one is keyed by memberId, while those two send anchorId. A null
     * memberId is left out of the form rather than rejected.
     */
    @FormUrlEncoded
    @POST("member/sking/chat/cancelChatMember")
    ApiCall<CommonBean>cancelChatMember(@Field("memberId")String memberId);

}
