package com.elsaria.freereadyq.ui.listener;

import com.elsaria.freereadyq.ui.entity.Rank;

import java.util.List;

public interface OnRankListener {
    void onRankSuccess(List<Rank.MsgBean> list);

    /**
     * @param code 1 when the server has nothing to show, any other value when the request failed
     */
    void onRankFail(String msg, int code);
}
