package com.oblania.ordergoods.api;

public class PersonalAPI {
    /**
     * 获取优惠券
     *
     * @param _orgaid
     * @param _ydhid
     * @return
     */
    public static String getCoupon(String _orgaid, String _ydhid) {
        return "/OrderGoods/couponlist?_orgaid=" + _orgaid + "&_ydhid=" + _ydhid;
    }


    /**
     * 获取标准地址
     *
     * @param _orgaid
     * @param _ydhid
     * @param _x
     * @param _y
     * @return
     */
    public static String saveAddress(String _orgaid, String _ydhid, String _x, String _y) {
        return "/ywqitemdata/setgpspositionydh?_orgaid=" + _orgaid + "&_ydhid=" + _ydhid + "&_x=" + _x + "&_y=" + _y;
    }

    /**
     * 传递图片
     *
     * @return
     */

    public static String postImg() {
        return "/HttpHandler/SuggestHandler.ashx";
    }

    /**
     * 我的订单数目
     *
     * @param _orgaid
     * @param _gettype
     * @param _ydhid
     * @return
     */
    public static String getAllOrder(String _orgaid, String _gettype, String _ydhid) {
        return "/Aboutme/ordertrace?_orgaid=" + _orgaid + "&_gettype=" + _gettype + "&_ydhid=" + _ydhid;
    }

    /**
     * 待审种订单
     *
     * @param _orgaid
     * @param _httpurl
     * @param _ydhid
     * @return
     */
    public static String getOrdertracedsl(String _orgaid, String _httpurl, String _ydhid) {
        return "/aboutme/ordertracedsl?_orgaid=" + _orgaid + "&_httpurl=" + _httpurl + "&_ydhid=" + _ydhid;
    }

    /**
     * 等待付款订单
     *
     * @param _orgaid
     * @param _httpurl
     * @param _ydhid
     * @return
     */
    public static String getOrdertracedsh(String _orgaid, String _httpurl, String _ydhid) {
        return "/aboutme/ordertracedsh?_orgaid=" + _orgaid + "&_httpurl=" + _httpurl + "&_ydhid=" + _ydhid;
    }

    /**
     * 获取所有订单
     *
     * @param _orgaid
     * @param _httpurl
     * @param _ydhid
     * @return
     */
    public static String getOrdertrace(String _orgaid, String _httpurl, int _pageno, String _ydhid) {
        return "/aboutme/ordertrace?_orgaid=" + _orgaid + "&_httpurl=" + _httpurl + "&_pageno=" + _pageno + "&_ydhid=" + _ydhid;
    }

    /**
     * 顾客收货
     *
     * @param _billid
     * @return
     */

    public static String orderConfirm(String _billid, String _ydhid) {
        return "/Aboutme/OrderConfirm?" +
                "_billid=" + _billid + "&_ydhid=" + _ydhid;
    }

    /**
     * 获取待评价订单
     *
     * @param orgaid
     * @param _ydhid
     * @return
     */

    public static String evaluteOrder(String orgaid, String _ydhid) {
        return "/Aboutme/orderprepareeval?" +
                "_orgaid=" + orgaid + "&_ydhid=" + _ydhid;
    }

    /**
     * 获取个人信息
     *
     * @param orgaid
     * @param _ydhid
     * @return
     */
    public static String personMessage(String orgaid, String _ydhid) {
        return "/Aboutme/AboutMeInfo?" +
                "_orgaid=" + orgaid + "&_ydhid=" + _ydhid;
    }

    /**
     * 获取已经评论内容
     *
     * @param _interid
     * @return
     */
    public static String getEvalute(String _interid, String _ydhid) {
        return "/Aboutme/OrderEvalGet?" +
                "_interid=" + _interid + "&_ydhid=" + _ydhid;
    }

    /**
     * 获取个人信息
     *
     * @param _orgaid
     * @param _ydhid
     * @return
     */

    public static String getMessage(String _orgaid, String _ydhid) {
        return "/aboutme/GetMyInfo?" +
                "_orgaid=" + _orgaid + "&_ydhid=" + _ydhid;
    }

    /**
     * 改变隐藏价格状态（密码 _pwd 随请求体发送）
     *
     * @param _ydhid
     * @param _orgaid
     * @return
     */
    public static String updateHidePrice(String _ydhid, String _orgaid) {
        return "/aboutme/checkpwd/?_ydhid=" + _ydhid +
                "&_orgaid=" + _orgaid;
    }

    /**
     * 更改个人信息
     *
     * @param _orgaid
     * @param _type
     * @param _value
     * @param _ydhid
     * @return
     */
    public static String setMessage(String _orgaid, String _type, String _value, String _ydhid) {
        return "/Aboutme/SetMyInfo?" +
                "_orgaid=" + _orgaid + "&_value=" + _value + "&_type=" + _type + "&_ydhid=" + _ydhid;
    }

    /**
     * 提交评论
     *
     * @param _orgaid
     * @param _interid
     * @param _buyscore
     * @param _buyeval
     * @param _shscore
     * @param _sheval
     * @param _suggest
     * @param _ydhid
     * @return
     */

    public static String submitEvalute(String _orgaid, String _interid, String _buyscore, String _buyeval, String _shscore,
                                       String _sheval, String _suggest, String _ydhid) {
        return "/Aboutme/OrderEvalSet?" +
                "_interid=" + _interid + "&_buyscore=" + _buyscore +
                "&_buyeval=" + _buyeval + "&_shscore=" + _shscore + "&_sheval=" + _sheval
                + "&_suggest=" + _suggest + "&_orgaid=" + _orgaid + "&_ydhid=" + _ydhid;
    }


    /**
     * @param _orgaid 用户id
     * @param _httpurl 获取服务器地址
     * @param _typeid 0商品 1促销商品
     * @param _pageno 页码
     * @return
     */

    public static String collectHistory(String _orgaid, String _httpurl, String _typeid, String _pageno, String _ydhid) {
        return "/ydhgoodsgroup/CollectHistory?" +
                "_orgaid=" + _orgaid + "&_httpurl=" + _httpurl + "&_typeid=" + _typeid +
                "&_pageno=" + _pageno + "&_ydhid=" + _ydhid;

    }

    /**
     * @param _orgaid 用户id
     * @param _httpurl 获取服务器地址
     * @param _typeid 0商品 1促销商品
     * @param _itemid 商品id
     * @param _ydhid 用户ID
     * @return
     */


    public static String delCollectHistory(String _orgaid, String _httpurl, String _typeid, String _itemid, String _ydhid) {
        return "/ydhgoodsgroup/CollectHistoryClear?" +
                "_orgaid=" + _orgaid + "&_httpurl=" + _httpurl + "&_typeid=" +
                _typeid + "&_itemidlist=" + _itemid + "&_ydhid=" + _ydhid;
    }

    /**
     * @param _orgaid 用户id
     * @param _typeid 0商品 1促销商品
     * @param _ydhid 用户ID
     * @return
     */

    public static String delAllCollectHistory(String _orgaid, String _typeid, String _ydhid) {
        return "/ydhgoodsgroup/CollectHistoryClear?" +
                "_orgaid=" + _orgaid + "&_typeid=" + _typeid + "&_ydhid=" + _ydhid;

    }

    /**
     * 修改密码（新旧密码 _newpwd、_oldpwd 随请求体发送）
     *
     * @param _orgaid
     * @return
     */
    public static String changePass(String _orgaid, String _ydhid) {
        return "/AboutMe/ModifyPassword?_orgaid=" + _orgaid + "&_ydhid=" + _ydhid;
    }

    /**
     * @param _orgaid 用户id
     * @param _gettype 0加盟 1合伙人
     * @param _pageno 页码
     * @param _ydhid 用户ID
     * @return
     */


    public static String getAboutme(String _orgaid, String _gettype, String _pageno, String _ydhid) {
        return "/ydhaboutme/jhlist?_orgaid=" + _orgaid + "&_pageno=" + _pageno + "&_gettype=" + _gettype + "&_ydhid=" + _ydhid;

    }

    /**
     * 获取待付款列表
     *
     * @param _orgaid
     * @param _pageno
     * @param _ydhid
     * @return
     */
    public static String getPayMent(String _orgaid, String _pageno, String _ydhid) {
        return "/aboutme/fklist?" +
                "_orgaid=" + _orgaid + "&_pageno=" + _pageno + "&_ydhid=" + _ydhid;
    }


    /**
     * 获取待对账列表
     *
     * @param _orgaid
     * @param _pageno
     * @param _ydhid
     * @return
     */
    public static String getBill(String _orgaid, String _pageno, String _ydhid) {
        return "/aboutme/dzdlist?" +
                "_orgaid=" + _orgaid + "&_pageno=" + _pageno + "&_ydhid=" + _ydhid;
    }

    /**
     * 获取我的优惠券列表
     *
     * @param _orgaid
     * @param _gettype
     * @param _ydhid
     * @return
     */
    public static String getMyCoupon(String _orgaid, String _gettype, String _ydhid) {
        return "/aboutme/couponlist?" +
                "_orgaid=" + _orgaid + "&_gettype=" + _gettype + "&_ydhid=" + _ydhid;
    }


    /**
     * 获取虚拟币明细
     *
     * @param _orgaid
     * @param _pageno
     * @param _ydhid
     * @return
     */
    public static String getVrMoney(String _orgaid, String _pageno, String _ydhid) {
        return "/aboutme/VRMoneyMxb?" +
                "_orgaid=" + _orgaid + "&_pageno=" + _pageno + "&_ydhid=" + _ydhid;
    }

    /**
     * 获取单据详情
     *
     * @param _billid
     * @param _type
     * @param _httpurl
     * @param _ydhid
     * @return
     */
    public static String getBilldetail(String _billid, String _type, String _httpurl, String _ydhid) {
        return "/aboutme/billdetail?" +
                "_billid=" + _billid + "&_type=" + _type + "&_httpurl=" + _httpurl + "&_ydhid=" + _ydhid;
    }

    public static String getMyTeamBuyDetail1(String _ydhid, String _userid, int _pageno) {
        return "/Myteams/MyTeamsBuyList?_ydhid=" + _ydhid + "&_userid=" + _userid + "&_pageno=" + _pageno;
    }

    public static String getMyTeamBuyDetail(String _ydhid, String _userid, int _pageno, int _orgaid) {
        return "/Myteams/MyTeamsbuyMx?_ydhid=" + _ydhid + "&_userid=" + _userid + "&_pageno=" + _pageno + "&_orgaid=" + _orgaid;
    }

    public static String getMyTeamBuyMonthDetail(String _ydhid, String _userid, int _pageno, int _year, int _month) {
        return "/Myteams/MyTeamsMonthBuyList?_ydhid=" + _ydhid + "&_userid=" + _userid + "&_pageno=" + _pageno + "&_year=" + _year + "&_month=" + _month;
    }

    public static String getMyTeamPayDetail(String _ydhid, String _userid, int _pageno, int _year, int _month) {
        return "/Myteams/MyTeamsFkList?_ydhid=" + _ydhid + "&_userid=" + _userid + "&_pageno=" + _pageno + "&_year=" + _year + "&_month=" + _month;
    }

    public static String getMyTeamSendGoodsDetail(String _ydhid, String _userid, int _pageno, int _year, int _month) {
        return "/Myteams/MyTeamsJhList?_ydhid=" + _ydhid + "&_userid=" + _userid + "&_pageno=" + _pageno + "&_year=" + _year + "&_month=" + _month;
    }

    /**
     * 获取我的团队信息
     *
     * @param _orgaid
     * @param _ydhid
     * @return
     */
    public static String getMyTeam(String _orgaid, String _ydhid) {
        return "/aboutme/myteam?" +
                "_orgaid=" + _orgaid + "&_ydhid=" + _ydhid;
    }

    public static String getMyTeamNew(String _ydhid, String _userid) {
        return "/Myteams/myteamsscore?_ydhid=" + _ydhid + "&_userid=" + _userid;
    }

    public static String getQtLevelData(String _ydhid) {
        return "/Customer/AskJoinSelData?_ydhid=" + _ydhid;
    }

    public static String getGoodsDetail(String _ydhid, int _billid, String _userid, String _httpurl) {
        return "/Myteams/billdetail?" +
                "_ydhid=" + _ydhid + "&_billid=" + _billid + "&_userid=" + _userid + "&_httpurl=" + _httpurl;
    }

    public static String getTeam2New(String _ydhid, String _userid, int _pageno, String _searchvalue) {
        return "/Myteams/MyTeamsLevel2?_ydhid=" + _ydhid + "&_userid=" + _userid + "&_pageno=" + _pageno + "&_searchvalue=" + _searchvalue;
    }

    public static String getTeam1New(String _ydhid, String _userid, int _pageno, String _searchvalue) {
        return "/Myteams/MyTeamsLevel1?_ydhid=" + _ydhid + "&_userid=" + _userid + "&_pageno=" + _pageno + "&_searchvalue=" + _searchvalue;
    }

    /**
     * 获取估量
     *
     * @param _orgaid
     * @param _memberid
     * @param _ydhid
     * @return
     */
    public static String turnoverDetail(String _orgaid, String _memberid, String _ydhid) {
        return "/aboutme/MyTeamMxb?" +
                "_orgaid=" + _orgaid + "&_memberid=" + _memberid + "&_ydhid=" + _ydhid;
    }

    /**
     * 获取logo
     *
     * @param _httpurl
     * @param _ydhid
     * @return
     */
    public static String getLogo(String _httpurl, String _ydhid) {
        return "/aboutme/aboutme?" +
                "_httpurl=" + _httpurl + "&_ydhid=" + _ydhid;
    }

    /**
     * 邀好友加盟
     *
     * @param _ydhid
     * @param _httpurl
     * @return
     */

    public static String share(String _ydhid, String _httpurl) {
        return "/aboutme/SharedMe?" +
                "_ydhid=" + _ydhid + "&_httpurl=" + _httpurl;
    }


    /**
     * 消息数目
     *
     * @param _orgaid
     * @param _ydhid
     * @return
     */
    public static String getMessageNum(String _orgaid, String _ydhid) {
        return "/aboutme/MyMessageCount?" +
                "_orgaid=" + _orgaid + "&_ydhid=" + _ydhid;
    }

    /**
     * 获取消息列表
     *
     * @param _ogaid
     * @param _gettype
     * @param _pageno
     * @param _ydhid
     * @return
     */

    public static String getMessageList(String _ogaid, String _gettype, String _pageno, String _ydhid) {
        return "/aboutme/MyMessageList?" +
                "_orgaid=" + _ogaid + "&_gettype=" + _gettype + "&_pageno=" + _pageno + "&_ydhid=" + _ydhid;
    }

    /**
     * 获取公告
     *
     * @param _msgid
     * @param _orgaid
     * @param _ydhid
     * @return
     */
    public static String getNotice(String _msgid, String _orgaid, String _ydhid) {
        return "/Bulletin/?_msgid=" + _msgid + "&_orgaid=" + _orgaid + "&_ydhid=" + _ydhid;
    }

    public static String setRead(String _msgid, String _ydhid) {
        return "/aboutme/MyMessageSetRead?" +
                "_msgid=" + _msgid + "&_ydhid=" + _ydhid;
    }

    public static String getPerMsg(String _httpurl, String _goodsid, String _ydhid) {
        return "/aboutme/PushInfoOneGoods?" +
                "_httpurl=" + _httpurl + "&_goodsid=" + _goodsid + "&_ydhid=" + _ydhid;

    }

    public static String sendCoupon(String _ydhid, String _billid) {
        return "/cxpages/GetZsCoupon?_billid=" + _billid + "&_ydhid=" + _ydhid;
    }

    public static String getOverTimeCoupon(String _ydhid, String _orgaid) {
        return "/cxpages/GetOverTimeCoupon?_orgaid=" + _orgaid + "&_ydhid=" + _ydhid;
    }

    public static String getCicThirdUrl(String _orgaid, String _httpurl, String _ydhid) {
        return "/goodsgroup/GoodsGroupCase3?_orgaid=" + _orgaid + "&_httpurl=" + _httpurl + "&_ydhid=" + _ydhid;
    }

    public static String integralexchange(String _ydhid, String _orgaid, int _pageno, String _httpurl) {
        return "/cxpages/jfexgoods?_ydhid=" + _ydhid +
                "&_orgaid=" + _orgaid + "&_pageno=" + _pageno + "&_httpurl=" + _httpurl;
    }

    public static String submitIngegral(String _ydhid, String _orgaid, String _data) {
        return "/cxpages/jfexgoodssave?_ydhid=" + _ydhid + "&_orgaid=" + _orgaid + "&_data=" + _data + "&_device=A";
    }
}
