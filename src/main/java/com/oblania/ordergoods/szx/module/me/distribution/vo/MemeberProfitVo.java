package com.oblania.ordergoods.szx.module.me.distribution.vo;

/**
 * 成员收益（页面尚未接入数据，列表项只占位）
 */
public class MemeberProfitVo {
}
