/*
 * Lists locally stored videos whose database records have downState 3, deletes one through a swipe
 * menu, and opens a tapped one in VideoActivity. initListView creates HuanCunAdapter and wires the
 * swipe-menu and tap handlers. queryDownloadSucceedList then reads the matching rows from NSDb.db
 * and pushes them into the adapter. The query repeats on every onResume and after each delete
 * attempt that does not throw. Deletion goes through a confirmation dialog that removes the saved
 * file and its database record together.
 */
package com.belraro.ngsp.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.belraro.ngsp.R;
import com.belraro.ngsp.activities.VideoActivity;
import com.belraro.ngsp.adapters.HuanCunAdapter;
import com.belraro.ngsp.base.fragment.BaseTitleFragment;
import com.belraro.ngsp.db.NSDb;
import com.belraro.ngsp.dialogs.AlertTwoBtnDialog;
import com.belraro.ngsp.model.DownloadVideoModel;
import com.belraro.ngsp.utils.DensityUtils;
import com.belraro.ngsp.utils.FistUtils;
import com.belraro.ngsp.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;

public class MyHuanCunFragment extends BaseTitleFragment {
    @BindView(R.id.sml_listView)
    SwipeMenuListView sml_listView;
    /**
     * Holds the last query result. The click handlers read rows from mAdapter, not from this list.
     */
    List<DownloadVideoModel> models;
    private HuanCunAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_huancun;
    }

    @Override
    protected void handleView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.handleView(view, inflater, container, savedInstanceState);
        // initListView has to run first because it creates mAdapter, and queryDownloadSucceedList
        // only pushes results into the adapter when mAdapter is non-null.
        initListView();
        queryDownloadSucceedList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requeries on every resume so the list picks up records changed elsewhere. On first
        // display this repeats the query already done in handleView.
        queryDownloadSucceedList();
    }

    /**
     * 生成"0"到"9"的字符串列表
     */
    private List<String> createNumberStringList() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(i + "");
        }
        return list;
    }


    @Override
    protected void handleClick(int id) {
        super.handleClick(id);
    }

    private void initListView() {
        mAdapter = new HuanCunAdapter(context, R.layout.item_my_view);
        // Rows swipe left to reveal one red delete item, 65 dp wide converted to pixels.
        sml_listView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        /**创建器*/
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "open" item
                SwipeMenuItem openItem = new SwipeMenuItem(getActivity());
                // 设置背景
                openItem.setBackground(new ColorDrawable(Color.parseColor("#ff0000")));
                // 设置宽度
                openItem.setWidth(DensityUtils.dp2px(getActivity(), 65));
                // 设置标题
                openItem.setTitle("删除");
                // 设置标题颜色大小
                openItem.setTitleSize(16);
                openItem.setTitleColor(Color.WHITE);
                // Add to menu
                menu.addMenuItem(openItem);

            }
        };
        /**给listView设置menuCreator*/
        sml_listView.setMenuCreator(creator);
        /**设置点击事件*/
        sml_listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The item is taken from the adapter so the position matches the row shown. index
                // is ignored since the menu has one item, and nothing is deleted until the dialog
                // is confirmed.
                DownloadVideoModel video = mAdapter.getItem(position);
                isDelete(video);
                // Returning false lets the swipe menu close after the click.
                return false;
            }
        });
        sml_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DownloadVideoModel video = mAdapter.getItem(position);
                Intent intent = new Intent(context, VideoActivity.class);
                // The file id and labels go under the same extra keys the server-backed list
                // fragments use for VideoActivity.
                intent.putExtra("key_video_id", video.getFileID());
                intent.putExtra("key_video_Labels", video.getLabels());
                startActivity(intent);
            }
        });
        sml_listView.setAdapter(mAdapter);
    }

    /**
     * 删除
     */
    public void isDelete(final DownloadVideoModel model) {
        final AlertTwoBtnDialog tipDialog = new AlertTwoBtnDialog(context, R.style.centerDialog_style);
        tipDialog.setTitle("您确定要删除该视频吗");
        tipDialog.getButtonOk().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If a file exists at the save path it is deleted first, and the record is
                    // removed only when that deletion succeeds. If the file is already gone, only
                    // the record is removed.
                    if (FistUtils.fileIsExists(model.getSavePath())) {
                        if (FistUtils.deleteFile(model.getSavePath())) {
                            NSDb.db.delete(model);
                            ToastUtil.showShort(context, "删除成功!");
                        } else {
                            ToastUtil.showShort(context, "删除失败!");
                        }
                    } else {
                        NSDb.db.delete(model);
                        ToastUtil.showShort(context, "删除成功!");
                    }
                    // The list is requeried after every outcome that did not throw, including a
                    // failed file deletion, which leaves the row in place.
                    queryDownloadSucceedList();

                } catch (DbException e) {
                    // A database error prints the trace, shows a failure toast and skips the
                    // requery; the dialog is still dismissed below.
                    e.printStackTrace();
                    ToastUtil.showShort(context, "删除失败!");
                }
                tipDialog.dismiss();
            }
        });
        tipDialog.show();
    }

    private void queryDownloadSucceedList() {
        try {
            // Keeps only records with downState equal to 3 and replaces models with the result. On
            // a DbException the trace is printed and the adapter keeps its current rows.
            models = NSDb.db.selector(DownloadVideoModel.class).where("downState", "=", 3).findAll();
            if (mAdapter != null) {
                mAdapter.notifyDatas(models);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
