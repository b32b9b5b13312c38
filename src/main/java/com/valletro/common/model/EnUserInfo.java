package com.valletro.common.model;

import java.io.Serializable;

/****
 * 用户信息类
 */
public class EnUserInfo implements Serializable {

    /** 登录状态 **/
    public boolean kxxlogin = false;
    /**
     * Empty until set. Every field here starts as an empty string, zero or false, so a new
     * instance holds no null. No serialVersionUID is declared, so changing fields breaks reading
     * data serialized before.
     */
    public String authToken = "";

    /** 用户ID **/
    public String id = "";

    /** 用户名称 **/
    public String uname = "";

    /** 性别 **/
    public String sex = "";

    /** 学段 **/
    public int section = 0;

    /** 年级 **/
    public int grade = 0;

    /** 手机 **/
    public String mobile = "";

    /** 邮箱 **/
    public String email = "";

    /** 图像 **/
    public String userphoto = "";

    /** 个性签名 **/
    public String baBsc = "";

    /** 生日 **/
    public String birthday = "";

    /** 当前积分值 **/
    public int points = 0;

    /** 当前经验值 **/
    public int exp = 0;

    /** 下一等级所需经验值 **/
    public int nextExp = 0;

    /** 所在的学校 **/
    public String school = "";

    /** 分享码 **/
    public String inviteCode = "";

    /** 下一等级 **/
    public int nextLevel = 0;

    /** 下一等级名称 **/
    public String nextLevelName = "";

    /** 等级 **/
    public int level = 0;

    /** 等级名称 **/
    public String levelName = "";

    /** 折扣价格 **/
    public double discount = 0.0;

    /** 登录时间 **/
    public String loginTime = "";


}
