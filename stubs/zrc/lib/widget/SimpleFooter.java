// Stand-in for the outside library ZrcListView (zrc.lib.widget), written for this project.
package zrc.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/** 列表底部: 居中画一个圆点. */
public class SimpleFooter extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final int height;

    public SimpleFooter(Context context) {
        super(context);
        float d = context.getResources().getDisplayMetrics().density;
        radius = 6 * d;
        height = (int) (40 * d);
        paint.setColor(0xff888888);
    }

    public void setCircleColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only a static dot is drawn here, whereas ZrcListView's footer animates its circles while
        // loading more.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
