/*
 * Posts status-bar notifications through one NotificationCompat builder and the system
 * notification service, both set up once in initNotify. Each notify method changes the title and
 * ticker on that shared builder before posting it, so settings made by one call, such as
 * auto-cancel, stay in place for later ones.
 */
package com.valletro.common.ui.notify;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.core.android.R;

import org.xutils.x;

/**
 * 消息通知管理者
 *
 */
@SuppressWarnings("deprecation")
public class NotifyManager {

    private NotificationCompat.Builder mBuilder;
    private NotificationManager mNotificationManager;
    private Context context;

    public NotifyManager(Context context) {
        // The builder and the service are bound to the application context from x.app().
        this.context = x.app();
        initNotify();

    }

    public void initNotify() {
        mBuilder = new NotificationCompat.Builder(context);
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder.setContentTitle("开心学").setContentIntent(getDefalutIntent(PendingIntent.FLAG_IMMUTABLE))//该通知要启动的Intent
                .setWhen(System.currentTimeMillis())//设置该通知发生的时间
                .setOngoing(false)
                .setSmallIcon(R.drawable.ic_launcher);//设置小图标

    }

    /**
     * 书本下载成功通知
     */
    public void notifyBookDownOk(String bookname, String bookid) {
        mBuilder.setAutoCancel(true).setContentTitle(bookname).setTicker("您有书本下载好了");
        // The id is bookid parsed as an int, so posting the same book again replaces its earlier
        // notification; a non-numeric id throws NumberFormatException.
        mNotificationManager.notify(Integer.valueOf(bookid), mBuilder.build());

    }

    /**
     * 系统消息通知
     */
    public void notifySystemMessage(String content) {
        mBuilder.setAutoCancel(true).setContentTitle(content).setTicker("您有新的系统消息");
        // Fixed id 1, so each system message replaces the previous one.
        mNotificationManager.notify(1, mBuilder.build());

    }

    public PendingIntent getDefalutIntent(int flags) {
        return PendingIntent.getActivity(context, 1, new Intent(), flags);
    }
}
