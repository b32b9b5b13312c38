// Stand-in for the outside library TouchGallery (ru.truba.touchgallery.GalleryWidget), written for this project.
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/** 显示网络图片, 交给 universal-image-loader 加载 (Application 中已初始化). */
public class UrlPagerAdapter extends BasePagerAdapter {

    public UrlPagerAdapter(Context context, List<String> urls) {
        super(context, urls);
    }

    @Override
    protected void loadImage(ImageView view, String url) {
        ImageLoader.getInstance().displayImage(url, view);
    }
}
