/*
 * Shows one notice as a clickable row. refreshView puts the notice's title and creation date into
 * the two bound TextViews, and a tap anywhere on the row opens the detail screen for that notice's
 * id, using NoticeDetailFragment with the title as heading.
 */
package com.syrilix.mba.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.syrilix.mba.R;
import com.syrilix.mba.base.BaseActivity;
import com.syrilix.mba.base.BaseHolder;
import com.syrilix.mba.domain.NoticeInfo;
import com.syrilix.mba.fragment.NoticeDetailFragment;
import com.syrilix.mba.utils.UIUtil;

public class NoticeHolder extends BaseHolder<NoticeInfo.DataEntity> implements View.OnClickListener {
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_my_course_desc)
    TextView tv_desc;

    public NoticeHolder(BaseActivity context, View view) {
        super(context, view);
    }

    @Override
    protected void initView() {
        super.initView();
        itemView.setOnClickListener(this);
    }

    @Override
    protected void refreshView() {
        tv_title.setText(mData.title);
        tv_desc.setText(mData.createdate);
    }

    @Override
    public void onClick(View v) {
        // mData is read at click time, so the tap opens whichever notice the row shows at that
        // moment.
        UIUtil.gotoDetailActivity(mData.id, NoticeDetailFragment.class, mData.title);
    }
}
