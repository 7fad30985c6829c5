package com.oblania.ordergoods.api;

import java.net.URLEncoder;

public class OrderAPI {
    /**
     * 商品详情
     *
     * @param _httpurl
     * @param _orgaid
     * @param _itemid
     * @param _usrdef1
     * @param _usrdef2
     * @return
     */

    public static String getGoodsInfo(String _httpurl, String _orgaid, String _itemid, String _usrdef1, String _usrdef2, String _ydhid) {
        return "/goodsinfo/goodsinfo?_httpurl=" + _httpurl + "&_orgaid=" + _orgaid + "&_itemid=" + _itemid +
                "&_usrdef1=" + URLEncoder.encode(_usrdef1) + "&_usrdef2=" + URLEncoder.encode(_usrdef2) + "&_ydhid=" + _ydhid;
    }

    /**
     * 获取已经选用户定义的数据
     *
     * @return
     */

    public static String getUrserInfo(String _orgaid, String _itemid, String _usrdef1, String _usrdef2, String _ydhid, String _httpurl) {
        return "/goodsinfo/GoodsAttribData?_orgaid=" + _orgaid + "&_itemid=" + _itemid + "&_usrdef1=" + URLEncoder.encode(_usrdef1) +
                "&_usrdef2=" + URLEncoder.encode(_usrdef2) + "&_ydhid=" + _ydhid + "&_httpurl=" + _httpurl;
    }

    public static String getNewUrserInfo(String _itemid, String _clicktype, String _clickvalue, String _ydhid) {
        return "/goodsinfo/SetUsrDefEnable?_itemid=" + _itemid +
                "&_clicktype=" + _clicktype + "&_clickvalue=" + _clickvalue + "&_ydhid=" + _ydhid;
    }


    /**
     * 获取某一个属性库存
     *
     * @param _orgaid
     * @param _itemid
     * @param _usrdef1
     * @param _usrdef2
     * @return
     */

    public static String getStocky(String _orgaid, String _itemid, String _usrdef1, String _usrdef2, String _ydhid) {
        return "/goodsinfo/goodsgetstockqty?_orgaid=" + _orgaid + "&_itemid=" + _itemid + "&_usrdef1=" + URLEncoder.encode(_usrdef1) +
                "&_usrdef2=" + URLEncoder.encode(_usrdef2) + "&_ydhid=" + _ydhid;
    }

    /**
     * 获取同类产品
     *
     * @param _httpurl
     * @param _orgaid
     * @param _itemid
     * @return
     */

    public static String getSameGoods(String _httpurl, String _orgaid, String _itemid, String _ydhid) {
        return "/goodsinfo/samegoods?_httpurl=" + _httpurl + "&_orgaid=" + _orgaid +
                "&_itemid=" + _itemid + "&_ydhid=" + _ydhid;

    }

    /**
     * 获取单位列表
     *
     * @param _itemid
     * @param _orgaid
     * @param _usrdef1
     * @param _usrdef2
     * @return
     */
    public static String getUnitList(String _itemid, String _orgaid, String _usrdef1, String _usrdef2, String _buyqty, String _ydhid) {
        return "/goodsinfo/GetUnitList?_itemid=" + _itemid + "&_orgaid=" + _orgaid + "&_usrdef1=" + URLEncoder.encode(_usrdef1) +
                "&_usrdef2=" + URLEncoder.encode(_usrdef2) + "&_buyqty=" + _buyqty + "&_ydhid=" + _ydhid;
    }

    /**
     * 获取图文介绍
     *
     * @param _itemid
     * @return
     */
    public static String getImageViewDetailList(String _itemid, String _ydhid) {
        return "/goodsinfo/GoodsIntroduce?_itemid=" + _itemid + "&_ydhid=" + _ydhid;
    }

    /**
     * 获取已经购买清单
     *
     * @param _orgaid
     * @param _itemid
     * @return
     */
    public static String getBuyDetail(String _orgaid, String _itemid, String _ydhid) {
        return "/goodsinfo/GetUsrDefDataList?_orgaid=" + _orgaid + "&_itemid=" + _itemid + "&_ydhid=" + _ydhid;
    }

    /**
     * 删除一件或多件单一清单
     *
     * @param _orgaid
     * @param _itemid
     * @return
     */

    public static String deleteBuyDetail(String _orgaid, String _itemid, String _ydhid) {
        return "/goodsinfo/DeleteGoods?_orgaid=" + _orgaid + "&_itemid=" + _itemid + "&_ydhid=" + _ydhid;
    }

    /**
     * 清单中删除一个没件数量
     *
     * @param _orgaid
     * @param _itemid
     * @param _usrdef1
     * @param _usrdef2
     * @return
     */
    public static String deleteOneBuyDetail(String _orgaid, String _itemid, String _usrdef1, String _usrdef2, String _ydhid) {
        return "/goodsinfo/DelGoodsAttrib?_orgaid=" + _orgaid + "&_itemid=" + _itemid + "&_usrdef1=" + URLEncoder.encode(_usrdef1) +
                "&_usrdef2=" + URLEncoder.encode(_usrdef2) + "&_ydhid=" + _ydhid;
    }

    /**
     * 更改清单中一件取件数量
     *
     * @param _orgaid
     * @param _itemid
     * @param _usrdef1
     * @param _usrdef2
     * @param _qty
     * @return
     */

    public static String changeOneBuyDetail(String _orgaid, String _itemid, String _usrdef1, String _usrdef2, String _qty, String _ydhid) {
        return "/goodsinfo/SaveQty?_orgaid=" + _orgaid + "&_itemid=" + _itemid + "&_usrdef1=" + URLEncoder.encode(_usrdef1) +
                "&_usrdef2=" + URLEncoder.encode(_usrdef2) + "&_qty=" + _qty + "&_ydhid=" + _ydhid;
    }

    /**
     * 获取当前商品信息
     *
     * @param _orgaid
     * @param _itemid
     * @param _usrdef1
     * @param _usrdef2
     * @return
     */
    public static String changeOneGetStory(String _orgaid, String _itemid, String _usrdef1, String _usrdef2, String _ydhid) {
        return "/goodsinfo/GetQty?_orgaid=" + _orgaid + "&_itemid=" + _itemid + "&_usrdef1=" + URLEncoder.encode(_usrdef1) +
                "&_usrdef2=" + URLEncoder.encode(_usrdef2) + "&_ydhid=" + _ydhid;
    }

    /**
     * 添加收藏
     *
     * @param _itemid
     * @param _orgaid
     * @return
     */

    public static String addCollect(String _itemid, String _orgaid, String _ydhid) {
        return "/others/AddToCollect?_itemid=" + _itemid + "&_orgaid=" + _orgaid + "&_ydhid=" + _ydhid;
    }

    /**
     * 清除收藏记录
     *
     * @param _itemid
     * @param _orgaid
     * @param _typeid
     * @return
     */

    public static String clearCollect(String _itemid, String _orgaid, String _typeid, String _ydhid) {
        return "/others/ClearCollectHistory?_itemid=" + _itemid + "&_orgaid=" + _orgaid + "&_typeid=" + _typeid + "&_ydhid=" + _ydhid;
    }

    /**
     * 添加至购物车列表
     *
     * @param _itemid
     * @param _orgaid
     * @param _typeid
     * @param _qtylist
     * @param _ydhid
     * @return
     */

    public static String addOrder(String _itemid, String _orgaid, String _typeid, String _qtylist, String _ydhid) {
        return "/goodsinfo/savegoods?_itemid=" + _itemid + "&_orgaid=" + _orgaid + "&_typeid=" + _typeid + "&_qtylist=" + _qtylist + "&_ydhid=" + _ydhid;
    }

    /**
     * 跟新购物清单所有参数
     *
     * @param _ydhid
     * @return
     */

    public static String addOrderPost(String _ydhid) {
        return "/goodsinfo/savegoods?_ydhid=" + _ydhid;
    }

    /**
     * 获取当前用户优惠券
     *
     * @param _ydhid
     * @return
     */
    public static String getCoupon(String _ydhid) {
        return "/Others/NewOrgaCoupon?" +
                "_ydhid=" + _ydhid;
    }

    /**
     * 获取优惠券分类
     *
     * @param _ydhid
     * @return
     */

    public static String getCouponClass(String _ydhid) {
        return "/Others/NewOrgaGoodsClass?" +
                "_ydhid=" + _ydhid;
    }

    /**
     * 获取优惠券规则
     *
     * @param _httpurl
     * @param _typeid
     * @return
     */

    public static String getRule(String _httpurl, String _typeid, String _ydhid) {
        return "/others/PageImageList?" +
                "_httpurl=" + _httpurl + "&_typeid=" + _typeid + "&_ydhid=" + _ydhid;
    }

    /**
     * 立即使用
     *
     * @param _orgaid
     * @return
     */

    public static String getNewCoupon(String _orgaid, String _ydhid) {
        return "/Others/NewOrgaCouponSave?_orgaid=" + _orgaid + "&_ydhid=" + _ydhid;
    }

    /**
     * 获取使用优惠券产品
     *
     * @param _orgaid
     * @param _httpurl
     * @param _pageno
     * @param _class
     * @param _ydhid
     * @return
     */

    public static String getCouponGoods(String _orgaid, String _httpurl, String _pageno, String _class, String _ydhid) {
        return "/Others/NewOrgaGoods?" +
                "_orgaid=" + _orgaid + "&_httpurl=" + _httpurl + "&_class=" + _class + "&_pageno=" + _pageno + "&_ydhid=" + _ydhid;

    }

    /**
     * 获取购物车钱数和折扣明细
     *
     * @param _orgaid
     * @param _httpurl
     * @param _ydhid
     * @return
     */

    public static String getOrderDetail(String _orgaid, String _httpurl, String _ydhid) {
        return "/ydhshoppingcar/OrderConfirmInfo?_orgaid=" + _orgaid + "&_httpurl=" + _httpurl + "&_ydhid=" + _ydhid;
    }

    /**
     * 获取所有虚拟币
     *
     * @param _orgaid
     * @param _maxamount
     * @param _ydhid
     * @return
     */

    public static String getVirtualMoney(String _orgaid, String _maxamount, String _ydhid) {
        return "/OrderGoods/VirtualMoney?" +
                "_orgaid=" + _orgaid + "&_maxamount=" + _maxamount + "&_ydhid=" + _ydhid;
    }


    /**
     * 提交订单前检查
     *
     * @param _orgaid
     * @param _ydhid
     * @return
     */

    public static String COfirmSubmitOrder(String _orgaid, String _ydhid) {
        return "/ordergoods/saveordercheck?_orgaid=" + _orgaid + "&_ydhid=" + _ydhid;
    }

    /**
     * 提交订单
     *
     * @param _orgaid
     * @param _remark
     * @param _presendlist
     * @param _device
     * @param _couponidlist
     * @param _couponamount
     * @param _VRMoneyExAmount
     * @param _UseVRMoneyValue
     * @param _balPayment
     * @param _deliverystyle
     * @param _paymode
     * @param _ydhid
     * @return
     */
    public static String submitOrder(String _orgaid, String _remark, String _presendlist, String _device, String _couponidlist,
                                     String _couponamount, String _VRMoneyExAmount, String _UseVRMoneyValue, String _balPayment
            , String _deliverystyle, String _paymode, String _ydhid) {
        return "/ordergoods/SaveOrder?" +
                "_orgaid=" + _orgaid + "&_remark=" + _remark + "&_presendlist=" +
                _presendlist + "&_device=" + _device + "&_couponidlist=" + _couponidlist +
                "&_couponamount=" + _couponamount + "&_VRMoneyExAmount=" + _VRMoneyExAmount + "&_UseVRMoneyValue=" +
                _UseVRMoneyValue + "&_balPayment=" + _balPayment + "&_deliverystyle=" + _deliverystyle + "&_paymode=" +
                _paymode + "&_ydhid=" + _ydhid;
    }

    /**
     * 获取支付宝
     *
     * @param _httpurl
     * @param _orderbillid
     * @param _ydhid
     * @return
     */

    public static String alipay(String _httpurl, String _orderbillid, String _ydhid) {
        return "/OrderGoods/PayMentInfoAliPay?" +
                "_httpurl=" + _httpurl + "&_orderbillid=" + _orderbillid + "&_ydhid=" + _ydhid;
    }

    /**
     * 获取微信支付信息
     *
     * @param _httpurl
     * @param _orderbillid
     * @param _ydhid
     * @return
     */
    public static String weixinPay(String _httpurl, String _orderbillid, String _ydhid) {
        return "/OrderGoods/PayMentInfoWechat?" +
                "_httpurl=" + _httpurl + "&_orderbillid=" + _orderbillid + "&_ydhid=" + _ydhid;
    }

    /**
     * 微信零钱认证支付
     *
     * @param _httpurl
     * @param _orderbillid
     * @param _paymentamount
     * @param _ydhid
     * @return
     */

    public static String weixinPayTwo(String _httpurl, String _orderbillid, String _paymentamount, String _ydhid) {
        return "/api/ApiWxPay/PostWxConfirmPay?_httpurl=" + _httpurl + "&_orderbillid=" + _orderbillid + "&_paymentamount=" + _paymentamount + "&_ydhid=" + _ydhid;
    }

    public static String getOrderMessage(String _httpurl, String _orderbillid, String _orgaid, String _ydhid) {
        return "/ordergoods/orderpayment?_httpurl=" + _httpurl + "&_orderbillid=" + _orderbillid + "&_orgaid=" + _orgaid + "&_ydhid=" + _ydhid;
    }

    /**
     * 获取订单跟踪详情
     *
     * @param _httpurl
     * @param _orderbillid
     * @param _ydhid
     * @return
     */

    public static String getOrderMessageDetail(String _httpurl, String _orderbillid, String _ydhid) {
        return "/aboutme/OrderPushTrace?_httpurl=" + _httpurl + "&_orderbillid=" + _orderbillid + "&_ydhid=" + _ydhid;
    }

    /**
     * 取消订单
     *
     * @param _billid
     * @return
     */

    public static String cancalOrder(String _billid, String _ydhid) {
        return "/Aboutme/ordercancel?_billid=" + _billid + "&_ydhid=" + _ydhid;
    }

    /**
     * 获取支付方式
     *
     * @param _ydhid
     * @return
     */

    public static String getPayType(String _ydhid) {
        return "/OrderGoods/GetPayMentModeList?_ydhid=" + _ydhid;
    }

    /**
     * 立即购买
     *
     * @param _ydhid
     * @param _orgaid
     * @param _itemid
     * @param _bzkprice
     * @param _price
     * @param _qty
     * @param _cxtypeid
     * @return
     */
    public static String goodsbuy(String _ydhid, String _orgaid, String _itemid, String _bzkprice, double _price, String _qty, int _cxtypeid, int _sdyhbillid) {
        return "/GoodsInfo/SavebuyQty?_ydhid=" + _ydhid + "&_orgaid=" + _orgaid + "&_itemid=" + _itemid + "&_bzkprice=" + _bzkprice +
                "&_price=" + _price + "&_qty=" + _qty + "&_sdyhbillid=" + _sdyhbillid + "&_cxtypeid=" + _cxtypeid;
    }
}
