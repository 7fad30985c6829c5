package com.oblania.ordergoods.szx.net;

import com.oblania.ordergoods.szx.module.supplier.vo.SupplierInfoVo;
import com.oblania.ordergoods.szx.module.supplier.vo.SupplierTestVo;
import com.oblania.ordergoods.szx.vo.SupplierVo;
import com.oblania.ordergoods.szx.vo.UserVo;
import com.oblania.ordergoods.szx.vo.ValueStrVo;
import com.oblania.ordergoods.szx.vo.ValueVo;
import com.jalrovex.rx.http.ResponseVo;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * @description API接口统一规范类
 */
public interface IApiCommonService {
    /**
     * 检查登陆
     */
    @FormUrlEncoded
    @POST("/YdhLogin/CheckLogin")
    Flowable<ResponseVo<UserVo>> checkLogin(@Query("_ydhid") String ydhId,//API与服务器id
                                            @Query("_machineid") String machineid,
                                            @Query("_fromloginpage") int fromLoginPage,
                                            @Query("_username") String userName,//用户名
                                            @Field("_pwd") String password,//密码
                                            @Query("_remainpwd") int remainPwd);

    /**
     * 添加供应商服务器
     */
    @GET("addSupplier")
    Flowable<ResponseVo<SupplierVo>> addSupplier(@Query("_machineid") String machineid,
                                                 @Query("_suppliername") String suppliername);

    /**
     * 注册
     */
    @GET("/YdhLogin/register")
    Flowable<ResponseVo<ValueStrVo>> register(@Query("_ydhid") String ydhid,// 服务器端id
                                              @Query("_companyname") String companyname,// 企业名称
                                              @Query("_phone") String phone,//手机号码
                                              @Query("_address") String address,//详细地址
                                              @Query("_attacher") String attacher,//法人
                                              @Query("_imagelist") String imagelist,//营业执照等图片字符串
                                              @Query("_gpsaddress") String gpsaddress,//gps地址
                                              @Query("_remark") String remark,//备注信息
                                              @Query("_recommerno") String recommerno,//推荐人手机号码
                                              @Query("_machineid") String machineid//设备号
    );

    /**
     * 保存设备错误日志
     */
    @GET("/ydhhomepage/writeerrorlog")
    Flowable<ResponseVo<Object>> submitErrorLog(@Query("_device") String device,
                                                @Query("_devicemodel") String devicemodel,
                                                @Query("_ydhid") String ydhid,
                                                @Query("_loginname") String loginname,
                                                @Query("_errmsg") String errmsg,
                                                @Query("_url") String url);

    /**
     * 获取省份列表
     */
    @GET("/ydhlogin/getsupplierprovince")
    Flowable<ResponseVo<List<ValueVo>>> listProvince();

    /**
     * 获取市区列表
     */
    @GET("/ydhlogin/getsuppliercity")
    Flowable<ResponseVo<List<ValueVo>>> listCity(@Query("_province") String province);

    /**
     * 获取行业列表
     */
    @GET("/ydhlogin/GetSupplierTrade")
    Flowable<ResponseVo<List<ValueVo>>> listSupplierTrade();

    /**
     * 获取图片类型列表
     */
    @GET("/YdhLogin/companycertificate")
    Flowable<ResponseVo<List<ValueVo>>> listSupplierImg(@Query("_ydhid") String ydhid,
                                                        @Query("_httpurl") String httpurl);

    /**
     * 获取注册用供应商基础信息
     */
    @GET("/YdhLogin/companybaseinfo")
    Flowable<ResponseVo<SupplierInfoVo>> getSupplierInfo(@Query("_ydhid") String ydhid,
                                                         @Query("_httpurl") String httpurl,
                                                         @Query("_gettype") int gettype);

    /**
     * 查找并获取供应商列表信息
     */
    @GET("/ydhlogin/foundsupplierlist")
    Flowable<ResponseVo<List<SupplierVo>>> listSupplierFind(@Query("_machineid") String machineid,
                                                            @Query("_trade") String trade,//行业id
                                                            @Query("_province") String province,
                                                            @Query("_city") String city,
                                                            @Query("_address") String address,
                                                            @Query("_scope") String scope,//范围类型
                                                            @Query("_name") String name,
                                                            @Query("_gpsx") String gpsx,
                                                            @Query("_gpsy") String gpsy
    );

    /**
     * 删除供应商服务器
     */
    @GET("delsupplier")
    Flowable<ResponseVo<Object>> delSupplier(@Query("_machineid") String machineid,
                                             @Query("_supplierid") String supplierid
    );

    /**
     * 获取供应商列表
     */
    @GET("getsupplierlist")
    Flowable<ResponseVo<List<SupplierVo>>> listSupplier(@Query("_machineid") String machineid,
                                                        @Query("_specialsupplier") String specialsupplier,
                                                        @Query("_appver") String appver
    );

    /**
     * 下载文件
     */
    @GET
    Flowable<ResponseBody> download(@Url String fileUrl);

    /**
     * 获取测试供应商列表
     */
    @GET("GetTestAccountingList")
    Flowable<ResponseVo<List<SupplierTestVo>>> listTestSupplier();


}
