/*
 * Holds the client's shared constants: the server address, lookup tables from code strings to
 * display text, and the full request URLs for each server endpoint. The address comes from the
 * "smurfs.server" system property, with a built-in default when it is unset. Three tables turn a
 * text code into a message: result and error codes, work order statuses and payment types. A code
 * that is not in a table gives null. Every endpoint URL is the host prefix plus a group path
 * (account, customer3 or customer) plus a method name, and all of them are fixed once when the
 * class is initialized.
 */
package com.norlerix.smurfsclient.utils;

import java.util.HashMap;
import java.util.Map;

public class FinalContent {

    /**
     * Read once at class initialization. The field is not final, but the prefixes and endpoint
     * constants below copy its value at that moment, so a later assignment changes only what
     * getBaseHost and getHost return.
     */
    public static String finalUrl =System.getProperty("smurfs.server", "http://www.repair-client.example")  ;
    /**
     * With a server value S this is S + "/Smurfs/", the same text getBaseHost builds, but fixed at
     * initialization.
     */
    public static String finalUrlImage = finalUrl + "/Smurfs/";

    //错误码和错误信息
    private static final Map<String, String> hashMap = new HashMap<>();

    //错误码和错误信息
    static {
        // The keys are six-digit strings, so callers must pass the code as text:
        // getErrorStr("900103") finds an entry, while a code that loses its leading digits or
        // gains spaces finds nothing.
        hashMap.put("900000", "数据获取成功");
        hashMap.put("900001", "数据获取失败");
        hashMap.put("900002", "数据保存成功");
        hashMap.put("900003", "数据保存失败");
        hashMap.put("900004", "数据更新成功");
        hashMap.put("900005", "数据更新失败");
        hashMap.put("900006", "数据删除成功");
        hashMap.put("900007", "数据删除失败");
        hashMap.put("900100", "登录成功");
        hashMap.put("900101", "登出成功");
        hashMap.put("900102", "没有找到用户");
        hashMap.put("900103", "密码错误");
        hashMap.put("900104", "此工单不是支付状态");
        hashMap.put("900105", "登录APP端与账号角色不匹配");
        hashMap.put("900200", "订单生成成功");
        hashMap.put("900201", "订单生成失败");
        hashMap.put("900202", "不识别的支付类型");
        hashMap.put("900203", "不存在系统支付订单");
        hashMap.put("900204", "没有查询到设备信息");
        hashMap.put("900205", "没有此设备的待巡检信息");
        hashMap.put("900212", "实际支付金额小于满减");
        hashMap.put("901000", "传入参数缺失");
        hashMap.put("901001", "传入参数类型不匹配");
        hashMap.put("901002", "运行时异常");
        hashMap.put("901003", "上传图片为空");
        hashMap.put("901004", "请求方式异常");
        hashMap.put("901005", "空指针异常");
        hashMap.put("901006", "IO异常");
        hashMap.put("901007", "数组越界异常");
        hashMap.put("901008", "400错误");
        hashMap.put("901009", "405错误");
        hashMap.put("901010", "406错误");
        hashMap.put("901011", "500错误");
        hashMap.put("901012", "无效状态异常");
        hashMap.put("902000", "token为空");
        hashMap.put("902001", "token认证无效");
        hashMap.put("902002", "token到期失效");
        hashMap.put("910001", "今日未打卡");
        hashMap.put("910002", "已上班打卡");
        hashMap.put("910003", "已下班打卡");
        hashMap.put("910004", "打卡异常");
        hashMap.put("900600", "获取验证码成功");
        hashMap.put("900601", "获取验证码失败");
        hashMap.put("900610", "重置密码成功");
        hashMap.put("900611", "当前手机号在系统中不存在");
        hashMap.put("900612", "系统中存在多个相同手机号，请联系管理员处理");
        hashMap.put("900613", "短信验证码错误");
        hashMap.put("900631", "门店代码不存在");
        hashMap.put("900633", "保修员手机号尚未注册");
        hashMap.put("900106", "用戶已存在");
        hashMap.put("900301", "手机号已被注册");
        hashMap.put("900302", "门店已存在");
        hashMap.put("900303", "该手机号未注册");
        hashMap.put("900304", "短信验证成功");
        // The stored message ends with a newline, so callers that show it get a trailing line
        // break.
        hashMap.put("900305", "手机号更新成功,登录账号变更为为修改的手机号码,登录密码重置为123456\n");
        hashMap.put("900306", "选择的区域没有开通服务");
        hashMap.put("900207","金额有误");




    }

    //工单状态对应的中文
    private static final Map<String, String> orderstatus;
    //支付类型
    private static final Map<String, String> paytype;

    /**
     * Returns null for any code that has no entry, null included, so callers that show the result
     * must handle null.
     */
    public static String getErrorStr(String code) {

        return hashMap.get(code);
    }

    /**
     * The map is filled in a static block further down, but all static blocks run at class
     * initialization before any static method can be called, so the map is always populated here.
     */
    public static String getOrderStatus(String code) {
        return orderstatus.get(code);
    }

    //工单状态
    static {
        // The final field has no initializer, so it must be assigned exactly once in a static
        // initializer, and this is that one place.
        orderstatus = new HashMap<>();
        // The status codes are not contiguous: 0 to 11, then 89, 90 and 96 to 99.
        // getOrderStatus("7") finds an entry, while "12" returns null.
        orderstatus.put("0", "未处理");
        orderstatus.put("1", "已受理");
        orderstatus.put("2", "已指派");
        orderstatus.put("3", "拒单");
        orderstatus.put("4", "改派");
        orderstatus.put("5", "工程师已接单");
        orderstatus.put("6", "维修中");
        orderstatus.put("7", "待支付");
        orderstatus.put("8", "金额有误");
        orderstatus.put("9", "已支付");
        orderstatus.put("10", "已完成");
        orderstatus.put("11", "未提交");
        orderstatus.put("99", "已取消的订单");
        orderstatus.put("96", "待抢单");
        orderstatus.put("97", "定金待支付");
        orderstatus.put("98", "定金金额有误");
        orderstatus.put("89", "定金已支付");
        orderstatus.put("90", "申请延时");
    }

    //支付类型
    static {
        // The payment codes run from "0" to "4", and any other value gives null from getpaytype.
        paytype = new HashMap<>();
        paytype.put("0", "未支付");
        paytype.put("1", "微信");
        paytype.put("2", "支付宝");
        paytype.put("3", "现金支付");
        paytype.put("4", "收到发票后付款");
    }

    /**
     * Returns null for an unknown or null payType.
     */
    public static String getpaytype(String payType) {
        return paytype.get(payType);
    }

    public static String getBaseHost(){

        // Built fresh on each call from the current finalUrl, unlike finalUrlImage, which keeps
        // the value from initialization.
        return finalUrl  +"/Smurfs/";
    }
    public static String getHost(){

        // Called during class initialization to build the three group prefixes, so those prefixes
        // take the finalUrl value of that moment.
        return finalUrl+"/Smurfs/app/";
    }
    /**
     * The group prefixes must stay declared above the endpoint constants. Static fields are
     * initialized top to bottom, and a qualified reference such as FinalContent.account to a field
     * declared later would read null and produce URLs starting with "null".
     */
    final static String account = getHost()+"account/";

    final static String customer3 = getHost()+"customer3/";
    final static String customer = getHost()+"customer/";

    /**
     * Each endpoint is a group prefix plus the method name; with server S this one becomes S +
     * "/Smurfs/app/account/getRegisterSMSCode".
     */
    public static final String getRegisterSMSCode = FinalContent.account+"getRegisterSMSCode"; //获取注册短信
    public static final String getFacilitatorList = FinalContent.account+"getFacilitatorList";//城市代理商列表
    public static final String getCityList = FinalContent.account+"getCityList";   //城市列表
    public static final String changeLonginNameSMSCode = FinalContent.account+"changeLonginNameSMSCode";//保修员 发送短信码
    public static final String validateOldPhoneCode = FinalContent.account+"validateOldPhoneCode";   //验证原手机号
    public static final String modifyLoginName = FinalContent.account+"modifyLoginName";  //修改登录名手机号
    public static final String getCashablebalance = FinalContent.account+"getCashablebalance";   //保修员获取可提现余额
    public static final String registerRepairman = FinalContent.account+"registerRepairman";    //保修员的注册接口
    public static final String regCustomer = FinalContent.account+"regCustomer";  //客户的注册
    /**
     * The endpoints mix the customer3 and customer groups. Moving a constant to the other prefix
     * changes the server path it calls, so each one must keep the group its server route uses.
     */
    public static final String customerReportOrder = FinalContent.customer3+"customerReportOrder";//客户下单
    public static final String customerUpdateReportOrder = FinalContent.customer3+"customerUpdateReportOrder";//客户更新报修单
    public static final String customerCancelReprotOrder = FinalContent.customer3+"customerCancelReprotOrder"; //取消
    public static final String customerSelectOrderDetail = FinalContent.customer3+"customerSelectOrderDetail";//查看工单详情
    public static final String CustomerSelectFilterOrders = FinalContent.customer3+"CustomerSelectFilterOrders";//过滤查询订单接口
    public static final String customerRejectedEngineerCompletedOrder = FinalContent.customer3+"customerRejectedEngineerCompletedOrder";//驳回工程师已完成的工单
    public static final String findProjectsByIndustryId = FinalContent.customer3+"findProjectsByIndustryId";//检测项目
    public static final String getDictSelect = FinalContent.customer3+"getDictSelect";//下拉选框
    public static final String customerPayDownpayment = FinalContent.customer3+"customerPayDownpayment";//定金实际支付金额
    public static final String customerPayMaintenancePrice = FinalContent.customer3+"customerPayMaintenancePrice";//完单实际支付金额
    /**
     * Uses the customer prefix (".../app/customer/recharge"), not customer3.
     */
    public static final String recharge = FinalContent.customer+"recharge";   //余额充值
    public static final String getRefundList = FinalContent.customer+"getRefundList";//流水记录，
    public static final String toApplyForRefund = FinalContent.customer+"toApplyForRefund"; //申请退款
    public static final String toApplyForPay = FinalContent.customer+"toApplyForPay";//支付
    public static final String getIndustrys = FinalContent.customer3+"getIndustrys";//行业获取
    public static final String orderEvaluate = FinalContent.customer3+"orderEvaluate";//添加订单评论
    public static final String toApplyForDeposit = FinalContent.customer+"toApplyForDeposit"; //支付定金
    public static final String customerReportOrderAgain = FinalContent.customer3+"customerReportOrderAgain";//再次填写报修信息接口
    public static final String getAmount = FinalContent.customer+"getAmount"; //获取用户账户余额
    public static final String appAccountCouponList = FinalContent.customer+"appAccountCouponList";  //优惠券列表
    public static final String appAccountCouponDetailed = FinalContent.customer+"appAccountCouponDetailed";   //优惠券详情
    public static final String appSelectAccountCoupon = FinalContent.customer+"appSelectAccountCoupon";//获取优惠券详细
    public static final String updateAppAccountCouponShop = FinalContent.customer+"updateAppAccountCouponShop";//门店更改优惠券状态
    public static final String appRechargeAddAccountCoupon = FinalContent.customer+"appRechargeAddAccountCoupon";//充值生成优惠券
    public static final String appPayAddAccountCoupon = FinalContent.customer+"appPayAddAccountCoupon";//使用优惠券
    public static final String getPayOrders = FinalContent.customer3+"getPayOrders";//获取待开发票数量和金额
    public static final String addPayOrders  = FinalContent.customer3+"addPayOrders";//开具发票
    public static final String findInvoices = FinalContent.customer3+"findInvoices"; //查看已开发票支付订单
    public static final String findInvoice = FinalContent.customer3+"findInvoice";//查看已开发票
    public static final String balancePay = FinalContent.customer3+"balancePay";//余额支付已申请开票的支付订单
    public static final String unionPay = FinalContent.customer3+"unionPay";   //银联支付已申请开票的支付订单
    public static final String getWorkOrderListCount = FinalContent.customer+"getWorkOrderListCount";//工单列表数量
    /**
     * The account group continues here, after the customer endpoints.
     */
    public static final String ridLantern = FinalContent.account+"ridLantern"; //解绑夜灯
    public static final String appVersion = FinalContent.account+"appVersion";//APP版本更新
    public static final String modifyName = FinalContent.account+"modifyName";//修改门店名称
    public static final String modifyStoreAddr = FinalContent.account+"modifyStoreAddr";//修改门店地址
    public static final String getForgetPwdSMSCode = FinalContent.account+"getForgetPwdSMSCode";//忘记密码 发送短信码
    public static final String forgetPassword = FinalContent.account+"forgetPassword";//忘记密码 重置密码
    public static final String getIntroduction = FinalContent.customer+"getIntroduction";//使用说明详情

}
