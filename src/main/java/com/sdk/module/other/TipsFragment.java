/*
 * Shows a shared tip dialog built from a TipsData object that onCreate reads from the fragment's
 * bundle under the key "tipsData". initCommonView looks up four views by resource name, attaches
 * the click handlers and then fills in the texts. Each button runs its optional listener and then
 * closes the dialog. The right button's container appears only when right-button text is given.
 */
package com.sdk.module.other;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.common.dialog.BaseDialogFragment;
import com.sdk.module.other.bean.TipsData;
import com.sdk.utils.ResourceUtils;
import com.sdk.utils.StringUtil;

/**
 * 公共提示页面框
 */
public class TipsFragment extends BaseDialogFragment {

    private TextView mG3367TvContent;
    private Button mG3367BtnOk;
    private LinearLayout mG3367LlRight;
    private Button mG3367BtnCanncel;

    private TipsData data;

    private void initData() {
        // Title and content both go into the same TextView, and content is written after title. A
        // non-empty content therefore replaces the title. With title "Notice" and content "", the
        // dialog shows "Notice".
        if (!StringUtil.isEmpty(data.title))
            mG3367TvContent.setText(data.title);
        // An empty label leaves the layout's own button text in place.
        if (!StringUtil.isEmpty(data.btnleft))
            mG3367BtnOk.setText(data.btnleft);
        if (!StringUtil.isEmpty(data.content))
            mG3367TvContent.setText(data.content);
        // GONE rather than INVISIBLE, so a one-button dialog takes up no space for the missing
        // button.
        if (!StringUtil.isEmpty(data.btnright)) {
            mG3367LlRight.setVisibility(View.VISIBLE);
            mG3367BtnCanncel.setText(data.btnright);
        } else
            mG3367LlRight.setVisibility(View.GONE);
    }

    private void initEvent() {
        mG3367BtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before the dialog closes. A null listener just closes it.
                if (data.btnleft_listener != null) data.btnleft_listener.onClick(view);
                closeCurrentDialog();
            }
        });
        mG3367BtnCanncel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right button always closes the dialog, with or without a listener.
                if (data.btnright_listener != null) data.btnright_listener.onClick(view);
                closeCurrentDialog();
            }
        });
    }

    @Override
    public int getLayoutResId() {
        // Layout and view ids are resolved by name at runtime through ResourceUtils, not through
        // generated R fields.
        return ResourceUtils.getLayoutId("aty_dialog");
    }

    @Override
    public void initCommonView() {
        mG3367TvContent = mRootView.findViewById(ResourceUtils.getId("g3367_tv_content"));
        mG3367BtnOk = mRootView.findViewById(ResourceUtils.getId("g3367_btn_ok"));
        mG3367LlRight = mRootView.findViewById(ResourceUtils.getId("g3367_ll_right"));
        mG3367BtnCanncel = mRootView.findViewById(ResourceUtils.getId("g3367_btn_canncel"));


        // Handlers read data only when clicked, so wiring them before the texts are filled does
        // not matter.
        initEvent();
        initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData uses data without a null check, so the bundle must hold a TipsData under this
        // key before the views are set up.
        data = (TipsData) mBundle.getSerializable("tipsData");
    }
}
