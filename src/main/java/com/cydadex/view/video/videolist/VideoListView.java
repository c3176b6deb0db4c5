/*
 * Shows one video per page in a vertical, snapping RecyclerView inside a pull-to-refresh layout,
 * and plays the page on screen with one shared AliyunVodPlayer and one TextureView. When scrolling
 * settles, the snapped position becomes current. startPlay then prepares that video, and
 * attachPlayerView moves the texture into its holder. Once the player is prepared, the thumbnail
 * is hidden. Near the end of the list the next page is requested once, until setData, addMoreData
 * or stopRefresh clears the flag. Pauses are tracked separately for the user's taps and for the
 * host's lifecycle. STS failures ask the StsExpiredListener for new credentials: once per video on
 * errors, and on demand through the player's refresh callback.
 */
package com.cydadex.view.video.videolist;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aliyun.vodplayer.downloader.AliyunRefreshStsCallback;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.cydadex.net.bean.LittleVideoVOSBean;
import com.cydadex.sts.StsTokenInfo;
import com.cydadex.view.video.StsExpiredListener;

import java.util.List;

/**
 * A vertical, page-by-page list of short videos that plays the video of the page on screen, with
 * pull-to-refresh and loading of the next page near the end.
 */
public class VideoListView extends FrameLayout {
    /**
     * Pages left before the end at which the next page is requested.
     */
    private static final int PRELOAD_DISTANCE = 2;

    public RecyclerView recyclerView;
    public VideoListAdapter adapter;

    private SwipeRefreshLayout refreshLayout;
    private LinearLayoutManager layoutManager;
    private PagerSnapHelper snapHelper;
    /**
     * A single TextureView serves every page: it moves from holder to holder, and its Surface goes
     * to the player whenever one becomes available.
     */
    private TextureView textureView;
    private Surface surface;
    private AliyunVodPlayer player;

    /**
     * The page snapped on screen; playingPosition is the page handed to the player, and it is -1
     * until the first startPlay.
     */
    private int mCurrentPosition = 0;
    private int playingPosition = -1;
    /**
     * Set when onLoadMore is requested and cleared by setData, addMoreData or stopRefresh, so
     * repeated settles near the end ask only once until the host answers.
     */
    private boolean loadingMore;
    /**
     * A tap-pause and a host pause are kept apart: a tap cannot resume while the host is paused,
     * and onResume does not undo a tap-pause.
     */
    private boolean pausedByUser;
    private boolean pausedByHost;
    /**
     * Whether onExpired has already been asked for the video now playing; it is cleared when a
     * video prepares or when a different position starts.
     */
    private boolean stsRetried;

    private RefreshListener refreshListener;
    private VideoClickListener videoClickListener;
    private StsExpiredListener stsExpiredListener;

    public VideoListView(@NonNull Context context) {
        this(context, null);
    }

    public VideoListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initPlayer();
    }

    private void initViews() {
        refreshLayout = new SwipeRefreshLayout(getContext());
        recyclerView = new RecyclerView(getContext());
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        snapHelper = new PagerSnapHelper();
        // The snap helper stops each fling on a whole page, and the scroll handler uses it to find
        // that page.
        snapHelper.attachToRecyclerView(recyclerView);
        refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                } else {
                    // With no listener the spinner is stopped at once; otherwise it keeps spinning
                    // until the host answers.
                    refreshLayout.setRefreshing(false);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                // Only an idle state counts, so a page is chosen once the fling and the snap have
                // finished.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                View snapView = snapHelper.findSnapView(layoutManager);
                if (snapView == null) {
                    return;
                }
                int position = layoutManager.getPosition(snapView);
                // Only a move to another page restarts playback; settling back on the same page
                // leaves it playing.
                if (position != mCurrentPosition) {
                    mCurrentPosition = position;
                    startPlay(position);
                    if (videoClickListener != null) {
                        videoClickListener.onPositionClick(position);
                    }
                }
                // With 10 items and PRELOAD_DISTANCE 2, settling on position 8 or 9 asks for more;
                // in a list of one or two items, position 0 qualifies at once.
                if (!loadingMore && refreshListener != null && adapter != null
                        && position >= adapter.getItemCount() - PRELOAD_DISTANCE) {
                    loadingMore = true;
                    refreshListener.onLoadMore();
                }
            }
        });

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                // startPlay finds no holder for a page that is not laid out yet, so this hands it
                // the player view once it is attached.
                if (holder.getAdapterPosition() == playingPosition && holder instanceof VideoListAdapter.ViewHolder) {
                    attachPlayerView((VideoListAdapter.ViewHolder) holder);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                ViewGroup parent = (ViewGroup) textureView.getParent();
                // True when the texture's parent is the detached item view or lies inside it, so
                // the texture is not left in a holder that is about to be recycled.
                if (parent != null && isDescendant(view, parent)) {
                    parent.removeView(textureView);
                }
            }
        });

        textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                // A new Surface is made each time the texture becomes available, including after a
                // move to another holder, and it is passed to the player.
                surface = new Surface(surfaceTexture);
                if (player != null) {
                    player.setSurface(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                if (surface != null) {
                    surface.release();
                    surface = null;
                }
                // Returning true tells the TextureView to release the SurfaceTexture itself once
                // this Surface has been released.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });
    }

    private void initPlayer() {
        player = new AliyunVodPlayer(getContext());
        // Prepared videos start by themselves and loop; onPrepared pauses them again when a pause
        // is in force.
        player.setAutoPlay(true);
        player.setCirclePlay(true);
        player.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // A successful prepare resets the retry, so a later error on the same video may
                // ask for credentials once more.
                stsRetried = false;
                // If the page is not laid out, holderAt gives null and the thumbnail stays
                // visible.
                VideoListAdapter.ViewHolder holder = holderAt(playingPosition);
                if (holder != null) {
                    holder.getThumbView().setVisibility(View.GONE);
                }
                // A pause that is in force when preparing ends, for example while the host is in
                // the background, is applied here.
                if (pausedByUser || pausedByHost) {
                    player.pause();
                }
            }
        });
        player.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
            @Override
            public void onError(int errorCode, int errorEvent, String errorMsg) {
                // the credentials are the usual cause: ask for fresh ones once per video
                if (stsExpiredListener != null && !stsRetried) {
                    // The flag is set before calling out, so another error raised while the
                    // listener works does not ask again.
                    stsRetried = true;
                    stsExpiredListener.onExpired();
                }
            }
        });
        player.setRefreshStsCallback(new AliyunRefreshStsCallback() {
            @Override
            public AliyunVidSts refreshSts(String vid, String quality, String videoFormat, String title, boolean encript) {
                if (stsExpiredListener == null) {
                    return null;
                }
                // This waits on the listener's synchronous fetch before building the source.
                StsTokenInfo tokenInfo = stsExpiredListener.provideTokenInfo();
                if (tokenInfo == null) {
                    return null;
                }
                // The returned source repeats the vid, quality and title the player asked for,
                // together with the new keys.
                AliyunVidSts vidSts = new AliyunVidSts();
                vidSts.setVid(vid);
                vidSts.setQuality(quality);
                vidSts.setTitle(title);
                vidSts.setAcId(tokenInfo.getAccessKeyId());
                vidSts.setAkSceret(tokenInfo.getAccessKeySecret());
                vidSts.setSecurityToken(tokenInfo.getSecurityToken());
                return vidSts;
            }
        });
    }

    public void setAdapter(VideoListAdapter adapter) {
        this.adapter = adapter;
        // The adapter must be set before setData or addMoreData, since both call it without a null
        // check.
        recyclerView.setAdapter(adapter);
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setOnVideoClickPosition(VideoClickListener videoClickListener) {
        this.videoClickListener = videoClickListener;
    }

    public void setStsExpiredListener(StsExpiredListener stsExpiredListener) {
        this.stsExpiredListener = stsExpiredListener;
    }

    public int getmCurrentPosition() {
        return mCurrentPosition;
    }

    /**
     * Replaces the list (a refresh) and plays its first video.
     */
    public void setData(List<LittleVideoVOSBean> data) {
        // A refresh ends any pending load-more and the spinner before the list is replaced.
        loadingMore = false;
        refreshLayout.setRefreshing(false);
        adapter.setData(data);
        // The current position is reset without a scroll event, so the scroll handler will not
        // start playback here.
        mCurrentPosition = 0;
        recyclerView.scrollToPosition(0);
        // Posted so that position 0 is laid out first; without that, holderAt would find no holder
        // and the texture would have to wait for the attach callback.
        post(new Runnable() {
            @Override
            public void run() {
                startPlay(mCurrentPosition);
            }
        });
    }

    /**
     * Appends without touching playback, so the current video keeps playing.
     */
    public void addMoreData(List<LittleVideoVOSBean> data) {
        loadingMore = false;
        refreshLayout.setRefreshing(false);
        adapter.addMoreData(data);
    }

    public void stopRefresh() {
        loadingMore = false;
        refreshLayout.setRefreshing(false);
    }

    /**
     * Plays the current video again from the start, e.g. with new credentials.
     */
    public void replayCurrent() {
        // When the current page is already the one playing, stsRetried stays set, so an error
        // right after this replay does not ask for credentials again.
        startPlay(mCurrentPosition);
    }

    /**
     * Walks up from view through its parents and is true when ancestor is view itself or any of
     * its parents.
     */
    private static boolean isDescendant(View ancestor, View view) {
        while (view != null) {
            if (view == ancestor) {
                return true;
            }
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return false;
    }

    private VideoListAdapter.ViewHolder holderAt(int position) {
        if (position < 0) {
            return null;
        }
        // Gives null for a position not laid out and for a holder of any other type, so callers
        // must check.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        return holder instanceof VideoListAdapter.ViewHolder ? (VideoListAdapter.ViewHolder) holder : null;
    }

    private void startPlay(final int position) {
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        // The old page gets its thumbnail back, because the texture is about to leave it.
        VideoListAdapter.ViewHolder previous = holderAt(playingPosition);
        if (previous != null) {
            previous.getThumbView().setVisibility(View.VISIBLE);
        }
        // One player serves every page, so it is stopped before the next source is prepared.
        player.stop();
        // Starting a video clears a tap-pause; a host pause stays in force and is applied in
        // onPrepared.
        pausedByUser = false;
        // Replaying the same position keeps stsRetried, but a new position may ask for credentials
        // again.
        if (position != playingPosition) {
            stsRetried = false;
        }
        playingPosition = position;

        // Null when the page is not laid out yet; the attach listener then places the texture
        // later.
        attachPlayerView(holderAt(position));
        LittleVideoVOSBean video = adapter.getData().get(position);
        // Only a video with an STS source is prepared; any other source type is stopped here and
        // not played.
        if (video.getSourceType() == SourceType.TYPE_STS) {
            player.prepareAsync(video.getVidStsSource());
        }
    }

    /**
     * Puts the player's view into the holder of the video being played, behind its thumbnail.
     * A holder that is not laid out yet gets it when its view is attached.
     */
    private void attachPlayerView(VideoListAdapter.ViewHolder holder) {
        if (holder == null) {
            return;
        }
        ViewGroup root = holder.getRootView();
        ViewGroup parent = (ViewGroup) textureView.getParent();
        // Already in this holder: nothing moves, and its click handler is already set.
        if (parent == root) {
            return;
        }
        if (parent != null) {
            // A View can have only one parent, so the texture is taken from its previous holder
            // first.
            parent.removeView(textureView);
        }
        // Index 0 puts it under every other child of the root.
        root.addView(textureView, 0, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Tapping the page that hosts the player toggles between play and pause.
        root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePause();
            }
        });
    }

    private void togglePause() {
        // A tap while the host has paused only clears the user flag; onResume then restarts
        // playback.
        if (player.isPlaying()) {
            pausedByUser = true;
            player.pause();
        } else {
            pausedByUser = false;
            if (!pausedByHost) {
                player.start();
            }
        }
    }

    public void onResume() {
        pausedByHost = false;
        // Resumes only if the user had not paused and a video was started; a tap-pause therefore
        // survives leaving the screen and coming back.
        if (!pausedByUser && playingPosition >= 0) {
            player.start();
        }
    }

    public void onPause() {
        // Marks the host pause, so a video that finishes preparing while paused is paused again in
        // onPrepared.
        pausedByHost = true;
        player.pause();
    }

    public void release() {
        player.stop();
        player.release();
    }

    /**
     * onRefresh comes from the pull gesture and onLoadMore from settling near the end. The host
     * answers with setData, addMoreData or stopRefresh, and each of those ends the spinner and
     * clears the pending load.
     */
    public interface RefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Called from the scroll handler right after startPlay for the newly settled page, not when a
     * page is tapped.
     */
    public interface VideoClickListener {
        /**
         * The list moved to another video, which is now played.
         */
        void onPositionClick(int position);
    }
}
