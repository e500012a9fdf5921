/*
 * Shows a user's profile page, either the viewer's own or another user's, and routes its buttons
 * to the chat, video call, follow, gift, edit and photo-wall actions. initView binds the views and
 * picks the own-page or other-page layout by comparing the TARGET_ID extra with the stored USERID.
 * It then asks the GsonTypeTokenG presenter for block state, follow state, profile detail and
 * gifts; the PersonalDetailView overrides below form the view side of that presenter.
 * showAnchorDetail fills the texts and builds the photo and video tiles with createPhotoItem and
 * createVideoItem, while isBlocked and isFollowed hold state that later clicks and the more-menu
 * popup read. A scroll listener fades the toolbar in, and onResume reloads after a return from
 * profile editing.
 */
package com.spring.happy.anchor

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.google.android.flexbox.FlexboxLayout
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.core.PositionPopupView
import com.lxj.xpopup.impl.BottomListPopupView
import com.makeramen.roundedimageview.RoundedImageView
import com.spring.happy.bean.AnchorDetailBean
import com.spring.happy.bean.AnchorGiftReceivedBean
import com.spring.happy.bean.LabelBean
import com.spring.happy.conversation.ChatActivity
import com.spring.happy.conversation.ChatVideoActivity
import com.spring.happy.event.FollowEvent
import com.spring.happy.userinfo.PhotoWallActivity
import com.spring.happy.userinfo.UserInfoEditActivity
import com.spring.happy.widget.CustomBubbleAttachPopup
import com.spring.happy.widget.LineWaveVoiceView
import app.common.util.toast.ToastUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import core.permission.request.PermissionCallback
import core.permission.request.PermissionHelper
import com.lxj.xpopup.core.PopupInfo
import core.ui.base.detail.PersonalDetailView
import core.ui.base.detail.FirstPhotoClickListener
import core.ui.base.detail.FollowObserver
import core.ui.base.detail.GsonTypeTokenG
import core.ui.base.detail.LabelSelectListener
import core.ui.base.detail.MoreMenuListener
import core.ui.base.detail.PhotoClickListener
import core.ui.base.detail.PhotoMoreClickListener
import core.ui.base.detail.VideoClickListener
import core.ui.base.detail.VideoMoreClickListener
import core.ui.base.detail.VoiceClickListener
import core.module.call.dialog.DialogCallback
import com.spring.happy.userinfo.BaseActivity
import core.ui.base.util.MediaManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import org.greenrobot.eventbus.EventBus
import imaging.load.resource.bitmap.BorderTransform
import java.util.ArrayList
import java.util.Collections

/**
 * BaseActivity is typed by the presenter; createPresenter builds it with this activity as its
 * view, and every presenter call here casts presenter back to GsonTypeTokenG.
 */
class PersonalDetailActivity : BaseActivity<GsonTypeTokenG>(), View.OnClickListener, PersonalDetailView {
    var toolbar: Toolbar? = null
    var scrollView: NestedScrollView? = null
    var voiceLayout: RelativeLayout? = null
    /**
     * Last fade step written by the scroll listener, in pixels from 0 to maxScrollY rather than an
     * alpha from 0 to 255; starts at DEFAULT_STATE, which matches the transparent toolbar set in
     * initView.
     */
    var titleAlpha = DEFAULT_STATE
    var voiceWaveView: LineWaveVoiceView? = null
    var voiceDurationText: TextView? = null

    var ageText: TextView? = null
    var idText: TextView? = null
    var cityText: TextView? = null
    var heightText: TextView? = null
    var educationText: TextView? = null
    var nicknameText: TextView? = null
    var signatureText: TextView? = null
    var avatarImage: RoundedImageView? = null
    var coverImage: RoundedImageView? = null
    /**
     * Signed-in user's id, read from stored fields in initView; it is sent to loadDetail and
     * unblock and decides whether the page is the user's own.
     */
    var userId = ""
    /**
     * Target's photo URL, set only in showAnchorDetail; until that runs, the chat and video-call
     * intents carry null for it.
     */
    var avatarUrl: String? = null
    /**
     * Signed-in user's own photo URL, loaded into avatarImage in initView on both page kinds.
     */
    var myAvatarUrl = ""
    /**
     * Block state, set by setBlocked and by the block and unblock callbacks; handed to the
     * more-menu popup each time it opens.
     */
    @JvmField
    var isBlocked = false
    /**
     * Follow state; the follow button sends its negation to setFavorite, and toggleFollow flips it
     * and broadcasts the new value.
     */
    @JvmField
    var isFollowed = false
    var photoList: List<AnchorDetailBean.DatasBean.PhotoVOListBean> = ArrayList()
    /**
     * Paths of the photo tiles actually shown, in tile order; cleared and rebuilt on each
     * showAnchorDetail, so with more than five photos it holds only the first five.
     */
    var photoPaths = ArrayList<String>()

    var contentLayout: RelativeLayout? =
        null

    var editProfileLayout: LinearLayout? = null
    /**
     * Set when the edit-profile screen is opened and cleared in onResume after the reload, so a
     * plain resume does not refetch.
     */
    var shouldRefresh = false
    /**
     * Label names mirrored from the last showLabelPicker call, in the same order as the list
     * passed to LabelSelectListener.
     */
    var labels: MutableList<String> = ArrayList()
    override fun getLayoutId(): Int = 2131492941

    /**
     * TARGET_ID extra; if it is missing this stays null, never equals userId and the other-user
     * layout is shown.
     */
    var targetUserId: String? = null
    var followLayout: LinearLayout? = null
    var isInitialized = false
    var titleView: TextView? = null
    var otherActionLayout: LinearLayout? = null
    var selfActionLayout: LinearLayout? = null
    var nickname: String? = null
    var photoContainer: FlexboxLayout? = null
    var videoContainer: FlexboxLayout? = null
    var messageLayout: LinearLayout? = null
    var photoWallButton: TextView? = null
    var followButton: TextView? = null
    var statusText: TextView? = null
    var onlineIcon: ImageView? = null
    var onlineStatusLayout: LinearLayout? = null
    /**
     * Set only when the detail has a non-empty voice signature; otherwise it keeps its previous
     * value.
     */
    var voiceUrl = ""
    var supportBar: ActionBar? = null

    var mediaManager: MediaManager? = null
    override fun createPresenter(): GsonTypeTokenG {
        return GsonTypeTokenG(this)
    }

    /**
     * Binds views, loads the own avatar, sets the own-or-other layout, then issues checkBlock,
     * checkFollow (with "1"), loadDetail and loadGifts for targetUserId before wiring the scroll
     * fade, the action bar and the click listeners.
     */
    override fun initView() {
        targetUserId = intent.getStringExtra("TARGET_ID")
        userId = getField("USERID", "")
        myAvatarUrl = getField("PHOTO", "")
        mediaManager = MediaManager.getInstance()
        toolbar = findViewById(2131297224)
        nicknameText = findViewById(2131297435)
        titleView = findViewById(2131297410)
        // The title uses an icon font from assets, so its text is drawn as an icon glyph.
        titleView!!.typeface = Typeface.createFromAsset(assets, "font/iconfont.ttf")
        statusText = findViewById(2131297362)
        onlineIcon = findViewById(2131297459)
        onlineStatusLayout = findViewById(2131296836)
        contentLayout =
            findViewById(2131296788)
        avatarImage = findViewById(2131296696)
        coverImage = findViewById(2131296727)
        voiceWaveView = findViewById(2131297482)
        // The same drawable serves as placeholder and error image, and a one-pixel orange border
        // transform is applied.
        val avatarRequest = Glide.with(this).load(myAvatarUrl).placeholder(2131231145).error(2131231145)
            .apply(RequestOptions.bitmapTransform(BorderTransform(1, Color.parseColor("#FEAC00"))))
        avatarRequest.into(avatarImage!!)

        ageText = findViewById(2131297246)
        cityText = findViewById(2131297245)
        idText = findViewById(2131297310)
        voiceDurationText = findViewById(2131297366)
        scrollView = findViewById(2131296915)
        findViewById<LinearLayout>(2131296846)
        signatureText = findViewById(2131297357)
        findViewById<TextView>(2131297287)
        educationText = findViewById(2131297285)
        heightText = findViewById(2131297308)
        photoContainer = findViewById(2131296526)
        videoContainer = findViewById(2131296527)
        voiceLayout = findViewById(2131297050)
        followButton = findViewById(2131297244)

        followLayout = findViewById(2131296841)
        messageLayout = findViewById(2131296827)
        otherActionLayout = findViewById(2131296829)
        selfActionLayout = findViewById(2131296833)
        editProfileLayout = findViewById(2131296811)

        photoWallButton = findViewById(2131297340)

        // String?.equals tolerates a null targetUserId and returns false, so only an exact id
        // match gives the own-page layout.
        if (targetUserId.equals(userId)) {
            otherActionLayout!!.visibility = View.GONE
            selfActionLayout!!.visibility = View.VISIBLE
            contentLayout!!.visibility = View.GONE
            titleView!!.visibility = View.INVISIBLE // 自己的页面，标题隐藏图标

        } else {
            otherActionLayout!!.visibility = View.VISIBLE
            selfActionLayout!!.visibility = View.GONE
            contentLayout!!.visibility = View.VISIBLE
            titleView!!.visibility = View.VISIBLE // 别人的页面，标题显示更多图标
            photoWallButton!!.visibility = View.GONE // the photo wall opens the own one only

        }
        (presenter as GsonTypeTokenG).checkBlock(targetUserId)
        (presenter as GsonTypeTokenG).checkFollow(targetUserId, "1")
        (presenter as GsonTypeTokenG).loadDetail(targetUserId, userId)

        (presenter as GsonTypeTokenG).loadGifts(targetUserId)
        scrollView?.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            var lastScrollY = 0
            // Fade distance; at density 3 this is 510 px, so the toolbar reaches full opacity
            // after 510 px of scroll.
            var maxScrollY = SizeUtils.dp2px(170.0f)
            // Only the RGB part of the colour is kept, so the computed alpha can be ORed into the
            // top byte.
            var toolbarColor = ContextCompat.getColor(this@PersonalDetailActivity.applicationContext, 2131099720) and 0xffffff

            init {
                ContextCompat.getColor(this@PersonalDetailActivity.applicationContext, 2131099997)
            }

            override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                var currentY = scrollY
                // Updates happen only while the previous value is below maxScrollY; after a jump
                // past it, one event is skipped before fading resumes on the way back.
                if (lastScrollY < maxScrollY) {
                    currentY = Math.min(maxScrollY, currentY)
                    // toolbar fades in while scrolling up to maxScrollY
                    val alpha = if (currentY > maxScrollY) maxScrollY else currentY
                    titleAlpha = alpha
                    // Example with maxScrollY 510 and scrollY 255: 255 * 255 / 510 = 127, shifted
                    // left 24 gives 0x7F000000, ORed with the RGB colour for half opacity.
                    toolbar?.setBackgroundColor((alpha * 255 / maxScrollY shl 24) or toolbarColor)
                }
                // Holds the clamped value after an update but the raw scrollY when the update was
                // skipped.
                lastScrollY = currentY
            }
        })

        // Starts fully transparent so the fade begins from alpha 0.
        toolbar?.setBackgroundColor(Color.TRANSPARENT)
        val bar = supportActionBar
        supportBar = bar
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true)
            bar.setHomeButtonEnabled(true)
        }
        BarUtils.transparentStatusBar(this)
        // With the status bar made transparent, the toolbar is pushed down by the status-bar
        // height so it is not drawn under it.
        BarUtils.addMarginTopEqualStatusBarHeight(toolbar!!)
        titleView!!.setOnClickListener(this)
        followButton!!.setOnClickListener(this)
        followLayout!!.setOnClickListener(this)
        messageLayout!!.setOnClickListener(this)
        editProfileLayout?.setOnClickListener(this)
        photoWallButton?.setOnClickListener(this)
        // The voice row gets its own listener object instead of going through onClick.
        voiceLayout!!.setOnClickListener(VoiceClickListener(this))
        // Uses ?. so a layout without this view simply gets no listener.
        findViewById<View>(2131296718)?.setOnClickListener(this)
    }

    /**
     * Dispatches on view id; each case id is the id of a view that initView registered with this
     * listener.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // Opens a one-to-one chat with the target, passing the nickname as currently displayed
            // and avatarUrl, which stays null until the detail has loaded.
            2131296827 -> startActivity(Intent(this, ChatActivity::class.java).apply {
                putExtra("isFromHelp", false)
                putExtra("conversationID", "")
                putExtra("c2c_user_id", targetUserId)
                putExtra("c2c_show_name", nicknameText!!.text.toString())
                putExtra("c2c_face_url", avatarUrl)
                putExtra("c2c_draft_text", "")
            })

            // Click on followLayout: with both greet flags true it stores the target's id, avatar
            // and nickname under the *_OTHER keys and calls presenter.unblock; otherwise it goes
            // through the permission dialog.
            2131296841 -> {
                if (greetEnabled && greetAllowed) {
                    putField("USERID_OTHER", targetUserId)
                    putField("AVATAR_OTHER", avatarUrl)
                    putField("NICKNAME_OTHER", nickname)

                    (presenter as GsonTypeTokenG).unblock(userId, targetUserId)
                } else {
                    // Two title strings and two message strings are passed for the explanatory
                    // dialog shown before the system request.
                    showPermissionDialog(arrayOf(getString(2131820868), getString(2131820870)), arrayOf(getString(2131820867), getString(2131820869)), object : DialogCallback {
                        override fun onConfirm() {
                            val requester = PermissionHelper(this@PersonalDetailActivity)
                            requester.permission("android.permission.RECORD_AUDIO", "android.permission.CAMERA")
                            requester.request(object : PermissionCallback {
                                override fun onGranted(permissions: List<String>, all: Boolean) {
                                    // The call starts only when every requested permission is
                                    // granted; a partial grant or a denial does nothing.
                                    if (all) startVideoCall()
                                }
                                override fun onDenied(permissions: List<String>, never: Boolean) {}
                            })
                        }

                        override fun onCancel() {}
                    })
                }
            }


            // Marks the page for reload so onResume refetches after the edit screen returns.
            2131296811 -> {
                shouldRefresh = true
                openActivity(UserInfoEditActivity::class.java)
            }

            // Opens the received-gifts list for this user, keyed by anchor_id.
            2131296718 -> {
                val intent = Intent(this, GiftReceivedActivity::class.java)
                intent.putExtra("anchor_id", targetUserId)
                startActivity(intent)
            }

            2131297340 -> openActivity(PhotoWallActivity::class.java)
            // Sends the opposite of the current follow state to setFavorite; isFollowed is not
            // changed here, only in setFollowed or toggleFollow.
            2131297244 -> {
                val detailPresenter = presenter as GsonTypeTokenG
                val anchorId = targetUserId
                detailPresenter.subscribe(
                    detailPresenter.api.setFavorite(anchorId, !isFollowed),
                    FollowObserver(detailPresenter, detailPresenter.view)
                )
            }
            // Opens the more-menu bubble anchored to the title, without a shadow.
            2131297410 -> {
                val popup = PopupInfo()
                popup.anchorView = titleView
                popup.hasShadow = false


                // The popup gets the block and follow flags as they are at the moment of the
                // click.
                val popupView: BasePopupView = CustomBubbleAttachPopup(this@PersonalDetailActivity, isBlocked, isFollowed, MoreMenuListener(this@PersonalDetailActivity))
                if (popupView !is CenterPopupView && popupView !is BottomPopupView
                    && popupView !is AttachPopupView && popupView !is ImageViewerPopupView) {
                    val isPositionPopup = popupView is PositionPopupView
                }


                // popupInfo must be assigned before show so the anchor and shadow settings apply.
                popupView.popupInfo = popup
                popupView.show()
            }

        }

    }

    override fun onGreetSuccess() {
        ToastUtil.show("搭讪成功")
    }

    /**
     * Starts an outgoing video call with isSelfDial true; the avatar and nickname extras are null
     * if the detail has not arrived yet.
     */
    override fun startVideoCall() {
        val intent = Intent(this, ChatVideoActivity::class.java)
        intent.putExtra("isSelfDial", true)
        intent.putExtra("videoCallOtherId", targetUserId)
        intent.putExtra("videoCallOtherFaceUrl", avatarUrl)
        intent.putExtra("videoCallOtherNickname", nickname)
        startActivity(intent)
    }

    /**
     * Rebuilds the photo and video rows and fills every text field from the detail; a null
     * argument throws at the first line.
     */
    override fun showAnchorDetail(data: AnchorDetailBean.DatasBean?) {
        photoList = data!!.photoVOList
        photoPaths.clear()
        photoContainer?.removeAllViews()
        videoContainer?.removeAllViews()
        // With more than five photos, five tiles are made with showFile true; for example eight
        // photos give tiles 0 to 4, and tile 4 gets the overlay.
        if (photoList.size > 5) {
            for (d in photoList.indices) {
                photoPaths.add(photoList.get(d).photoPath)

                photoContainer?.addView(createPhotoItem(photoList.get(d).photoPath, d, true))
                // Breaks after index 4, so exactly five tiles are added.
                if (d + 1 > 4) {
                    break
                }
            }
        } else {
            if (photoList.size > 0) {
                for (d in photoList.indices) {
                    photoPaths.add(photoList.get(d).photoPath)

                    photoContainer?.addView(createPhotoItem(photoList.get(d).photoPath, d, false))
                }
            } else {
                // With no photos at all, the profile photo becomes the single tile at index 0.
                photoPaths.add(data.photo)

                photoContainer?.addView(createPhotoItem(data.photo, 0, false))
            }
        }
        val onlineMoodBeanList: List<AnchorDetailBean.DatasBean.OnlineMoodVBean>? = data.onlineMoodV
        // Status "4" shows the first online-mood name with the icon, or hides the row when there
        // are no moods; status "0" shows the last-online text without the icon; any other status
        // leaves the row as it was.
        if (data.status.equals("4")) {
            if (onlineMoodBeanList == null || onlineMoodBeanList.size <= 0) {
                onlineStatusLayout?.visibility = View.INVISIBLE
            } else {
                onlineStatusLayout?.visibility = View.VISIBLE
                onlineIcon?.visibility = View.VISIBLE
                val text = onlineMoodBeanList.get(0).name
                onlineMoodBeanList.get(0).id
                statusText!!.text = text
            }
        } else {
            if (data.status.equals("0")) {
                onlineStatusLayout?.visibility = View.VISIBLE
                onlineIcon?.visibility = View.GONE
                statusText!!.text = data.lastOnLineTimeDesc
            }
        }

        ageText!!.text = "年龄：" + data.age + "岁"
        nicknameText!!.text = data.nickname
        nickname = data.nickname
        avatarUrl = data.photo
        idText!!.text = "ID：" + data.id
        cityText!!.text = data.city
        heightText!!.text = "身高：" + data.height + "cm"
        var educationVOList: List<AnchorDetailBean.DatasBean.EducationVBean> = data.educationV
        // Uses the first education entry's name, or a fixed fallback when the list is empty.
        educationText!!.text = if (educationVOList.size > 0) "学历：" + educationVOList.get(0).name else "学历：保密"
        signatureText!!.text = data.signature
        // Cover uses the target's photo with the same border and placeholder as the avatar.
        val coverRequest = Glide.with(this).load(data.photo).placeholder(2131231145).error(2131231145)
            .apply(RequestOptions.bitmapTransform(BorderTransform(1, Color.parseColor("#FEAC00"))))
        coverRequest.into(coverImage!!)
        // The voice row is made INVISIBLE rather than GONE when there is no voice signature, so it
        // keeps its space.
        if (!TextUtils.isEmpty(data.voiceSignature)) {
            voiceUrl = data.voiceSignature
            voiceLayout!!.visibility = View.VISIBLE
            voiceDurationText?.text = data.voiceSignatureDuration + "''"
        } else {
            voiceLayout!!.visibility = View.INVISIBLE
        }
        var videoDetailVOList: MutableList<AnchorDetailBean.DatasBean.VideoDetailVOListBean> = data.videoDetailVOList
        if (videoDetailVOList.size > 0) {
            // Reverses the list from the detail in place, so the bean's own order changes too.
            Collections.reverse(videoDetailVOList)
            // With more than four videos only four tiles are added; for six videos, tiles 0 to 3
            // are shown from the reversed list, and tile 3 gets the overlay.
            if (videoDetailVOList.size > 4) {
                for (d in videoDetailVOList.indices) {
                    val item: AnchorDetailBean.DatasBean.VideoDetailVOListBean = videoDetailVOList.get(d)
                    videoContainer!!.addView(createVideoItem(item.videoFirstPhotoUrl, item.videoPath, d, true))
                    if (d + 1 > 3) {
                        break
                    }
                }
            } else {
                if (videoDetailVOList.size > 0) {
                    for (d in videoDetailVOList.indices) {
                        videoContainer!!.addView(createVideoItem(videoDetailVOList.get(d).videoFirstPhotoUrl, videoDetailVOList.get(d).videoPath, d, false))
                    }
                }
            }
        }
    }

    /**
     * Shows a bottom list of label names; the selection goes to LabelSelectListener, which holds
     * the same bean list so positions line up.
     */
    override fun showLabelPicker(labelList: List<LabelBean.DatasBean>) {
        labels.clear()
        for (label in labelList) {
            labels.add(label.name)
        }
        val labelArray = labels.toTypedArray()
        val popup = PopupInfo()
        popup.hasShadow = true
        val selectListener = LabelSelectListener(this, labelList)


        val popupView = BottomListPopupView(this, 0, 0)
        popupView.title = null
        popupView.data = labelArray
        popupView.iconIds = null
        // -1 means no row starts as checked.
        popupView.checkedPosition = -1
        popupView.selectListener = selectListener
        popupView.popupInfo = popup
        popupView.show()

    }

    override fun showGiftList(giftList: List<AnchorGiftReceivedBean.DatasBean>) {

    }

    /**
     * Reloads all four presenter queries only on the user's own page and only after edit was
     * opened, then clears the flag.
     */
    override fun onResume() {
        super.onResume()
        if (targetUserId.equals(userId) && shouldRefresh) {
            (presenter as GsonTypeTokenG).checkBlock(targetUserId)
            (presenter as GsonTypeTokenG).checkFollow(targetUserId, "1")
            (presenter as GsonTypeTokenG).loadDetail(targetUserId, userId)
            (presenter as GsonTypeTokenG).loadGifts(targetUserId)
            shouldRefresh = false
        }
    }

    override fun onEmptyData() {
    }

    /**
     * Each block callback sets isBlocked and shows a toast, so the next more-menu popup reflects
     * the result.
     */
    override fun onUnblockSuccess() {
        isBlocked = false
        ToastUtil.show("已解除")

    }

    override fun onBlockSuccess() {
        isBlocked = true
        ToastUtil.show("已拉黑")

    }

    /**
     * A failed block restores the not-blocked state.
     */
    override fun onBlockFailed() {
        isBlocked = false
        ToastUtil.show("拉黑失败")

    }

    /**
     * A failed unblock restores the blocked state.
     */
    override fun onUnblockFailed() {
        isBlocked = true
        ToastUtil.show("解除失败")

    }

    override fun setBlocked(blocked: Boolean) {
        this.isBlocked = blocked
    }

    override fun setFollowed(c: Boolean) {
        this.isFollowed = c
    }

    /**
     * Flips local follow state, shows a toast and posts a FollowEvent with the new state and
     * target id for other EventBus subscribers.
     */
    override fun toggleFollow() {
        isFollowed = !isFollowed
        ToastUtil.show(if (isFollowed) "已关注" else "已取消")
        var followEvent: FollowEvent = FollowEvent()
        followEvent.setHasFollowed(isFollowed)
        followEvent.setUserID(targetUserId)
        EventBus.getDefault().post(followEvent)
    }

    /**
     * Builds one photo tile; index 0 is a fixed 100dp tile, the rest share the remaining width in
     * quarters, and showFile marks tile 4 as the overlay tile.
     */
    fun createPhotoItem(url: String?, index: Int, showFile: Boolean): View {
        val view = LayoutInflater.from(this).inflate(2131493085, null) as RelativeLayout
        val thumbnail: ImageView = view.findViewById<RoundedImageView>(2131296709)
        val overlay = view.findViewById<TextView>(2131297367)
        val rootWidth = ViewGroup.LayoutParams(-2, -2)
        val maxWidth = ScreenUtils.getScreenWidth()
        val margin = SizeUtils.dp2px(30f)
        val firstItemWidth = SizeUtils.dp2px(100f)
        val mainImage = view.findViewById<RelativeLayout>(2131297052)

        // First tile: 100dp root with a thumbnail 6dp smaller; its click goes to
        // FirstPhotoClickListener.
        if (index == 0) {
            rootWidth.width = firstItemWidth
            view.layoutParams = rootWidth
            view.gravity = Gravity.CENTER
            val thumbnailParams = thumbnail.layoutParams
            thumbnailParams.width = firstItemWidth - SizeUtils.dp2px(6f)
            thumbnailParams.height = firstItemWidth - SizeUtils.dp2px(6f)
            thumbnail.layoutParams = thumbnailParams
            mainImage.setOnClickListener(FirstPhotoClickListener(this, index))
        } else {
            // Example on a 1080 px screen at density 3: (1080 - 300 - 90) / 4 = 172 px per tile,
            // thumbnail 172 - 18 = 154 px.
            val thirdItemWidth = (maxWidth - firstItemWidth - margin) / 4
            rootWidth.width = thirdItemWidth
            view.layoutParams = rootWidth
            view.gravity = Gravity.CENTER
            val thumbnailParams = thumbnail.layoutParams
            thumbnailParams.width = thirdItemWidth - SizeUtils.dp2px(6f)
            thumbnailParams.height = thirdItemWidth - SizeUtils.dp2px(6f)
            thumbnail.layoutParams = thumbnailParams
            if (showFile) {
                // Tile 4 is the last one added when there are more than five photos; it shows the
                // overlay and opens the more-photos action instead of a single photo.
                if (index == 4) {
                    overlay.visibility = View.VISIBLE
                    // The overlay reuses the thumbnail's params object, so it covers the thumbnail
                    // exactly.
                    overlay.layoutParams = thumbnailParams
                    overlay.setBackgroundResource(2131230920)
                    overlay.text = "查看更多"
                    mainImage.setOnClickListener(PhotoMoreClickListener(this))
                } else {
                    overlay.visibility = View.GONE
                    mainImage.setOnClickListener(PhotoClickListener(this, index))
                }
            } else {
                overlay.visibility = View.GONE
                mainImage.setOnClickListener(PhotoClickListener(this, index))
            }
        }

        Glide.with(this).load(url).placeholder(2131231145).error(2131231145).into(thumbnail)

        return view
    }

    /**
     * Builds one square video tile; showFile turns tile 3 into the overlay tile and every other
     * tile plays videoUrl on click.
     */
    fun createVideoItem(url: String?, videoUrl: String?, index: Int, showFile: Boolean): View {
        val view = LayoutInflater.from(this).inflate(2131493103, null)
        val playButton = view.findViewById<TextView>(2131297382)
        val playTypeFace = Typeface.createFromAsset(this.assets, "font/iconfont.ttf")
        playButton.typeface = playTypeFace

        val thumbnail: ImageView = view.findViewById<RoundedImageView>(2131296746)
        val overlay = view.findViewById<TextView>(2131297367)
        val rootWidth = RelativeLayout.LayoutParams(-2, -2)

        val maxWidth = ScreenUtils.getScreenWidth()
        val margin = SizeUtils.dp2px(60f)
        // Example on a 1080 px screen at density 3: (1080 - 180) / 4 = 225 px square tiles, with a
        // 10dp (30 px) left margin from the second tile on.
        val width = (maxWidth - margin) / 4
        rootWidth.width = width
        rootWidth.height = width
        // 处理间距
        if (index > 0) {
            rootWidth.leftMargin = SizeUtils.dp2px(10f)
        }
        view.layoutParams = rootWidth


        val thumbnailParams = RelativeLayout.LayoutParams(-2, -2)
        thumbnailParams.width = width
        thumbnailParams.height = width
        thumbnail.layoutParams = thumbnailParams
        // Falls back to loading videoUrl when the first-frame image URL is empty.
        Glide.with(this).load(if (TextUtils.isEmpty(url)) videoUrl else url).placeholder(2131231145).error(2131231145).into(thumbnail)
        val mainImage = view.findViewById<RelativeLayout>(2131297052)

        if (showFile) {
            // With showFile, tile 3 (the last one added) shows the "more" overlay and hides the play glyph.
            if (index == 3) {
                playButton.visibility = View.GONE
                overlay.visibility = View.VISIBLE
                overlay.layoutParams = thumbnailParams
                overlay.setBackgroundResource(2131230920)
                overlay.text = "查看更多"
                mainImage.setOnClickListener(VideoMoreClickListener(this))
            } else {
                playButton.visibility = View.VISIBLE
                overlay.visibility = View.GONE
                mainImage.setOnClickListener(VideoClickListener(this, videoUrl, index))
            }
        } else {
            playButton.visibility = View.VISIBLE
            overlay.visibility = View.GONE
            mainImage.setOnClickListener(VideoClickListener(this, videoUrl, index))
        }

        return view
    }

    companion object {
        /**
         * Initial titleAlpha value, meaning no fade step applied yet.
         */
        const val DEFAULT_STATE = 0
    }
}
