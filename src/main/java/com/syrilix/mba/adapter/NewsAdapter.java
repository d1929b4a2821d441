/*
 * Shows six news entries, each taking the title and drawable at its position from two arrays the
 * caller supplies. The image is loaded with Glide using a fade-in, and a tap opens NewsFragment in
 * the detail activity. getItemCount is fixed at 6, so both arrays need at least six entries.
 */
package com.syrilix.mba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syrilix.mba.R;
import com.syrilix.mba.base.BaseActivity;
import com.syrilix.mba.fragment.NewsFragment;
import com.syrilix.mba.utils.UIUtil;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.MyViewHolder> {
    private final int[] mNewSImgs;
    private final String[] mNewsNames;
    private BaseActivity mContext;

    public NewsAdapter(BaseActivity context, int[] newsImgs, String[] newsNames) {
        mContext = context;
        mNewSImgs = newsImgs;
        mNewsNames = newsNames;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_news, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tv_new.setText(mNewsNames[position]);
        Glide.with(mContext).load(mNewSImgs[position]).animate(R.anim.abc_fade_in).into(holder.iv);
        // The listener is set again on every bind because holders are recycled. A listener left
        // over from an earlier position would open the wrong news.
        holder.SetClick(mNewsNames[position], position);
    }

    @Override
    public int getItemCount() {
        return 6;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_new;
        public ImageView iv;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv = ((ImageView) itemView.findViewById(R.id.iv));
            tv_new = ((TextView) itemView.findViewById(R.id.tv_new));
        }

        public void SetClick(final String newsTitle, final int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The value passed is 1-based: the first row sends 1 and the sixth sends 6.
                    UIUtil.gotoDetailActivity(position + 1, NewsFragment.class, newsTitle);
                }
            });
        }
    }
}
