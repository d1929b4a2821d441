/*
 * Supplies list rows for recommended courses. Each row shows the image and title of one
 * RecommendData entry, and tapping the row opens the detail screen that hosts LessonFragment for
 * that course. Rows are recycled through convertView, so the child views are looked up again on
 * every bind.
 */
package com.syrilix.mba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrilix.mba.R;
import com.syrilix.mba.base.BaseActivity;
import com.syrilix.mba.domain.HomeInfo;
import com.syrilix.mba.fragment.LessonFragment;
import com.syrilix.mba.utils.ImageLoader;
import com.syrilix.mba.utils.NetUtil;
import com.syrilix.mba.utils.UIUtil;

import java.util.List;

public class TodayRecommendAdapter extends BaseAdapter {

    BaseActivity mContext;

    private final List<HomeInfo.DataEntity.RecommendData> mData;

    public TodayRecommendAdapter(BaseActivity context, List<HomeInfo.DataEntity.RecommendData> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id only stays tied to an item while the list order
        // is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot is false because the ListView adds the row itself. A recycled
            // convertView skips this inflation.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_recommend, parent, false);

        }
        ImageView iv = (ImageView) convertView.findViewById(R.id.iv_news_recommend);
        TextView tv_title = (TextView) convertView.findViewById(R.id.tv_news_recommend_title);

        final HomeInfo.DataEntity.RecommendData data = mData.get(position);

        ImageLoader.loadToImg(NetUtil.getImgUrl(data.img), R.mipmap.selling_course, iv);

        tv_title.setText(data.title);

        // A fresh listener is set on every bind, so a recycled row always opens the course now at
        // its position. data is final so the anonymous class can capture it.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Concatenation turns courseId into its text form, so 42 becomes "42".
                UIUtil.gotoDetailActivity("" + data.courseId, LessonFragment.class, data.title);
            }
        });
        return convertView;
    }
}
