/*
 * Holds two keyword lists, history and hot searches, with getters only; either list is null unless
 * filled when the object is populated.
 */
package com.oblania.ordergoods.szx.module.goods.vo;

import com.oblania.ordergoods.szx.vo.ValueVo;

import java.util.List;

/**
 * 搜索关键字
 */
public class SearchKeyWordsVo {
    //历史搜索
    private List<ValueVo> FHisKeyWords;
    //热门搜索
    private List<ValueVo> FHotKeyWords;

    public List<ValueVo> getFHisKeyWords() {
        return FHisKeyWords;
    }

    public List<ValueVo> getFHotKeyWords() {
        return FHotKeyWords;
    }
}
