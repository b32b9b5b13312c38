package com.valletro.common.ui.notify;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotifyManagerTest {

    @Test
    public void postsBookNoticeUnderBookIdAndOneSystemMessage() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowNotificationManager shadow =
                shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        NotifyManager notify = new NotifyManager(app);
        notify.notifyBookDownOk("语文一年级", "11699");
        Notification book = shadow.getNotification(11699);
        assertEquals("语文一年级", book.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您有书本下载好了", book.tickerText.toString());

        notify.notifySystemMessage("第一条");
        notify.notifySystemMessage("第二条");
        assertEquals(2, shadow.size());
        Notification message = shadow.getNotification(1);
        assertEquals("第二条", message.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您有新的系统消息", message.tickerText.toString());
    }
}
