/*
 * Builds and shows the app's popups, dialogs and toasts. Dialogs and toasts live in static fields,
 * so every instance shares one dialog and one toast, and each create call first dismisses the
 * previous one. Popup windows are per instance: each create call first dismisses the current
 * popup, fills a list from a list of string maps, and reports the tapped row and the caller's tag
 * to the registered AdapterInterface. Title text, button colours and a custom choice layout are
 * static settings read by the next choice dialog.
 */
package com.sy.mobile.control;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tools.R;
import com.sy.mobile.analytical.ScreenTools;

import java.util.List;
import java.util.Map;

public class MyDialog {

	public static int POPWIN_TOP=1;
	public static int POPWIN_DOMN=2;
	private PopupWindow popupWindow;
	/**
	 * Tag of the last list shown, handed back with each item click so one listener can tell lists
	 * apart.
	 */
	int no;
	AdapterInterface aif;

	/**
	 * Map key whose value is shown in each row; when empty the key "name" is used.
	 */
	String name = "";

	public static void setTextColor(int oneTxtColor, int twoTxtColor) {
		MyDialog.oneTxtColor = oneTxtColor;
		MyDialog.twoTxtColor = twoTxtColor;
	}

	/**
	 * Zero selects the built-in prompt layout; any other value must be a layout containing the
	 * same content, cancel and confirm ids.
	 */
	private static int layoutId = 0;
	public static void setChoiceDialogCustom(int layoutId) {
		MyDialog.layoutId = layoutId;
	}

	private static Dialog dialog;
	private static Toast toast;
	private static String titleString = "";
	static int oneTxtColor = 0;
	static int twoTxtColor = 0;

	private boolean isCancelShown = false;

	/**
	 * -1 means keep the row layout's own text gravity.
	 */
	private int popGravity = -1;

	public void setPopGravity(int popGravity) {
		this.popGravity = popGravity;
	}

	public static void setTitleString(String title) {
		titleString = title;
	}

	/**
	 * Shows a cancelable waiting dialog; a failure to show is only logged, and the dialog is still
	 * returned.
	 */
	public static Dialog createLoadingDialog(Context context) {
		View toolbarView = LayoutInflater.from(context).inflate(
				R.layout.waitforbox, null);
		Dialog dialog = new Dialog(context, R.style.mDialog);
		dialog.setContentView(toolbarView);
		dialog.setCancelable(true);
		 try{ dialog.show();
         }catch (Exception e) {
             e.printStackTrace();
         }
		return dialog;
	}
	public static Dialog createLoadingDialog(Context context, boolean cancel) {
		View toolbarView = LayoutInflater.from(context).inflate(
				R.layout.waitforbox, null);
		Dialog dialog = new Dialog(context, R.style.mDialog);
		dialog.setContentView(toolbarView);
		dialog.setCancelable(cancel);
		try{ dialog.show();
         }catch (Exception e) {
             e.printStackTrace();
         }
		return dialog;
	}

	/**
	 * Shows a list popup directly below the anchor, sized to width when positive, otherwise to the
	 * anchor's width.
	 */
	private PopupWindow createPopupWindow(final Context context,
			List<Map<String, String>> data, final View view, int tag, int width) {

		this.no = tag;
		dismissPop();
		View toolbarView = LayoutInflater.from(context).inflate(
				R.layout.view_listpopupwindow, null);
		popupWindow = new PopupWindow(toolbarView, width > 0 ? width : view.getWidth(),
				LayoutParams.WRAP_CONTENT);
		popupWindow.setContentView(toolbarView);
		TextView popTitle= toolbarView.findViewById(R.id.tv_popup_title);
		popTitle.setText("测试");
		ListView list = toolbarView.findViewById(R.id.list_popup);
		PopupAdapter adapter = new PopupAdapter(data, context);
		if(isCancelShown){
	    	popTitle.setVisibility(View.VISIBLE);
	    	popTitle.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dismissPop();
				}
			});
	    }
		list.setAdapter(adapter);
		// A background drawable together with outside-touchable lets a tap outside the popup
		// dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAsDropDown(view);
		return popupWindow;
	}


	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Same as the drop-down list popup, but placed above the anchor at the anchor's left edge.
	 */
	public PopupWindow createPopupWindowTop(final Context context,
			List<Map<String, String>> data, final View view, int tag, int width) {

		this.no = tag;
		dismissPop();
		View toolbarView = LayoutInflater.from(context).inflate(
				R.layout.view_listpopupwindow, null);
		popupWindow = new PopupWindow(toolbarView, width > 0 ? width : view.getWidth(),
				LayoutParams.WRAP_CONTENT);
		popupWindow.setContentView(toolbarView);
		ListView list = toolbarView.findViewById(R.id.list_popup);
		if (isCancelShown) {
			TextView title = toolbarView
					.findViewById(R.id.tv_popup_title);
			title.setVisibility(View.VISIBLE);
			title.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dismissPop();
				}
			});

		}

		PopupAdapter adapter = new PopupAdapter(data, context);

		list.setAdapter(adapter);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		// Measuring with unspecified specs gives the wrap-content height before the popup is
		// shown.
		toolbarView.measure(0, 0);
		int height = view.getHeight();
		int popupHeight = toolbarView.getMeasuredHeight();
		// Example: an anchor at y=500 and 40 tall with a 200 tall popup gives y=500-40-200=260.
		popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0],
				location[1] - height - popupHeight);

		return popupWindow;
	}
	public PopupWindow createPopupWindow(final Context context,
			List<Map<String, String>> data, final View view, int tag, int width, int direaction) {
		// The width is given in dp and converted to pixels before either placement is chosen.
		width = ScreenTools.instance(context).dip2px(width);
		if(direaction==POPWIN_TOP){
			return createPopupWindowTop(context, data, view, tag, width);
		}else{
			return createPopupWindow(context, data, view, tag, width);
		}
	}
	
	public PopupWindow createPopupWindow(final Context context,
			List<Map<String, String>> data, final View view, int tag) {
		return createPopupWindow(context, data, view, tag, 0,0);
	}
	public PopupWindow createPopupWindow(final Context context,
			final View view, View tempLayout) {

		dismissPop();
		popupWindow = new PopupWindow(tempLayout, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		popupWindow.setContentView(tempLayout);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		// Example: an anchor at x=600 and 100 wide puts the popup's left edge at 600-200=400.
		int offsetX = view.getWidth() * 2;
		popupWindow.showAtLocation(view, Gravity.NO_GRAVITY,
				location[0] - offsetX, location[1]);
		return popupWindow;
	}

	public PopupWindow createViewPopupWindow(final Context context,
			final View view, View tempLayout) {
		dismissPop();
		popupWindow = new PopupWindow(tempLayout, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		popupWindow.setContentView(tempLayout);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));

		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAsDropDown(view);

		return popupWindow;
	}

	public PopupWindow createViewTopPopupWindow(final Context context,
			final View view, View tempLayout) {
		dismissPop();
		popupWindow = new PopupWindow(tempLayout, view.getWidth(),
				LayoutParams.WRAP_CONTENT);
		popupWindow.setContentView(tempLayout);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));

		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		tempLayout.measure(0, 0);
		int height = view.getHeight();
		int popupHeight = tempLayout.getMeasuredHeight();
		popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0],
				location[1] - height - popupHeight);
		return popupWindow;
	}

	/**
	 * Clears the reference only while the popup is showing; a popup already dismissed by an
	 * outside tap stays referenced until the next create call replaces it.
	 */
	public void dismissPop() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}

	class PopupAdapter extends BaseAdapter {
		List<Map<String, String>> data;
		Context context;
		OnClickListener onPopupItemClickListener;
		LayoutInflater inflator;

		public PopupAdapter(List<Map<String, String>> data, Context context) {
			this.data = data;
			this.context = context;
			inflator = LayoutInflater.from(context);
		}

		public PopupAdapter() {

		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A fresh row is inflated on every call; convertView is not reused.
			View v = inflator.inflate(R.layout.item_list_popwindow, null);
			TextView tv = v.findViewById(R.id.tv_name);
			if (popGravity != -1) {
				tv.setGravity(popGravity);
			}
			tv.setText(data.get(position).get(
					name.length() > 0 ? name : "name"));
			v.setTag(data.get(position));
			v.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Closes the shared dialog and this popup before notifying, so a list shown in
					// either form goes away on selection.
					closeDialog();
					dismissPop();
					if (aif != null) {
						aif.onItemClick(data.get(position), no);
					}
				}
			});
			return v;
		}

	}

	public void setOnPopupItemClickListener(AdapterInterface onPopupItemClickListener) {
		aif = onPopupItemClickListener;
	}

	/**
	 * Cancels the shared toast before showing a new one, so rapid calls replace the text instead
	 * of queueing; a null context shows nothing.
	 */
	public static void showTextToast(String string, Context context) {

        if(context == null ){
            return;
        }
		if (toast == null) {
			toast = Toast.makeText(context, string, Toast.LENGTH_SHORT);
		} else {
			toast.cancel();
			toast = Toast.makeText(context, string, Toast.LENGTH_SHORT);
		}
		toast.show();
	}

	public static void showTextToast(View layout, Context context, int gravity) {

		if (toast == null) {
			toast = new Toast(context);
		} else {
			toast.cancel();
			toast = new Toast(context);
		}
		toast.setView(layout);
		toast.setGravity(gravity, 0, 0);
		toast.show();
	}

	/**
	 * 
	 * @param content
	 *            弹框内容
	 * @param cancel
	 *            取消键
	 * @param confirm
	 *            确认键
	 * @param cancela
	 *            取消键事件回调
	 * @param confirma
	 *            确认键事件回调
	 */
	public static Dialog createChoiceDialog(Context context, String content,
			String cancel, String confirm, OnClickListener cancela,
			OnClickListener confirma) {
		return createChoiceDialog(context, content, cancel, confirm, 0, false, cancela,
				confirma);
	}

	public static Dialog createChoiceDialog(Context context, String content,
			String cancel, String confirm, int iconId, boolean cencelIsHide, OnClickListener cancela,
			OnClickListener confirma) {
		// Only one choice dialog exists at a time because the static dialog is dismissed and
		// replaced.
		closeDialog();
		dialog = new Dialog(context, R.style.mDialogB);
		View toolbarView = null;
		if(layoutId==0){
			toolbarView = LayoutInflater.from(context).inflate(
					R.layout.prompt_tool, null);
		}else{
			toolbarView = LayoutInflater.from(context).inflate(
					layoutId, null);
		}

		TextView contentView = toolbarView.findViewById(R.id.content);
		TextView cancelView = toolbarView.findViewById(R.id.cancel);
		TextView confirmView = toolbarView.findViewById(R.id.confirm);
		TextView titleView = toolbarView.findViewById(R.id.title);

		ImageView ivIcon = toolbarView.findViewById(R.id.iv_icon);
		// A colour of 0 keeps the layout's own button colour.
		if (oneTxtColor != 0)
			cancelView.setTextColor(oneTxtColor);
		if (twoTxtColor != 0)
			confirmView.setTextColor(twoTxtColor);
		contentView.setText(content);
		if (cancel != null)
			cancelView.setText(cancel);
		if (confirm != null)
			confirmView.setText(confirm);
		// A null listener falls back to simply closing the dialog.
		if (cancela != null) {
			cancelView.setOnClickListener(cancela);
		} else {
			cancelView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					closeDialog();
				}
			});
		}
		if (confirma != null) {
			confirmView.setOnClickListener(confirma);
		} else {
			confirmView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					closeDialog();
				}
			});
		}

		if (cencelIsHide) {
			cancelView.setVisibility(View.GONE);
		}
		
		// The icon and title views may be missing from a custom layout; the content and button
		// views are used without a check.
		if (ivIcon != null) {
			if (iconId != 0) {
				ivIcon.setVisibility(View.VISIBLE);
				ivIcon.setImageResource(iconId);
			} else {
				ivIcon.setVisibility(View.GONE);
			}
		}

		if (titleView != null && titleString != null
				&& titleString.length() > 0) {
			titleView.setText(titleString);
			titleView.setVisibility(View.VISIBLE);
		}

		// The title set by setTitleString applies to one dialog only and is cleared here whether
		// or not it was shown.
		titleString = "";

		try {
			dialog.setContentView(toolbarView);
			dialog.setCancelable(true);
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Runs outside the try, so the window must exist even when showing failed.
		dialog.getWindow().setGravity(Gravity.CENTER);

		return dialog;
	}

	public static Dialog createChoiceOneDialog(Context context, String content,
			String cancel, OnClickListener cancela) {
		// The single label goes on the confirm button, and the cancel button is hidden, leaving
		// one button.
		return createChoiceDialog(context, content, null, cancel, 0, true, null,
				cancela);
	}

	public void showCustom(Activity activity, View view) {
		closeDialog();
		dialog = new Dialog(activity,R.style.shareDialogTheme);
		dialog.setContentView(view);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		dialog.getWindow().setGravity(Gravity.CENTER);
		
	}
	public void showCustom(Activity activity, View view,boolean isDialog) {
		closeDialog();
		dialog = new Dialog(activity,R.style.mDialogB);
		
		dialog.setContentView(view);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
	public void showListDialog(Context context, List<Map<String, String>> data,
			int tag) {
		// Dismisses any shared dialog first, then builds the list before the new dialog is
		// assigned, so the cancel handler dismisses this new dialog.
		closeDialog();
		this.no = tag;
		View toolbarView = LayoutInflater.from(context).inflate(
				R.layout.dio_list, null);
		ListView list = toolbarView.findViewById(R.id.list_popup);
		PopupAdapter adapter = new PopupAdapter(data, context);
		if(isCancelShown){
	    	TextView cancelView= toolbarView.findViewById(R.id.tv_popup_title);
	    	cancelView.setVisibility(View.VISIBLE);
	    	cancelView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
	    }
		list.setAdapter(adapter);
		dialog = new Dialog(context, R.style.mDialogB);
		dialog.setContentView(toolbarView);
		dialog.setCancelable(true);
		dialog.show();

	}

	/**
	 * Static, so it closes whichever dialog any instance opened last.
	 */
	public static void closeDialog() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
	/**
	 * Affects only the dialog currently shown; the next created dialog is cancelable again.
	 */
	public static void setNotCancelable() {
		if (dialog != null) {
			dialog.setCancelable(false);
		}

	}

	public void setCancelShown(boolean isCancelShown) {
		this.isCancelShown = isCancelShown;
	}

	public interface AdapterInterface{
		void onItemClick(Map<String, String> data,int no);
	}

	/**
	 * 弹框按键回调，点击时调用 dialogOnclick
	 */
	public static abstract class DialogOnclick implements OnClickListener {
		@Override
		public void onClick(View v) {
			dialogOnclick(v);
		}

		public abstract void dialogOnclick(View view);
	}
	
	
	/**
	 * Consumes the first back-key event, returning true, and lets repeats and all other keys
	 * through.
	 */
	static DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            /* 屏蔽返回键 */
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            }
            return false;
        }

    };
	
}
