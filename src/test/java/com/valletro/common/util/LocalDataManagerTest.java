package com.valletro.common.util;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.SharedPreferences;

import com.renmelin.kxx.single.Launch;
import com.valletro.common.model.EnUserInfo;
import com.valletro.common.util.net.KxxApiUtil;

import java.text.SimpleDateFormat;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalDataManagerTest {

    private Application app;
    private LocalDataManager ldm;
    private SharedPreferences user;

    @Before
    public void setUp() {
        app = Launch.app();
        ldm = LocalDataManager.instance;
        user = app.getSharedPreferences("userConfig", 0);
    }

    private static String yearsAgo(int years, int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -years);
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    @Test
    public void savedUserLoadsBackAndClearResets() {
        EnUserInfo u = new EnUserInfo();
        u.kxxlogin = true;
        u.authToken = "tok";
        u.id = "42";
        u.uname = "小明";
        u.inviteCode = "INV";
        u.discount = 0.85;
        u.loginTime = "old";
        String before = Helper_Date.DateTimeFormat(new Date());
        ldm.saveLocalEnUserInfo(u);
        KxxApiUtil.authToken = "";
        EnUserInfo r = ldm.LoadLocalEnUserInfo();
        String after = Helper_Date.DateTimeFormat(new Date());
        assertEquals("tok", KxxApiUtil.authToken);
        assertTrue(r.kxxlogin);
        assertEquals("42", r.id);
        assertEquals("小明", r.uname);
        assertEquals("INV", r.inviteCode);
        assertEquals(0.85, r.discount, 0);
        assertTrue(r.loginTime, r.loginTime.compareTo(before) >= 0 && r.loginTime.compareTo(after) <= 0);

        ldm.clearLocalEnUserInfo();
        r = ldm.LoadLocalEnUserInfo();
        assertEquals("0", r.id);
        assertFalse(r.kxxlogin);
        assertEquals("", r.uname);
        assertEquals("", KxxApiUtil.authToken);
    }

    @Test
    public void userAccountPrefersUserAccounAndRejectsNonInteger() {
        assertEquals("0", ldm.getUserAccount());
        user.edit().putString("userAccount", "42").commit();
        assertEquals("42", ldm.getUserAccount());
        user.edit().putString("userAccoun", "77").commit();
        assertEquals("77", ldm.getUserAccount());
        user.edit().putString("userAccoun", "7a").commit();
        assertEquals("0", ldm.getUserAccount());
        ldm.clearLocalEnUserInfo();
        user.edit().putString("userAccount", "43").commit();
        assertEquals("43", ldm.getUserAccount());
    }

    @Test
    public void ageCountsWholeYears() throws Exception {
        assertEquals("0", ldm.getUserAge());
        assertEquals("10", ldm.getUserAge(yearsAgo(10, 0)));
        assertEquals("9", ldm.getUserAge(yearsAgo(10, 1)));
        assertEquals("9", ldm.getUserAge(yearsAgo(10, 40)));
        assertEquals(0, LocalDataManager.getAgeByBirthday(new SimpleDateFormat("yyyy-MM-dd").parse(yearsAgo(0, 2))));
        user.edit().putString("birthday", yearsAgo(12, -1)).commit();
        assertEquals("12", ldm.getUserAge());
    }

    @Test
    public void gradesMapAsWritten() {
        assertEquals("高中一年级", ldm.getUserGrade());
        assertEquals("3", ldm.getGrade());
        String[] names = {"未选择年级", "小学一年级", "小学二年级", "小学三年级", "小学四年级", "小学五年级", "小学六年级",
                "初中一年级", "初中二年级", "初中三年级", "高中一年级", "高中二年级", "高中三年级", "高中一年级"};
        String[] groups = {"3", "3", "3", "3", "3", "3", "3", "2", "2", "2", "1", "1", "1", "3"};
        for (int g = 0; g < names.length; g++) {
            user.edit().putInt("grade", g).commit();
            assertEquals(names[g], ldm.getUserGrade());
            assertEquals(groups[g], ldm.getGrade());
        }
        user.edit().putString("grade", "x").commit();
        assertEquals("高中一年级", ldm.getUserGrade());
        assertEquals(10, user.getInt("grade", 0));
    }

    @Test
    public void configurationAndFirstStartFlags() {
        assertFalse(ldm.isHaveConfiguration());
        assertTrue(ldm.isFistStartAPP());
        ldm.initConfiguration();
        assertTrue(ldm.isHaveConfiguration());
        assertTrue(ldm.isFistStartAPP());
        ldm.changeFistStartAPPState(false);
        assertFalse(ldm.isFistStartAPP());
        assertTrue(LocalDataManager.getFirst160903(app));
        LocalDataManager.setFirst160903(app, false);
        assertFalse(LocalDataManager.getFirst160903(app));
    }

    @Test
    public void sharePreferenceSettings() {
        assertTrue(MySharePreference.isBookWifiDown(app));
        MySharePreference.changeIsBookWifiDownState(app, false);
        assertFalse(MySharePreference.isBookWifiDown(app));
        MySharePreference.changeScreenBrightness(120, app);
        assertEquals(120, app.getSharedPreferences("kxx_configuration", 0).getInt(MySharePreference.SCREEN_BRIGHTNESS, -1));
        assertEquals(-100, MySharePreference.getNetWorkStatu(app));
        MySharePreference.saveNetWorkStatu(1, app);
        assertEquals(1, MySharePreference.getNetWorkStatu(app));
        assertEquals("暂无", MySharePreference.getUserInviteCode(app));
        EnUserInfo u = new EnUserInfo();
        u.inviteCode = "INV";
        ldm.saveLocalEnUserInfo(u);
        assertEquals("INV", MySharePreference.getUserInviteCode(app));
    }
}
