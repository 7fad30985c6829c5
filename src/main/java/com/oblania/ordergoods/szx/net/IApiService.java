/*
 * Declares, as a Retrofit service interface, every HTTP request the app makes to its ordering
 * server. The requests cover registration, the home page, messages, categories, goods, cart and
 * order submission, payments, order tracking, account, team and promotion screens. Each method's
 * annotation fixes the verb and path, and each parameter becomes a named query value or, on the
 * few form-encoded POSTs, a body field. Every call returns a Flowable of ResponseVo, whose type
 * argument is the payload the screen reads; often that is a view class nested in an activity or
 * view. Every request carries _ydhid, and all but the registration, phone-check, code and share
 * calls also carry _orgaid, so callers supply both on each call.
 */
package com.oblania.ordergoods.szx.net;

import com.oblania.ordergoods.szx.module.goods.GoodsListAct;
import com.oblania.ordergoods.szx.module.goods.GoodsMoreAct;
import com.oblania.ordergoods.szx.module.goods.view.GoodsSearchBar;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsDetailsVo;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsImageVo;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsSaveVo;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsUnitVo;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.module.goods.vo.SearchKeyWordsVo;
import com.oblania.ordergoods.szx.module.main.vo.CartPromotionGoodsVo;
import com.oblania.ordergoods.szx.module.main.vo.CartVo;
import com.oblania.ordergoods.szx.module.main.vo.ClassLevelVo;
import com.oblania.ordergoods.szx.module.main.vo.ClassTreePageVo;
import com.oblania.ordergoods.szx.module.main.vo.ClassTreeVo;
import com.oblania.ordergoods.szx.module.main.vo.ClassVo;
import com.oblania.ordergoods.szx.module.main.vo.HomeItemVo;
import com.oblania.ordergoods.szx.module.main.vo.MainNavVo;
import com.oblania.ordergoods.szx.module.main.vo.MePageDataVo;
import com.oblania.ordergoods.szx.module.main.vo.PushMsgPageVo;
import com.oblania.ordergoods.szx.module.main.vo.QuickOrderPageVo;
import com.oblania.ordergoods.szx.module.me.bill.vo.BillDetailsPageVo;
import com.oblania.ordergoods.szx.module.me.bill.vo.BillRecordPageVo;
import com.oblania.ordergoods.szx.module.me.bill.vo.DocVo;
import com.oblania.ordergoods.szx.module.me.bill.vo.GoodsRecordPageVo;
import com.oblania.ordergoods.szx.module.me.bill.vo.PayRecordPageVo;
import com.oblania.ordergoods.szx.module.me.bill.vo.SettlementPageVo;
import com.oblania.ordergoods.szx.module.me.order.vo.AssessPageVo;
import com.oblania.ordergoods.szx.module.me.order.vo.ConfirmReceiptPageVo;
import com.oblania.ordergoods.szx.module.me.order.vo.OrderRecordVo;
import com.oblania.ordergoods.szx.module.me.setting.vo.DownLoadPageVo;
import com.oblania.ordergoods.szx.module.me.team.vo.CertificateVo;
import com.oblania.ordergoods.szx.module.me.team.vo.MemberGoodsRecordPageVo;
import com.oblania.ordergoods.szx.module.me.team.vo.MemberJoinPageVo;
import com.oblania.ordergoods.szx.module.me.team.vo.MemberOrderDetailsVo;
import com.oblania.ordergoods.szx.module.me.team.vo.MemberOrderVo;
import com.oblania.ordergoods.szx.module.me.team.vo.TeamInfoPageVo;
import com.oblania.ordergoods.szx.module.me.team.vo.TeamMemberPageVo;
import com.oblania.ordergoods.szx.module.me.vo.AddressVo;
import com.oblania.ordergoods.szx.module.me.vo.CountPageVo;
import com.oblania.ordergoods.szx.module.me.vo.MsgDetailsVo;
import com.oblania.ordergoods.szx.module.me.vo.MsgVo;
import com.oblania.ordergoods.szx.module.me.vo.PayPageVo;
import com.oblania.ordergoods.szx.module.me.vo.RechargeVo;
import com.oblania.ordergoods.szx.module.order.vo.AliPayVo;
import com.oblania.ordergoods.szx.module.order.vo.CouponPageVo;
import com.oblania.ordergoods.szx.module.order.vo.IntegralVo;
import com.oblania.ordergoods.szx.module.order.vo.OrderSubmitVo;
import com.oblania.ordergoods.szx.module.order.vo.OrderVo;
import com.oblania.ordergoods.szx.module.order.vo.PayTypeVo;
import com.oblania.ordergoods.szx.module.order.vo.WeChatPayVo;
import com.oblania.ordergoods.szx.module.promotion.BaseTabPromotionAct;
import com.oblania.ordergoods.szx.module.promotion.NewPushAct;
import com.oblania.ordergoods.szx.module.promotion.PropagandaAct;
import com.oblania.ordergoods.szx.module.promotion.vo.BrandPageDataVo;
import com.oblania.ordergoods.szx.module.promotion.vo.BuyGiftVo;
import com.oblania.ordergoods.szx.module.promotion.vo.CouponVo;
import com.oblania.ordergoods.szx.module.promotion.vo.GiftPageVo;
import com.oblania.ordergoods.szx.module.promotion.vo.IntegralGoodsVo;
import com.oblania.ordergoods.szx.module.promotion.vo.IntegralPageVo;
import com.oblania.ordergoods.szx.module.promotion.vo.MultiBuyGiftVo;
import com.oblania.ordergoods.szx.module.promotion.vo.PolicyVo;
import com.oblania.ordergoods.szx.vo.ValueStrVo;
import com.oblania.ordergoods.szx.vo.ValueVo;
import com.jalrovex.rx.http.ResponseVo;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Each path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path the base URL has. Primitive int, double and float parameters are always written,
 * so a zero is sent as "=0". A String passed as null is left out of the query or form entirely.
 * Several names are overloaded: listClass, listGoodsClass, listGoods, getNewPushHead and
 * getIntegralPageData. Java picks an overload only by argument count and types, and each overload
 * hits a different path, so adding or dropping one argument can silently switch the endpoint.
 */
public interface IApiService {

    // 登录注册
    @FormUrlEncoded
    @POST("/YdhLogin/NewUser")
    Flowable<ResponseVo<String>> register(@Query("_ydhid") String ydhId,
                                          @Query("_machineid") String machineId,
                                          @Query("_name") String name,
                                          @Query("_phone") String phone,
                                          @Field("_pwd") String pwd,
                                          @Query("_gpsaddress") String gpsAddress,
                                          @Query("_checkpwd") String checkPwd);

    /**
     * Unlike register, which puts the password in the form body, this GET sends the phone and
     * _checkpwd in the URL query string. The String payload is whatever the server wraps in
     * ResponseVo.
     */
    @GET("/YdhLogin/CheckOrgaExists")
    Flowable<ResponseVo<String>> checkTel(@Query("_ydhid") String ydhId,
                                          @Query("_phone") String phone,
                                          @Query("_checkpwd") String checkPwd);

    /**
     * The payload is typed Object, so callers can rely only on the ResponseVo envelope itself.
     * _type is an int and is therefore always sent, even when it is 0.
     */
    @GET("/YdhLogin/SendPwd")
    Flowable<ResponseVo<Object>> sendCode(@Query("_ydhid") String ydhId,
                                          @Query("_phone") String phone,
                                          @Query("_type") int type,
                                          @Query("_device") String device);

    // 首页
    @GET("/ydhHomePage/GetBanner")
    Flowable<ResponseVo<List<MainNavVo>>> listMainNav(@Query("_ydhid") String ydhId,
                                                      @Query("_orgaid") String orgaId,
                                                      @Query("_httpurl") String httpUrl);

    /**
     * All three paging values are ints and always reach the server. For example, pageNo 2 with
     * prevRowId 0 is sent as "_pageno=2&_prevrowid=0", not with the key omitted. A caller that
     * loads further pages passes the row cursor and page number it tracks itself.
     */
    @GET("/ydhHomePage/GetPage")
    Flowable<ResponseVo<List<HomeItemVo>>> listMain(@Query("_ydhid") String ydhId,
                                                    @Query("_orgaid") String orgaId,
                                                    @Query("_httpurl") String httpUrl,
                                                    @Query("_machineid") String machineId,
                                                    @Query("_pageid") int pageId,
                                                    @Query("_pageno") int pageNo,
                                                    @Query("_prevrowid") int prevRowId);

    /**
     * The scanned barcode travels as a plain query value. Retrofit URL-encodes it, so a space or
     * '&' inside the scanned text is escaped rather than splitting the query. A code can match
     * more than one product, so the result is a list.
     */
    @GET("/ydhHomePage/ScanBarCode")
    Flowable<ResponseVo<List<GoodsVo>>> listGoodsScan(@Query("_ydhid") String ydhId,
                                                       @Query("_orgaid") String orgaId,
                                                       @Query("_httpurl") String httpUrl,
                                                       @Query("_machineid") String machineId,
                                                       @Query("_barcode") String barcode);

    /**
     * The guid is the only selector besides the two ids. If it is null, _guid is omitted from the
     * request.
     */
    @GET("/ydhHomePage/MessagePush")
    Flowable<ResponseVo<PushMsgPageVo>> getPushMsg(@Query("_ydhid") String ydhId,
                                                   @Query("_orgaid") String orgaId,
                                                   @Query("_guid") String guid);

    // 消息中心
    @GET("/ydhHomePage/MessageCenter")
    Flowable<ResponseVo<List<MsgVo>>> listMsg(@Query("_ydhid") String ydhId,
                                              @Query("_orgaid") String orgaId);

    /**
     * typeId picks the message category and pageNo the page, and both are always sent. This is the
     * detail view behind listMsg.
     */
    @GET("/ydhHomePage/MessageCenterDetail")
    Flowable<ResponseVo<List<MsgDetailsVo>>> listMsgDetails(@Query("_ydhid") String ydhId,
                                                            @Query("_orgaid") String orgaId,
                                                            @Query("_typeid") int typeId,
                                                            @Query("_pageno") int pageNo);

    /**
     * msgId is an int, so there is no way to omit it. The Object payload means only the envelope's
     * outcome matters to callers.
     */
    @GET("/ydhHomePage/MessageRead")
    Flowable<ResponseVo<Object>> setMsgRead(@Query("_ydhid") String ydhId,
                                            @Query("_orgaid") String orgaId,
                                            @Query("_msgid") int msgId);

    // 分类
    @GET("/ydhgoodsgroup/GetGoodsGroup")
    Flowable<ResponseVo<List<ClassTreeVo>>> listGoodsClass(@Query("_ydhid") String ydhId,
                                                            @Query("_orgaid") String orgaId,
                                                            @Query("_httpurl") String httpUrl);

    /**
     * This four-argument overload of listClass ends in an int parentId and calls
     * GetGoodsGroupLevel1, returning a plain list. The five-argument overload below returns a page
     * object instead, so the argument count decides both the path and the response shape.
     */
    @GET("/ydhgoodsgroup/GetGoodsGroupLevel1")
    Flowable<ResponseVo<List<ClassLevelVo>>> listClass(@Query("_ydhid") String ydhId,
                                                       @Query("_orgaid") String orgaId,
                                                       @Query("_httpurl") String httpUrl,
                                                       @Query("_parentid") int parentId);

    /**
     * This five-argument overload adds _topparentid and _depth and returns a single
     * ClassTreePageVo rather than a list. Both trailing ints are adjacent, so swapping them
     * compiles but asks the server for the wrong node or depth.
     */
    @GET("/ydhgoodsgroup/GetGoodsGroupLevel2")
    Flowable<ResponseVo<ClassTreePageVo>> listClass(@Query("_ydhid") String ydhId,
                                                        @Query("_orgaid") String orgaId,
                                                        @Query("_httpurl") String httpUrl,
                                                        @Query("_topparentid") int topParentId,
                                                        @Query("_depth") int depth);

    /**
     * Adding an int parentId to the three-String listGoodsClass switches from GetGoodsGroup to
     * GoodsGroupCase2. It also changes the element type from ClassTreeVo to ClassVo, so callers
     * must use the matching element type.
     */
    @GET("/ydhgoodsgroup/GoodsGroupCase2")
    Flowable<ResponseVo<List<ClassVo>>> listGoodsClass(@Query("_ydhid") String ydhId,
                                                        @Query("_orgaid") String orgaId,
                                                        @Query("_httpurl") String httpUrl,
                                                        @Query("_parentid") int parentId);

    /**
     * This call reuses ClassTreeVo, the element type of the three-argument listGoodsClass, but
     * filters by the int _groupid.
     */
    @GET("/ydhgoodsgroup/getgoodspp")
    Flowable<ResponseVo<List<ClassTreeVo>>> listGoodsClassBrand(@Query("_ydhid") String ydhId,
                                                                @Query("_orgaid") String orgaId,
                                                                @Query("_httpurl") String httpUrl,
                                                                @Query("_groupid") int groupId);

    /**
     * The element type is nested in the GoodsSearchBar view, so that view's class defines how this
     * response is parsed. Renaming or moving ValueVo1 changes this endpoint's contract. A null
     * searchValue drops _searchvalue from the query.
     */
    @GET("/ydhgoodsgroup/getgoodsattrib")
    Flowable<ResponseVo<List<GoodsSearchBar.ValueVo1>>> listGoodsAttr(@Query("_ydhid") String ydhId,
                                                                       @Query("_orgaid") String orgaId,
                                                                       @Query("_groupid") int groupId,
                                                                       @Query("_searchvalue") String searchValue);

    /**
     * The payload is a boxed Integer. If the wrapped value is null, auto-unboxing it into an int
     * throws NullPointerException, so callers should check it first.
     */
    @GET("/ydhgoodsgroup/getmaxgrouplevel")
    Flowable<ResponseVo<Integer>> getQuickOrderGroupLevel(@Query("_ydhid") String ydhId,
                                                          @Query("_orgaid") String orgaId);

    /**
     * Four ints follow the search text: typeId, groupId, getOrder and pageNo. All four are always
     * sent, and their positions are the only thing that maps each value to its key. Reordering the
     * arguments at a call site compiles and silently mixes them up.
     */
    @GET("/ydhgoodsgroup/QuickOrder")
    Flowable<ResponseVo<QuickOrderPageVo>> getQuickOrderPageData(@Query("_ydhid") String ydhId,
                                                                 @Query("_orgaid") String orgaId,
                                                                 @Query("_httpurl") String httpUrl,
                                                                 @Query("_machineid") String machineId,
                                                                 @Query("_searchvalue") String searchValue,
                                                                 @Query("_typeid") int typeId,
                                                                 @Query("_groupid") int groupId,
                                                                 @Query("_getorder") int getOrder,
                                                                 @Query("_pageno") int pageNo);

    // 商品
    @GET("/ydhHomePage/GetImageListPage")
    Flowable<ResponseVo<PropagandaAct.PageDataVo>> listImg(@Query("_ydhid") String ydhId,
                                                           @Query("_orgaid") String orgaId,
                                                           @Query("_httpurl") String httpUrl,
                                                           @Query("_detailid") int detailId);

    /**
     * The page content comes back wrapped in a ValueStrVo selected by _detailid. This shares the
     * _detailid selector with listImg and getGoodsMorePageData.
     */
    @GET("/ydhHomePage/GetRichTextPage")
    Flowable<ResponseVo<ValueStrVo>> getWebHtmlPageData(@Query("_ydhid") String ydhId,
                                                        @Query("_orgaid") String orgaId,
                                                        @Query("_httpurl") String httpUrl,
                                                        @Query("_detailid") int detailId);

    /**
     * The two user-defined slots are each sent as a value plus its field name: _usrdef1 with
     * _usrdef1fieldname, and _usrdef2 with _usrdef2fieldname. Null Strings are dropped, but the
     * four trailing ints (unit entry, first-load flag, definition type, and the item id) always
     * reach the server.
     */
    @GET("/ydhgoodsinfo/getgoodsinfo")
    Flowable<ResponseVo<GoodsDetailsVo>> getGoodsDetails(@Query("_ydhid") String ydhId,
                                                         @Query("_orgaid") String orgaId,
                                                         @Query("_httpurl") String httpUrl,
                                                         @Query("_machineid") String machineId,
                                                         @Query("_itemid") int itemId,
                                                         @Query("_usrdef1") String usrDef1,
                                                         @Query("_usrdef2") String usrDef2,
                                                         @Query("_usrdef1fieldname") String usrDef1FieldName,
                                                         @Query("_usrdef2fieldname") String usrDef2FieldName,
                                                         @Query("_unitentryid") int unitEntryId,
                                                         @Query("_firstload") int firstLoad,
                                                         @Query("_getusrdeftype") int getUsrDefType);

    /**
     * Here the item id is a String, while most other calls take _itemid as an int. The caller must
     * convert it, and a null id drops the key from the request. _del is an int flag sent on every
     * call.
     */
    @GET("/ydhGoodsInfo/HandleCollect")
    Flowable<ResponseVo<Object>> collectGoods(@Query("_ydhid") String ydhId,
                                              @Query("_orgaid") String orgaId,
                                              @Query("_itemid") String itemId,
                                              @Query("_del") int del);

    /**
     * Eighteen arguments map positionally to their query keys, and several adjacent ones share a
     * type, so a misordered call still compiles. Quantity goes out as a String, but the prices and
     * _exchange are doubles. With Retrofit's default string conversion, 12.5 becomes "12.5" and
     * 0.1+0.2 becomes "0.30000000000000004". Rounding must therefore happen before the call.
     */
    @GET("/ydhGoodsInfo/savegoods")
    Flowable<ResponseVo<GoodsSaveVo>> addCart(@Query("_ydhid") String ydhId,
                                              @Query("_orgaid") String orgaId,
                                              @Query("_httpurl") String httpUrl,
                                              @Query("_machineid") String machineId,
                                              @Query("_itemid") int itemId,
                                              @Query("_factitemid") int factItemId,
                                              @Query("_usrdef1") String usrDef1,
                                              @Query("_usrdef2") String usrDef2,
                                              @Query("_unitentryid") int unitEntryId,
                                              @Query("_exchange") double exchange,
                                              @Query("_qty") String qty,
                                              @Query("_bzkprice") double bzkPrice,
                                              @Query("_price") double price,
                                              @Query("_usermemo") String userMemo,
                                              @Query("_sdyhbillid") int sdyhBillId,
                                              @Query("_cxtypeid") int cxTypeId,
                                              @Query("_usehisprice") int useHisPrice,
                                              @Query("_qtymemo") String qtyMemo);

    /**
     * The whole key list travels as one String query value, so the caller must pack it into a
     * single string before calling.
     */
    @GET("/ydhgoodsgroup/GetSearchkeyWords")
    Flowable<ResponseVo<SearchKeyWordsVo>> getSearchKeyWords(@Query("_ydhid") String ydhId,
                                                             @Query("_orgaid") String orgaId,
                                                             @Query("_httpurl") String httpUrl,
                                                             @Query("_searchkeylist") String searchKeyList);

    /**
     * This takes only the two ids, so it applies to every stored keyword for that pair at once.
     */
    @GET("/ydhgoodsgroup/ClearSearchKeyWords")
    Flowable<ResponseVo<Object>> clearSearchKeyWords(@Query("_ydhid") String ydhId,
                                                     @Query("_orgaid") String orgaId);

    /**
     * This is the 13-argument listGoods overload, and it calls getgoodslist. _minprice and
     * _maxprice are ints, so a price bound such as 9.99 cannot be expressed; it must be converted
     * to a whole number first. _condition is a free String and is omitted when null.
     */
    @GET("/ydhgoodsgroup/getgoodslist")
    Flowable<ResponseVo<List<GoodsVo>>> listGoods(@Query("_ydhid") String ydhId,
                                                  @Query("_orgaid") String orgaId,
                                                  @Query("_httpurl") String httpUrl,
                                                  @Query("_machineid") String machineId,
                                                  @Query("_groupid") int groupId,
                                                  @Query("_searchvalue") String searchValue,
                                                  @Query("_searchrange") int searchRange,
                                                  @Query("_orderby") int orderBy,
                                                  @Query("_pageno") int pageNo,
                                                  @Query("_goodslistmode") int goodsListMode,
                                                  @Query("_minprice") int minPrice,
                                                  @Query("_maxprice") int maxPrice,
                                                  @Query("_condition") String condition);

    /**
     * This five-argument listGoods overload ends in _itemid and calls GetMuliAttrib. It returns
     * goods for a single item instead of a filtered page.
     */
    @GET("/ydhgoodsgroup/GetMuliAttrib")
    Flowable<ResponseVo<List<GoodsVo>>> listGoods(@Query("_ydhid") String ydhId,
                                                  @Query("_orgaid") String orgaId,
                                                  @Query("_httpurl") String httpUrl,
                                                  @Query("_machineid") String machineId,
                                                  @Query("_itemid") int itemId);

    /**
     * This seven-argument overload takes pageNo before groupId, the reverse of the 13-argument
     * version's groupId-then-pageNo order. Because both are ints, swapping them compiles and
     * requests the wrong group or page.
     */
    @GET("/ydhgoodsgroup/GetHomePageGoodsGroupList")
    Flowable<ResponseVo<List<GoodsVo>>> listGoods(@Query("_ydhid") String ydhId,
                                                  @Query("_orgaid") String orgaId,
                                                  @Query("_httpurl") String httpUrl,
                                                  @Query("_machineid") String machineId,
                                                  @Query("_pageno") int pageNo,
                                                  @Query("_groupid") int groupId,
                                                  @Query("_goodslistmode") int goodsListMode);

    /**
     * This is keyed only by the int item id and returns every unit option for it.
     */
    @GET("/ydhgoodsinfo/GetUnitList")
    Flowable<ResponseVo<List<GoodsUnitVo>>> listGoodsUnit(@Query("_ydhid") String ydhId,
                                                          @Query("_orgaid") String orgaId,
                                                          @Query("_itemid") int itemId);

    /**
     * Unlike most goods calls, it sends no _httpurl. useHisPrice and unitEntryId are adjacent
     * ints, so their order at the call site must match this declaration.
     */
    @GET("/ydhgoodsgroup/ChangeUnitName")
    Flowable<ResponseVo<GoodsVo>> getGoodsUnitInfo(@Query("_ydhid") String ydhId,
                                                   @Query("_orgaid") String orgaId,
                                                   @Query("_machineid") String machineId,
                                                   @Query("_itemid") int itemId,
                                                   @Query("_usehisprice") int useHisPrice,
                                                   @Query("_unitentryid") int unitEntryId);

    /**
     * The int typeId selects which kind of related-goods list is returned for the given item.
     */
    @GET("/ydhGoodsInfo/getsamegoods")
    Flowable<ResponseVo<List<GoodsVo>>> listGoodsMatch(@Query("_ydhid") String ydhId,
                                                       @Query("_orgaid") String orgaId,
                                                       @Query("_httpurl") String httpUrl,
                                                       @Query("_machineid") String machineId,
                                                       @Query("_itemid") int itemId,
                                                       @Query("_typeid") int typeId);

    /**
     * The only paging input is pageNo; there is no group or search filter.
     */
    @GET("/ydhgoodsgroup/NewGoods")
    Flowable<ResponseVo<List<GoodsVo>>> listGoodsNew(@Query("_ydhid") String ydhId,
                                                     @Query("_orgaid") String orgaId,
                                                     @Query("_httpurl") String httpUrl,
                                                     @Query("_machineid") String machineId,
                                                     @Query("_pageno") int pageNo);

    /**
     * This omits _machineid, unlike the neighbouring goods lists. typeId comes before pageNo, and
     * both are always sent.
     */
    @GET("/ydhgoodsgroup/replenishment")
    Flowable<ResponseVo<List<GoodsVo>>> listGoodsOften(@Query("_ydhid") String ydhId,
                                                       @Query("_orgaid") String orgaId,
                                                       @Query("_httpurl") String httpUrl,
                                                       @Query("_typeid") int typeId,
                                                       @Query("_pageno") int pageNo);

    /**
     * It has the same argument shape as listGoodsNew, but it calls a different path under
     * /ydhcxpage.
     */
    @GET("/ydhcxpage/NewOrgaGoods")
    Flowable<ResponseVo<List<GoodsVo>>> listGoodsShopAdviceNew(@Query("_ydhid") String ydhId,
                                                               @Query("_orgaid") String orgaId,
                                                               @Query("_httpurl") String httpUrl,
                                                               @Query("_machineid") String machineId,
                                                               @Query("_pageno") int pageNo);

    /**
     * _cxbillid is a String here, while getPromotionHead and getCartPromotionGoods take _cxbillid
     * as an int. A null value omits the key.
     */
    @GET("/ydhcxpage/sdyhgoods")
    Flowable<ResponseVo<List<GoodsVo>>> listGoodsSale(@Query("_ydhid") String ydhId,
                                                      @Query("_orgaid") String orgaId,
                                                      @Query("_httpurl") String httpUrl,
                                                      @Query("_machineid") String machineId,
                                                      @Query("_pageno") int pageNo,
                                                      @Query("_cxbillid") String cxBillId);

    /**
     * _interid is a String and is omitted if null. The two trailing ints, _type and _cxtypeid, are
     * always sent.
     */
    @GET("/ydhcxpage/fullreducegoods")
    Flowable<ResponseVo<List<GoodsVo>>> listGoodsMultiBuyGift(@Query("_ydhid") String ydhId,
                                                              @Query("_orgaid") String orgaId,
                                                              @Query("_httpurl") String httpUrl,
                                                              @Query("_machineid") String machineId,
                                                              @Query("_interid") String interId,
                                                              @Query("_type") int type,
                                                              @Query("_cxtypeid") int cxTypeId);

    /**
     * It shares listGoodsMultiBuyGift's String _interid, but it sends no type ints.
     */
    @GET("/ydhcxpage/fullbillreducegoods")
    Flowable<ResponseVo<List<GoodsVo>>> listGoodsWholeBuyGift(@Query("_ydhid") String ydhId,
                                                              @Query("_orgaid") String orgaId,
                                                              @Query("_httpurl") String httpUrl,
                                                              @Query("_machineid") String machineId,
                                                              @Query("_interid") String interId);

    // 个人资料
    @GET("/ydhaboutme/aboutmeinfo")
    Flowable<ResponseVo<MePageDataVo>> getMePageData(@Query("_ydhid") String ydhId,
                                                     @Query("_orgaid") String orgaId,
                                                     @Query("_httpurl") String httpUrl);

    @FormUrlEncoded
    @POST("/ydhaboutme/checkpassword")
    Flowable<ResponseVo<Object>> checkPsw(@Query("_ydhid") String ydhId,
                                          @Query("_orgaid") String orgaId,
                                          @Field("_pwd") String pwd);

    /**
     * Both passwords go in the form body, new password first and then old. They are both Strings,
     * so swapping them compiles. _findpwd stays in the query as an always-sent int.
     */
    @FormUrlEncoded
    @POST("/ydhAboutMe/ModifyPassword")
    Flowable<ResponseVo<Object>> alterPsw(@Query("_ydhid") String ydhId,
                                          @Query("_orgaid") String orgaId,
                                          @Field("_newpwd") String newPwd,
                                          @Field("_oldpwd") String oldPwd,
                                          @Query("_findpwd") int findPwd);

    // 充值
    @GET("/ydhaboutme/czhistory")
    Flowable<ResponseVo<List<RechargeVo>>> listRechargeRecord(@Query("_ydhid") String ydhId,
                                                              @Query("_orgaid") String orgaId);

    /**
     * This needs only the two ids; there is no paging or selector.
     */
    @GET("/ydhaboutme/CzGetSet")
    Flowable<ResponseVo<PayPageVo>> getPayPageData(@Query("_ydhid") String ydhId,
                                                   @Query("_orgaid") String orgaId);

    /**
     * Both amounts are passed as Strings, so their formatting (for example "100.00" versus "100")
     * is decided by the caller. The String payload is returned as the server sends it.
     */
    @GET("/ydhaboutme/czSave")
    Flowable<ResponseVo<String>> getPayOrderId(@Query("_ydhid") String ydhId,
                                               @Query("_orgaid") String orgaId,
                                               @Query("_czamount") String czAmount,
                                               @Query("_zsamount") String zsAmount);

    /**
     * _redirecturl is an ordinary query value, so Retrofit URL-encodes it. Any '?', '&' or '='
     * inside the redirect URL is escaped and does not break the outer query. The amount is a
     * String, and _trantype is an always-sent int.
     */
    @GET("/ydhybpay/YbCashierPay")
    Flowable<ResponseVo<String>> getUnionPay(@Query("_ydhid") String ydhId,
                                             @Query("_orgaid") String orgaId,
                                             @Query("_orderbillid") String orderBillId,
                                             @Query("_paymentamount") String paymentAmount,
                                             @Query("_redirecturl") String redirectUrl,
                                             @Query("_bankid") String bankId,
                                             @Query("_trantype") int tranType);

    /**
     * This takes a String bill id and amount like getUnionPay, but it has no redirect or bank. The
     * parsed payload is a WeChatPayVo.
     */
    @GET("/ydhShoppingCar/postwxconfirmpay")
    Flowable<ResponseVo<WeChatPayVo>> getWeChatPay(@Query("_ydhid") String ydhId,
                                                   @Query("_orgaid") String orgaId,
                                                   @Query("_orderbillid") String orderBillId,
                                                   @Query("_paymentamount") String paymentAmount,
                                                   @Query("_trantype") int tranType);

    /**
     * This sends only the bill id besides the usual ids and _httpurl. The result parses into
     * AliPayVo.
     */
    @GET("/ydhshoppingcar/PayMentInfoAliPay")
    Flowable<ResponseVo<AliPayVo>> getAliPay(@Query("_ydhid") String ydhId,
                                             @Query("_orgaid") String orgaId,
                                             @Query("_httpurl") String httpUrl,
                                             @Query("_orderbillid") String orderBillId);

    // 交货
    @GET("/ydhaboutme/jhlist")
    Flowable<ResponseVo<GoodsRecordPageVo>> getGoodsRecordPageData(@Query("_ydhid") String ydhId,
                                                                   @Query("_orgaid") String orgaId,
                                                                   @Query("_gettype") int getType,
                                                                   @Query("_pageno") int pageNo);

    // 签收
    @GET("/ydhaboutme/readorderconfirm")
    Flowable<ResponseVo<ConfirmReceiptPageVo>> getConfirmReceiptPageData(@Query("_ydhid") String ydhId,
                                                                         @Query("_orgaid") String orgaId,
                                                                         @Query("_httpurl") String httpUrl,
                                                                         @Query("_billid") int billId);

    /**
     * Sale bill, entry and status are all ints and always sent. One call therefore targets exactly
     * one entry of one bill.
     */
    @GET("/ydhaboutme/setgoodscheck")
    Flowable<ResponseVo<Object>> confirmReceipt(@Query("_ydhid") String ydhId,
                                                @Query("_orgaid") String orgaId,
                                                @Query("_salebillid") int saleBillId,
                                                @Query("_entryid") int entryId,
                                                @Query("_status") int status);

    /**
     * It uses the same bill and entry keys as confirmReceipt, but carries a memo String instead of
     * a status. A null memo omits _memo rather than sending an empty value.
     */
    @GET("/ydhaboutme/setgoodscheckmemo")
    Flowable<ResponseVo<Object>> setGoodsCheckMemo(@Query("_ydhid") String ydhId,
                                                   @Query("_orgaid") String orgaId,
                                                   @Query("_salebillid") int saleBillId,
                                                   @Query("_entryid") int entryId,
                                                   @Query("_memo") String memo);

    // 派送
    @GET("/ydhaboutme/ordertracedsh")
    Flowable<ResponseVo<List<OrderRecordVo>>> listOrderExpressing(@Query("_ydhid") String ydhId,
                                                                  @Query("_orgaid") String orgaId,
                                                                  @Query("_httpurl") String httpUrl,
                                                                  @Query("_billid") int billId);

    /**
     * The whole image list travels as a single String query value, so its length is bounded by
     * what the URL can carry.
     */
    @GET("/ydhaboutme/OrderConfirm")
    Flowable<ResponseVo<Object>> deliveryConfirm(@Query("_ydhid") String ydhId,
                                                 @Query("_orgaid") String orgaId,
                                                 @Query("_memo") String memo,
                                                 @Query("_imagelist") String imageList,
                                                 @Query("_billid") int billId);

    // 未处理
    @GET("/ydhaboutme/ordertracedsl")
    Flowable<ResponseVo<List<OrderRecordVo>>> listOrderUnhandle(@Query("_ydhid") String ydhId,
                                                                 @Query("_orgaid") String orgaId,
                                                                 @Query("_httpurl") String httpUrl);

    /**
     * This sends the bill id, handle and trade type as three adjacent ints. Their order here is
     * the only thing mapping each value to its key.
     */
    @GET("/ydhshoppingcar/ordermodify")
    Flowable<ResponseVo<Object>> editOrder(@Query("_ydhid") String ydhId,
                                           @Query("_orgaid") String orgaId,
                                           @Query("_httpurl") String httpUrl,
                                           @Query("_billid") int billId,
                                           @Query("_handle") int handle,
                                           @Query("_trantype") int tranType);

    /**
     * The memo comes before the int bill id. A null memo leaves _memo out of the request.
     */
    @GET("/ydhshoppingcar/ordercancel")
    Flowable<ResponseVo<Object>> cancelOrder(@Query("_ydhid") String ydhId,
                                             @Query("_orgaid") String orgaId,
                                             @Query("_memo") String memo,
                                             @Query("_billid") int billId);

    // 完成
    @GET("/ydhaboutme/ordertraceywg")
    Flowable<ResponseVo<List<OrderRecordVo>>> listOrderComplete(@Query("_ydhid") String ydhId,
                                                                @Query("_orgaid") String orgaId,
                                                                @Query("_httpurl") String httpUrl,
                                                                @Query("_pageno") int pageNo,
                                                                @Query("_billid") int billId);

    // 买家评价
    @GET("/ydhaboutme/orderprepareeval")
    Flowable<ResponseVo<List<OrderRecordVo>>> listOrderAssess(@Query("_ydhid") String ydhId,
                                                              @Query("_orgaid") String orgaId,
                                                              @Query("_httpurl") String httpUrl);

    /**
     * _interid is an int here, although promotion calls send _interid as a String.
     */
    @GET("/ydhaboutme/OrderEvalGet")
    Flowable<ResponseVo<AssessPageVo>> getAssessPageData(@Query("_ydhid") String ydhId,
                                                         @Query("_orgaid") String orgaId,
                                                         @Query("_interid") int interId);

    /**
     * The two scores are floats. With Retrofit's default string conversion, 4.5f becomes "4.5" and
     * 5f becomes "5.0". The three text fields are Strings, and each one is omitted when null.
     */
    @GET("/ydhaboutme/OrderEvalSet")
    Flowable<ResponseVo<Object>> submitAssess(@Query("_ydhid") String ydhId,
                                              @Query("_orgaid") String orgaId,
                                              @Query("_interid") int interId,
                                              @Query("_buyscore") float buyScore,
                                              @Query("_buyeval") String buyEval,
                                              @Query("_shscore") float shScore,
                                              @Query("_sheval") String shEval,
                                              @Query("_suggest") String suggest);

    // 结算记录
    @GET("/ydhaboutme/fklist")
    Flowable<ResponseVo<PayRecordPageVo>> getPayRecordPageData(@Query("_ydhid") String ydhId,
                                                               @Query("_orgaid") String orgaId,
                                                               @Query("_pageno") int pageNo);

    // 我的积分
    @GET("/ydhaboutme/jfmxb")
    Flowable<ResponseVo<com.oblania.ordergoods.szx.module.me.vo.IntegralPageVo>> getIntegralPageData(@Query("_ydhid") String ydhId,
                                                                                                   @Query("_orgaid") String orgaId,
                                                                                                   @Query("_pageno") int pageNo);

    // 我的优惠券
    @GET("/ydhaboutme/couponlist")
    Flowable<ResponseVo<com.oblania.ordergoods.szx.module.me.vo.CouponPageVo>> getCouponPageData(@Query("_ydhid") String ydhId,
                                                                                               @Query("_orgaid") String orgaId,
                                                                                               @Query("_gettype") int getType);

    /**
     * This takes only the two ids and returns a PayTypeVo. That is the same payload type used
     * elsewhere for payment-mode data.
     */
    @GET("/ydhaboutme/UnSettleMxbPayMode")
    Flowable<ResponseVo<PayTypeVo>> getUnsettleBillPayType(@Query("_ydhid") String ydhId,
                                                           @Query("_orgaid") String orgaId);

    /**
     * The int payment bill id selects which unsettled bill's page data comes back.
     */
    @GET("/ydhaboutme/UnSettleMxb")
    Flowable<ResponseVo<SettlementPageVo>> getUnsettleBillPageData(@Query("_ydhid") String ydhId,
                                                                   @Query("_orgaid") String orgaId,
                                                                   @Query("_paymentbillid") int paymentBillId);

    /**
     * The entire _data String rides in the URL query, not a request body. The boxed Integer
     * payload throws NullPointerException if it is unboxed while null.
     */
    @GET("/ydhaboutme/UnSettleMxbSave")
    Flowable<ResponseVo<Integer>> saveUnsettleBill(@Query("_ydhid") String ydhId,
                                                   @Query("_orgaid") String orgaId,
                                                   @Query("_data") String data);

    // 我的团队
    @GET("/ydhaboutme/MyTeam")
    Flowable<ResponseVo<TeamInfoPageVo>> getTeamInfoPageData(@Query("_ydhid") String ydhId,
                                                             @Query("_orgaid") String orgaId,
                                                             @Query("_pp") String pp);

    /**
     * The ids are the only inputs, and the brands come back as a list of ValueVo entries.
     */
    @GET("/ydhaboutme/MyTeamPp")
    Flowable<ResponseVo<List<ValueVo>>> listTeamBrand(@Query("_ydhid") String ydhId,
                                                      @Query("_orgaid") String orgaId);

    /**
     * _pp and _level are Strings, so a null value drops the key. _orderby and _pageno are ints and
     * are always present.
     */
    @GET("/ydhaboutme/MyTeamPerson")
    Flowable<ResponseVo<TeamMemberPageVo>> getTeamMemberPageData(@Query("_ydhid") String ydhId,
                                                                 @Query("_orgaid") String orgaId,
                                                                 @Query("_pp") String pp,
                                                                 @Query("_level") String level,
                                                                 @Query("_searchvalue") String searchValue,
                                                                 @Query("_orderby") int orderBy,
                                                                 @Query("_pageno") int pageNo);

    /**
     * Detail for a single team order is selected by the int bill id, and _httpurl is sent
     * alongside it.
     */
    @GET("/ydhaboutme/MyTeamOrderMx")
    Flowable<ResponseVo<MemberOrderDetailsVo>> getTeamOrderDetails(@Query("_ydhid") String ydhId,
                                                                   @Query("_orgaid") String orgaId,
                                                                   @Query("_httpurl") String httpUrl,
                                                                   @Query("_billid") int billId);

    /**
     * The payload is a boxed Integer; unboxing a null value throws NullPointerException.
     */
    @GET("/ydhaboutme/MyTeamDisPp")
    Flowable<ResponseVo<Integer>> actionTeam(@Query("_ydhid") String ydhId,
                                             @Query("_orgaid") String orgaId);

    /**
     * This sends the two ids plus _httpurl and parses the reply as one CertificateVo.
     */
    @GET("/ydhaboutme/GetMycertificate")
    Flowable<ResponseVo<CertificateVo>> getCertificatePageData(@Query("_ydhid") String ydhId,
                                                               @Query("_orgaid") String orgaId,
                                                               @Query("_httpurl") String httpUrl);

    /**
     * _buyorgaid is an int that picks the team member, separate from the caller's own String
     * _orgaid. The search text is omitted when null.
     */
    @GET("/ydhaboutme/MyTeamBuyList")
    Flowable<ResponseVo<MemberGoodsRecordPageVo>> getMemberGoodsRecordPageData(@Query("_ydhid") String ydhId,
                                                                               @Query("_orgaid") String orgaId,
                                                                               @Query("_httpurl") String httpUrl,
                                                                               @Query("_searchvalue") String searchValue,
                                                                               @Query("_buyorgaid") int buyOrgaId,
                                                                               @Query("_pageno") int pageNo);

    /**
     * typeId and pageNo are adjacent ints, and their order must match this declaration.
     */
    @GET("/ydhaboutme/MyTeamNewJoin")
    Flowable<ResponseVo<MemberJoinPageVo>> getMemberJoinPageData(@Query("_ydhid") String ydhId,
                                                                 @Query("_orgaid") String orgaId,
                                                                 @Query("_httpurl") String httpUrl,
                                                                 @Query("_typeid") int typeId,
                                                                 @Query("_pageno") int pageNo);

    // 个人结算单
    @GET("/ydhaboutme/billdetail")
    Flowable<ResponseVo<BillDetailsPageVo>> getBillDetailsPageData(@Query("_ydhid") String ydhId,
                                                                   @Query("_orgaid") String orgaId,
                                                                   @Query("_httpurl") String httpUrl,
                                                                   @Query("_trantype") int tranType,
                                                                   @Query("_billid") int billId);

    /**
     * There is no page number, so each call fetches the whole record page at once.
     */
    @GET("/ydhaboutme/dzdlist")
    Flowable<ResponseVo<BillRecordPageVo>> getBillRecordPageData(@Query("_ydhid") String ydhId,
                                                                 @Query("_orgaid") String orgaId);

    // 工作量统计
    @GET("/ydhaboutme/MyTeamScore")
    Flowable<ResponseVo<CountPageVo>> getCountPageData(@Query("_ydhid") String ydhId,
                                                       @Query("_orgaid") String orgaId,
                                                       @Query("_fromdate") String fromDate,
                                                       @Query("_todate") String toDate,
                                                       @Query("_group") String group);

    /**
     * typeId, searchValue and pageNo have distinct types, so only typeId and pageNo could be
     * confused with each other. Both of those are ints.
     */
    @GET("/ydhaboutme/myteamorderlist")
    Flowable<ResponseVo<List<MemberOrderVo>>> listTeamOrder(@Query("_ydhid") String ydhId,
                                                            @Query("_orgaid") String orgaId,
                                                            @Query("_httpurl") String httpUrl,
                                                            @Query("_typeid") int typeId,
                                                            @Query("_searchvalue") String searchValue,
                                                            @Query("_pageno") int pageNo);

    // 设置
    @GET("/ydhaboutme/GetMySet")
    Flowable<ResponseVo<ValueVo>> getSettingPageData(@Query("_ydhid") String ydhId,
                                                     @Query("_orgaid") String orgaId,
                                                     @Query("_httpurl") String httpUrl);

    /**
     * typeId and objectId are adjacent ints; which object is marked depends on passing them in
     * this order.
     */
    @GET("/ydhaboutme/SetReadOk")
    Flowable<ResponseVo<Object>> setReadStatus(@Query("_ydhid") String ydhId,
                                               @Query("_orgaid") String orgaId,
                                               @Query("_typeid") int typeId,
                                               @Query("_objectid") int objectId);

    /**
     * _type selects the setting and _value carries its new text. If value is null, _value is left
     * out entirely rather than sent empty.
     */
    @GET("/ydhaboutme/SetMySet")
    Flowable<ResponseVo<Object>> setUp(@Query("_ydhid") String ydhId,
                                       @Query("_orgaid") String orgaId,
                                       @Query("_type") int type,
                                       @Query("_value") String value);

    /**
     * This sends only the ids and _httpurl and returns one DownLoadPageVo.
     */
    @GET("/ydhaboutme/SharedMe")
    Flowable<ResponseVo<DownLoadPageVo>> getDownLoadPageData(@Query("_ydhid") String ydhId,
                                                             @Query("_orgaid") String orgaId,
                                                             @Query("_httpurl") String httpUrl);

    /**
     * _parentid picks the folder level and is always sent. A null search String drops
     * _searchvalue.
     */
    @GET("/ydhaboutme/SharedFiles")
    Flowable<ResponseVo<List<DocVo>>> listDoc(@Query("_ydhid") String ydhId,
                                              @Query("_orgaid") String orgaId,
                                              @Query("_httpurl") String httpUrl,
                                              @Query("_parentid") int parentId,
                                              @Query("_searchvalue") String searchValue);

    // 促销
    @GET("/ydhcxpage/GetCxGroup")
    Flowable<ResponseVo<BaseTabPromotionAct.ValueVo>> getPromotionHead(@Query("_ydhid") String ydhId,
                                                                       @Query("_orgaid") String orgaId,
                                                                       @Query("_httpurl") String httpUrl,
                                                                       @Query("_cxbillid") int cxBillId,
                                                                       @Query("_cxtype") int cxType);

    /**
     * This needs only the two ids and returns the policy list directly.
     */
    @GET("/ydhcxpage/GetCxList")
    Flowable<ResponseVo<List<PolicyVo>>> listPromotionPolicy(@Query("_ydhid") String ydhId,
                                                             @Query("_orgaid") String orgaId);

    /**
     * It has the same inputs as receiveCoupon but hits neworgacoupon and returns page data instead
     * of an Object payload.
     */
    @GET("/ydhcxpage/neworgacoupon")
    Flowable<ResponseVo<GiftPageVo>> getGiftPageData(@Query("_ydhid") String ydhId,
                                                     @Query("_orgaid") String orgaId,
                                                     @Query("_httpurl") String httpUrl);

    /**
     * The String _interid picks which promotion's coupons are listed.
     */
    @GET("/ydhcxpage/fullreducecoupon")
    Flowable<ResponseVo<List<CouponVo>>> listCoupon(@Query("_ydhid") String ydhId,
                                                    @Query("_orgaid") String orgaId,
                                                    @Query("_httpurl") String httpUrl,
                                                    @Query("_interid") String interId);

    /**
     * No coupon id is passed, so what gets received is decided by the server from the ids and
     * _httpurl alone.
     */
    @GET("/ydhcxpage/NewOrgaCouponSave")
    Flowable<ResponseVo<Object>> receiveCoupon(@Query("_ydhid") String ydhId,
                                               @Query("_orgaid") String orgaId,
                                               @Query("_httpurl") String httpUrl);

    /**
     * pageNo precedes the String _interid here. That is the reverse of most list calls, where the
     * page comes last.
     */
    @GET("/ydhcxpage/dazenggoods")
    Flowable<ResponseVo<List<BuyGiftVo>>> listGoodsBuyGift(@Query("_ydhid") String ydhId,
                                                           @Query("_orgaid") String orgaId,
                                                           @Query("_httpurl") String httpUrl,
                                                           @Query("_pageno") int pageNo,
                                                           @Query("_interid") String interId);

    /**
     * This returns the same BaseTabPromotionAct.ValueVo type as getPromotionHead, so a change to
     * that nested class affects both calls.
     */
    @GET("/ydhcxpage/fullbillreduceamount")
    Flowable<ResponseVo<BaseTabPromotionAct.ValueVo>> getPromotionWholeBuyReduce(@Query("_ydhid") String ydhId,
                                                                                 @Query("_orgaid") String orgaId,
                                                                                 @Query("_httpurl") String httpUrl);

    /**
     * This reads the current quantity state for a String _interid and the caller's _machineid. The
     * write counterpart is buyPromotionMulti.
     */
    @GET("/ydhcxpage/fullreducegetqty")
    Flowable<ResponseVo<MultiBuyGiftVo>> getPromotionMultiBuyGift(@Query("_ydhid") String ydhId,
                                                                  @Query("_orgaid") String orgaId,
                                                                  @Query("_machineid") String machineId,
                                                                  @Query("_interid") String interId);

    /**
     * The quantity is a String. The caller formats it, and a null value omits _buyqty.
     */
    @GET("/ydhcxpage/fullreducesetqty")
    Flowable<ResponseVo<Object>> buyPromotionMulti(@Query("_ydhid") String ydhId,
                                                   @Query("_orgaid") String orgaId,
                                                   @Query("_machineid") String machineId,
                                                   @Query("_interid") String interId,
                                                   @Query("_buyqty") String buyQty);

    // 商品集合
    @GET("/ydhgoodsgroup/getgoodslistpage")
    Flowable<ResponseVo<GoodsMoreAct.PageDataVo>> getGoodsMorePageData(@Query("_ydhid") String ydhId,
                                                                       @Query("_orgaid") String orgaId,
                                                                       @Query("_httpurl") String httpUrl,
                                                                       @Query("_machineid") String machineId,
                                                                       @Query("_detailid") int detailId,
                                                                       @Query("_pageno") int pageNo);

    /**
     * This is the three-argument getNewPushHead, and it returns one NewPushAct.Value. The
     * five-argument overload below returns a list of a different nested type from another path.
     */
    @GET("/ydhhomepage/GetNewGoodsGroup")
    Flowable<ResponseVo<NewPushAct.Value>> getNewPushHead(@Query("_ydhid") String ydhId,
                                                          @Query("_orgaid") String orgaId,
                                                          @Query("_httpurl") String httpUrl);

    /**
     * Adding _gettype and _value switches getNewPushHead to GetGoodsGroup and to a List of
     * NewPushAct.Data. Callers must therefore expect a different shape from the three-argument
     * overload.
     */
    @GET("/ydhhomepage/GetGoodsGroup")
    Flowable<ResponseVo<List<NewPushAct.Data>>> getNewPushHead(@Query("_ydhid") String ydhId,
                                                               @Query("_orgaid") String orgaId,
                                                               @Query("_httpurl") String httpUrl,
                                                               @Query("_gettype") int getType,
                                                               @Query("_value") String value);

    /**
     * _groupid and _pageno are ints and always sent. _pp is a String and omitted when null.
     */
    @GET("/ydhhomepage/getnewgoods")
    Flowable<ResponseVo<List<GoodsVo>>> listNewPushGoods(@Query("_ydhid") String ydhId,
                                                         @Query("_orgaid") String orgaId,
                                                         @Query("_httpurl") String httpUrl,
                                                         @Query("_groupid") int groupId,
                                                         @Query("_pp") String pp,
                                                         @Query("_pageno") int pageNo);

    /**
     * _detailid and _parentid are adjacent ints, so swapping them compiles but requests the wrong
     * header data.
     */
    @GET("/ydhgoodsgroup/gethomepagegoodsgroup")
    Flowable<ResponseVo<GoodsListAct.PageData>> getGoodsHead(@Query("_ydhid") String ydhId,
                                                             @Query("_orgaid") String orgaId,
                                                             @Query("_httpurl") String httpUrl,
                                                             @Query("_detailid") int detailId,
                                                             @Query("_parentid") int parentId);

    /**
     * This two-argument getIntegralPageData returns the imported promotion IntegralPageVo. The
     * three-argument overload under the points section must name its IntegralPageVo in full,
     * because the import already claims the simple name.
     */
    @GET("/ydhcxpage/jfexgoodsgetgroup")
    Flowable<ResponseVo<IntegralPageVo>> getIntegralPageData(@Query("_ydhid") String ydhId,
                                                             @Query("_orgaid") String orgaId);

    /**
     * groupId and pageNo are adjacent ints, and both always reach the server.
     */
    @GET("/ydhcxpage/jfexgoods")
    Flowable<ResponseVo<List<IntegralGoodsVo>>> listIntegralGoods(@Query("_ydhid") String ydhId,
                                                                  @Query("_orgaid") String orgaId,
                                                                  @Query("_httpurl") String httpUrl,
                                                                  @Query("_groupid") int groupId,
                                                                  @Query("_pageno") int pageNo);

    /**
     * Quantity is an int here, unlike addCart's String _qty, so fractional quantities cannot be
     * sent. _exchange is a double converted with its default string form, for example 1.0 becomes
     * "1.0".
     */
    @GET("/ydhcxpage/JfExGoodsChangeQty")
    Flowable<ResponseVo<ValueStrVo>> saveIntegralGoods(@Query("_ydhid") String ydhId,
                                                       @Query("_orgaid") String orgaId,
                                                       @Query("_itemid") int itemId,
                                                       @Query("_unitentryid") int unitEntryId,
                                                       @Query("_exchange") double exchange,
                                                       @Query("_qty") int qty,
                                                       @Query("_unitjf") int unitJf);

    /**
     * This takes only the ids and a device String and returns a String payload.
     */
    @GET("/ydhcxpage/JfExGoodsBillSave")
    Flowable<ResponseVo<String>> submitIntegralGoods(@Query("_ydhid") String ydhId,
                                                     @Query("_orgaid") String orgaId,
                                                     @Query("_device") String device);

    // 购物车
    @GET("/ydhshoppingcar/OrderTotal")
    Flowable<ResponseVo<List<ValueStrVo>>> listCartGoodsCount(@Query("_ydhid") String ydhId,
                                                              @Query("_orgaid") String orgaId,
                                                              @Query("_machineid") String machineId);

    /**
     * This has the same inputs and CartVo payload as getCartGoods, but it calls getorderdata.
     */
    @GET("/ydhshoppingcar/getorderdata")
    Flowable<ResponseVo<CartVo>> getCart(@Query("_ydhid") String ydhId,
                                         @Query("_orgaid") String orgaId,
                                         @Query("_httpurl") String httpUrl,
                                         @Query("_machineid") String machineId);

    /**
     * It shares getCart's inputs and CartVo result type, but the path getordereditdata selects
     * different server data.
     */
    @GET("/ydhshoppingcar/getordereditdata")
    Flowable<ResponseVo<CartVo>> getCartGoods(@Query("_ydhid") String ydhId,
                                              @Query("_orgaid") String orgaId,
                                              @Query("_httpurl") String httpUrl,
                                              @Query("_machineid") String machineId);

    /**
     * This sends the same four values as getCart, but the reply is only a ValueStrVo, not the
     * whole cart.
     */
    @GET("/ydhshoppingcar/GetOrderAmount")
    Flowable<ResponseVo<ValueStrVo>> getCartOrderAmount(@Query("_ydhid") String ydhId,
                                                        @Query("_orgaid") String orgaId,
                                                        @Query("_httpurl") String httpUrl,
                                                        @Query("_machineid") String machineId);

    /**
     * The purchase amounts are Strings formatted by the caller, while _cxbillid and _converttojson
     * are ints that are always sent.
     */
    @GET("/ydhshoppingcar/getcxbillzp")
    Flowable<ResponseVo<List<CartPromotionGoodsVo>>> getCartPromotionGoods(@Query("_ydhid") String ydhId,
                                                                           @Query("_orgaid") String orgaId,
                                                                           @Query("_httpurl") String httpUrl,
                                                                           @Query("_cxbillid") int cxBillId,
                                                                           @Query("_converttojson") int convertToJson,
                                                                           @Query("_buyamount") String buyAmount,
                                                                           @Query("_buybzkamount") String buyBzkAmount);

    /**
     * The ids are the only inputs, and every address comes back in one list.
     */
    @GET("/ydhshoppingcar/addresslist")
    Flowable<ResponseVo<List<AddressVo>>> listAddress(@Query("_ydhid") String ydhId,
                                                      @Query("_orgaid") String orgaId);

    /**
     * _id and _default are ints and always sent. The three text fields are Strings that are
     * dropped when null, so a null phone omits _phone rather than clearing it.
     */
    @GET("/ydhshoppingcar/saveaddress")
    Flowable<ResponseVo<Object>> saveAddress(@Query("_ydhid") String ydhId,
                                             @Query("_orgaid") String orgaId,
                                             @Query("_httpurl") String httpUrl,
                                             @Query("_id") int id,
                                             @Query("_address") String address,
                                             @Query("_phone") String phone,
                                             @Query("_attacher") String attacher,
                                             @Query("_default") int defaultFlag);

    /**
     * A single int _id picks the address, so there is no batch delete.
     */
    @GET("/ydhshoppingcar/deladdress")
    Flowable<ResponseVo<Object>> delAddress(@Query("_ydhid") String ydhId,
                                            @Query("_orgaid") String orgaId,
                                            @Query("_id") int id);

    /**
     * This returns the stored payers as ValueStrVo entries, keyed only by the two ids.
     */
    @GET("/ydhshoppingcar/paymentownerlist")
    Flowable<ResponseVo<List<ValueStrVo>>> listCard(@Query("_ydhid") String ydhId,
                                                    @Query("_orgaid") String orgaId);

    /**
     * The owner is identified by a String. addCard and delCard share this exact argument shape and
     * differ only in path.
     */
    @GET("/ydhshoppingcar/paymentowneradd")
    Flowable<ResponseVo<Object>> addCard(@Query("_ydhid") String ydhId,
                                         @Query("_orgaid") String orgaId,
                                         @Query("_owner") String owner);

    /**
     * Removal is matched by the same _owner String that addCard sent.
     */
    @GET("/ydhshoppingcar/paymentownerdel")
    Flowable<ResponseVo<Object>> delCard(@Query("_ydhid") String ydhId,
                                         @Query("_orgaid") String orgaId,
                                         @Query("_owner") String owner);

    /**
     * This needs only the ids and machine id. Its Object payload means callers act on the envelope
     * alone.
     */
    @GET("/ydhshoppingcar/saveordercheck")
    Flowable<ResponseVo<Object>> checkOrder(@Query("_ydhid") String ydhId,
                                            @Query("_orgaid") String orgaId,
                                            @Query("_machineid") String machineId);

    /**
     * This imports CouponPageVo from the order module, so the account's coupon page call above has
     * to spell out its own CouponPageVo with the full package name.
     */
    @GET("/ydhshoppingcar/couponlist")
    Flowable<ResponseVo<CouponPageVo>> getCoupon(@Query("_ydhid") String ydhId,
                                                 @Query("_orgaid") String orgaId);

    /**
     * The cap is a double and uses its default string form. For example, 50.0 is sent as
     * "_maxamount=50.0".
     */
    @GET("/ydhshoppingcar/VirtualMoney")
    Flowable<ResponseVo<IntegralVo>> getIntegral(@Query("_ydhid") String ydhId,
                                                 @Query("_orgaid") String orgaId,
                                                 @Query("_maxamount") double maxAmount);

    /**
     * This returns the OrderSubmitVo built from the ids and _httpurl.
     */
    @GET("/ydhshoppingcar/OrderConfirmInfo")
    Flowable<ResponseVo<OrderSubmitVo>> getOrderSubmitData(@Query("_ydhid") String ydhId,
                                                           @Query("_orgaid") String orgaId,
                                                           @Query("_httpurl") String httpUrl);

    /**
     * All three amounts and the pay mode are Strings, so their formatting is up to the caller, and
     * a null value omits its key. _vrmoneyexamount here is lowercase.
     */
    @GET("/ydhshoppingcar/confirmordercheck")
    Flowable<ResponseVo<Object>> checkConfirmOrder(@Query("_ydhid") String ydhId,
                                                   @Query("_orgaid") String orgaId,
                                                   @Query("_machineid") String machineId,
                                                   @Query("_couponamount") String couponAmount,
                                                   @Query("_vrmoneyexamount") String vrMoneyExAmount,
                                                   @Query("_paymode") String payMode);

    /**
     * All seventeen arguments are Strings, so any two can be swapped at a call site without a
     * compile error. Null values drop their keys. The keys _VRMoneyExAmount, _UseVRMoneyValue and
     * _balPayment are sent with exactly the casing shown.
     */
    @GET("/ydhshoppingcar/SaveOrder")
    Flowable<ResponseVo<String>> submitOrder(@Query("_ydhid") String ydhId,
                                             @Query("_orgaid") String orgaId,
                                             @Query("_remark") String remark,
                                             @Query("_presendlist") String presendList,
                                             @Query("_zscouponlist") String zsCouponList,
                                             @Query("_device") String device,
                                             @Query("_couponidlist") String couponIdList,
                                             @Query("_couponamount") String couponAmount,
                                             @Query("_VRMoneyExAmount") String vrMoneyExAmount,
                                             @Query("_UseVRMoneyValue") String useVrMoneyValue,
                                             @Query("_balPayment") String balPayment,
                                             @Query("_deliverytime") String deliveryTime,
                                             @Query("_deliverystyle") String deliveryStyle,
                                             @Query("_paymode") String payMode,
                                             @Query("_deliveryaddress") String deliveryAddress,
                                             @Query("_deliveryphone") String deliveryPhone,
                                             @Query("_deliveryattacher") String deliveryAttacher);

    /**
     * _orderbillid is an int here, while the payment calls pass _orderbillid as a String.
     */
    @GET("/ydhshoppingcar/OrderTrace")
    Flowable<ResponseVo<OrderVo>> getOrder(@Query("_ydhid") String ydhId,
                                           @Query("_orgaid") String orgaId,
                                           @Query("_httpurl") String httpUrl,
                                           @Query("_orderbillid") int orderBillId);

    /**
     * The item ids travel as one String and _handle as an int. One call applies the same handle
     * value to every listed item.
     */
    @GET("/ydhshoppingcar/HandleGoods")
    Flowable<ResponseVo<Object>> refreshCart(@Query("_ydhid") String ydhId,
                                             @Query("_orgaid") String orgaId,
                                             @Query("_httpurl") String httpUrl,
                                             @Query("_machineid") String machineId,
                                             @Query("_itemidlist") String itemIdList,
                                             @Query("_handle") int handle);

    @FormUrlEncoded
    @POST("/ydhgoodsgroup/SaveHistoryOrder")
    Flowable<ResponseVo<Object>> sortCollectGoods(@Field("_ydhid") String ydhId,
                                                  @Field("_orgaid") String orgaId,
                                                  @Field("_machineid") String machineId,
                                                  @Field("_itemidlist") String itemIdList);

    /**
     * typeId and pageNo are adjacent ints and always sent.
     */
    @GET("/ydhgoodsgroup/CollectHistory")
    Flowable<ResponseVo<List<GoodsVo>>> listCollectGoods(@Query("_ydhid") String ydhId,
                                                         @Query("_orgaid") String orgaId,
                                                         @Query("_httpurl") String httpUrl,
                                                         @Query("_machineid") String machineId,
                                                         @Query("_typeid") int typeId,
                                                         @Query("_pageno") int pageNo);

    /**
     * The ids to clear are packed into one String. A null list omits _itemidlist, leaving only
     * _typeid to select what is cleared.
     */
    @GET("/ydhgoodsgroup/CollectHistoryClear")
    Flowable<ResponseVo<Object>> delCollectGoods(@Query("_ydhid") String ydhId,
                                                 @Query("_orgaid") String orgaId,
                                                 @Query("_typeid") int typeId,
                                                 @Query("_itemidlist") String itemIdList);

    // 品牌
    @GET("/ydhgoodsgroup/GetPpGroupData")
    Flowable<ResponseVo<BrandPageDataVo>> getBrandHead(@Query("_ydhid") String ydhId,
                                                       @Query("_orgaid") String orgaId,
                                                       @Query("_httpurl") String httpUrl,
                                                       @Query("_pp") String pp);

    /**
     * _group1id and _group2id are adjacent ints, as are _pageno and _goodslistmode. Their order in
     * a call must match this declaration exactly.
     */
    @GET("/ydhgoodsgroup/getpppagedata")
    Flowable<ResponseVo<List<GoodsVo>>> listBrandGoods(@Query("_ydhid") String ydhId,
                                                       @Query("_orgaid") String orgaId,
                                                       @Query("_httpurl") String httpUrl,
                                                       @Query("_machineid") String machineId,
                                                       @Query("_group1id") int group1Id,
                                                       @Query("_group2id") int group2Id,
                                                       @Query("_searchvalue") String searchValue,
                                                       @Query("_pp") String pp,
                                                       @Query("_pageno") int pageNo,
                                                       @Query("_goodslistmode") int goodsListMode);

    /**
     * This is keyed by the int item id and returns the images as a list of GoodsImageVo.
     */
    @GET("/ydhgoodsinfo/GetGoodsIntroduce")
    Flowable<ResponseVo<List<GoodsImageVo>>> listGoodsImg(@Query("_ydhid") String ydhId,
                                                          @Query("_orgaid") String orgaId,
                                                          @Query("_httpurl") String httpUrl,
                                                          @Query("_itemid") int itemId);

    /**
     * There is no _orgaid here. Both prices are Strings, unlike addCart's doubles, so the caller
     * controls their formatting. The goods id is an int.
     */
    @GET("/xcxshared/sharedgoods")
    Flowable<ResponseVo<String>> getShareImgUrl(@Query("_ydhid") String ydhId,
                                                @Query("_recommerid") String recommenderId,
                                                @Query("_httpurl") String httpUrl,
                                                @Query("_price") String price,
                                                @Query("_bzkprice") String bzkPrice,
                                                @Query("_goodsid") int goodsId);

    /**
     * This sends only _ydhid, the recommender String and _httpurl. Like getShareImgUrl, it carries
     * no _orgaid.
     */
    @GET("/xcxshared/sharedteam")
    Flowable<ResponseVo<ValueStrVo>> getTeamShareImgUrl(@Query("_ydhid") String ydhId,
                                                        @Query("_recommerid") String recommenderId,
                                                        @Query("_httpurl") String httpUrl);
}
