// Stand-in for the outside library TouchGallery (ru.truba.touchgallery.GalleryWidget), written for this project.
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.util.List;

/** 显示本地图片文件, 按屏幕大小缩小解码以免内存不足. */
public class FilePagerAdapter extends BasePagerAdapter {

    public FilePagerAdapter(Context context, List<String> paths) {
        super(context, paths);
    }

    @Override
    protected void loadImage(ImageView view, String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // The bitmap is decoded on the calling thread here, whereas TouchGallery's file pages load
        // it in a background task.
        BitmapFactory.decodeFile(path, opts);
        int max = Math.max(mContext.getResources().getDisplayMetrics().widthPixels,
                mContext.getResources().getDisplayMetrics().heightPixels);
        int sample = 1;
        while (Math.max(opts.outWidth, opts.outHeight) / (sample * 2) >= max) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        view.setImageBitmap(BitmapFactory.decodeFile(path, opts)); // 解码失败时为 null, 显示空白
    }
}
