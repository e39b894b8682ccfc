/*
 * Shows a grid of uploaded pictures and deletes one after a long press and a confirmation. The
 * grid reads its rows straight from the static list MakeWorkActivity.ii. A successful delete
 * therefore removes the item from that shared list and then refreshes the adapter. The picture
 * being deleted is kept in a field between sending the request and handling its answer.
 */
package com.telletec.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telletec.comment.base.BaseActivity;
import com.telletec.comment.entity.ImageItem;
import com.telletec.comment.responsepaser.BasePaser;
import com.telletec.comment.responsepaser.CommonJsonHttpResponseHandler;
import com.telletec.comment.responsepaser.TechnicainDao;
import com.telletec.comment.util.CacheManager;
import com.telletec.comment.util.CommonFunction;
import com.telletec.comment.util.Utils;

/**
 * 已上传的图片，长按删除
 */
public class ShowPictureActivity extends BaseActivity {
	private GridView gv_pictures;
	private PictureAdapter pa;
	// 正在删除的图片
	private ImageItem deleting;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_picture);
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		gv_pictures = (GridView) findViewById(R.id.gv_pictures);
		pa = new PictureAdapter();
		gv_pictures.setAdapter(pa);
		gv_pictures.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				CommonFunction.ShowDefaultDialog(ShowPictureActivity.this, "提示", "确定删除该图片？", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Taken when 确定 is pressed and before the request is sent, so
						// onResponseSuccess knows which item to remove.
						deleting = MakeWorkActivity.ii.get(position);
						dialog = CommonFunction.ShowProgressDialog(ShowPictureActivity.this,
								getResources().getString(R.string.loading));
						dialog.setCancelable(false);
						dialog.show();
						// The order id is read from CacheManager's order_id value, with 1 as its
						// fallback.
						new TechnicainDao(ShowPictureActivity.this).getDeleteImage(
								new CommonJsonHttpResponseHandler(ShowPictureActivity.this),
								CacheManager.getLongValue("order_id", 1),
								MainActivity.instance.getId(), deleting.getId(),
								Utils.getToken());
					}
				}).show();
				return true;
			}
		});
	}

	@Override
	public boolean onResponseSuccess(BasePaser parser, int requestId) {
		if (dialog != null) {
			dialog.dismiss();
		}
		if (parser.getResultSuccess()) {
			// Removed by object, not by position; any successful answer removes the item held in
			// deleting.
			MakeWorkActivity.ii.remove(deleting);
			pa.notifyDataSetChanged();
		} else {
			CommonFunction.ShowToast(this, parser.getMsg());
		}
		return super.onResponseSuccess(parser, requestId);
	}

	/**
	 * The count, the items and the images all come from MakeWorkActivity.ii, so
	 * notifyDataSetChanged is enough after that list changes.
	 */
	class PictureAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return MakeWorkActivity.ii.size();
		}

		@Override
		public Object getItem(int position) {
			return MakeWorkActivity.ii.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Rows have no ids of their own, so the position serves as the id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView iv = (ImageView) convertView;
			// Only a newly made view gets its size and crop settings; a recycled convertView
			// already has them. Each cell spans the full column width and is 300 px high.
			if (iv == null) {
				iv = new ImageView(ShowPictureActivity.this);
				iv.setLayoutParams(new AbsListView.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, 300));
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}
			// ImageLoader loads the file URL into the view, including when the view is recycled.
			ImageLoader.getInstance().displayImage(
					MakeWorkActivity.ii.get(position).getFileUrl(), iv);
			return iv;
		}
	}

	@Override
	protected void initView(Bundle savedInstanceState) {

	}

	@Override
	protected void initData() {

	}
}
