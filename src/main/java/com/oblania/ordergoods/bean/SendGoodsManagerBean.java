package com.oblania.ordergoods.bean;

import java.io.Serializable;

/**
 * 配送单(进货记录)的一条; 单据详情页(GoodsDetailActivity)只留着它的列表, 不读其中字段
 */
public class SendGoodsManagerBean implements Serializable {
}
