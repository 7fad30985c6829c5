package com.oblania.ordergoods.api;

public class HomeAPI {
    /**
     * 首页-推荐商品
     *
     * @param _orgaid
     * @param _httpurl
     * @param _pageno
     * @param _ydhid
     * @return
     */
    public static String introduceUrl(String _orgaid, String _httpurl, String _pageno, String _ydhid) {
        return "/homepage/GoodsIntroduce?_orgaid=" + _orgaid + "&_httpurl=" + _httpurl + "&_pageno=" + _pageno + "&_ydhid=" + _ydhid;
    }

    /**
     * 首页-分组商品
     *
     * @param _orgaid
     * @param _httpurl
     * @param _pageno
     * @param _groupid 分组
     * @param _ydhid
     * @return
     */
    public static String divideUrl(String _orgaid, String _httpurl, String _pageno, String _groupid, String _ydhid) {
        return "/homepage/GoodsDivide?_orgaid=" + _orgaid + "&_httpurl=" + _httpurl + "&_pageno=" + _pageno +
                "&_groupid=" + _groupid + "&_ydhid=" + _ydhid;
    }

    /**
     * 首页-轮播图、logo、分组
     *
     * @param _orgaid
     * @param _httpurl
     * @param _ydhid
     * @return
     */
    public static String getImageUrl(String _orgaid, String _httpurl, String _ydhid) {
        return "/homepage/HomePageImage?_orgaid=" + _orgaid + "&_httpurl=" + _httpurl + "&_ydhid=" + _ydhid;
    }

    /**
     * 首页-销量排行
     *
     * @param _orgaid
     * @param _httpurl
     * @param _ydhid
     * @return
     */
    public static String getTopUrl(String _orgaid, String _httpurl, String _ydhid) {
        return "/homepage/TopTen?_orgaid=" + _orgaid + "&_httpurl=" + _httpurl + "&_ydhid=" + _ydhid;
    }

    /**
     * 视频专区-分类
     *
     * @param _ydhid
     * @return
     */
    public static String getVideoGroup(String _ydhid) {
        return "/homepage/VideoGroup?_ydhid=" + _ydhid;
    }

    /**
     * 视频专区-视频列表
     *
     * @param _classname
     * @param _httpurl
     * @param _ydhid
     * @return
     */
    public static String getVideoList(String _classname, String _httpurl, String _ydhid) {
        return "/homepage/VideoList?_classname=" + _classname + "&_httpurl=" + _httpurl + "&_ydhid=" + _ydhid;
    }

    /**
     * 新品速递-分类
     *
     * @param _ydhid
     * @return
     */
    public static String getNewGoodsKind(String _ydhid) {
        return "/homepage/NewGoodsGroup?_ydhid=" + _ydhid;
    }

    /**
     * 新品速递-商品
     *
     * @param _orgaid
     * @param _httpurl
     * @param _pageno
     * @param _classname
     * @param _ydhid
     * @return
     */
    public static String getNewGoodsData(String _orgaid, String _httpurl, String _pageno, String _classname, String _ydhid) {
        return "/homepage/NewGoods?_orgaid=" + _orgaid + "&_httpurl=" + _httpurl + "&_pageno=" + _pageno +
                "&_classname=" + _classname + "&_ydhid=" + _ydhid;
    }

    /**
     * 常购清单
     *
     * @param _orgaid
     * @param _httpurl
     * @param _pageno
     * @param _classname
     * @param _ydhid
     * @return
     */
    public static String getOftenData(String _orgaid, String _httpurl, String _pageno, String _classname, String _ydhid) {
        return "/goodsgroup/OftenBuy?_orgaid=" + _orgaid + "&_httpurl=" + _httpurl + "&_pageno=" + _pageno +
                "&_classname=" + _classname + "&_ydhid=" + _ydhid;
    }

    /**
     * 促销分类(_cxtype: 6 大赠促销, 7 特价专区, 其他为满立减/满立赠)
     *
     * @param _orgaid
     * @param _ydhid
     * @param _cxtype
     * @return
     */
    public static String getSpecialClass(String _orgaid, String _ydhid, String _cxtype) {
        return "/cxpages/CxGroup?_orgaid=" + _orgaid + "&_ydhid=" + _ydhid + "&_cxtype=" + _cxtype;
    }

    /**
     * 大赠促销分类
     *
     * @param _orgaid
     * @param _ydhid
     * @param _cxtype
     * @return
     */
    public static String getDzZeng(String _orgaid, String _ydhid, String _cxtype) {
        return getSpecialClass(_orgaid, _ydhid, _cxtype);
    }

    /**
     * 特价专区-商品
     *
     * @param _orgaid
     * @param _httpurl
     * @param _pageno
     * @param _ydhid
     * @param _classname
     * @param _groupid
     * @return
     */
    public static String getSpecialGroupData(String _orgaid, String _httpurl, String _pageno, String _ydhid, String _classname, String _groupid) {
        return "/cxpages/SpecialGoods?_orgaid=" + _orgaid + "&_httpurl=" + _httpurl + "&_pageno=" + _pageno + "&_ydhid=" + _ydhid +
                "&_classname=" + _classname + "&_groupid=" + _groupid;
    }

    /**
     * 大赠促销-商品
     *
     * @param _orgaid
     * @param _httpurl
     * @param _classname
     * @param _pageno
     * @param _ydhid
     * @param _billid
     * @return
     */
    public static String getDaZeng(String _orgaid, String _httpurl, String _classname, String _pageno, String _ydhid, String _billid) {
        return "/cxpages/DaZengGoods?_orgaid=" + _orgaid + "&_httpurl=" + _httpurl + "&_classname=" + _classname +
                "&_pageno=" + _pageno + "&_ydhid=" + _ydhid + "&_billid=" + _billid;
    }

    /**
     * 满减活动
     *
     * @param _orgaid
     * @param _pageno
     * @param _httpurl
     * @param _ydhid
     * @return
     */
    public static String getManCut(String _orgaid, String _pageno, String _httpurl, String _ydhid) {
        return "/cxpages/ManCut?_orgaid=" + _orgaid + "&_pageno=" + _pageno + "&_httpurl=" + _httpurl + "&_ydhid=" + _ydhid;
    }

    /**
     * 满立减/满立赠列表
     *
     * @param _orgaid
     * @param _httpurl
     * @param _type    1 为满立赠, 其他为满立减
     * @param _ydhid
     * @return
     */
    public static String getFullReduceList(String _orgaid, String _httpurl, String _type, String _ydhid) {
        return "/cxpages/FullReduceList?_orgaid=" + _orgaid + "&_httpurl=" + _httpurl + "&_type=" + _type + "&_ydhid=" + _ydhid;
    }

    /**
     * 满立减/满立赠-分组商品
     *
     * @param _orgaid
     * @param _httpurl
     * @param _ydhid
     * @param _type
     * @param _groupid
     * @return
     */
    public static String getBuyCutData(String _orgaid, String _httpurl, String _ydhid, String _type, String _groupid) {
        return "/cxpages/FullReduceGoods?_orgaid=" + _orgaid + "&_httpurl=" + _httpurl + "&_ydhid=" + _ydhid +
                "&_type=" + _type + "&_groupid=" + _groupid;
    }

    /**
     * 满立赠-赠品
     *
     * @param _httpurl
     * @param _interid 活动id
     * @param _ydhid
     * @return
     */
    public static String getSendGoods(String _httpurl, String _interid, String _ydhid) {
        return "/cxpages/FullReduceSendGoods?_httpurl=" + _httpurl + "&_interid=" + _interid + "&_ydhid=" + _ydhid;
    }

    /**
     * 每样必选-获取上次数量
     *
     * @param _orgaid
     * @param _interid
     * @param _ydhid
     * @return
     */
    public static String getFullQuty(String _orgaid, String _interid, String _ydhid) {
        return "/cxpages/FullReduceGetQty?_orgaid=" + _orgaid + "&_interid=" + _interid + "&_ydhid=" + _ydhid;
    }

    /**
     * 每样必选-保存数量
     *
     * @param _orgaid
     * @param _interid
     * @param _qty
     * @param _ydhid
     * @return
     */
    public static String saveFullQuty(String _orgaid, String _interid, String _qty, String _ydhid) {
        return "/cxpages/FullReduceSetQty?_orgaid=" + _orgaid + "&_interid=" + _interid + "&_qty=" + _qty + "&_ydhid=" + _ydhid;
    }

    /**
     * 限时抢购-分类
     *
     * @param _orgaid
     * @param _ydhid
     * @return
     */
    public static String getBuyTime(String _orgaid, String _ydhid) {
        return "/cxpages/BuyTimeGroup?_orgaid=" + _orgaid + "&_ydhid=" + _ydhid;
    }

    /**
     * 限时抢购-商品
     *
     * @param _orgaid
     * @param _httpurl
     * @param _classname
     * @param _ydhid
     * @return
     */
    public static String getBuyTimeData(String _orgaid, String _httpurl, String _classname, String _ydhid) {
        return "/cxpages/BuyTimeGoods?_orgaid=" + _orgaid + "&_httpurl=" + _httpurl + "&_classname=" + _classname + "&_ydhid=" + _ydhid;
    }

    /**
     * 下单送券
     *
     * @param _orgaid
     * @param _ydhid
     * @return
     */
    public static String sendCoupon(String _orgaid, String _ydhid) {
        return "/cxpages/SendCoupon?_orgaid=" + _orgaid + "&_ydhid=" + _ydhid;
    }

    /**
     * 整单促销
     *
     * @param _orgaid
     * @param _httpurl
     * @param _ydhid
     * @return
     */
    public static String getSupplierOne(String _orgaid, String _httpurl, String _ydhid) {
        return "/cxpages/ZhengDan?_orgaid=" + _orgaid + "&_httpurl=" + _httpurl + "&_ydhid=" + _ydhid;
    }
}
