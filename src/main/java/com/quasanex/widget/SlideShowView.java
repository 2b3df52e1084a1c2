/*
 * Runs an auto-advancing image banner inside a FrameLayout. initData turns banner beans into
 * string maps in lists, and initUI builds one ImageView and one dot per map, in the same order.
 * MyPagerAdapter serves those ImageViews and loads each image from the URL stored in its tag. A
 * single-thread scheduler advances currentItem every 6 seconds and posts to a Handler that moves
 * the pager. Dragging, detaching and reattaching stop or restart that timer. Tapping a page opens
 * a web page or, when it has a shop id, fetches that shop and opens its detail screen.
 */
package com.quasanex.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasanex.activity.R;
import com.quasanex.activity.my.WebviewActivity;
import com.quasanex.activity.shop.ShopDetailActivity;
import com.quasanex.base.BaseApp;
import com.quasanex.entity.HomeEntity;
import com.quasanex.entity.ShopEntity;
import com.quasanex.hprose.HttpLoader;
import com.quasanex.hprose.ResultData;
import com.quasanex.url.UrlUsers;
import com.quasanex.utils.MyToast;
import com.quasanex.utils.StringUtils;
import com.quasanex.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 支持自动轮播切换的简单播放类
 * 
 */
public class SlideShowView extends FrameLayout {

	/** 上下文 */
	private Context context;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	/** 是否自动轮播 */
	private static final boolean isAutoPlay = true;
	/** 图片轮播视图 */
	private ViewPager viewPager;
	/** 滚动图片视图适配器 */
	private MyPagerAdapter adapter;
	/** 图片视图缓存列表 */
	private List<ImageView> imageViewsList;
	/** 点视图缓存列表 */
	private List<View> dotViewsList;
	/** 点视图容器 */
	private LinearLayout dotLayout;
	/** tip */
	private TextView tv_tip;
	/** 轮播图片数据缓存列表 */
	private List<Map<String, String>> lists;
	/** handler */
	private Handler viewPagerHandler;
	/** 任务调度 */
	private ScheduledExecutorService scheduledExecutorService;
	/**
	 * Shared between the timer thread, which increments it, and the thread that owns the Handler,
	 * where setDot writes it and handleMessage reads it.
	 */
	private int currentItem = 0;

	public SlideShowView(Context context) {
		this(context, null);
	}

	public SlideShowView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlideShowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// 加载XML文件的View
		this.context = context;
		// The layout is attached to this FrameLayout, so the findViewById calls below can only
		// follow this inflate.
		LayoutInflater.from(context).inflate(R.layout.layout_slideshow, this,
				true);

		lists = new ArrayList<Map<String, String>>();
		imageViewsList = new ArrayList<ImageView>();
		dotViewsList = new ArrayList<View>();
		// The Handler is bound to the looper of the thread that builds the view, so the pager is
		// only moved on that thread and never from the timer thread.
		viewPagerHandler = new Handler(new Handler.Callback() {
			public boolean handleMessage(Message msg) {
				if (viewPager != null) {
					viewPager.setCurrentItem(currentItem);
				}
				return false;
			}
		});
		viewPager = (ViewPager) this.findViewById(R.id.viewPager);
		Utils.setPicHeight(context, viewPager, 720, 380);
		dotLayout = (LinearLayout) findViewById(R.id.dotLayout);
		tv_tip = (TextView) findViewById(R.id.tv_tip);

		// The field has no initializer, so this block runs exactly once per instance.
		if (adapter == null) {
			adapter = new MyPagerAdapter();
			viewPager.setFocusable(true);
			viewPager.setOnPageChangeListener(new MyPageChangeListener());
			viewPager.setAdapter(adapter);
		}
		// Play starts before any data exists. Until then each tick takes a remainder by a list
		// size of zero, and the task's catch absorbs that ArithmeticException, so the periodic
		// schedule keeps running.
		startPlay();
	}

	/**
	 * 开始轮播
	 */
	private void startPlay() {
		// Each call creates a new executor. Callers only call it after the previous one is shut
		// down, so no two timers run at once.
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		scheduledExecutorService.scheduleAtFixedRate(new SlideShowTask(), 6, 6,
				TimeUnit.SECONDS);
	}

	/**
	 * 停止播放
	 */
	private void stopPlay() {
		// After shutdown, the periodic task gets no further runs. A run already in progress still
		// completes.
		scheduledExecutorService.shutdown();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Play stops while the view is detached and starts again when it is attached.
		if (scheduledExecutorService.isShutdown()) {
			startPlay();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// The timer stops here so it does not keep posting page changes for a view that is off
		// screen.
		stopPlay();
		super.onDetachedFromWindow();
	}

	/**
	 * 初始化数据
	 * 
	 */
	public void initData(ArrayList<HomeEntity.NoticelistBean> data) {
		// A null list is ignored. Views are only rebuilt when setData finishes without an
		// exception.
		if (data != null) {
			if (setData(data)) {
				initUI(context);
				// Restarts a playing timer so new data gets a full 6 seconds on its first slide.
				if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
					stopPlay();
					startPlay();
				}
			}
		}
	}

	private boolean setData(ArrayList<HomeEntity.NoticelistBean> data) {
		boolean success = false;
		try {
			lists.clear();
			for (int i = 0; i < data.size(); i++) {
				HomeEntity.NoticelistBean adBanner = data.get(i);
				Map<String, String> nameMap = new HashMap<String, String>();
				String imgUrl = "";
				if (!StringUtils.isEmpty(adBanner.getImg())
						&& adBanner.getImg().contains("http://")) {
					imgUrl = adBanner.getImg();
				} else {
					imgUrl = StringUtils.getImgUrl(adBanner.getImg());
				}
				nameMap.put("imgUrl", imgUrl);
				nameMap.put("id", adBanner.getId());
				nameMap.put("LinkURL", adBanner.getUrl());
				nameMap.put("name", adBanner.getTitle());
				nameMap.put("shopid", adBanner.getShopid());
				lists.add(nameMap);
			}
			success = true;
		} catch (Exception e) {
			try {
				e.printStackTrace();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		return success;
	}

	/**
	 * 图片轮播 任务
	 */
	private class SlideShowTask implements Runnable {
		@Override
		public void run() {
			synchronized (viewPager) {
				try {
					// With 3 banners and currentItem 2, the next value is (2 + 1) % 3 = 0, so play
					// wraps back to the first page.
					currentItem = (currentItem + 1) % lists.size();
					// The message carries no data, and handleMessage reads currentItem when it
					// runs.
					viewPagerHandler.obtainMessage().sendToTarget();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
	}

	// 初始化轮播图标的点
	private void initUI(Context context) {
		if (lists == null || lists.size() == 0)
			return;
		// All three lists are rebuilt together so that index i refers to the same banner in each.
		dotLayout.removeAllViews();
		imageViewsList.clear();
		dotViewsList.clear();
		// 热点个数与图片特殊相等
		for (int i = 0; i < lists.size(); i++) {
			ImageView iv = new ImageView(context);
			try {
				String imgUrl = lists.get(i).get("imgUrl");
				// The tag carries the image URL to instantiateItem, which starts loading it.
				iv.setTag(imgUrl);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (i == 0) {
				// Only the first page gets the placeholder background.
				iv.setBackgroundResource(R.mipmap.banner);
			}
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageViewsList.add(iv);
			ImageView view = new ImageView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.leftMargin = 4;
			params.rightMargin = 4;
			dotLayout.addView(view, params);
			dotViewsList.add(view);
		}
		// Shows the first banner's title and highlights the first dot before any page change event
		// arrives.
		if (!StringUtils.isEmpty(lists))
			setDot(0);

		// getCount reads imageViewsList, and because getItemPosition returns POSITION_NONE, every
		// existing page is rebuilt.
		adapter.notifyDataSetChanged();
	}

	/**
	 * 轮播图片监听器
	 * 
	 * 
	 */
	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * This field hides the outer static constant. It is set to false when a drag starts and to
		 * true once the pager starts settling.
		 */
		boolean isAutoPlay = false;

		@Override
		public void onPageScrollStateChanged(int state) {
			switch (state) {
			case ViewPager.SCROLL_STATE_DRAGGING:// 手势滑动中
				isAutoPlay = false;
				stopPlay();
				break;
			case ViewPager.SCROLL_STATE_SETTLING:// 界面切换中
				isAutoPlay = true;
				break;
			case ViewPager.SCROLL_STATE_IDLE:// 滑动结束，即切换完毕或者加载完毕
				// 当前为最后一张，此时从右向左滑，则切换到第一张
				if (viewPager.getCurrentItem() == viewPager.getAdapter()
						.getCount() - 1 && !isAutoPlay) {
					viewPager.setCurrentItem(0);
				}
				// 当前为第一张，此时从左向右滑，则切换到最后一张
				else if (viewPager.getCurrentItem() == 0 && !isAutoPlay) {
					viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);
				}
				// The timer restarts after every stop, so the next automatic advance comes a full
				// 6 seconds after the last movement.
				stopPlay();
				startPlay();
				break;
			}

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int pos) {
			// setDot also stores pos in currentItem, so the timer continues from whatever page the
			// user landed on.
			setDot(pos);

		}

	}

	/**
	 * An out-of-range pos, such as one that arrives while lists is being refilled, is swallowed by
	 * the empty catch.
	 */
	private void setDot(int pos) {
		try {
			tv_tip.setText(lists.get(pos).get("name"));
			currentItem = pos;
			for (int i = 0; i < dotViewsList.size(); i++) {
				if (i == pos) {
					dotViewsList.get(pos).setBackgroundResource(
							R.mipmap.home_ico_on);
				} else {
					dotViewsList.get(i).setBackgroundResource(
							R.mipmap.home_ico_off);
				}

			}
		} catch (Exception e) {
		}

	}

	/**
	 * 填充ViewPager的页面适配器
	 * 
	 */
	private class MyPagerAdapter extends PagerAdapter {

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// New data from initData replaces every page, so no old page is kept.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(View container, final int position) {
			// Pages reuse the cached ImageViews instead of creating new ones. destroyItem detaches
			// them so they can be added to the pager again later.
			ImageView imageView = imageViewsList.get(position);
			// Concatenating with an empty string turns a null tag into the text "null" instead of
			// passing null.
			imageLoader.displayImage(imageView.getTag() + "", imageView,
					initDisplayOptions(true), null);
			((ViewPager) container).addView(imageViewsList.get(position));
			try {
				// The listener is replaced on every instantiation, and it captures position to
				// look up the same banner in lists.
				imageViewsList.get(position).setOnClickListener(
						new OnClickListener() {

							@Override
							public void onClick(View v) {
								try {
									String imgUrl = lists.get(position).get("imgUrl");
									String id = lists.get(position).get("id");
									String LinkURL = lists.get(position)
											.get("LinkURL");
									String shopid = lists.get(position)
											.get("shopid");
									// A missing or "0" shop id means the banner is a link, which
									// opens only when LinkURL is non-empty. Any other id triggers
									// a shop lookup.
									if (StringUtils.isEmpty(shopid)||"0".equals(shopid)) {
										if (!StringUtils.isEmpty(LinkURL)) {
											Intent intent = new Intent(context,
													WebviewActivity.class);
											intent.putExtra("url", LinkURL);
											context.startActivity(intent);
										}
									} else {
										getshopinfo(shopid);
									}
								} catch (Exception e) {
								}

							}
						});
			} catch (Exception e) {
				e.printStackTrace();
			}

			return imageViewsList.get(position);
		}

		@Override
		public int getCount() {
			return imageViewsList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			// Each page's key object is its own ImageView.
			return view == obj;
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// Nothing is saved, so the restoreState override has nothing to read.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}
	}

	/**
	 * 释放资源
	 */
	public void destoryBitmaps() {
		// This loop assumes imageViewsList is at least as long as lists, which initUI keeps when
		// it builds both.
		for (int i = 0; i < lists.size(); i++) {
			ImageView imageView = imageViewsList.get(i);
			Drawable drawable = imageView.getDrawable();
			if (drawable != null) {
				// 解除drawable对view的引用
				drawable.setCallback(null);
			}
		}
	}

	/**
	 * When isShowDefault is true, the banner image shows while loading, for an empty URI and on
	 * failure. RGB_565 uses 2 bytes per pixel instead of 4, so a 1000 by 500 image takes 1,000,000
	 * bytes rather than 2,000,000.
	 */
	private DisplayImageOptions initDisplayOptions(boolean isShowDefault) {
		DisplayImageOptions.Builder displayImageOptionsBuilder = new DisplayImageOptions.Builder();
		displayImageOptionsBuilder.imageScaleType(ImageScaleType.EXACTLY);
		if (isShowDefault) {
			displayImageOptionsBuilder.showImageOnLoading(R.mipmap.banner);
			displayImageOptionsBuilder.showImageForEmptyUri(R.mipmap.banner);
			displayImageOptionsBuilder.showImageOnFail(R.mipmap.banner);
		}
		displayImageOptionsBuilder.cacheOnDisk(true);
		displayImageOptionsBuilder.cacheInMemory(true);
		displayImageOptionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);

		return displayImageOptionsBuilder.build();
	}

	/**
	 * 获取店铺信息
	 */
	private void getshopinfo(final String shopid) {

		// The request posts shopid with the app's stored longitude and latitude. A success value
		// of "1" opens the shop detail with the returned entity and the id. Any other value shows
		// the server message, and a network error shows a fixed toast.
		BaseApp.httpLoader.post(UrlUsers.BASE, UrlUsers.GETSHOPINFO,
				ShopEntity.class, "shopinfo", context, true,
				new HttpLoader.HttpListener() {
					@Override
					public void onSuccess(ResultData result) {
						if ("1".equals(result.getSuccess())) {
							ShopEntity entity = (ShopEntity) result.getData();
							Intent it = new Intent(context,
									ShopDetailActivity.class);
							it.putExtra("entity", entity);
							it.putExtra("id", shopid);
							context.startActivity(it);
						} else {
							MyToast.showToast(result.getMsg());
						}
					}

					@Override
					public void onError(Exception error) {
						MyToast.showToast(R.string.NETWORKERROR);
					}
				}, shopid, BaseApp.mLongitude, BaseApp.mLatitude);
	}
}
