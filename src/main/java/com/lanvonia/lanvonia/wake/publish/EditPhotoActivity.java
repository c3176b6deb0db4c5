/*
 * Lets the user choose a crop ratio for the picked photos, then passes each shown PhotoView to
 * BitmapUtils.createBitmap, saves the result as a JPEG and hands the list on to WaterMarkActivity.
 * photoItems holds one PhotoItem per picked path, plus a trailing "ADD" placeholder while fewer
 * than nine are held. photoViews holds nine PhotoViews whose indexes match photoItems. A thumbnail
 * task fills each view, and the bitmaps list keeps every decoded image until onDestroy recycles
 * them. Sizing needs the container's measured size, so the first selection and thumbnail loading
 * run in run(), which is posted until after layout. Publishing crops on an io thread and reports
 * back on the main thread through PublishObserver.
 */
package com.lanvonia.lanvonia.wake.publish;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.publish.PhotoItem;
import com.lanvonia.lanvonia.events.MarkerEventSixteen;
import com.lanvonia.lanvonia.utils.BitmapUtils;
import com.lanvonia.lanvonia.utils.FileUtils2;
import com.lanvonia.lanvonia.utils.ListUtils;
import com.lanvonia.lanvonia.wake.publish.adapter.SelectedPhotoAdapter;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.b_2;
import uk.co.senab.photoview.PhotoView;

public class EditPhotoActivity extends BaseActivity implements Runnable {
    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.edit_img_layout)
    FrameLayout editImgLayout;
    @BindView(R.id.right_button)
    TextView rightButton;
    @BindView(R.id.chose_c_layout)
    RadioGroup choseCLayout;
    @BindView(R.id.photo_ratio_1_1)
    RadioButton photoRatio11;
    @BindView(R.id.photo_ratio_3_2)
    RadioButton photoRatio32;
    @BindView(R.id.photo_ratio_3_4)
    RadioButton photoRatio34;
    @BindView(R.id.c_hint)
    TextView cHint;
    @BindView(R.id.recycler_images)
    RecyclerView recyclerImages;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.image_container)
    FrameLayout imageContainer;

    /**
     * Index-aligned with photoViews. While fewer than nine photos are held, the last entry is the
     * "ADD" placeholder, which savePhotos drops before cropping and initUploadManager skips.
     */
    private ArrayList<PhotoItem> photoItems = new ArrayList<>();
    private SelectedPhotoAdapter adapter;



    /**
     * Size of editImgLayout, read in run() after layout. Both are 0 before then, so
     * fitContainerToRatio and showBitmap depend on run() having happened first.
     */
    private int containerWidth;
    private int containerHeight;
    private String editDirPath;
    /**
     * Nine views created once by addPhotoViews, one per possible photo. All but the selected one
     * are kept INVISIBLE.
     */
    private ArrayList<PhotoView> photoViews = new ArrayList<>();
    /**
     * Every decoded thumbnail, including repeats from a reload, is kept here so onDestroy can
     * recycle them.
     */
    private ArrayList<Bitmap> bitmaps = new ArrayList<>();
    private long topicId;
    /**
     * Index in photoItems of the photo on screen; setRatio reads it to pick the view.
     */
    private int selectedPosition;

    public static void start(Context context, long topicId,ArrayList<String> photos) {
        Intent intent = new Intent(context, EditPhotoActivity.class);
        intent.putStringArrayListExtra("photos", photos);
        intent.putExtra("topicId",topicId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_photo);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        // Registered here and unregistered in onDestroy, so onEventMainThread can close this
        // screen only while it exists.
        EventBus.getDefault().register(this);
        // Cropped JPEGs are written under an "edit" folder inside app file storage. A single mkdir
        // is enough because getFilesDir already exists.
        File dir = new File(getFilesDir(), "edit");
        if (!dir.exists()) {
            dir.mkdir();
        }
        editDirPath = dir.getAbsolutePath();
        initViews();
        // Posting defers run() until editImgLayout has been laid out, so its width and height are
        // real values rather than 0.
        editImgLayout.post(this);
    }

    @Override
    public void run() {
        containerWidth = editImgLayout.getWidth();
        containerHeight = editImgLayout.getHeight();
        // Relies on photoItems holding at least one entry. An empty or missing photos extra would
        // make get(0) throw.
        selectPhoto(0);
        initUploadManager();
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            // 发布
            case R.id.right_button:
                // Returning early on an empty list also keeps savePhotos from reading index -1.
                if(ListUtils.isEmpty(photoItems)){
                    return;
                }
                savePhotos();
                break;

        }
    }


    private void savePhotos(){
        // Works on a shallow copy, so removing the placeholder leaves photoItems and the adapter
        // untouched. The PhotoItem objects stay shared, so the croppedFilePath set during cropping
        // is visible through both lists.
        ArrayList<PhotoItem> items = (ArrayList<PhotoItem>) photoItems.clone();
        if(items==null){
            return;
        }
        showCancelableLoading();
        if(items.get(items.size()-1).isLastAdd()){
            items.remove(items.size()-1);
        }

        // The current time in milliseconds becomes the file prefix for this publish; for example,
        // a prefix of 1000 gives 1000_0.jpg, 1000_1.jpg and so on.
        final String pathName = String.valueOf(System.currentTimeMillis());
        // cropPhotos runs on an io thread once subscribed. PublishObserver receives onNext,
        // onError and onComplete on the main thread.
        processPhotos(items,pathName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PublishObserver(items));
    }

    private Observable<ArrayList<PhotoItem>> processPhotos(final ArrayList<PhotoItem> items,final String pathName){
        return Observable.create(new ObservableOnSubscribe<ArrayList<PhotoItem>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<PhotoItem>> e) throws Exception {
                cropPhotos(items,pathName,e);
            }
        });
    }

    private void cropPhotos(ArrayList<PhotoItem> photoItems,String pathName, ObservableEmitter<ArrayList<PhotoItem>> e) {
        FileUtils2.deleteFile(new File(editDirPath));
        // Photo i is read from photoViews.get(i). This holds because both lists share indexes and
        // the placeholder has already been dropped.
        for(int i=0;i<photoItems.size();i++) {
            final PhotoItem photoItem = photoItems.get(i);
            PhotoView photoView = photoViews.get(i);
            Bitmap bitmap = BitmapUtils.createBitmap(photoView, Bitmap.Config.ARGB_8888);
            File file = FileUtils2.saveBitmap(editDirPath, pathName + "_" + i + ".jpg", bitmap);
            if (file != null && file.exists()) {
                photoItem.croppedFilePath = file.getAbsolutePath();
            } else {
                e.onError( new NullPointerException("error"));
                return;
            }
        }
        // onNext only logs; it is onComplete that opens WaterMarkActivity.
        e.onNext(photoItems);
        e.onComplete();
    }


    private void selectPhoto(int position) {
        PhotoItem photoItem = photoItems.get(position);
        selectedPosition = position;
        photoItem.hasEdited = true;
        adapter.setSelectedPosition(position);
        showPhotoView(position);
        float ratio = photoItem.ratio;
        // Exact float comparison works because ratios are only set from the literals 1f, 1.5f and
        // 0.75f in setRatio. Any other value checks the 1:1 button.
        if (ratio == 1.5f) {
            photoRatio32.setChecked(true);
        } else if (ratio == 0.75f) {
            photoRatio34.setChecked(true);
        } else {
            photoRatio11.setChecked(true);
        }
    }

    private void showPhotoView(int position) {
        // All nine views are hidden first, so only the selected photo stays visible.
        for (PhotoView v : photoViews) {
            v.setVisibility(View.INVISIBLE);
        }
        photoViews.get(position).setVisibility(View.VISIBLE);
    }

    private void initViews() {
        topicId = getIntent().getLongExtra("topicId",0);
        addPhotos(getIntent().getStringArrayListExtra("photos"));
        addPhotoViews();
        // The adapter wraps photoItems itself, so later addPhotos changes appear after
        // notifyDataSetChanged.
        adapter = new SelectedPhotoAdapter(photoItems);

        recyclerImages.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerImages.setAdapter(adapter);
        recyclerImages.addOnItemTouchListener(new PhotoItemClickListener());

        // Clears any checked-change listener; ratio changes arrive through the @OnClick handler
        // instead.
        choseCLayout.setOnCheckedChangeListener(null);
        rightButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
    }

    private void addPhotoViews() {
        // There are always nine views, so photoViews.get(i) is valid for any item index from 0 to
        // 8.
        for (int i = 0; i < 9; i++) {
            PhotoView photoView = new PhotoView(this);
            photoView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            photoView.setVisibility(View.INVISIBLE);
            imageContainer.addView(photoView);
            photoViews.add(photoView);
        }
    }

    /**
     * Starts one BitmapLoadTask per real photo. Calling this again after more photos are added
     * decodes the existing ones again as well.
     */
    private void initUploadManager() {
        int photoCount = photoItems.size();
        for (int i = 0; i < photoCount; i++) {
            PhotoItem imageData = photoItems.get(i);
            if (!imageData.isLastAdd()) {
                // 先显示缩略图
                new BitmapLoadTask(i, imageData.url).execute();
            }
        }
    }

    @OnClick({R.id.photo_ratio_1_1, R.id.photo_ratio_3_2, R.id.photo_ratio_3_4})
    public void onRatioButtonClick(View view) {
        switch (view.getId()) {
            case R.id.photo_ratio_1_1:
                setRatio(1f);
                break;
            case R.id.photo_ratio_3_2:
                setRatio(1.5f);
                break;
            case R.id.photo_ratio_3_4:
                setRatio(0.75f);
                break;
        }
    }

    /**
     * The chosen ratio is stored on every item, not only the selected one, and only the shared
     * imageContainer is resized.
     */
    private void setRatio(float ratio) {
        for(int i=0;i<photoItems.size();i++) {
            PhotoItem item = photoItems.get(i);
            item.ratio = ratio;
        }
        fitContainerToRatio(photoViews.get(selectedPosition), ratio);
    }



    /**
     * Fits the largest box of the given width/height ratio into containerWidth by containerHeight.
     * In a 1080x1200 area, 1.5 gives 1080x720. For 0.75 the first try is 1080x1440, which is too
     * tall, so height becomes 1200 and width 900.
     */
    private void fitContainerToRatio(PhotoView photoView, float ratio) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageContainer.getLayoutParams();
        int width = containerWidth;
        int height = (int) (width / ratio);
        if (height > containerHeight) {
            height = containerHeight;
            width = (int) (height * ratio);
        }
        layoutParams.width = width;
        layoutParams.height = height;
        imageContainer.setLayoutParams(layoutParams);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photos added from the editor's own add tile come back here. They are appended, the list
        // is refreshed and thumbnails are loaded, while the screen stays open.
        if (resultCode == RESULT_OK && requestCode == 233) {
            ArrayList<String> photos = null;
            if(data!=null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            if(photos!=null&&photos.size()>0){
                addPhotos(photos);
                adapter.notifyDataSetChanged();
                initUploadManager();
            }else{
                Logger.e("未选择图片");
            }
        }
    }


    /**
     * Keeps the placeholder last: three photos plus ADD, with two more added, gives five photos
     * plus ADD, and reaching nine leaves no ADD tile. A null or empty list changes nothing.
     */
    private void addPhotos(List<String> photos){
        if(photos==null||photos.isEmpty()){
            return;
        }
        if(!photoItems.isEmpty() && photoItems.get(photoItems.size()-1).isLastAdd()){
            photoItems.remove(photoItems.size()-1);
        }
        for(String url:photos){
            PhotoItem photoItem = new PhotoItem(url);
            photoItems.add(photoItem);
        }
        if(photoItems.size()<9){
            photoItems.add(new PhotoItem("ADD"));
        }
    }

    /**
     * EventBus calls this on the main thread for each posted MarkerEventSixteen while this screen
     * is registered, and it closes the editor.
     */
    public void onEventMainThread(MarkerEventSixteen event) {
        finish();
    }

    /**
     * Recycled bitmaps cannot be drawn again, so this runs only from onDestroy.
     */
    private void recycleBitmaps() {
        if(bitmaps.size()==0){
            return;
        }
        for (int i =0;i<bitmaps.size();i++) {
            Bitmap bitmap = bitmaps.get(i);
            bitmap.recycle();
        }
        System.gc();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        recycleBitmaps();
        EventBus.getDefault().unregister(this);
    }

    class PhotoItemClickListener extends OnItemClickListener {

        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Only a tap on the last position, when it holds the placeholder, opens a further
            // pick; every other tap selects that photo.
            if (position == photoItems.size() - 1&& photoItems.get(position).isLastAdd()) {
                // 点击添加项时继续选择图片
                b_2.a()
                        .a(9)
                        .c(4)
                        .b(photoItems.size()-1)
                        .c(false)
                        .a(false)
                        .a(EditPhotoActivity.this);
            } else {
                selectPhoto(position);
            }
        }
    }

    class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {

        private int position;
        private String url;

        public BitmapLoadTask(int position, String url) {
            this.position = position;
            this.url = url;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // params is empty because execute() is called without arguments; decodeBitmap reads
            // the url field instead.
            Bitmap thumbBitmap = decodeBitmap(params);
            return thumbBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            showBitmap(bitmap);
        }

        protected Bitmap decodeBitmap(String[] params) {
            //压缩图片
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 2 halves width and height, so a 4000x3000 image decodes as
            // 2000x1500.
            options.inSampleSize = 2;
            options.inJustDecodeBounds = false;
            Bitmap thumbBitmap = BitmapFactory.decodeFile(url, options);
            return thumbBitmap;
        }


        protected void showBitmap(Bitmap bitmap) {
            // A file that cannot be decoded yields null and leaves its view empty.
            if (bitmap == null) {
                return;
            }
            PhotoView photoView = photoViews.get(position);
            // 按比例显示
            int height = containerWidth * bitmap.getHeight() / bitmap.getWidth();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) photoView.getLayoutParams();
            layoutParams.height = height;
            photoView.setLayoutParams(layoutParams);
            photoView.setImageBitmap(bitmap);
            // Recorded so onDestroy can recycle it.
            bitmaps.add(bitmap);
        }


    }



    /**
     * This is a raw Observer, so onNext receives an Object and casts it back to the item list.
     */
    class PublishObserver implements Observer {
        ArrayList<PhotoItem> items;

        public PublishObserver(ArrayList<PhotoItem> items) {
            this.items = items;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(Object o) {
            logPhotos((ArrayList<PhotoItem>)o);
        }

        @Override
        public void onError(Throwable e) {
            Logger.e(e.getMessage());
            dismissLoading();
            showToast("处理失败，请稍后再试");
        }

        @Override
        public void onComplete() {
            // items is the same list cropPhotos filled, so each entry now carries its
            // croppedFilePath.
            dismissLoading();
            WaterMarkActivity.start(EditPhotoActivity.this,topicId,items);
        }

        public void logPhotos(ArrayList<PhotoItem> photos){
            Logger.d(photos);
        }
    }

}
