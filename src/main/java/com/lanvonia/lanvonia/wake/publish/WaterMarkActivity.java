/*
 * Lets the user pick one of several cropped photos, stamp watermark images and apply filters on
 * its preview, then save every preview to a file before moving on to the publish screen. The
 * photos and a topic id arrive in the intent. onCreate wires three horizontal lists (photos,
 * watermark images, filters) and posts run(), so the container has its measured size before one
 * preview view per photo is inflated and loaded. The photo adapter's selected position indexes
 * both photos and previewHolders, which are kept parallel by index. Tapping continue renders each
 * preview layout to a bitmap, records the saved file on each PhotoItem and, on completion, starts
 * ReleasePublishActivity.
 */
package com.lanvonia.lanvonia.wake.publish;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.orhanobut.logger.Logger;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.publish.FilterBean;
import com.lanvonia.lanvonia.bean.publish.PhotoItem;
import com.lanvonia.lanvonia.bean.publish.TabEntity;
import com.lanvonia.lanvonia.bean.publish.WaterMarkImgItem;
import com.lanvonia.lanvonia.bean.publish.WaterMarkList;
import com.lanvonia.lanvonia.bean.publish.WaterMarkTypeItem;
import com.lanvonia.lanvonia.events.CloseEditEvent;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.BitmapUtils;
import com.lanvonia.lanvonia.utils.FileUtils2;
import com.lanvonia.lanvonia.utils.ListUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.MyNestedScrollView;
import com.lanvonia.lanvonia.views.StickerView.StickerView;
import com.lanvonia.lanvonia.wake.discover.DiscoverApi;
import com.lanvonia.lanvonia.wake.publish.adapter.SelectedPhotoAdapter;
import com.lanvonia.lanvonia.wake.publish.adapter.WaterMarkFilterAdatper;
import com.lanvonia.lanvonia.wake.publish.adapter.WaterMarkTopicAdatper;
import com.lanvonia.lanvonia.wake.user.SplashActivity;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.ColorFilterTransformation;
import jp.wasabeef.glide.transformations.GrayscaleTransformation;
import jp.wasabeef.glide.transformations.gpu.BrightnessFilterTransformation;
import jp.wasabeef.glide.transformations.gpu.InvertFilterTransformation;
import jp.wasabeef.glide.transformations.gpu.SepiaFilterTransformation;
import jp.wasabeef.glide.transformations.gpu.SketchFilterTransformation;
import jp.wasabeef.glide.transformations.gpu.ToonFilterTransformation;

/**
 * 图片添加水印
 */
public class WaterMarkActivity extends BaseActivity implements Runnable {

    /**
     * The photos travel as a Serializable extra, so PhotoItem must be serializable. The boxed
     * topicId is read back with getLongExtra, which defaults to 0.
     */
    public static void start(Context context, Long topicId, ArrayList<PhotoItem> photos) {
        Intent starter = new Intent();
        starter.setClass(context, WaterMarkActivity.class);
        starter.putExtra("photos", photos);
        starter.putExtra("topicId", topicId);
        context.startActivity(starter);
    }

    /**
     * Holds the views of one inflated preview: the sized container, the photo image and the
     * sticker overlay that receives watermarks.
     */
    static class PreviewViewHolder {
        @BindView(R.id.layout_priview)
        RelativeLayout layoutPreview;

        @BindView(R.id.image_preview) ImageView imagePreview;

        @BindView(R.id.sticker) StickerView sticker;

        PreviewViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * A Glide target that resizes preview number position to the container width once its bitmap
     * is decoded, keeping the bitmap's aspect ratio.
     */
    class PreviewBitmapTarget extends SimpleTarget<Bitmap> {

        private int position;

        public PreviewBitmapTarget(int position) {
            this.position = position;
        }

        @Override
        public void onResourceReady(@android.support.annotation.NonNull Bitmap bitmap, @android.support.annotation.Nullable Transition<? super Bitmap> transition) {
            if (bitmap == null) {
                return;
            }

            // Needs screenWidth from run() and a holder at position, which holds because
            // loadPreviewImages is only called after createPreviews. Example: width 1080 and a
            // 2000x1500 bitmap give 1080*1500/2000 = 810 as the height. Multiplying before
            // dividing keeps integer precision.
            ImageView imageView = previewHolders.get(position).imagePreview;
            // 重设imageView的大小
            int imageHeight = screenWidth * bitmap.getHeight() / bitmap.getWidth();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            params.height = imageHeight;
            params.width = screenWidth;
            imageView.setLayoutParams(params);
            imageView.setImageBitmap(bitmap);

            // 重设preview的大小
            RelativeLayout layout = previewHolders.get(position).layoutPreview;
            // The container is a child of the FrameLayout layoutImageContainer, hence the
            // FrameLayout params. It gets the image's exact size, so the sticker area covers only
            // the visible photo.
            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) layout.getLayoutParams();
            frameLayoutParams.height = imageHeight;
            frameLayoutParams.width = screenWidth;
            layout.setLayoutParams(frameLayoutParams);
        }
    }

    /**
     * Index i here matches previewHolders index i and the photo adapter's position i.
     */
    private ArrayList<PhotoItem> photos;
    private long topicId;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private List<WaterMarkTypeItem> waterMarkTypes;
    /**
     * These hold the measured size of layoutImageContainer, not of the screen, and stay 0 until
     * run() executes after layout.
     */
    private int screenWidth;
    private int screenHeight;
    private SelectedPhotoAdapter photoAdapter;
    private WaterMarkTopicAdatper topicAdapter;
    private WaterMarkFilterAdatper filterAdapter;
    private List<FilterBean> filterBeans = new ArrayList<>();
    /**
     * The subscription of the running export. It is disposed before a new export starts and in
     * onDestroy.
     */
    private Disposable publishDisposable;

    @BindView(R.id.top_layout) RelativeLayout topLayout;
    @BindView(R.id.tab_layout_topic) CommonTabLayout tabLayoutTopic;
    @BindView(R.id.recycler_images) RecyclerView recyclerImages;
    @BindView(R.id.layout_image_container) FrameLayout layoutImageContainer;
    @BindView(R.id.recycler_topic) RecyclerView recyclerTopic;
    @BindView(R.id.layout_topic) LinearLayout layoutTopic;
    @BindView(R.id.recycler_filter) RecyclerView recyclerFilter;
    @BindView(R.id.radio_group_type) RadioGroup radioGroupType;
    @BindView(R.id.radio_filter) RadioButton radioFilter;
    @BindView(R.id.radio_topic) RadioButton radioTopic;
    @BindView(R.id.scrollView) MyNestedScrollView scrollView;
    @BindView(R.id.text_go_on) TextView textGoOn;
    @BindView(R.id.image_arrow) ImageView imageArrow;

    private String editDir; // 本地剪辑文件保存的目录
    /**
     * One holder per photo, filled by createPreviews. All of them are stacked in
     * layoutImageContainer, and only the selected one is visible.
     */
    private List<PreviewViewHolder> previewHolders = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_mark);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        // Without photos the screen closes at once, before EventBus registration and any view
        // setup.
        if (!loadPhotosFromIntent()) {
            finish();
            return;
        }
        // Registration lets onEventMainThread receive CloseEditEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);

        // set editDir
        File editFileDir = new File(getFilesDir(), "edit");
        if (!editFileDir.exists()) {
            editFileDir.mkdir();
        }
        setupTopicList();
        this.editDir = editFileDir.getAbsolutePath();
        // Despite the name, this call builds the filter list and its adapter.
        initUploadManager();
        setupImageList();
        // Posting defers run() until the container has been laid out, so its getWidth and
        // getHeight are real sizes when the previews are sized.
        layoutImageContainer.post(this);
        loadWaterMarkList();
    }

    private boolean loadPhotosFromIntent() {
        photos = (ArrayList<PhotoItem>) getIntent().getSerializableExtra("photos");
        topicId = getIntent().getLongExtra("topicId", 0);

        if (photos == null || photos.size() <= 0) {
            return false;
        }
        // Every photo starts as unedited; selectPhoto flags each photo the user opens.
        for (PhotoItem item : photos) {
            item.hasEdited = false;
        }
        return true;
    }

    private void setupTopicList() {
        topicAdapter = new WaterMarkTopicAdatper();
        // Tapping a watermark image stamps it onto the sticker of the currently selected photo.
        setupRecycler(recyclerTopic, topicAdapter, new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                applyWaterMark(position);
            }
        });
    }

    private void setupImageList() {
        photoAdapter = new SelectedPhotoAdapter(photos);
        setupRecycler(recyclerImages, photoAdapter, new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectPhoto(position);
            }
        });
    }

    private void initUploadManager() {
        initFilterBeans();
        // selectPhoto later gives this adapter the selected photo's path through setImagePath.
        filterAdapter = new WaterMarkFilterAdatper(filterBeans, null);
        setupRecycler(recyclerFilter, filterAdapter, new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                applyFilter(position);
            }
        });
    }

    /**
     * Moves the selection highlight and points both thumbnail adapters at this photo's cropped
     * file. It also reveals only this photo's preview. applyWaterMark and applyFilter later read
     * the selection back from photoAdapter.
     */
    private void selectPhoto(int position) {
        PhotoItem item = photos.get(position);
        item.hasEdited = true;
        photoAdapter.setSelectedPosition(position);
        topicAdapter.setBackgroundPath(item.croppedFilePath);
        filterAdapter.setImagePath(item.croppedFilePath);
        showPreview(position);
    }

    /**
     * Hides every preview and then shows one, so exactly one stays visible. position must be below
     * previewHolders.size().
     */
    private void showPreview(int position) {
        for (PreviewViewHolder holder : previewHolders) {
            holder.layoutPreview.setVisibility(View.INVISIBLE);
        }
        previewHolders.get(position).layoutPreview.setVisibility(View.VISIBLE);
    }

    @Override
    public void run() {
        screenHeight = layoutImageContainer.getHeight();
        screenWidth = layoutImageContainer.getWidth();
        createPreviews();
        loadPreviewImages();
        // 选中第一章图
        selectPhoto(0);
    }

    private void createPreviews() {
        LayoutInflater inflater = getLayoutInflater();
        // Each view is inflated with attachToRoot false and then added, so it gets the container's
        // FrameLayout params. All previews overlap in the same container.
        for (int i = 0; i < photos.size(); i++) {
            View v = inflater.inflate(R.layout.item_water_mark_preview, layoutImageContainer, false);
            PreviewViewHolder holder = new PreviewViewHolder(v);
            holder.layoutPreview.setVisibility(View.INVISIBLE);
            previewHolders.add(holder);
            layoutImageContainer.addView(v);
            holder.sticker.setScrollView(scrollView);
        }
    }

    private void loadPreviewImages() {
        int size = photos.size();
        for (int i = 0; i < size; i++) {
            PhotoItem photoItem = photos.get(i);
            // A last item flagged isLastAdd gets no image; the flag is not checked at other
            // positions. Example: with 4 photos and the 4th flagged, only indices 0 to 2 load.
            if (i == size -1 && photoItem.isLastAdd()) {
                break;
            }
            // The load is asynchronous. PreviewBitmapTarget(i) resizes holder i when its bitmap
            // arrives.
            ImageLoader.getInstance().loadBitmapTargetActivity(this, photoItem.croppedFilePath, new PreviewBitmapTarget(i));
        }
    }

    /**
     * 执行加水印操作
     */
    private void applyWaterMark(int position) {
        // position indexes the list of the currently selected tab. The preview is captured now, so
        // if the selection changes before the download finishes, the watermark still lands on the
        // photo selected at tap time.
        String markImgUrl = ((WaterMarkImgItem)topicAdapter.getItem(position)).img;
        PreviewViewHolder previewHolder = previewHolders.get(photoAdapter.getSelectedPosition());
        Glide.with(this)
                .asBitmap()
                .load(markImgUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@android.support.annotation.NonNull Bitmap resource, @android.support.annotation.Nullable Transition<? super Bitmap> transition) {
                        // 将水印缩放到300x300
                        int width=resource.getWidth();
                        int height=resource.getHeight();
                        // The scale forces exactly 300x300 whatever the source ratio. Example:
                        // 600x200 scales x by 0.5 and y by 1.5.
                        Matrix matrix=new Matrix();
                        matrix.postScale(300f/width, 300f/height);
                        // The filter flag true smooths the scaled pixels.
                        Bitmap bitmap= Bitmap.createBitmap(resource, 0, 0, width, height, matrix, true);
                        previewHolder.sticker.setWaterMark(bitmap);
                    }
                });
    }

    /**
     * Fits layout inside the container at width/height ratio ratio. It takes the full width first
     * and clamps to the height if that is too tall. Example: a 1080x1200 container with ratio 0.75
     * gives height 1440, above 1200, so the result is 900x1200, centered.
     */
    private void fitPreviewLayout(RelativeLayout layout, float ratio) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layout.getLayoutParams();
        int width = screenWidth;
        int height = (int) (width / ratio);

        if (height > screenHeight) {
            height = screenHeight;
            width = (int) (height * ratio);
        }

        params.width = width;
        params.height = height;
        if (params.gravity != Gravity.CENTER) {
            params.gravity = Gravity.CENTER;
        }
        layout.setLayoutParams(params);
    }

    /**
     * Every list scrolls horizontally. Clicks arrive through an item touch listener, which the
     * BaseQuickAdapter OnItemClickListener subclasses.
     */
    private void setupRecycler(RecyclerView recycler, RecyclerView.Adapter adapter, RecyclerView.OnItemTouchListener itemTouchListener) {
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler.setAdapter(adapter);
        recycler.addOnItemTouchListener(itemTouchListener);
    }

    /**
     * Reloads the selected photo from its cropped file each time, so a new filter replaces the
     * last one instead of stacking on it. Entry 0 has a null transformation and loads the plain
     * image. The current drawable is passed along in both branches.
     */
    private void applyFilter(int filterPosition) {
        FilterBean filterBean = filterBeans.get(filterPosition);
        PhotoItem item = photos.get(photoAdapter.getSelectedPosition());
        PreviewViewHolder holder = previewHolders.get(photoAdapter.getSelectedPosition());
        if (filterBean.getGf() != null) {
            ImageLoader.getInstance().loadUrlTransformedActivity(this, item.croppedFilePath, holder.imagePreview, filterBean.getGf(), holder.imagePreview.getDrawable());
        } else {
            ImageLoader.getInstance().loadUrlWithDrawableActivity(this, item.croppedFilePath, holder.imagePreview, holder.imagePreview.getDrawable());
        }
    }

    @OnClick(R.id.left_button)
    public void onViewButtonClick(View v) {
        if (v.getId() == R.id.left_button) {
            finish();
        }
    }

    @OnClick(R.id.text_go_on)
    public void onButtonGoOnClick(View v) {
        // The button stays disabled until the observer's onError or onComplete re-enables it,
        // which blocks repeated taps.
        v.setEnabled(false);
        showCancelableLoading();
        // One timestamp per export gives all files of the batch a shared prefix, such as
        // <timestamp>_0_marked.jpg and <timestamp>_1_marked.jpg.
        String timestamp = String.valueOf(System.currentTimeMillis());
        // Cancels a still-running earlier export. PublishObserver.onSubscribe then stores the new
        // subscription.
        if (publishDisposable != null && !publishDisposable.isDisposed()) {
            publishDisposable.dispose();
            publishDisposable = null;
        }
        // Both schedulers are the main thread because markPhotos changes sticker views and draws
        // the preview layouts.
        exportMarkedPhotos(photos, timestamp)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PublishObserver(v));
    }

    private void showTopicPanel() {
        layoutTopic.setVisibility(View.VISIBLE);
        recyclerFilter.setVisibility(View.GONE);
    }

    private void showFilterPanel() {
        layoutTopic.setVisibility(View.GONE);
        recyclerFilter.setVisibility(View.VISIBLE);
    }

    /**
     * Fires on both check and uncheck of either button. Unchecked events are dropped, so each
     * switch shows one panel once.
     */
    @OnCheckedChanged({R.id.radio_filter, R.id.radio_topic})
    public void onMenuTypeChange(RadioButton btn) {
        if (!btn.isChecked()) {
            return;
        }
        switch (btn.getId()) {
            case R.id.radio_filter:
                showFilterPanel();
                break;
            case R.id.radio_topic:
                showTopicPanel();
                break;
            default:
                break;
        }
    }

    /**
     * The order here fixes the adapter positions that applyFilter reads. Each entry's number
     * equals its index, and entry 0 has no transformation.
     */
    private void initFilterBeans() {
        FilterBean filterBean = new FilterBean("原图", 0, null);
        filterBeans.add(filterBean);

        FilterBean filterBean1 = new FilterBean("明亮", 1, new BrightnessFilterTransformation(0.3f));
        filterBeans.add(filterBean1);

        FilterBean filterBean2 = new FilterBean("青色", 2, new ColorFilterTransformation(0x4900FFFF));
        filterBeans.add(filterBean2);

        FilterBean filterBean3 = new FilterBean("高斯模糊", 3, new BlurTransformation(8));
        filterBeans.add(filterBean3);

        FilterBean filterBean4 = new FilterBean("卡通", 4, new ToonFilterTransformation(0.2f, 10.0f));
        filterBeans.add(filterBean4);

        FilterBean filterBean5 = new FilterBean("乌墨色", 5, new SepiaFilterTransformation(1.0f));
        filterBeans.add(filterBean5);

        FilterBean filterBean6 = new FilterBean("素描", 6, new SketchFilterTransformation());
        filterBeans.add(filterBean6);

        FilterBean filterBean7 = new FilterBean("胶片", 7, new InvertFilterTransformation());
        filterBeans.add(filterBean7);

        FilterBean filterBean8 = new FilterBean("黑白", 8, new GrayscaleTransformation());
        filterBeans.add(filterBean8);
    }

    private void loadWaterMarkList() {
        DiscoverApi.publishWatermake(this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String responseJson) {
                onWaterMarkListLoaded(responseJson);
            }

            @Override
            public void onError(Exception e) {
                // Errors are left to the base callback, and the tabs and watermark list stay
                // empty.
                super.onError(e);
            }
        });
    }

    private void onWaterMarkListLoaded(String responseJson) {
        // An empty or missing type list returns early and leaves the tabs unset.
        WaterMarkList waterMarkList = GsonHolder.GSON.fromJson(responseJson, WaterMarkList.class);
        waterMarkTypes = waterMarkList.watermakeTypeVoList;
        if (ListUtils.isEmpty(waterMarkTypes)) {
            return;
        }
        // 显示分类列表
        for (WaterMarkTypeItem item : waterMarkTypes) {
            // One tab per type, in the same order, so a tab position indexes waterMarkTypes
            // directly in onTabSelect.
            tabEntities.add(new TabEntity(item.name));
        }
        tabLayoutTopic.setTabData(tabEntities);
        tabLayoutTopic.setCurrentTab(0);
        // 默认显示第一组的图片
        topicAdapter.setNewData(waterMarkTypes.get(0).watermarkList);
        // tab切换时图片也要相应切换
        tabLayoutTopic.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                topicAdapter.setNewData(waterMarkTypes.get(position).watermarkList);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * 将其输出成图片
     */
    private Observable<ArrayList<PhotoItem>> exportMarkedPhotos(final ArrayList<PhotoItem> photos,
                                                                 final String timestamp) {
        // Nothing runs until subscription; markPhotos then drives the emitter.
        return Observable.create(new ObservableOnSubscribe<ArrayList<PhotoItem>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<PhotoItem>> emitter) throws Exception {
                markPhotos(photos, timestamp, emitter);
            }
        });
    }

    /**
     * Clears the edit directory and then, for each photo in order, renders its preview layout and
     * saves it under SplashActivity.watermarkPath. The first failed save emits an error and stops,
     * and photos already handled keep their new paths. On success the whole list is emitted once,
     * followed by completion.
     */
    private void markPhotos(ArrayList<PhotoItem> photos, String timestamp, ObservableEmitter<ArrayList<PhotoItem>> emitter) {
        // clear the edit file
        File editFileDir = new File(editDir);
        FileUtils2.deleteFile(editFileDir);

        for (int i = 0; i < photos.size(); i++) {
            PhotoItem photo = photos.get(i);
            // Holder i pairs with photo i, so run() must have created the previews before an
            // export.
            PreviewViewHolder holder = previewHolders.get(i);
            // Draw controllers are off only during the capture and are turned back on right after
            // it, so the saved bitmap is taken without them.
            holder.sticker.setShowDrawController(false);
            Bitmap bitmap = BitmapUtils.createBitmapFromView(holder.layoutPreview, Bitmap.Config.ARGB_8888);
            File file = FileUtils2.saveBitmap(SplashActivity.watermarkPath, timestamp + "_" + i + "_" + "marked.jpg", bitmap);
            holder.sticker.setShowDrawController(true);

            // A null or missing file aborts the export with an error instead of recording a bad
            // path.
            if (file == null || !file.exists()) {
                emitter.onError(new NullPointerException("error"));
                return;
            }
            // The PhotoItem objects are changed in place, so the activity's photos list sees these
            // paths as well.
            photo.markedFilePath = file.getAbsolutePath();
            photo.imgName = file.getName();
        }
        emitter.onNext(photos);
        emitter.onComplete();
    }

    // 收到事件时清理剪辑目录并关闭当前页面
    public void onEventMainThread(CloseEditEvent event) {
        // clear the edit file
        File editFileDir = new File(editDir);
        // Same cleanup as at the start of markPhotos, then the screen closes.
        FileUtils2.deleteFile(editFileDir);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Disposes an export that is still running when the screen is destroyed.
        if (publishDisposable != null && !publishDisposable.isDisposed()) {
            publishDisposable.dispose();
            publishDisposable = null;
        }
    }

    /**
     * A raw Observer for the export: it stores the subscription, restores the button and loading
     * state on either ending, and hands the photos on to publishing after a success.
     */
    class PublishObserver implements Observer {

        private View view;

        public PublishObserver(View view) {
            this.view = view;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Saved so the next tap or onDestroy can cancel this export.
            publishDisposable = d;
        }

        @Override
        public void onNext(Object o) {
            // markPhotos only emits the photos ArrayList, so this cast holds.
            ArrayList<PhotoItem> result = (ArrayList<PhotoItem>) o;
            logPhotos(result);
        }

        @Override
        public void onError(Throwable t) {
            view.setEnabled(true);
            dismissLoading();
            showToast("处理失败，请稍后再试…");
            Logger.d("error:%s", t.getMessage());
        }

        @Override
        public void onComplete() {
            view.setEnabled(true);
            dismissLoading();
            // Passes the activity's photos list, the same list markPhotos filled with
            // markedFilePath and imgName.
            ReleasePublishActivity.startWithPhotos(WaterMarkActivity.this, topicId, photos);
        }

        public void logPhotos(ArrayList<PhotoItem> result) {
            Logger.d(result);
        }
    }
}
