package cn.com.lanlenor.nfc.image;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

/**
 * The image loader's downloader: fetches http(s), file, content, assets and drawable URIs through
 * Universal-Image-Loader's BaseImageDownloader, using the application context.
 */
public class ContextImageDownloader extends BaseImageDownloader {

    public ContextImageDownloader(Context context) {
        super(context.getApplicationContext());
    }
}
