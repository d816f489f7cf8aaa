/*
 * Shows a grid of picked pictures followed by one add tile, backed by a list of string maps in
 * which an empty map marks the add tile and is kept as the last entry. init must run first: it
 * creates the adapter with just that empty map and sets the picker's limit. Pictures come in
 * through addPicList (local paths from the picker result) or addUrlPicList (maps keyed by
 * urlName), and both insert before the add tile. Tiles show network images as url plus the urlName
 * value and the rest as local files; tapping a picture opens a pager preview, and the add tile
 * opens the picker for the slots left.
 */
package com.sy.mobile.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.example.tools.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sy.mobile.picture.ImagePagerActivity;
import com.sy.mobile.picture.SelectPicture;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectPicShow extends GridView {
	SelectPicAdapter spa;
	List<Map<String, String>> fileList = new ArrayList<Map<String, String>>();
	int maxSelect;
	Activity context;
	/**
	 * Prefix joined to the urlName value for network images; while urlName is empty no entry is
	 * read as a network image, and every tile loads its "name" value as a local file.
	 */
	String url = "";
	String urlName = "";
	// 删除
	int deleteIcon;
	// 增加
	int addIcon;
	/**
	 * Sizes are in dp, and 0 in either dimension keeps the layout size; like the icon fields
	 * above, where 0 keeps the layout's drawable, they are applied only when getView inflates a
	 * new tile, not when a recycled tile is rebound.
	 */
	int imageViewW;
	int imageViewH;
	int deleteViewW;
	int deleteViewH;

	public SelectPicShow(Context context) {
		super(context);
	}

	public SelectPicShow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SelectPicShow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The single empty map is the add tile; sp's limit starts at the full maxSelect and is
	 * narrowed on each add-tile tap.
	 */
	public void init(Activity context, int maxSelect) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		Map<String, String> map = new HashMap<String, String>();
		list.add(map);
		this.context = context;
		this.maxSelect = maxSelect;
		spa = new SelectPicAdapter(context, list);
		setAdapter(spa);
		sp.setAlbums(true);
		sp.setMaxNumber(this.maxSelect);
	}

	/**
	 * Returns the entries holding a non-empty local path under "name", which skips the add tile
	 * and maps carrying only a network key; the returned maps are the adapter's own objects, not
	 * copies.
	 */
	public List<Map<String, String>> getPicList() {
		List<Map<String, String>> newList = new ArrayList<Map<String, String>>();
		for (int i = 0; i < spa.getList().size(); i++) {
			Map<String, String> map = spa.getList().get(i);
			if (map.get("name") != null && map.get("name").length() > 0) {
				newList.add(map);
			}
		}
		return newList;
	}

	public void removeAllData() {
		spa.clear();
		// The add tile stays as the last entry.
		spa.getList().add(new HashMap<String, String>());
		spa.notifyDataSetChanged();
	}

	/**
	 * 获取网络图片返回内容
	 * 
	 * @return
	 */
	public List<Map<String, String>> getUrlPicList() {
		List<Map<String, String>> newList = new ArrayList<Map<String, String>>();
		for (int i = 0; i < spa.getList().size(); i++) {
			Map<String, String> map = spa.getList().get(i);
			// Nothing matches while urlName is empty.
			if (urlName.length() > 0 && map.get(urlName) != null
					&& map.get(urlName).length() > 0) {
				newList.add(map);
			}
		}
		return newList;
	}

	/**
	 * Notifying rebinds the visible tiles, but the icon is set only on tiles inflated after this
	 * call.
	 */
	public void setDeleteIcon(int deleteIcon) {
		this.deleteIcon = deleteIcon;
		if (spa != null) {
			spa.notifyDataSetChanged();
		}
	}

	public void setAddIcon(int addIcon) {
		this.addIcon = addIcon;
		if (spa != null) {
			spa.notifyDataSetChanged();
		}
	}

	/**
	 * 设置图片宽高
	 * 
	 * @param w
	 * @param h
	 */
	public void setImageWH(int w, int h) {
		this.imageViewW = w;
		this.imageViewH = h;
		if (spa != null) {
			spa.notifyDataSetChanged();
		}
	}

	/**
	 * 设置删除按钮宽高
	 * 
	 * @param w
	 * @param h
	 */
	public void setDeleteWH(int w, int h) {
		this.deleteViewW = w;
		this.deleteViewH = h;
		if (spa != null) {
			spa.notifyDataSetChanged();
		}
	}

	/**
	 * 设置图片网络URL前缀
	 * 
	 * @param url
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * 设置数据中网络图片名称对应的键名
	 * 
	 * @param urlName
	 */
	public void setUrlName(String urlName) {
		this.urlName = urlName;
	}

	/**
	 * 增加本地的数据
	 * 
	 * @param intent
	 * @param requestCode
	 */
	public void addPicList(Intent intent, int requestCode) {
		// sp turns the picker result into one string; several pictures come back joined by commas,
		// and a result of one character or less is ignored.
		String filePath = sp.getStrImgPath(intent, requestCode);
		if (filePath != null && filePath.length() > 1) {
			if (filePath.contains(",")) {
				// Each path is inserted without notifying, so the grid refreshes once after the
				// loop.
				String[] paths = filePath.split(",");
				for (int i = 0; i < paths.length; i++) {
					Map<String, String> map = new HashMap<String, String>();
					map.put("name", paths[i]);
					spa.addLieno(map);
				}
				spa.notifyDataSetChanged();
			} else {
				Map<String, String> map = new HashMap<String, String>();
				map.put("name", filePath);
				spa.addLie(map);
			}
		}

	}

	/**
	 * 增加网络图片数据
	 * 
	 * @param list
	 */
	public void addUrlPicList(List<Map<String, String>> list) {
		if (list == null || list.size() == 0) {
			return;
		}
		// Maps are inserted as given, before the add tile; an empty map among them would be drawn
		// as a second add tile, since the view type is chosen by map size.
		for (int i = 0; i < list.size(); i++) {
			spa.addLieno(list.get(i));
		}
		spa.notifyDataSetChanged();
	}

	/**
	 * Owns the list the grid shows; each single insert goes at size - 1, so it relies on the add
	 * tile being last, and on an empty list (before init, or after clear with nothing re-added)
	 * that index is -1 and the insert throws.
	 */
	class SelectPicAdapter extends BaseAdapter {
		LayoutInflater mInf;
		List<Map<String, String>> list;
		Activity context;

		public SelectPicAdapter(Activity context,
				List<Map<String, String>> list) {
			mInf = LayoutInflater.from(context);
			this.list = list;
			this.context = context;

		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			// An empty map is the add tile (type 0); any map with keys is a picture tile (type 1).
			return list.get(position).size() == 0 ? 0 : 1;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			Holder h = null;
			HolderAdd ha = null;
			Map<String, String> map = list.get(position);
			// The grid hands back only recycled views of the same view type, so the tag cast in
			// the else branch matches the holder made here.
			if (convertView == null) {
				if (getItemViewType(position) == 0) {
					ha = new HolderAdd();
					convertView = mInf.inflate(R.layout.selectpic_itemadd, null);
					ha.adds = convertView.findViewById(R.id.add);
					if (addIcon != 0) {
						ha.adds.setImageResource(addIcon);
					}
					if (imageViewW != 0 && imageViewH != 0) {
						setViewWH(ha.adds, imageViewW, imageViewH);
					}
					convertView.setTag(ha);
				} else if (getItemViewType(position) == 1) {
					h = new Holder();
					convertView = mInf.inflate(R.layout.selectpic_item, null);
					h.add = convertView.findViewById(R.id.add);
					h.delete = convertView
							.findViewById(R.id.quxiao);
					if (deleteIcon != 0) {
						h.delete.setImageResource(deleteIcon);
					}
					if (imageViewW != 0 && imageViewH != 0) {
						setViewWH(h.add, imageViewW, imageViewH);
					}
					if (deleteViewW != 0 && deleteViewH != 0) {
						setViewWH(h.delete, deleteViewW, deleteViewH);
					}
					convertView.setTag(h);
				}

			} else {
				if (getItemViewType(position) == 0) {
					ha = (HolderAdd) convertView.getTag();
				} else if (getItemViewType(position) == 1) {
					h = (Holder) convertView.getTag();
				}
			}
			if (getItemViewType(position) == 1) {
				if (urlName.length() > 0 && map.get(urlName) != null
						&& map.get(urlName).length() > 0) {
					ImageLoader.getInstance().displayImage(
							url + map.get(urlName), h.add);
				} else {
					ImageLoader.getInstance().displayImage(
							"file://" + map.get("name"), h.add);
				}
				h.add.setOnClickListener(null);
				// position is fixed at bind time; removing and then notifying rebinds every tile,
				// so the new listeners see the shifted positions.
				h.delete.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						list.remove(position);
						notifyDataSetChanged();
					}
				});
				h.add.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						showPic(list, position);
					}
				});
			} else {
				// With maxSelect 9, ten entries mean nine pictures plus the add tile, so the add
				// button is hidden.
				if (list.size() == maxSelect + 1) {
					ha.adds.setVisibility(View.GONE);
				} else {
					ha.adds.setVisibility(View.VISIBLE);
				}
				ha.adds.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Limits the picker to the slots left: maxSelect 9 with list size 4 (three
						// pictures and the add tile) allows 6.
						sp.setMaxNumber(maxSelect - (list.size() - 1));
						sp.showPictureSelect(context);
					}
				});
			}
			return convertView;
		}

		/**
		 * Appends at the end, after the add tile rather than before it.
		 */
		public void addLie(List<Map<String, String>> list) {
			this.list.addAll(list);
			notifyDataSetChanged();
		}

		public void addLie(Map<String, String> data) {
			// Inserting at size - 1 keeps the add tile last: with the list holding only the add
			// tile, data lands at index 0 and the add tile moves to index 1.
			list.add(list.size() - 1, data);
			notifyDataSetChanged();
		}

		public void addLieno(Map<String, String> data) {
			list.add(list.size() - 1, data);
		}

		/**
		 * Replaces the backing list; the index arithmetic elsewhere holds only if the new list
		 * also ends with an empty map.
		 */
		public void assLie(List<Map<String, String>> list) {
			this.list = list;
			notifyDataSetChanged();
		}

		public void clear() {
			list.clear();
		}

		public List<Map<String, String>> getList() {
			return list;
		}

		class Holder {
			ImageView add;
			ImageView delete;
		}

		class HolderAdd {
			ImageView adds;
		}

	}

	/**
	 * 图片预览
	 * 
	 * @param list
	 * @param p
	 */
	private void showPic(List<Map<String, String>> list, int p) {
		// The array leaves out the last entry, taken to be the add tile, so index p lines up with
		// the tapped picture.
		String[] imageUrls = new String[list.size() - 1];
		for (int i = 0; i < list.size() - 1; i++) {
			Map<String, String> map = list.get(i);
			if (urlName.length() > 0 && map.get(urlName) != null
					&& map.get(urlName).length() > 0) {
				imageUrls[i] = url + map.get(urlName);
			} else {
				imageUrls[i] = "file://" + map.get("name");
			}
		}
		Intent intent = new Intent();
		intent.setClass(context, ImagePagerActivity.class);
		intent.putExtra("image_urls", imageUrls);
		intent.putExtra("image_index", p);
		context.startActivity(intent);
	}

	/**
	 * Field initializers run before any constructor body, so sp is ready by the time init uses
	 * it.
	 */
	SelectPicture sp = new SelectPicture();

	/**
	 * Maps the EXIF orientation tag to degrees; any other orientation, a missing tag (read as
	 * normal) or an unreadable file gives 0.
	 */
	public static int readPictureDegree(String path) {
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * Loads the file synchronously through ImageLoader, rotates it by angle with filtering, and
	 * writes a JPEG copy next to it; returns the new path, or an empty string when the image could
	 * not be loaded.
	 */
	public static String rotaingImageView(int angle, String url) {
		String newPath = "";
		Bitmap bitmap = ImageLoader.getInstance()
				.loadImageSync("file://" + url);
		Bitmap returnBm = null;
		// 根据旋转角度，生成旋转矩阵
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		if (bitmap != null) {
			// 将原始图片按照旋转矩阵进行旋转，并得到新的图片
			returnBm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), matrix, true);
			StringBuffer sbb = new StringBuffer(url);
			// "test" is put before the last '.' in the path. For example, "/sdcard/a.b/a.jpg"
			// becomes "/sdcard/a.b/atest.jpg". A path with no dot makes lastIndexOf -1, and insert
			// throws.
			newPath = sbb.insert(url.lastIndexOf("."), "test").toString();
			saveBitmap2file(returnBm, newPath);
		}
		return newPath;
	}

	/**
	 * Writes bmp as JPEG at quality 100 and returns what compress reports, or false when opening
	 * or closing the file throws.
	 */
	static boolean saveBitmap2file(Bitmap bmp, String filename) {
		Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
		int quality = 100;
		FileOutputStream stream = null;
		try {
			stream = new FileOutputStream(filename);
			boolean saved = bmp.compress(format, quality, stream);
			stream.close();
			return saved;
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The file could not be written.
		return false;
	}

	/**
	 * Resizes the view by changing the width and height on its existing layout params and setting
	 * them back.
	 */
	private void setViewWH(View view, int w, int h) {
		DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// w and h are in dp. For example, 80 at density 2.0 gives 160 px. The view's layout params
		// must be MarginLayoutParams, and context must have been set by init.
		int width = (int) (w * dm.density);
		int height = (int) (h * dm.density);

		ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) view
				.getLayoutParams();
		margin.height = height;
		margin.width = width;
		view.setLayoutParams(margin);
	}

	// 高度为 wrap_content 时展开全部条目
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, since its top two
		// bits hold the mode; with AT_MOST the grid measures every row and takes their full height
		// instead of scrolling.
		if (getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
	                MeasureSpec.AT_MOST);
        }
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
