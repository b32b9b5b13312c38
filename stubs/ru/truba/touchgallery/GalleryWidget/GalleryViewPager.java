// Stand-in for the outside library TouchGallery (ru.truba.touchgallery.GalleryWidget), written for this project.
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** ViewPager, 单击时回调当前页的 View 和位置. */
public class GalleryViewPager extends ViewPager {

    public interface OnItemClickListener {
        void onItemClicked(View view, int position);
    }

    private OnItemClickListener onItemClickListener;
    private GestureDetector detector;

    public GalleryViewPager(Context context) {
        super(context);
        init(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (onItemClickListener == null || getAdapter() == null || getAdapter().getCount() == 0) {
                    return false;
                }
                int position = getCurrentItem();
                // 页面 View 以位置作 tag (见 BasePagerAdapter)
                onItemClickListener.onItemClicked(findViewWithTag(position), position);
                return true;
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Touches go straight to ViewPager paging here, whereas TouchGallery's pager first passes
     * drags to a zoomed current image.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        detector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
