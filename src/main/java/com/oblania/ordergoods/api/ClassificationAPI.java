package com.oblania.ordergoods.api;

import java.net.URLEncoder;

public class ClassificationAPI {
    /**
     * 分类页样式(1:左右分类 2:二级分类 3:三级分类 4:分组分类)
     *
     * @param _ydhid
     * @return
     */
    public static String getClassficationType(String _ydhid) {
        return "/goodsgroup/GoodsGroupCaseType?_ydhid=" + _ydhid;
    }

    /**
     * 商品分类(一级)
     *
     * @param _orgaid
     * @param _ydhid
     * @return
     */
    public static String getCicUrl(String _orgaid, String _ydhid) {
        return "/goodsgroup/GoodsGroup?_orgaid=" + _orgaid + "&_ydhid=" + _ydhid;
    }

    /**
     * 某分类下的商品
     *
     * @param _orgaid
     * @param _httpurl
     * @param _groupid
     * @param _orderby 1:综合排序 2:价格排序 3:人气排序
     * @param _asc     1:升序 0:降序
     * @param _pageno
     * @param _pp      品牌
     * @param _ydhid
     * @return
     */
    public static String getCicChildUrl(String _orgaid, String _httpurl, String _groupid, String _orderby, String _asc, String _pageno, String _pp, String _ydhid) {
        return "/goodsgroup/GroupGoods?_orgaid=" + _orgaid + "&_httpurl=" + _httpurl + "&_groupid=" + _groupid + "&_orderby=" + _orderby +
                "&_asc=" + _asc + "&_pageno=" + _pageno + "&_pp=" + _pp + "&_ydhid=" + _ydhid;
    }

    /**
     * 分类(二级、三级), _parentid 为 0 时取第一级
     *
     * @param _orgaid
     * @param _httpurl
     * @param _parentid
     * @param _ydhid
     * @return
     */
    public static String getCicSecondUrl(String _orgaid, String _httpurl, String _parentid, String _ydhid) {
        return "/goodsgroup/GoodsGroupCase2?_orgaid=" + _orgaid + "&_httpurl=" + _httpurl + "&_parentid=" + _parentid + "&_ydhid=" + _ydhid;
    }

    /**
     * 分组分类
     *
     * @param _orgaid
     * @param _httpurl
     * @param _ydhid
     * @return
     */
    public static String getCicThirdUrl(String _orgaid, String _httpurl, String _ydhid) {
        return "/goodsgroup/GoodsGroupCase4?_orgaid=" + _orgaid + "&_httpurl=" + _httpurl + "&_ydhid=" + _ydhid;
    }

    /**
     * 搜索页: 历史搜索与热门商品
     *
     * @param _orgaid
     * @param _httpurl
     * @param _ydhid
     * @return
     */
    public static String getCicSearchUrl(String _orgaid, String _httpurl, String _ydhid) {
        return "/goodsgroup/SearchPage?_orgaid=" + _orgaid + "&_httpurl=" + _httpurl + "&_ydhid=" + _ydhid;
    }

    /**
     * 清除搜索历史
     *
     * @param _orgaid
     * @param _ydhid
     * @return
     */
    public static String clearHistoryUrl(String _orgaid, String _ydhid) {
        return "/goodsgroup/ClearSearchHistory?_orgaid=" + _orgaid + "&_ydhid=" + _ydhid;
    }

    /**
     * 搜索结果
     *
     * @param _orgaid
     * @param _httpurl
     * @param _goodsgroupid 0 为查全部
     * @param _orderby
     * @param _desc
     * @param _pageno
     * @param _searchvalue
     * @param _ydhid
     * @return
     */
    public static String getSearchResultUrl(String _orgaid, String _httpurl, String _goodsgroupid, String _orderby, String _desc, String _pageno, String _searchvalue, String _ydhid) {
        return "/goodsgroup/SearchGoods?_orgaid=" + _orgaid + "&_httpurl=" + _httpurl + "&_goodsgroupid=" + _goodsgroupid +
                "&_orderby=" + _orderby + "&_desc=" + _desc + "&_pageno=" + _pageno +
                "&_searchvalue=" + URLEncoder.encode(_searchvalue == null ? "" : _searchvalue) + "&_ydhid=" + _ydhid;
    }
}
