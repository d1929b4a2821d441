/*
 * Base for pages that each build their own view and load their own data: the constructor keeps the
 * context and builds the view through the subclass's initView, getRootView returns that view, and
 * requestData sends HTTP requests whose results reach the caller's callback.
 */
package com.syrilix.mba.base;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils_2;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest$HttpMethod;

public abstract class BasePager {
	public  View mView;
	public Context mContext;
	public TextView txt_title;
	public ImageButton imgbtn_right;
	public BasePager(Context context) {
		// The context is stored before initView runs so subclasses can use mContext there; their
		// own fields are not yet initialised, because initView is called from this constructor.
		mContext=context;
		//初始化布局
		mView = initView();
		
	}
	
	public abstract View initView();
	
	/**
	 * 获取当前页面的视图对象
	 */
	public View getRootView(){
		return mView;
	}
	
	/**
	 * 初始化数据
	 */
	public abstract void initData();
	
	/**
	 * 封装http请求
	 * @param method 请求类型
	 * @param url 请求网络地址
	 * @param params 请求参数
	 * @param callBack 请求回调
	 */
	public void requestData(HttpRequest$HttpMethod method, String url, RequestParams params, RequestCallBack<String> callBack){
		// A new client is created on every call.
		HttpUtils_2 httpUtils = new HttpUtils_2();
		httpUtils.send(method, url, params, callBack);
	}
}
