/*
 * Shows one news item fetched by id: its title and content, a free lesson in the audition slot,
 * and up to two further lessons. load reads the int under the bundle argument and asks
 * NewsProtocol for the entry. createLoadSuccessView then fills the bound views from that entry in
 * initView. The fragment is its own click listener. It routes lesson taps to the order detail
 * screen and the play button to the audition player.
 */
package com.syrilix.mba.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.syrilix.mba.R;
import com.syrilix.mba.base.BaseFragment;
import com.syrilix.mba.domain.LessonInfo;
import com.syrilix.mba.domain.NewsInfo;
import com.syrilix.mba.protocol.NewsProtocol;
import com.syrilix.mba.utils.ImageLoader;
import com.syrilix.mba.utils.NetUtil;
import com.syrilix.mba.utils.ToastUtil;
import com.syrilix.mba.utils.UIUtil;
import com.syrilix.mba.view.LoadingPager;
import com.syrilix.mba.view.MyButton;

import java.util.List;

public class NewsFragment extends BaseFragment<NewsInfo.DataEntity> implements View.OnClickListener {

	@Bind(R.id.iv_my_course)           ImageView iv_audition;
	@Bind(R.id.tv_lesson_title)           TextView  tv_audition;
	@Bind(R.id.tv_lesson_price)           TextView  tv_price1;
	@Bind(R.id.tv_lesson_yPrice)          TextView  tv_price2;
	@Bind(R.id.btn_buy)                MyButton  btn_play;
	@Bind(R.id.tv_title)                 TextView  tv_news_title;
	@Bind(R.id.tv_content)                TextView  tv_news_content;
	@Bind(R.id.iv_lesson_1)            ImageView iv_lesson1;
	@Bind(R.id.tv_lesson_1)               TextView  tv_lesson1;
	@Bind(R.id.iv_lesson_2)            ImageView iv_lesson2;
	@Bind(R.id.tv_lesson_2)               TextView  tv_lesson2;

	/**
	 * Holds the single loaded entry. It stays null when there are no arguments, and initView then
	 * leaves the layout unfilled.
	 */
	private NewsInfo.DataEntity mData;

	@Override protected int getInjectRes() {
		return R.layout.fragment_news;
	}

	@Override protected View createLoadSuccessView() {
		initView();
		return mView;
	}

	private void initView() {
		if(mData==null) return;

		// Both price views are hidden, and the buy button gets the play label that matches
		// gotoAuditionPlayer in onClick.
		UIUtil.setViewVisibility(tv_price1, false);
		UIUtil.setViewVisibility(tv_price2, false);
		btn_play.setText("播放");
		tv_news_title.setText(mData.title);
		tv_news_content.setText(mData.content);

		List<LessonInfo.DataEntity> lessons = mData.lessons;

		if (mData.freelessons != null) {
			ImageLoader.loadToImg(NetUtil.getImgUrl(mData.freelessons.img), R.mipmap.selling_course, iv_audition);
			tv_audition.setText(mData.freelessons.title);
		}

		// A lesson slot is filled, and taps on it are heard, only when the list holds its lesson.
		if(lessons!=null&&lessons.size()!=0) {
			ImageLoader.loadToImg(NetUtil.getImgUrl(lessons.get(0).img), R.mipmap.selling_course, iv_lesson1);
			LessonInfo.DataEntity lesson1 = lessons.get(0);
			tv_lesson1.setText(lesson1.title);
			iv_lesson1.setOnClickListener(this);
		}
		// Example: with one lesson, only the first slot is filled and only iv_lesson1 gets a
		// listener, so onClick never reads index 1 of a shorter list.
		if(lessons!=null&&lessons.size()>1) {
			ImageLoader.loadToImg(NetUtil.getImgUrl(lessons.get(1).img), R.mipmap.selling_course, iv_lesson2);
			LessonInfo.DataEntity lesson2 = lessons.get(1);
			tv_lesson2.setText(lesson2.title);
			iv_lesson2.setOnClickListener(this);
		}

		btn_play.setOnClickListener(this);
	}

	@Override protected LoadingPager.LoadResult load() {
		// Without arguments no request is made, and mData keeps its previous value before check
		// runs, which is null on a first load.
		if(getArguments()!=null){
			int newsId = getArguments().getInt("bundle");
			mData = new NewsProtocol(newsId).load();
		}
		return check(mData);
	}

	@Override public void onClick(View v) {
		switch (v.getId()){
			case R.id.iv_lesson_1:
				LessonInfo.DataEntity l1 = mData.lessons.get(0);
				// Only an unpaid first lesson, payment 0, opens the order detail screen; any other
				// payment value leaves the tap silent.
				if(l1.payment==0)
					UIUtil.gotoDetailActivity(l1,OrderDetailFragment.class,"订单详情");
				break;
			case R.id.iv_lesson_2:
				LessonInfo.DataEntity l2 = mData.lessons.get(1);

				// For the second lesson, a non-zero payment shows a toast instead of opening the
				// order screen.
				if(l2.payment==0)
					UIUtil.gotoDetailActivity(l2,OrderDetailFragment.class,"订单详情");
				else
					ToastUtil.showToast("已购买此课程");
				break;
			case R.id.btn_buy:
				UIUtil.gotoAuditionPlayer();
				break;
		}
	}
}
