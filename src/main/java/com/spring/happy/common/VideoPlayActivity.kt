/*
 * Shows a vertical, one-page-at-a-time list of videos and plays them with a single VideoView that
 * moves into whichever page becomes current. initView wires the RecyclerView, its pager layout
 * manager and a scroll listener that asks the presenter for further pages. onVideoListLoaded fills
 * or extends the adapter's items, and the pager callbacks (onPlay, onPageSelected, onPageRelease)
 * drive startPlay. currentIndex records which position holds the player. Lifecycle methods pause,
 * resume and release it.
 */
package com.spring.happy.common

import android.content.pm.ActivityInfo
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.spring.happy.R
import com.spring.happy.bean.VideoPlayBean
import com.spring.happy.video.ViewPagerLayoutManager
import java.util.Collections
import com.spring.happy.userinfo.BaseActivity
import app.ui.core.listener.ViewPagerListener
import app.ui.core.widget.OnViewPagerListener
import app.ui.core.widget.VideoController
import app.ui.core.presenter.VideoPageView
import app.ui.core.presenter.VideoPresenter
import app.ui.core.main.adapter.TikTokAdapter
import app.ui.core.util.cache.ProxyCache
import xyz.doikki.videoplayer.exo.ExoMediaPlayer
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.util.L

class VideoPlayActivity : BaseActivity<VideoPresenter>(),VideoPageView, ViewPagerListener {



    lateinit var controller: VideoController

    lateinit var videoView2: VideoView

    var initialIndex=0
    var currentIndex = 0

    lateinit var recyclerView: RecyclerView
    lateinit var refreshLayout: SmartRefreshLayout

    lateinit var adapter: TikTokAdapter

    val dataList = mutableListOf<VideoPlayBean.DatasBean>()
    var pageNumber = 1


    override fun createPresenter(): VideoPresenter {
        return VideoPresenter(this)
    }

    override fun initView() {
        // The starting position comes from the intent. currentIndex begins equal to it so that
        // onPageSelected does not restart that page, and onPlay starts it instead.
        initialIndex = intent.getIntExtra("currentIndex", 0)
        currentIndex = initialIndex
        val sequence = intent.getStringExtra("otherId")
        getField("USERID", "")
        recyclerView = findViewById(R.id.recycler_view)
        refreshLayout = findViewById(R.id.refreshLayout)


        adapter = TikTokAdapter(this, dataList)
        val layoutManager = ViewPagerLayoutManager(this, OrientationHelper.VERTICAL)
        recyclerView.layoutManager = layoutManager
        layoutManager.onViewPagerListener = this
        recyclerView.adapter = adapter
        // Each settled page requests the next page number. The pre-increment means the first
        // settle asks for page 2, the next for page 3, and so on.
        recyclerView.addOnScrollListener(object : OnViewPagerListener(layoutManager) {
            override fun onPageSettled(position: Int) {
                presenter.loadVideos(
                    sequence!!, (++pageNumber
                            ).toString()
                )
            }
        })


        videoView2 = VideoView(this)
        controller = VideoController(this)
        videoView2.setScreenScaleType(5)
        videoView2.setLooping(true)


        videoView2.setVideoController(controller)
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(false)
        // The intent must carry "otherId", because the non-null assertion throws when it is
        // missing.
        presenter.loadVideos(sequence!!, pageNumber.toString())
    }

    override fun onVideoListLoaded(list: List<VideoPlayBean.DatasBean>) {
        // Each batch is reversed in place before it is shown, so [a, b, c] appears as c, b, a. The
        // list passed in must therefore be mutable.
        Collections.reverse(list)
        // Only the first page replaces the items and jumps to the starting position. Later pages
        // are appended after the existing items.
        if (pageNumber == 1) {
            adapter.items.clear()
            adapter.items.addAll(list)
            adapter.notifyDataSetChanged()
            recyclerView.scrollToPosition(initialIndex)
        } else {
            adapter.items.addAll(list)
            // Only the new pages are announced, so the page being watched keeps its player.
            adapter.notifyItemRangeInserted(adapter.items.size - list.size, list.size)
        }
    }

    override fun onPageRelease(isNext: Boolean, position: Int) {
        log("onPageRelease position=$position")
        // Only the page that currently holds the shared player releases it, so releasing a
        // neighbouring page leaves playback alone.
        if (currentIndex == position) {
                videoView2.release()
        }
    }

    override fun onPageSelected(position: Int, bottom: Boolean) {
        log("onPageSelected position=$position")
        // Selecting the page that already plays is ignored, which avoids restarting it.
        if (currentIndex == position) return
        startPlay(position)
    }



    override fun setPortraitFullScreen() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_players
    }


    override fun onPlay() {
        log("play=" +initialIndex)
          startPlay(initialIndex)
    }

    fun startPlay(position: Int) {
        // The first attached child is taken as the visible page. Its tag must be a VideoHolder, or
        // the cast throws.
        val itemView = recyclerView.getChildAt(0)
        val holder = itemView.tag as TikTokAdapter.VideoHolder

        videoView2.release();
        // Detach the shared player from the page it was attached to before
        val parent = videoView2.parent
        (parent as? FrameLayout)?.removeView(videoView2)

        // The URL is routed through ProxyCache, and the returned address is what the player loads.
        val videoUrl = dataList[position]
        val proxyUrl = ProxyCache.getInstance(this@VideoPlayActivity).getPlayUrl(videoUrl.videoPath)
        L.i("startPlay: position: $position  url: $proxyUrl")

        videoView2.setUrl(proxyUrl);
        // The page's own control view joins the controller. Inserting at index 0 places the video
        // beneath the container's other children.
        controller.addControlComponent(holder.vodControlView, true)
        holder.playerContainer.addView(videoView2, 0)
        holder.cover.visibility = View.GONE
        videoView2.start()
        // This is updated last, so the guards in onPageSelected and onPageRelease see the new
        // position only once playback has started.
        currentIndex = position
    }



    override fun onDestroy() {
        super.onDestroy()
        // The shared player is released when the screen is destroyed.
        videoView2.release()
    }

    override fun onPause() {
        super.onPause()
        videoView2.pause()
    }


    override fun onResume() {
        super.onResume()
        videoView2.resume()
    }

}
