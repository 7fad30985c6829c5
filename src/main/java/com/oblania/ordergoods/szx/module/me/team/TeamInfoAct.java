/*
 * Team screen whose tabs come from the server. listTeamBrand returns a list of values, and each
 * value becomes one tab title plus one TeamInfoFra for that value. The title array and fragment
 * list are filled only inside the callback and then handed to the tab layout together.
 */
package com.oblania.ordergoods.szx.module.me.team;

import android.os.Bundle;

import com.oblania.ordergoods.szx.base.TabAct;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueVo;

import java.util.List;

public class TeamInfoAct extends TabAct {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的团队");

        // An indicator height of 0 hides the tab underline. Unequal spacing with padding 15 sizes
        // each tab to fit its own text.
        tlHead.setIndicatorHeight(0);
        tlHead.setTabSpaceEqual(false);
        tlHead.setTabPadding(15);

        handleNet(Api.getApiService().listTeamBrand(UserModel.getUser().getSupplierId(),
                UserModel.getUser().getId()),
                new NetCallBack<List<ValueVo>>(mActivity) {
                    @Override
                    public void doSuccess(List<ValueVo> vo) {
                        String[] titlesStr = new String[vo.size()];
                        for (int i = 0; i < vo.size(); i++) {
                            titlesStr[i] = vo.get(i).getFValue();
                            fragments.add(TeamInfoFra.newInstance(vo.get(i).getFValue()));
                        }

                        titles = titlesStr;

                        tlHead.setViewPager(vpContent, titles, mActivity, fragments);

                    }
                });
    }

    /**
     * The tabs are not known up front, so this supplies none. The real titles are assigned once
     * the request returns.
     */
    @Override
    public String[] initTabTitles() {
        return new String[0];
    }

    @Override
    public void initTabFragment() {

    }


}
