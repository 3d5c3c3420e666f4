/*
 * Test screen for the paging base class: it shows plain strings, a first load gives an empty list,
 * and each later load appends ten fixed items.
 */
package com.belraro.ngsp.activities;

import com.belraro.ngsp.R;
import com.belraro.ngsp.base.activity.BaseDataActivity;
import com.belraro.ngsp.base.adapter.CommonAdapter;
import com.belraro.ngsp.base.adapter.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TestLoadedActivity extends BaseDataActivity {
    /**
     * Set only in getAdapter, so requestData depends on that having run first.
     */
    CommonAdapter mAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_loaded;
    }

    @Override
    protected void initData() {
        super.initData();
        setTtle("测试");
    }

    @Override
    protected CommonAdapter getAdapter() {
        mAdapter=new CommonAdapter<String>(this, R.layout.test_item) {
            @Override
            public void convert(CommonViewHolder holder, String itemData) {
                holder.setText(R.id.tv_textview,itemData);
            }
        };
        return mAdapter;
    }

    @Override
    protected void requestData() {
        super.requestData();
        // isLoaded true appends 测试0 to 测试9; otherwise the list is reset to empty.
        if (isLoaded){
            mAdapter.addDatas(addList());
        }else {
            mAdapter.replaceDatas(new ArrayList());
        }
    }
    private List<String> addList(){
        List<String> list=new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add("测试"+i);
        }
        return list;
    }
}
