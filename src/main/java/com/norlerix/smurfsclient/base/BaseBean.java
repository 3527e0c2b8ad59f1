/*
 * Generic response envelope holding a code string and a typed payload obj, with subclasses fixing
 * T to the payload shape. isSuccess needs both a code listed in isOkCode and a non-empty payload.
 * Each failure is logged: an empty-data warning for a success code, or the FinalContent error text
 * for any other code.
 */
package com.norlerix.smurfsclient.base;

import com.norlerix.smurfsclient.utils.FinalContent;

import org.xutils.common.util.LogUtil;

public class BaseBean<T> {
    protected String code;
    protected T obj;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public T getObj() {
        return obj;
    }

    public void setObj(T objList) {
        this.obj = objList;
    }

    /**
     * True for the three 9020xx codes only; isSuccess never consults it, so callers must check it
     * separately.
     */
    public boolean isTokened() {
        return "902000".equals(code)
                || "902001".equals(code)
                || "902002".equals(code)
                ;
    }

    /**
     * Example: code 900000 with obj null returns false and logs the empty-data warning, while code
     * 901000 returns false and logs its mapped error text.
     */
    public boolean isSuccess() {
        if (isOkCode()) {
            if (!isEmpty()) {
                return true;
            }
            LogUtil.w(code + "---" + "返回数据为空(BaseBean)");
        } else {
            LogUtil.w(code + "---" + FinalContent.getErrorStr(code) + "(BaseBean)");
        }
        return false;
    }

    public boolean isOkCode() {
        return "900000".equals(code)           //登录成功
                || "900002".equals(code)           //注册成功
                || "900004".equals(code)           //修改密码成功
                || "900006".equals(code)           //修改信息成功
                || "900100".equals(code)           //发布用户服务反馈成功
                || "900101".equals(code)           //修改订单状态
                || "900105".equals(code)           //满意度评价成功
                || "900400".equals(code)           //提交工单成功
                || "900401".equals(code)           //工单状态修改成功
                || "900600".equals(code)           //上传定位成功
                || "900610".equals(code)           //获取定位成功
                || "900304".equals(code)           //一键拨号
                || "900305".equals(code)           //获取电话号码
                || "900200".equals(code)           //版本号获取

                ;
    }

    private boolean isEmpty() {
        // Empty means null or, when T is String, the empty string; an empty list or an object with
        // no fields still counts as present.
        return obj == null || "".equals(obj);
    }

    @Override
    public String toString() {
        return "BaseBean{" +
                "code='" + code + '\'' +
                ", obj=" + obj +
                '}';
    }
}
