/*
 * LoadSir callback that supplies the empty_layout resource as the view shown when a page has no
 * data.
 */
package com.caldevex.callback;

import com.caldevex.hj.R;
import com.kingja.loadsir.callback.Callback;

/**
 * 描述：无数据的页面布局
 */

public class EmptyCallback extends Callback{

    @Override
    protected int onCreateView() {
        return R.layout.empty_layout;
    }

}
