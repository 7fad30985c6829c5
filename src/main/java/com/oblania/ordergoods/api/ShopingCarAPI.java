package com.oblania.ordergoods.api;

import java.net.URLEncoder;

public class ShopingCarAPI {
    /**
     * 购物车
     *
     * @param _orgaid
     * @param _gettype
     * @param _ydhid
     * @return
     */
    public static String GetOrderData(String _orgaid, String _gettype, String _ydhid) {
        return "/OrderGoods/ShoppingCar?_orgaid=" + _orgaid + "&_gettype=" + _gettype + "&_ydhid=" + _ydhid;
    }

    /**
     * 删除购物车中的一个商品
     *
     * @param _orgaid
     * @param _itemid
     * @param _usrdef1
     * @param _usrdef2
     * @param _ydhid
     * @return
     */
    public static String DeleteOrderData(String _orgaid, String _itemid, String _usrdef1, String _usrdef2, String _ydhid) {
        return "/OrderGoods/DeleteShoppingCarGoods?_orgaid=" + _orgaid + "&_itemid=" + _itemid + "&_usrdef1=" + URLEncoder.encode(_usrdef1) +
                "&_usrdef2=" + URLEncoder.encode(_usrdef2) + "&_ydhid=" + _ydhid;
    }

    /**
     * 清空购物车
     *
     * @param _orgaid
     * @param _ydhid
     * @return
     */
    public static String deleteShopCarData(String _orgaid, String _ydhid) {
        return "/OrderGoods/ClearShoppingCar?_orgaid=" + _orgaid + "&_ydhid=" + _ydhid;
    }

    /**
     * 促销赠品
     *
     * @param _groupid
     * @param _httpurl
     * @param _amount
     * @param _bzkamount
     * @param _ydhid
     * @return
     */
    public static String GetZpData(String _groupid, String _httpurl, String _amount, String _bzkamount, String _ydhid) {
        return "/OrderGoods/CxZpGoods?_groupid=" + _groupid + "&_httpurl=" + _httpurl + "&_amount=" + _amount +
                "&_bzkamount=" + _bzkamount + "&_ydhid=" + _ydhid;
    }
}
