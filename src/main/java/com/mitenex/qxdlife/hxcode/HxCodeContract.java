/*
 * Pairs a presenter that loads entries for an id with a view that receives the resulting list of
 * HxCodeData.
 */
package com.mitenex.qxdlife.hxcode;

import com.mitenex.common.mvp.BaseView;
import com.mitenex.qxdlife.model.HxCodeData;

import java.util.List;

public interface HxCodeContract {
    interface Presenter{
        void loadHxCode(String id);
    }

    interface View2  extends BaseView<Presenter>{
        void showHxCodes(List<HxCodeData> data);
    }
}
