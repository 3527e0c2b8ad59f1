/*
 * Envelope of customerSelectOrderDetail: one reported repair order as the order, edit and
 * report-again screens read it: state, payment, place, industry and service item, device, contact,
 * time window, description, prices, engineer, warranty and images. Every field is a string.
 */
package com.norlerix.smurfsclient.bean;

import com.norlerix.smurfsclient.base.BaseBean;

public class OrderFitDetailBean extends BaseBean<OrderFitDetailBean.OrderFitDetailModel> {

    public static class OrderFitDetailModel {
        /**
         * id : ID
         * orderState : 订单状态
         * orderStateStr : 订单状态文字
         * deferment : 延期原因（1-等待配件）
         * coupon : 优惠券
         * couponFace : 优惠券面值
         * payType : 支付方式（0-未支付 1-微信 2-支付宝 3-现金 4-收到发票后付款 5-余额 6-银联）
         * address : 地址
         * longitude : 经度
         * latitude : 纬度
         * industryId : 行业ID（-1 自填）
         * industryName : 行业名称
         * serverItemId : 服务项目ID
         * serverItemName : 服务项目名称
         * deviceItem : 设备分类
         * deviceType : 设备型号
         * brand : 品牌
         * name : 联系人
         * phone : 联系电话
         * startTime : 预约开始时间
         * stopTime : 预约结束时间
         * description : 故障描述
         * downpayment : 上门费
         * price : 费用
         * totalPrice : 订单总价
         * engineerName : 工程师
         * engineerPhone : 工程师电话
         * protectDays : 保修天数
         * note : 备注
         * imgUrl : 图片地址（逗号分隔）
         * urgentPayment : 加急费
         */
        private String id;
        private String orderState;
        private String orderStateStr;
        private String deferment;
        private String coupon;
        private String couponFace;
        private String payType;
        private String address;
        private String longitude;
        private String latitude;
        private String industryId;
        private String industryName;
        private String serverItemId;
        private String serverItemName;
        private String deviceItem;
        private String deviceType;
        private String brand;
        private String name;
        private String phone;
        private String startTime;
        private String stopTime;
        private String description;
        private String downpayment;
        private String price;
        private String totalPrice;
        private String engineerName;
        private String engineerPhone;
        private String protectDays;
        private String note;
        private String imgUrl;
        private String urgentPayment;

        public String getId() {
            return id;
        }

        public String getOrderState() {
            return orderState;
        }

        public String getOrderStateStr() {
            return orderStateStr;
        }

        public String getDeferment() {
            return deferment;
        }

        public String getCoupon() {
            return coupon;
        }

        public String getCouponFace() {
            return couponFace;
        }

        public String getPayType() {
            return payType;
        }

        public String getAddress() {
            return address;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getIndustryId() {
            return industryId;
        }

        public String getIndustryName() {
            return industryName;
        }

        public String getServerItemId() {
            return serverItemId;
        }

        public String getServerItemName() {
            return serverItemName;
        }

        public String getDeviceItem() {
            return deviceItem;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public String getBrand() {
            return brand;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStopTime() {
            return stopTime;
        }

        public String getDescription() {
            return description;
        }

        public String getDownpayment() {
            return downpayment;
        }

        public String getPrice() {
            return price;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getEngineerName() {
            return engineerName;
        }

        public String getEngineerPhone() {
            return engineerPhone;
        }

        public String getProtectDays() {
            return protectDays;
        }

        public String getNote() {
            return note;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getUrgentPayment() {
            return urgentPayment;
        }
    }
}
