/*
 * Shows an information area where each category from the server gets a tab and a page of videos.
 * getVideoArea fetches the categories. createKindView adds one tab per category to llKind, and the
 * loop that follows adds one VideoNewFragmentPage view per category to the pager, so tab i and
 * page i always match. Tapping a tab moves the pager, and onPageSelected recolours the tabs to
 * follow. The activity registers as the WlMediaManager listener and forwards the player's prepared
 * and completion callbacks as PlayerEven events on EventBus. It releases JCVideoPlayer videos on
 * pause and stops and releases the shared media player on destroy.
 */
package com.oblania.ordergoods.ui.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cloudorder.video.jcvideoplayer.JCVideoPlayer;
import com.cloudorder.video.wlvideoplayer.PlayerEven;
import com.cloudorder.video.wlvideoplayer.WlMediaManager;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.MyPagerAdapter;
import com.oblania.ordergoods.api.HomeAPI;
import com.oblania.ordergoods.bean.VIdeoArearBean;
import com.oblania.ordergoods.bean.VideoListBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.utils.DialogUtil;
import com.oblania.ordergoods.utils.TopUtil;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.EmptyLayout;
import com.smart.library.view.NoScrollViewPager;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯专区
 */

@SuppressLint("NewApi")
public class VideoAreaActivity extends BaseActivity implements ViewPager.OnPageChangeListener, WlMediaManager.WlMediaPlayerListener {

    /**
     * llKind holds the category tabs; the child at index i belongs to page i of the pager.
     */
    private LinearLayout llKind, llBack;
    private LayoutInflater inflater;
    //分类频道种类
    private List<VIdeoArearBean.VideoData> videoList = new ArrayList<>();
    //静态资源布局
    private NoScrollViewPager viewPager;
    //持有的view集合
    private ArrayList<View> list;
    private String _ydhid;
    /**
     * Stays visible until a successful category reply hides it; after a failure it shows an error
     * state instead.
     */
    private EmptyLayout emptyLayout;
    //切换显示的Fragment
    private VideoNewFragmentPage videoFragmentPage;
    //当前播放的视频小窗口
    public static TextureView smallVideo;
    /**
     * These fields are static, so one value is shared by every instance and stays after this
     * activity is destroyed.
     */
    public static List<VideoListBean.VideoListData> nowVideoList = new ArrayList<>();
    //当前播放控制条
    public static TextureView nowTtv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_video_area);
        initTilte();
        _ydhid = DataStorage.getData(this, "ydhid");
        inflater = LayoutInflater.from(this);
        viewPager = (NoScrollViewPager) findViewById(R.id.vp_video_area);
        llKind = (LinearLayout) findViewById(R.id.ll_video_area_kind);
        llBack = (LinearLayout) findViewById(R.id.ll_titlev_back);
        emptyLayout = (EmptyLayout) findViewById(R.id.empty_video_area);
        // The static smallVideo is rebound to this layout's view on each onCreate and starts out
        // hidden.
        smallVideo = (TextureView) findViewById(R.id.vp_video_area_small);
        smallVideo.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        // The page listener keeps the tab highlight in step with the pager.
        viewPager.setOnPageChangeListener(this);
        //设置是否滑动的  false 可以滑动   true 不可以滑动
        viewPager.setNoScroll(false);
        // Clicks on the back area are handled in onClick below.
        llBack.setOnClickListener(this);
        //把播放器的监听设置为当前界面
        WlMediaManager.intance().listener = this;

        //获取种类数据
        getVideoArea();
    }

    /**
     * 设置头布局
     */
    private void initTilte() {
        TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 0);
        TopUtil.setCenterText(this, "资讯专区");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing all JCVideoPlayer videos when the screen leaves the foreground stops their
        // playback.
        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * 获取分类数据
     */
    public void getVideoArea() {
        // The stored serviceAddress is the base, and HomeAPI.getVideoGroup adds the category path
        // for the current ydhid.
        String url = DataStorage.getData(this, "serviceAddress") + HomeAPI.getVideoGroup(_ydhid);
        Log.e("諮詢专区url", url);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<VIdeoArearBean>() {
            @Override
            public void onResponse(VIdeoArearBean result) {
                Log.e("result", result.toString());
                // The server reports success as the string "1"; otherwise its message is shown as
                // a toast and the empty layout stays up.
                if (result.getSuccess().equals("1")) {
                    videoList = result.getResult();
                    // A new page list is built for each reply, and any success hides the empty
                    // layout, even when no categories come back.
                    list = new ArrayList<>();
                    emptyLayout.setVisibility(View.GONE);
                    if (videoList != null) {
                        // With categories, the tab strip is shown and each category's FValue names
                        // both its tab and its page.
                        if (videoList.size() != 0) {
                            llKind.setVisibility(View.VISIBLE);
                            //创建视图
                            createKindView();
                            // Example: with 3 categories, tabs 0 to 2 and pages 0 to 2 are built,
                            // and an offscreen limit of 3 keeps all three pages alive while the
                            // user swipes.
                            int groupSize = videoList.size();
                            for (int i = 0; i < groupSize; i++) {
                                // The field is overwritten on each pass, so after the loop it
                                // holds the last category's page.
                                videoFragmentPage = new VideoNewFragmentPage(inflater,
                                        VideoAreaActivity.this, videoList.get(i).getFValue());
                                list.add(videoFragmentPage.getView());
                            }
                            //设置每个segment对应的布局
                            viewPager.setOffscreenPageLimit(groupSize);
                            viewPager.setAdapter(new MyPagerAdapter(list));
                        } else {
                            // An empty category list hides the tab strip and shows one page built
                            // with an empty category value.
                            llKind.setVisibility(View.GONE);
                            videoFragmentPage = new VideoNewFragmentPage(inflater,
                                    VideoAreaActivity.this, "");
                            list.add(videoFragmentPage.getView());
                            //设置每个segment对应的布局
                            viewPager.setOffscreenPageLimit(1);
                            viewPager.setAdapter(new MyPagerAdapter(list));
                        }
                    } else {
                        // A null result is handled the same way as an empty one: one page, empty
                        // category, no tabs.
                        llKind.setVisibility(View.GONE);
                        videoFragmentPage = new VideoNewFragmentPage(inflater,
                                VideoAreaActivity.this, "");
                        list.add(videoFragmentPage.getView());
                        //设置每个segment对应的布局
                        viewPager.setOffscreenPageLimit(1);
                        viewPager.setAdapter(new MyPagerAdapter(list));
                    }
                } else {
                    ToastUtil.showToast(VideoAreaActivity.this, result.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // Error state 1 is set on the empty layout, which stays visible because only a
                // successful reply hides it.
                emptyLayout.setErrorType(1);
                DialogUtil.closeRoundProcessDialog();
                Log.e("result", "" + e);
                ToastUtil.showToast(VideoAreaActivity.this, "" + e);
            }
        });
    }

    /**
     * 创建视图的方法
     */
    private void createKindView() {
        // Each tab's tag is set to its index, so the click handler can map the tab back to the
        // page with the same index.
        int size = videoList.size();
        for (int i = 0; i < size; i++) {
            View view = View.inflate(this, R.layout.item_home_scrowerview, null);
            view.setTag(i);
            TextView tvKind = (TextView) view.findViewById(R.id.tv_home_scrowerview_name);
            View select = view.findViewById(R.id.v_home_select);
            View divide = view.findViewById(R.id.v_home_divide);
            divide.setVisibility(View.VISIBLE);
            //设置值
            tvKind.setText(videoList.get(i).getFValue());
            //判断初始化点击的位置
            if (i == 0) {
                //设置文字的颜色
                tvKind.setTextColor(getResources().getColor(R.color.blue_text_color));
                //标识打开
                select.setVisibility(View.VISIBLE);
            } else {
                //标识隐藏
                select.setVisibility(View.INVISIBLE);
                //设置文字的颜色
                tvKind.setTextColor(getResources().getColor(R.color.gray_text_color));
                //最后一个分类不显示分隔线
                if (i == videoList.size() - 1) {
                    // This check sits in the branch for i other than 0, so when there is only one
                    // category its tab keeps its divider.
                    divide.setVisibility(View.GONE);
                }
            }
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Moving the pager calls onPageSelected, which then recolours every tab.
                    viewPager.setCurrentItem((int) view.getTag());
                }
            });
            //把分类视图添加到容器上
            llKind.addView(view);
        }
    }

    /**
     * 当页面滚动到下一个或者跳转到另一个界面的时候回调的方法
     *
     * @param position
     */
    @Override
    public void onPageSelected(int position) {
        // This depends on llKind having one child per category in the same order; with no
        // categories the loop does nothing.
        int size = videoList.size();

        for (int i = 0; i < size; i++) {
            //判断选中的View
            if (i == position) {
                // Example: with 4 tabs and position 2, tab 2 turns blue and shows its marker,
                // while tabs 0, 1 and 3 turn gray and hide theirs.
                TextView tvKind = llKind.getChildAt(position).findViewById(R.id.tv_home_scrowerview_name);
                //设置文字颜色
                tvKind.setTextColor(getResources().getColor(R.color.blue_text_color));
                //标识打开
                llKind.getChildAt(position).findViewById(R.id.v_home_select).setVisibility(View.VISIBLE);
            } else {
                TextView tvKind = llKind.getChildAt(i).findViewById(R.id.tv_home_scrowerview_name);
                //设置文字颜色
                tvKind.setTextColor(getResources().getColor(R.color.gray_text_color));
                //标识隐藏
                llKind.getChildAt(i).findViewById(R.id.v_home_select).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 当页面滚动的时候回调的方法
     *
     * @param position
     * @param positionOffset
     * @param positionOffsetPixels
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * 页面滚动状态改变的时候回调的方法
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; a click on the back area then closes the screen.
        super.onClick(v);
        if (v == llBack) {
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // isPlaying is cleared before the player is stopped; any exception from stop or
            // release, such as when no player exists, is caught and ignored.
            WlMediaManager.isPlaying = false;
            //在activity结束的时候回收资源
            WlMediaManager.mediaPlayer.stop();
            WlMediaManager.mediaPlayer.release();
        } catch (Exception e) {

        }
    }

    //播放器准备
    @Override
    public void onPrepared() {
        //发送播放器已经准备好的消息
        EventBus.getDefault().post(new PlayerEven(0,1));
    }

    //播放完成
    @Override
    public void onCompletion() {
        //发送播放器已经播放完成的消息
        EventBus.getDefault().post(new PlayerEven(0,2));
    }

    /**
     * Of the player callbacks, only prepared and completion are forwarded; this one and those
     * below do nothing.
     */
    @Override
    public void onBufferingUpdate(int percent) {

    }

    @Override
    public void onSeekComplete() {

    }

    @Override
    public void onError(int what, int extra) {

    }

    @Override
    public void onVideoSizeChanged() {

    }

    @Override
    public void onBackFullscreen() {

    }
}
