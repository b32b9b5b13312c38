// Stand-in for the outside library ZrcListView (zrc.lib.widget), written for this project.
package zrc.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.widget.TextView;

/** 列表头部: 左边一个圆点, 后面是文字 (setTextColor 来自 TextView). */
public class SimpleHeader extends TextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float cx; // 圆心横坐标

    public SimpleHeader(Context context) {
        super(context);
        float d = context.getResources().getDisplayMetrics().density;
        radius = 6 * d;
        int pad = (int) (12 * d);
        cx = pad + radius;
        setPadding(pad * 2 + (int) (radius * 2), pad, pad, pad);
        setGravity(Gravity.CENTER_VERTICAL);
        // The text stays at this starting value, whereas ZrcListView's header changes its text and
        // animation as pulling and refreshing progress.
        setText("下拉刷新");
        paint.setColor(0xff888888);
    }

    public void setCircleColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(cx, getHeight() / 2f, radius, paint);
        super.onDraw(canvas);
    }
}
