/*
 * Resolves a URL to one bitmap by trying the memory cache, then the disk cache, then a network
 * download, and emits only the first bitmap found. A disk hit is copied into memory; a downloaded
 * image is resized and center-cropped when a target size is given, then written to both caches.
 * The network request is subscribed on the io scheduler, while the lookup chain and resizing use
 * the computation scheduler.
 */
package london.secondscreen.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import london.secondscreen.api.IDownloadApi;
import london.secondscreen.utils.BitmapUtils;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

public class ImageLoader {

    private static final String TAG = "Images";

    private final MemoryBitmapCache mMemoryCache;
    private final DiskBitmapCache mDiskCache;
    private final IDownloadApi mNetworkClient;

    public ImageLoader(MemoryBitmapCache memoryCache,
                       DiskBitmapCache diskBitmapCache,
                       IDownloadApi networkClient) {
        mMemoryCache = memoryCache;
        mDiskCache = diskBitmapCache;
        mNetworkClient = networkClient;
    }

    public Observable<Bitmap> load(String url, Integer targetSize) {
        // A null or empty URL yields an Observable that completes at once without emitting, so
        // callers get neither a bitmap nor an error.
        if (TextUtils.isEmpty(url)) {
            return Observable.empty();
        }

        return Observable.just(url)
                .flatMap(findImageSource(targetSize))
                .subscribeOn(Schedulers.computation());
    }

    private Function<String, Observable<Bitmap>> findImageSource(Integer targetSize) {
        return url -> {
            Log.d(TAG, "Loading image Url: " + url);
            // Both cache lookups run as soon as this lambda runs, since loadFromCache reads the
            // cache before returning; only the download is deferred. concat subscribes its sources
            // one after another and firstElement stops after the first bitmap, so the network is
            // used only when both caches emitted nothing.
            return Observable.concat(
                    loadFromCache(url, mMemoryCache),
                    loadFromCache(url, mDiskCache).doOnNext(saveToCache(url, mMemoryCache)),
                    Observable.defer(() -> {
                        Log.i(TAG, "Downloading from the Internet");
                        return loadImage(url)
                                .observeOn(Schedulers.computation())
                                .map(bitmap -> {
                                    // Resizing happens before caching, so both caches hold the
                                    // resized bitmap under the plain URL, and a later load of that
                                    // URL gets this size whatever targetSize it passes.
                                    if (targetSize != null) {
                                        return BitmapUtils.resizeAndCropCenter(bitmap, targetSize, true);
                                    } else {
                                        return bitmap;
                                    }
                                })
                                .doOnNext(saveToCache(url, mMemoryCache))
                                .doOnNext(saveToCache(url, mDiskCache));
                    }))
                    .filter(bitmap -> bitmap != null)
                    .firstElement()
                    .toObservable();
        };
    }

    private Observable<Bitmap> loadImage(String url) {
        return mNetworkClient.download(url)
                .flatMap(new Function<Response<ResponseBody>, ObservableSource<Bitmap>>() {
                    @Override
                    public ObservableSource<Bitmap> apply(Response<ResponseBody> response) throws Exception {
                        ResponseBody body = response.body();
                        // A response without a body becomes an HttpException error, which ends the
                        // whole load with that error.
                        if (body == null) {
                            return Observable.error(new HttpException(response));
                        }
                        try {
                            Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
                            // decodeStream returns null for data it cannot decode; emitting
                            // nothing lets load complete empty instead of failing.
                            if (bitmap == null) {
                                return Observable.empty();
                            }
                            return Observable.just(bitmap);
                        } finally {
                            body.close();
                        }
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    private Consumer<Bitmap> saveToCache(String imageUrl, BitmapCache cache) {
        return new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                if (bitmap == null) {
                    return;
                }
                Log.i(TAG, "Saving to: " + cache.getName());
                cache.save(imageUrl, bitmap);
            }
        };
    }

    private Observable<Bitmap> loadFromCache(String imageUrl, BitmapCache cache) {
        final Bitmap bitmap = cache.get(imageUrl);

        if (bitmap == null) {
            // An already-completed Observable, so concat moves straight on to the next source.
            return Completable.complete().toObservable();
        }

        return Observable.just(bitmap).subscribeOn(Schedulers.computation());
    }

    public void clearCache() {
        mDiskCache.clear();
        mMemoryCache.clear();
    }
}
