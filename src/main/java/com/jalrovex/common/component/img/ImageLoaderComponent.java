/*
 * Implements ILoadImg on top of Universal Image Loader's process-wide ImageLoader singleton. The
 * constructor runs init, which configures that singleton, and every other method then just
 * forwards a URL with display options. There are two option sets: a shared one with memory and
 * disk caching and EXIF handling, and a per-call one that also shows a placeholder resource for an
 * empty URI or a failed load. Asynchronous loads report through listeners, while getImg and
 * getBitmap load synchronously.
 */
package com.jalrovex.common.component.img;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.L;
import com.jalrovex.common.BaseApp;
import com.jalrovex.common.utils.FileUtils;

public class ImageLoaderComponent implements ILoadImg {

    /**
     * Created lazily by getOptions() and reused by every load that takes no placeholder.
     */
    private DisplayImageOptions options;

    public ImageLoaderComponent() {
        init();
    }

    @Override
    public void init() {
        // Thread priority resolves to 5 - 2 = 3, and LIFO runs the most recently queued request
        // first. The disk cache sits in the directory returned by FileUtils.getCache, and file
        // names are MD5 hashes of the URI, so the same URL always maps to the same file. 50 * 1024
        // * 1024 is 52,428,800 bytes.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(BaseApp.getInstance())
                //线程优先级
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator()) //将保存的时候的URI名称用MD5加密
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCacheFileCount(50) //缓存的文件数量
                .diskCacheSize(50 * 1024 * 1024) // 50M
                .diskCache(new UnlimitedDiskCache(FileUtils.getCache())) //自定义缓存路径
                .build();
        //关闭日志输出
        L.disableLogging();

        // Configures the global loader; every later ImageLoader.getInstance() call in this class
        // relies on this having run first.
        ImageLoader.getInstance().init(config);
    }

    @Override
    public void clearCache() {
        ImageLoader.getInstance().clearDiskCache();//清空图片缓存
        ImageLoader.getInstance().clearMemoryCache();//清空内存缓存
    }

    @Override
    public void loadImg(String url, final CallBack callBack) {
        // Only completion and failure are forwarded, so a cancelled load calls neither loadSuccess
        // nor loadFail.
        ImageLoader.getInstance().loadImage(url, getOptions(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                callBack.loadSuccess(imageUri, view, loadedImage);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                callBack.loadFail();
            }
        });
    }

    @Override
    public Drawable getImg(String url) {
        // loadImageSync blocks the calling thread until the image is ready, and the same holds for
        // getBitmap, so calling either on a thread that must stay responsive stalls it.
        return new BitmapDrawable(ImageLoader.getInstance().loadImageSync(url, getOptions()));
    }

    @Override
    public Bitmap getBitmap(String url) {
        return ImageLoader.getInstance().loadImageSync(url, getOptions());
    }

    @Override
    public void loadImg(String url, ImageView iv) {
        ImageLoader.getInstance().displayImage(url, iv, getOptions());
    }

    @Override
    public void loadImg(String url, ImageView iv, int defaultResId) {
        // Uses fresh options on each call so the placeholder can differ from one request to the
        // next.
        ImageLoader.getInstance().displayImage(url, iv, getOptions(defaultResId));
    }

    @Override
    public void loadImg(String url, final View v) {
        ImageLoader.getInstance().loadImage(url, getOptions(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // On success the bitmap becomes the captured view's background; failure and
                // cancellation leave the view unchanged.
                v.setBackground(new BitmapDrawable(loadedImage));
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    /**
     * Unlike getOptions(), this is never cached: each call builds a new option set whose empty-URI
     * and failure image is defaultResId.
     */
    public DisplayImageOptions getOptions(int defaultResId) {
        return new DisplayImageOptions.Builder()
                //设置下载的图片是否缓存在内存中
                .cacheInMemory(true)
                //设置下载的图片是否缓存在SD卡中
                .cacheOnDisk(true)
                .showImageForEmptyUri(defaultResId) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(defaultResId) // 设置图片加载或解码过程中发生错误显示的图片
                .considerExifParams(true) //设置是否考虑JPEG图像EXIF参数（旋转，翻转）
                .build();
    }

    public DisplayImageOptions getOptions() {
        // Built on the first call; later calls return the same object.
        if (options == null)
            options = new DisplayImageOptions.Builder()
                    //设置下载的图片是否缓存在内存中
                    .cacheInMemory(true)
                    //设置下载的图片是否缓存在SD卡中
                    .cacheOnDisk(true)
                    //设置是否考虑JPEG图像EXIF参数（旋转，翻转）
                    .considerExifParams(true)
                    .build();
        return options;
    }
}
