/*
 * Runs requests described by HttpToData objects on a thread pool with HttpURLConnection, turns
 * each reply into an HttpByData whose content is mapped through JsonAnalytical, and delivers it to
 * a DataReturn on the thread that queued it. A request may carry a dialog, kept in a map under its
 * identification; a user dismissal marks it closed and reports cancelReturn, and returnData then
 * drops that request's reply. onDestruction stops the pool, blocks later deliveries and dismisses
 * all dialogs still held.
 */
package com.sy.mobile.net;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.sy.moblie.json.JsonAnalytical;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 配合Dialog使用的网络请求工具类<br>
 * 请求返回时关闭对应的Dialog 结果通过DataReturn返回
 * <br>
 * 方法为(类名.DataReturn dr)
 */
public class HttpSolution {
	public static final int MPOST = 1;
	public static final int MGET = 2;
	DataReturn dataReturn;
	String ip = "";// 若发现服务器ip未确认时 必须使用setIp的方式
	/**
	 * Requests with a shown dialog, by identification; closeDialog(key) removes an entry when its
	 * reply arrives, and a repeated identification replaces the earlier entry.
	 */
	private Map<String, HttpToData> dialogs = new HashMap<String, HttpToData>();
	/**
	 * The unbounded queue keeps the pool at three core threads, which stay alive until
	 * onDestruction shuts it down.
	 */
	ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(3, 5, 1,
			TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>());
	boolean isDestroyed;
	JsonAnalytical json = new JsonAnalytical();
	Context context;

	public HttpSolution(String ip, Context context) {
		this.ip = ip;
		this.context = context;
	}

	/**
	 * 将请求加入队列 有Dialog时显示Dialog
	 * 
	 * @param httpToData
	 */
	public void addHttpQueue(final HttpToData httpToData) {
		if (httpToData.getDialog() != null) {
			showDialog(httpToData);
		}
		// Bound to the calling thread's Looper, so addHttpQueue must be called from such a thread;
		// the reply is posted back there.
		final Handler handler = new Handler();
		Runnable runnable = new Runnable() {
			HttpByData hByData;

			@Override
			public void run() {

				// Only MPOST posts; any other getOrPost value sends a GET.
				if (httpToData.getOrPost == MPOST) {
					hByData = httpPostData(httpToData);
				} else {
					hByData = httpGetData(httpToData);
				}
				// Mapping runs on the pool thread: with no class the content becomes a Map,
				// otherwise an instance of aClass.
				if (httpToData.getaClass() == null) {
					hByData.setContent(json.parseMap(hByData.getStringData()));
				} else {
					hByData.setContent(json.fromJson(hByData.getStringData(),
							httpToData.aClass));
				}

				handler.post(new Runnable() {
					public void run() {
						returnData(httpToData.getIdentification(), hByData);
					}
				});
			}

		};
		threadPoolExecutor.execute(runnable);
	}

	/**
	 * 已销毁时不返回数据 <br>
	 * Dialog已被关闭时不返回数据
	 * 
	 * @param identification
	 * @param hByData
	 * @return
	 */
	private boolean returnData(String identification, HttpByData hByData) {
		// Requests without a dialog always reach dataReturn while the instance is alive.
		if (isDestroyed) {
			return false;
		}
		if (closeDialog(identification)) {

			if (dataReturn != null) {
				dataReturn.content(hByData);
			}
		}
		return true;
	}

	/**
	 * 动态ip使用 注意线程中的消息 在重新开始http线程时使用
	 * 
	 * @param ip
	 */
	public void setIp(String ip) {
		this.ip = ip;
	}

	private HttpByData httpGetData(HttpToData httpToData) {
		String url = "";
		String back = "";
		HttpByData hByData = new HttpByData();
		hByData.setNo(httpToData.getNo());
		// No server address: the reply holds its number and no content.
		if (ip == null || ip.length() == 0) {
			return hByData;
		}

		try {
			Map<String, String> data = httpToData.getParameter();
			if (data != null) {
				// Values are percent-encoded as UTF-8. An empty map leaves "?", which the substring
				// then removes.
				url += "?";
				for (String key : data.keySet()) {
					url += key + "=" + Uri.encode(data.get(key)) + "&";
				}
				url = url.substring(0, url.length() - 1);
			}
			url = ip + (httpToData.getRoute() != null ? httpToData.getRoute()
					: "") + url;
			Log.i("httpto", url);
			// Any failure from here on is caught below, and hByData then keeps its number and
			// whatever response code was set.
			URL connect = new URL(url);

			HttpURLConnection connection = (HttpURLConnection) connect
					.openConnection();
			connection.setRequestMethod("GET");
			// 30-second connect and read timeouts.
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			connection.connect();
			// The body is read only on 200; for other codes the caller gets the response code and
			// no string data.
			int code = connection.getResponseCode();
			hByData.setResponseCode(code);
			if (code == HttpURLConnection.HTTP_OK) {
				back = is2String(connection.getInputStream());
				hByData.setStringData(back);
			} else {
				back = "返回:" + code;
			}
			connection.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.i("httpby", back);
		return hByData;
	}

	private HttpByData httpPostData(HttpToData httpToData) {
		String body = "";
		String back = "";
		HttpByData hByData = new HttpByData();
		hByData.setNo(httpToData.getNo());
		// No server address: the reply holds its number and no content.
		if (ip == null || ip.length() == 0) {
			return hByData;
		}
		try {
			Map<String, String> data = httpToData.getParameter();
			if (data != null) {

				// The body is key=value pairs joined by "&", values percent-encoded as UTF-8. It is
				// written only when non-empty.
				for (Entry<String, String> entry : data.entrySet()) {
					body += entry.getKey() + "=" + Uri.encode(entry.getValue()) + "&";
				}
				body = body.substring(0, body.length() - 1);
			}
			URL connect = new URL(ip
					+ (httpToData.getRoute() != null ? httpToData.getRoute()
							: ""));
			Log.i("httpto", connect.toString() + body);
			HttpURLConnection connection = (HttpURLConnection) connect
					.openConnection();
			connection.setRequestMethod("POST");
			// Output must be enabled before the body can be written through getOutputStream.
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setUseCaches(false);
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			connection.connect();
			if (body.length() > 0) {
				BufferedWriter bw = new BufferedWriter(
						new OutputStreamWriter(connection.getOutputStream(),
								"UTF-8"));
				bw.write(body);
				bw.close();
			}
			int code = connection.getResponseCode();
			hByData.setResponseCode(code);
			if (code == HttpURLConnection.HTTP_OK) {
				back = is2String(connection.getInputStream());
				hByData.setStringData(back);
			} else {
				back = "返回:" + code;
			}
			connection.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.i("httpby", back);
		return hByData;
	}

	/**
	 * readLine drops line breaks, so a multi-line reply is joined into one line, decoded with the
	 * platform default charset. An IOException mid-read returns what was read so far.
	 */
	private String is2String(InputStream stream) {
		BufferedReader reader = new BufferedReader(
				new InputStreamReader(stream));
		StringBuilder builder = new StringBuilder();
		String line = "";
		while (true) {
			try {
				line = reader.readLine();
				if (line == null) {
					break;
				} else {
					builder.append(line);
				}
			} catch (IOException e) {
				e.printStackTrace();
				break;
			}
		}
		return builder.toString();
	}

	/**
	 * 在销毁线程 时候使用
	 */
	public void onDestruction() {
		// shutdownNow interrupts running tasks and discards queued ones; isDestroyed then keeps
		// results already posted to the handler from reaching dataReturn.
		threadPoolExecutor.shutdownNow();

		isDestroyed = true;
		// Dialogs are dismissed without being marked closed, so each listener can still report
		// cancelReturn; the entries stay in the map.
		closeDialog();
	}

	public void showDialog(final HttpToData httpToData) {
		// The listener fires on any dismissal. It reports a cancel only when closeDialog(key) has
		// not already marked the request closed, then marks it closed either way.
		httpToData.getDialog().setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				if (dataReturn != null && !httpToData.isDialogClose) {
					dataReturn.cancelReturn(httpToData.getIdentification());
				}
				httpToData.setDialogClose(true);
			}
		});
		httpToData.getDialog().setCancelable(true);
		dialogs.put(httpToData.getIdentification(), httpToData);
	}

	public void closeDialog() {
		for (Entry<String, HttpToData> entry : dialogs.entrySet()) {
			if (entry.getValue().getDialog() != null) {
				entry.getValue().getDialog().dismiss();
				entry.getValue().setDialog(null);
			}
		}
	}

	/**
	 * Returns false when the user dismissed the dialog first, so the reply is dropped. Otherwise
	 * it marks the request closed before dismissing, which keeps the listener from reporting a
	 * cancel, and returns true. The entry is removed in both cases, so a later reply under the
	 * same key is delivered.
	 */
	public boolean closeDialog(String key) {
		if (key == null) {
			return true;
		}
		// 没有显示过Dialog的请求不在表中
		if (dialogs.get(key) == null) {
			return true;
		}
		if (dialogs.get(key).isDialogClose) {
			dialogs.remove(key);
			return false;
		} else {
			dialogs.get(key).setDialogClose(true);
			if (dialogs.get(key).getDialog() != null) {
				dialogs.get(key).getDialog().dismiss();
				dialogs.get(key).setDialog(null);
			}
			dialogs.remove(key);
			return true;
		}
	}

	public void setDataReturn(DataReturn dataReturn) {
		this.dataReturn = dataReturn;
	}

	/**
	 * Only content must be implemented; cancelReturn does nothing unless overridden.
	 */
	public static abstract class DataReturn {
		public abstract void content(HttpByData hByData);

		public void cancelReturn(String str) {
		}
	}
}
