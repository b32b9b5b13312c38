/*
 * Reports usage-statistics events to the Umeng MobclickAgent, with one static method per event.
 * Each method sends the event id written as the string literal in its body, and that literal
 * always equals the method's own name. Renaming a method therefore does not change what is
 * reported, but editing a literal does. Each method that takes a String puts it in a new one-entry
 * map under one fixed key and sends that map as the event's attributes; the other methods send the
 * bare id. The only fields are constants, so calls are independent and may come in any order.
 */
package com.valletro.common.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class Helper_Mobclick {
    /**
     * 登录页面统计
     *
     */
    public static final String login_load_qq = "QQ";
    /**
     * The event methods accept any String, so these labels reach a report only when a caller
     * passes one of them.
     */
    public static final String login_load_wx = "微信";
    public static final String login_load_wb = "微博";
    public static final String login_load_xiaomi = "小米";
    public static final String login_load_mm = "密码";
    public static final String login_load_message = "短信";

    public static void login_load(Context context) {

        // Sent with no attributes, only the event id.
        MobclickAgent.onEvent(context, "login_load");

    }

    public static void login_confirm(Context context, String type) {
        // A fresh map is built for each call, so no attribute from an earlier event is sent again.
        Map<String, String> map = new HashMap();
        map.put("type", type);
        MobclickAgent.onEvent(context, "login_confirm", map); // map is a HashMap

    }

    public static void login_complete(Context context, String type) {

        // Shares the "type" key with login_confirm; only the event id tells the two apart.
        Map<String, String> map = new HashMap();
        map.put("type", type);
        MobclickAgent.onEvent(context, "login_complete", map); // map is a HashMap

    }

    /**
     * 菜单统计
     *
     */
    public static final String index_load_tab_book = "书本";
    /**
     * Same value as index_load_left_class; the two are told apart only by the event and the key
     * they are sent under.
     */
    public static final String index_load_tab_class = "课程";
    public static final String index_load_tab_circle = "开心圈";

    public static void index_load(Context context, String type) {
        Map<String, String> map = new HashMap();
        // The key is "tab" here, not the "type" key that the login events use.
        map.put("tab", type);
        MobclickAgent.onEvent(context, "index_load", map); // map is a HashMap
    }

    /**
     * 侧滑统计
     */
    public static final String index_load_left_head = "头像";
    public static final String index_load_left_grade = "年级";
    public static final String index_load_left_class = "课程";
    public static final String index_load_left_app = "精品应用";
    public static final String index_load_left_order = "订单";
    public static final String index_load_left_set = "设置";
    public static final String index_load_left_message = "消息";

    public static void index_left(Context context, String type) {
        Map<String, String> map = new HashMap();
        // The key is "item".
        map.put("item", type);
        MobclickAgent.onEvent(context, "index_left", map); // map is a HashMap

    }


    public static void index_course(Context context) {

        // The three index_* events here carry no attributes.
        MobclickAgent.onEvent(context, "index_course");
    }

    public static void index_search(Context context) {

        MobclickAgent.onEvent(context, "index_search");
    }

    public static void index_task(Context context) {

        MobclickAgent.onEvent(context, "index_task");
    }


    /**
     * 书本列表
     *
     */

    public static void pbook_add(Context context) {

        // No attributes; pbook_filter below sends its value under "type".
        MobclickAgent.onEvent(context, "pbook_add");
    }

    public static void pbook_filter(Context context, String type) {
        Map<String, String> map = new HashMap();
        map.put("type", type);
        MobclickAgent.onEvent(context, "pbook_filter", map); // map is a HashMap

    }

    /**
     * 课程页面
     *
     */
    public static void pcourse_switch(Context context, String tab) {
        Map<String, String> map = new HashMap();
        // The value goes under "tab", matching the parameter name.
        map.put("tab", tab);
        MobclickAgent.onEvent(context, "pcourse_switch", map); // map is a HashMap

    }

    public static void pcourse_open_theme(Context context, String tab) {
        Map<String, String> map = new HashMap();
        // Although the parameter is named tab, its value is stored under the key "type", as in
        // pcourse_open_course.
        map.put("type", tab);
        MobclickAgent.onEvent(context, "pcourse_open_theme", map); // map is a HashMap

    }

    public static void pcourse_open_course(Context context, String tab) {
        Map<String, String> map = new HashMap();
        map.put("type", tab);
        MobclickAgent.onEvent(context, "pcourse_open_course", map); // map is a HashMap

    }

    public static void pcourse_search(Context context) {

        MobclickAgent.onEvent(context, "pcourse_search");
    }

    public static void pcourse_my(Context context) {

        MobclickAgent.onEvent(context, "pcourse_my");
    }

    /**
     * 课程搜索
     */
    public static void coursesearch_open(Context context, String tab) {
        Map<String, String> map = new HashMap();
        // The tab parameter is sent under "type".
        map.put("type", tab);
        MobclickAgent.onEvent(context, "coursesearch_open", map); // map is a HashMap

    }

    /**
     * 个人中心云书架
     *
     */

    public static void book_add(Context context) {

        MobclickAgent.onEvent(context, "book_add");
    }

    public static void book_open(Context context, String path) {
        Map<String, String> map = new HashMap();
        // The key is "path", the same key used by course_buy and coursetheme_buy.
        map.put("path", path);
        MobclickAgent.onEvent(context, "book_open", map); // map is a HashMap
    }

    /**
     * 个人中心 学习足迹
     */
    public static void ucs_open(Context context) {

        // ucs_open and ucs_collect send only the event id.
        MobclickAgent.onEvent(context, "ucs_open");
    }

    public static void ucs_collect(Context context) {

        MobclickAgent.onEvent(context, "ucs_collect");
    }

    /**
     * 个人中心云书架---收藏---编辑
     */
    public static void ucsc_edit(Context context) {

        MobclickAgent.onEvent(context, "ucsc_edit");
    }

    public static void ucsc_delete(Context context) {

        MobclickAgent.onEvent(context, "ucsc_delete");
    }

    /**
     * 个人中心学生年级
     *
     */
    public static void ugrade_click(Context context, String tab) {
        Map<String, String> map = new HashMap();
        // The key is "grade".
        map.put("grade", tab);
        MobclickAgent.onEvent(context, "ugrade_click", map); // map is a HashMap


    }

    /**
     * 个人中心
     */
    public static void uc_click(Context context, String tab) {
        Map<String, String> map = new HashMap();
        // The key is "target".
        map.put("target", tab);
        MobclickAgent.onEvent(context, "uc_click", map); // map is a HashMap


    }

    /**
     * 设置
     */
    public static void settings_wifi(Context context, String tab) {
        Map<String, String> map = new HashMap();
        // The key is "is". The value is whatever string the caller passes, so a boolean setting
        // must be turned into text first.
        map.put("is", tab);
        MobclickAgent.onEvent(context, "settings_wifi", map); // map is a HashMap

    }

    public static void settings_feedback(Context context) {
        // The settings events from here on carry no attributes.
        MobclickAgent.onEvent(context, "settings_feedback");
    }

    public static void settings_agreement(Context context) {
        MobclickAgent.onEvent(context, "settings_agreement");
    }

    public static void settings_check(Context context) {
        MobclickAgent.onEvent(context, "settings_check");
    }

    public static void settings_group(Context context) {
        MobclickAgent.onEvent(context, "settings_group");
    }

    public static void settings_about(Context context) {
        MobclickAgent.onEvent(context, "settings_about");
    }

    public static void settings_exit(Context context) {
        MobclickAgent.onEvent(context, "settings_exit");
    }

    /**
     * 任务专区
     */
    public static void utask_receive(Context context, String msg) {
        Map<String, String> map = new HashMap();
        // The key is "code", and its value comes from the msg parameter.
        map.put("code", msg);
        MobclickAgent.onEvent(context, "utask_receive", map); // map is a HashMap

    }

    /**
     * 书本搜索
     */
    public static void booksearch_open(Context context, String msg) {
        Map<String, String> map = new HashMap();
        // The key is "type"; booksearch_add and booksearch_read send no attributes.
        map.put("type", msg);
        MobclickAgent.onEvent(context, "booksearch_open", map); // map is a HashMap

    }

    public static void booksearch_add(Context context) {
        MobclickAgent.onEvent(context, "booksearch_add");
    }

    public static void booksearch_read(Context context) {
        MobclickAgent.onEvent(context, "booksearch_read");
    }

    /**
     * 资料库
     */
    public static void recourse_load(Context context, String msg) {
        Map<String, String> map = new HashMap();
        // The key is "tab", unlike the "type" key that recourse_filter uses.
        map.put("tab", msg);
        MobclickAgent.onEvent(context, "recourse_load", map); // map is a HashMap
    }

    public static void recourse_open(Context context) {
        // recourse_open through recourse_search send only the event id.
        MobclickAgent.onEvent(context, "recourse_open");
    }

    public static void recourse_read(Context context) {
        MobclickAgent.onEvent(context, "recourse_read");
    }

    public static void recourse_add(Context context) {
        MobclickAgent.onEvent(context, "recourse_add");
    }

    public static void recourse_search(Context context) {
        MobclickAgent.onEvent(context, "recourse_search");
    }

    public static void recourse_filter(Context context, String msg) {
        Map<String, String> map = new HashMap();
        map.put("type", msg);
        MobclickAgent.onEvent(context, "recourse_filter", map); // map is a HashMap
    }

    /**
     * 电子书购买
     */
    public static void reader_load(Context context, String msg) {
        Map<String, String> map = new HashMap();
        map.put("type", msg);
        // reader_load and reader_mode both use the "type" key; only the event id separates them.
        MobclickAgent.onEvent(context, "reader_load", map); // map is a HashMap

    }

    public static void reader_mode(Context context, String msg) {
        Map<String, String> map = new HashMap();
        map.put("type", msg);
        MobclickAgent.onEvent(context, "reader_mode", map); // map is a HashMap

    }

    public static void reader_catalog(Context context) {
        MobclickAgent.onEvent(context, "reader_catalog");
    }

    public static void reader_note(Context context) {
        MobclickAgent.onEvent(context, "reader_note");
    }

    public static void reader_searcch(Context context) {
        MobclickAgent.onEvent(context, "reader_searcch");
    }

    public static void reader_wrong(Context context) {
        MobclickAgent.onEvent(context, "reader_wrong");
    }

    public static void reader_share(Context context) {
        MobclickAgent.onEvent(context, "reader_share");
    }

    /**
     * 课程购买
     */
    public static void course_load(Context context, String msg) {
        Map<String, String> map = new HashMap();
        map.put("type", msg);
        // course_load sends its argument under "type", while course_buy uses "path".
        MobclickAgent.onEvent(context, "course_load", map); // map is a HashMap

    }

    public static void course_buy(Context context, String msg) {
        Map<String, String> map = new HashMap();
        // The key is "path", as in book_open and coursetheme_buy.
        map.put("path", msg);
        MobclickAgent.onEvent(context, "course_buy", map); // map is a HashMap
    }

    /**
     * 套课订购
     */
    public static void coursetheme_load(Context context, String msg) {
        Map<String, String> map = new HashMap();
        map.put("type", msg);
        // Uses the same "type" key as course_load.
        MobclickAgent.onEvent(context, "coursetheme_load", map); // map is a HashMap

    }

    public static void coursetheme_buy(Context context, String msg) {
        Map<String, String> map = new HashMap();
        // Uses the same "path" key as course_buy.
        map.put("path", msg);
        MobclickAgent.onEvent(context, "coursetheme_buy", map); // map is a HashMap

    }

    public static void coursetheme_open(Context context) {
        MobclickAgent.onEvent(context, "coursetheme_open");
    }

    /**
     * 购物车
     */
    public static void cart_load(Context context) {
        // cart_load and cart_submit send only the event id.
        MobclickAgent.onEvent(context, "cart_load");
    }

    public static void cart_submit(Context context) {
        MobclickAgent.onEvent(context, "cart_submit");
    }

    public static void cart_confirm(Context context, String msg) {
        Map<String, String> map = new HashMap();
        // The key is "paytype", shared with cart_complete.
        map.put("paytype", msg);
        MobclickAgent.onEvent(context, "cart_confirm", map); // map is a HashMap
    }

    public static void cart_complete(Context context, String msg) {

        Map<String, String> map = new HashMap();
        // Uses the same "paytype" key as cart_confirm; the event id tells the confirm step from
        // the complete step.
        map.put("paytype", msg);
        MobclickAgent.onEvent(context, "cart_complete", map); // map is a HashMap
    }
}
