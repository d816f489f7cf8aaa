/*
 * Runs HTTP GET or POST calls to a base address plus a route on a small thread pool, shows an
 * optional progress dialog meanwhile, and hands the parsed reply to a Cont callback on the thread
 * that called getData. getData queues a task that calls getGet or getPost, optionally narrows the
 * reply to one JSON member, maps it to a Map or a class through JsonAnalytical, and posts
 * returnData through a Handler. returnData closes the dialog under the latest key and skips the
 * callback when that dialog was dismissed first or onDestroy ran. The two request objects, their
 * headers, the dialog slot and the flags are shared by every call on one instance.
 */
package com.sy.mobile.net;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.sy.moblie.json.JsonAnalytical;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpDream {

	/**
	 * Method codes for getData, addHead and setHead; getData sends a POST for any value other than
	 * MGET, while addHead and setHead ignore values other than these two.
	 */
	public static final int MPOST = 1;
	public static final int MGET = 2;
	Context context;
	String ip = "";
	/**
	 * Value of a cookie from the latest successful reply; getPost keeps the last cookie in the
	 * store and getGet the first.
	 */
	String sid = "";
	/**
	 * Reused for every POST, like getRequest for every GET, so headers added through addHead or
	 * setHead stay on all later requests of that method.
	 */
	HttpPost postRequest;
	HttpGet getRequest;
	/**
	 * A single slot: a newer showDialog replaces the reference, and closeDialog dismisses only the
	 * dialog held here.
	 */
	Dialog dialog;
	Cont callback;
	Cancel cancelCallback;
	/**
	 * Checked first in returnData; once set it is never reset.
	 */
	boolean isDestroyed;
	ThreadPoolExecutor threadPoolExecutor;
	private String jsonField = "";
	/**
	 * Maps a key to true once its dialog was dismissed before the reply came, which makes
	 * closeDialog(key) refuse and returnData skip the callback; showDialog puts false again.
	 */
	private Map<String, Boolean> dialogStates = new HashMap<String, Boolean>();
	JsonAnalytical aJson;
	String dialogKey;

	private int requestNo;
	/**
	 * Set before a dismiss done by code so the dismiss listeners can tell it from a user cancel.
	 */
	boolean isReturned;

	public HttpDream(String ip, Context context) {

		// Because the queue is unbounded, the pool does not grow past its three core threads;
		// further tasks wait in the queue.
		threadPoolExecutor = new ThreadPoolExecutor(3, 5, 1,
				TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>());
		// Idle threads end after that second, so a closed screen's pool does not keep them.
		threadPoolExecutor.allowCoreThreadTimeOut(true);

		aJson = new JsonAnalytical();
		postRequest = new HttpPost();
		getRequest = new HttpGet();
		this.ip = ip;
		this.context = context;
	}

	public void setCancelReturn(Cancel callback) {
		this.cancelCallback = callback;
	}

	/**
	 * 若在连接时使用动态ip 请在getData之前调用 <br>
	 * 设置传入服务器ip
	 * 
	 * @param ip
	 */
	public void setIp(String ip) {
		this.ip = ip;
	}

	public JsonAnalytical getJsonAnalytical() {
		return aJson;
	}

	public void showDialog(String str, final String key) {
		// A null message shows nothing and leaves dialogStates untouched, so closeDialog treats
		// the key as not cancelled.
		if (str == null) {
			return;
		}
		isReturned = false;
		dialog = ProgressDialog.show(context, "提示", str);

		dialog.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				// Closed by its reply, the key stays free for later calls.
				if (!isReturned) {
					dialogStates.put(key, true);
				}
			}
		});
		// The back key can then dismiss it, and the listener records that as a cancel for this
		// key.
		dialog.setCancelable(true);
		// Marks the key as open, clearing a true left by an earlier cancel.
		dialogStates.put(key, false);
	}

	/**
	 * Like the string form but with a caller's dialog, and a dismissal not made by closeDialog
	 * also calls cancelReturn with the current requestNo.
	 */
	public void showDialog(Dialog dialog, final String key) {
		isReturned = false;
		this.dialog = dialog;
		this.dialog.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				// Closed by its reply, the key stays free for later calls.
				if (!isReturned) {
					dialogStates.put(key, true);
					if (cancelCallback != null) {
						cancelCallback.cancelReturn(requestNo);
					}
				}
			}
		});
		this.dialog.setCancelable(true);
		dialogStates.put(key, false);
	}

	/**
	 * Returns false only when the key was cancelled by a dismissal, leaving the current dialog
	 * alone. A null key, or one never shown, counts as open, and isReturned is set before dismiss
	 * so the listener records no cancel. Example: showDialog("m", "k") puts k=false, a back press
	 * turns it true, and the reply's closeDialog("k") returns false.
	 */
	public boolean closeDialog(String key) {
		if (key == null) {
			return true;
		}
		Boolean closed = dialogStates.get(key);
		if (closed != null && closed) {
			return false;
		} else {
			isReturned = true;
			if (dialog != null) {
				dialog.dismiss();
				dialog = null;
			}

			return true;
		}
	}

	/**
	 * Dismisses the current dialog without consulting any key; used by onDestroy.
	 */
	public void closeDialog() {
		isReturned = true;
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	/**
	 * The pool is not shut down here. Finished requests still run, but returnData drops their
	 * results.
	 */
	public void onDestroy() {
		closeDialog();
		isDestroyed = true;
	}

	/**
	 * 设置jsonfield 使用该字段进行定位 <br>
	 * 如 data : []中 就填入data
	 * 
	 * @param str
	 */
	public void setJsonField(String str) {
		this.jsonField = str;
	}

	public String getSid() {
		return sid;
	}

	/**
	 * 用于获取数据的方法 <br>
	 * str 为你的dialog内容
	 * key 为dialog的标识
	 * route 为路由
	 * method 为请求方式 HttpDream.MPOST  HttpDream.MGET
	 * aClass 为需要映射的Class
	 * number 为请求代码
	 */
	public void getData(String str, final String key, final String route,
			final Map<String, String> data, final int method,
			final Class<?> aClass, int number) {
		// The dialog is shown before the task is queued, so it is up before any reply can close
		// it.
		if (str != null) {
			showDialog(str, key);
		}
		// Sets browser-compatible hostname checking on the process-wide default HTTPS socket
		// factory, which DefaultHttpClient uses.
		SSLSocketFactory.getSocketFactory().setHostnameVerifier(
				SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
		// The last getData call decides which key returnData closes and which number cancelReturn
		// reports.
		requestNo = number;
		dialogKey = key;
		// The callback uses number, since requestNo is replaced by the next getData call.

		final Handler mHandler = new Handler();// 主线程
		Runnable mSynRunnable = new Runnable() {

			@Override
			public void run() {
				Object obj;
				String jsonString = "";
				// Only MGET sends a GET. Every other value sends a POST.
				if (method == MGET) {
					jsonString = getGet(route, data);
					obj = jsonString;
				} else {
					jsonString = getPost(route, data);
					obj = jsonString;
				}
				try {
					// Only field names longer than one character apply. With jsonField "data" and
					// the reply {"data":[1,2]}, the text [1,2] goes on to mapping. A missing
					// member or a reply that is not a JSON object throws JSONException and ends in
					// code -1.
					if (jsonField.length() > 1) {
						JSONObject jo = new JSONObject(jsonString);
						jsonString = jo.getString(jsonField);
						obj = jsonString;
					}
					int code = number;
					// No class with a positive number gives a Map from parseMap, and a null or empty
					// map turns the code into -1. No class with a negative number passes the raw
					// string through. A given class maps the reply through fromJson.
					if (aClass == null && number > 0) {
						obj = aJson.parseMap(jsonString);
						if (obj == null
								|| ((Map<?, ?>) obj).size() == 0) {
							code = -1;
						}
					} else if (!(aClass == null && number < 0)) {
						obj = aJson.fromJson(jsonString, aClass);
					}
					final Object object = obj;
					final int resultCode = code;

					mHandler.post(new Runnable() {

						@Override
						public void run() {
							returnData(resultCode, object);
						}
					});
				} catch (JSONException e) {
					// JSON errors from narrowing are reported as code -1 with a null object.
					e.printStackTrace();
					mHandler.post(new Runnable() {

						@Override
						public void run() {
							returnData(-1, null);
						}
					});
				}

			}
		};
		// The Handler created above binds to the Looper of the calling thread, so getData must run
		// on a thread that has one; results are posted back there.
		threadPoolExecutor.execute(mSynRunnable);

	}

	/**
	 * Runs on the handler thread. Code -1 always reaches the callback with a null object, so a
	 * request number of -1 cannot be told apart from a failure. It returns true whenever the
	 * instance is alive, whether or not the callback ran.
	 */
	private boolean returnData(int no, Object obj) {
		if (isDestroyed) {
			return false;
		}
		if (closeDialog(dialogKey)) {
			if (no == -1) {
				if (callback != null) {
					callback.content(null, no);
				}

			} else {
				if (callback != null) {
					callback.content(obj, no);
				}

			}
		}
		return true;
	}

	/**
	 * key:dialog的标识
	 * 
	 * route:路由地址 拼接在ip之后
	 */
	public void getData(String key, String route, Map<String, String> data,
			int method, Class<?> aClass, Dialog dialog, int number) {

		// The given dialog is shown here, and the inner call gets a null message, so it shows no
		// ProgressDialog.
		if (dialog != null) {
			showDialog(dialog, key);
		}

		getData(null, key, route, data, method, aClass, number);
	}

	public void getData(String key, String route, Map<String, String> data,
			int method, Dialog dialog, int number) {
		if (dialog != null) {
			showDialog(dialog, key);
		}
		// No class is passed, so a positive number yields a Map and a negative one the raw string.
		getData(null, key, route, data, method, null, number);
	}

	public void setOnTheReturnValue(Cont callback) {
		this.callback = callback;
	}

	/**
	 * getOrPost 为请求方式 HttpDream.MPOST HttpDream.MGET
	 * @param getOrPost
	 * @param head
	 * @param value
	 */
	public void addHead(int getOrPost, String head, String value) {
		// addHeader appends, so two calls with one name send both values; setHead replaces
		// instead.
		if (getOrPost == MPOST) {
			postRequest.addHeader(head, value);
		} else if (getOrPost == MGET) {
			getRequest.addHeader(head, value);
		}
	}

	/**
	 * getOrPost 为请求方式 HttpDream.MPOST HttpDream.MGET
	 * @param getOrPost
	 * @param head
	 * @param value
	 */
	public void setHead(int getOrPost, String head, String value) {
		if (getOrPost == MPOST) {
			postRequest.setHeader(head, value);
		} else if (getOrPost == MGET) {
			getRequest.setHeader(head, value);
		}
	}

	public interface Cont {
		public void content(Object object, int number);
	}

	public interface Cancel {
		public void cancelReturn(int number);
	}

	private void showToast(String str) {
		Toast t = Toast.makeText(context, str, Toast.LENGTH_LONG);
		t.show();
	}

	/**
	 * 百度坐标解析城市
	 * 
	 * @param location
	 * @return
	 */
	public String getCity(String location) {
		// Runs the request on the calling thread and returns an empty string on a non-200 status
		// or any exception. location is inserted into the query as given, without encoding.
		String content = "";
		try {
			String uri = "http://api.map.baidu.com/geocoder?output=json&location="
					+ location
					+ "&key=YOUR_BAIDU_MAP_KEY";

			// 发出HTTP request
			HttpGet httpRequest = new HttpGet(uri);

			// 取得HTTP response
			HttpClient httpclient = new DefaultHttpClient();

			HttpResponse httpResponse = httpclient.execute(httpRequest);

			// 若状态码为200 ok
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// 取出响应字符串
				content = EntityUtils.toString(httpResponse.getEntity());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;

	}

	/**
	 * Synchronized together with getGet, so one instance sends one request at a time even with
	 * several pool threads, and the shared postRequest is not changed during a call.
	 */
	public synchronized String getPost(String route, Map<String, String> data) {
		// Returns an empty string without any request when no base address is set.
		if (ip == null || ip.length() == 0) {
			return "";
		}
		String url = ip;
		// ip and route are joined as they are, so one of them must carry the slash between host
		// and path.
		url = url + (route == null ? "" : route);
		String strResult = "";
		try {
			URI uri = null;
			try {
				// URI.create rejects characters such as spaces; the fallback rebuilds the URI from
				// the URL parts through the multi-argument constructor, which quotes illegal
				// characters. If both fail, uri stays null.
				uri = URI.create(url);
			} catch (Exception e) {
				e.printStackTrace();
				try {
					URL iurl = new URL(url);
					uri = new URI(iurl.getProtocol(), iurl.getAuthority(),
							iurl.getPath(), iurl.getQuery(), null);
				} catch (URISyntaxException e1) {
					e1.printStackTrace();
				}
			}

			postRequest.setURI(uri);
			// Connect and read timeouts of 40 seconds each.
			postRequest.getParams().setParameter(
					HttpConnectionParams.CONNECTION_TIMEOUT, 40000);
			postRequest.getParams().setParameter(
					HttpConnectionParams.SO_TIMEOUT, 40000);
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			if (data != null) {
				for (String key : data.keySet()) {
					params.add(new BasicNameValuePair(key, data.get(key)));
				}
			}
			Header[] h = postRequest.getAllHeaders();
			String str = "";
			for (int i = 0; i < h.length; i++) {
				str += "name:" + h[i].getName();
			}
			Log.i("bycookies", str);
			Log.i("httpto", url + params.toString());
			if (data != null) {
				postRequest.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			} else {
				// Cleared because postRequest is reused; otherwise the previous call's form body
				// would be sent again.
				postRequest.setEntity(null);
			}

			// A new client per call starts with an empty cookie store, so the cookies read below
			// come only from this exchange.
			DefaultHttpClient client = new DefaultHttpClient();
			HttpResponse response = client.execute(postRequest);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				strResult = EntityUtils.toString(response.getEntity());
				List<Cookie> cookies = client.getCookieStore().getCookies();
				// Each pass overwrites sid, so it ends with the last cookie's value.
				for (int i = 0; i < cookies.size(); i++) {
					sid = cookies.get(i).getValue();
					Log.i("tocookies", "count:" + cookies.size());
				}
			} else {
				// Non-200 replies return this text instead of a body, and getData then parses it
				// like any reply.
				strResult = "返回:" + response.getStatusLine().getStatusCode();
			}
			// Releases the connections of this one-off client.
			client.getConnectionManager().shutdown();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			// Any I/O failure, timeouts included, leaves strResult empty.
			e.printStackTrace();
		}

		Log.i("httpby", strResult);
		return strResult;
	}

	public synchronized String getGet(String route, Map<String, String> data) {
		if (ip == null || ip.length() == 0) {
			return "";
		}
		String url = "";
		// Values are percent-encoded as UTF-8. For example {a=1, b=x&y} gives "?a=1&b=x%26y" in HashMap
		// order. An empty map leaves "?", and the substring then removes it.
		if (data != null) {
			url += "?";
			for (String key : data.keySet()) {
				url += key + "=" + Uri.encode(data.get(key)) + "&";
			}
			url = url.substring(0, url.length() - 1);
		}
		url = ip + (route == null ? "" : route) + url;
		Log.i("httpto", url);
		String strResult = "";
		try {

			URI uri = null;
			try {
				uri = URI.create(url);
			} catch (Exception e) {
				e.printStackTrace();
				try {
					URL iurl = new URL(url);
					uri = new URI(iurl.getProtocol(), iurl.getAuthority(),
							iurl.getPath(), iurl.getQuery(), null);
				} catch (URISyntaxException e1) {
					e1.printStackTrace();
				}
			}
			Log.i("bycookies", getRequest.getAllHeaders().toString());
			getRequest.setURI(uri);
			getRequest.getParams().setParameter(
					HttpConnectionParams.CONNECTION_TIMEOUT, 40000);
			getRequest.getParams().setParameter(
					HttpConnectionParams.SO_TIMEOUT, 40000);
			DefaultHttpClient client = new DefaultHttpClient();

			HttpResponse response = client.execute(getRequest);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				strResult = EntityUtils.toString(response.getEntity());
				List<Cookie> cookies = client.getCookieStore().getCookies();
				// Unlike getPost, only the first cookie's value is kept.
				if (cookies.size() > 0) {
					sid = cookies.get(0).getValue();
					Log.i("tocookies", "count:" + cookies.size());
				}
			} else {
				strResult = "返回:" + response.getStatusLine().getStatusCode();
			}
			client.getConnectionManager().shutdown();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Log.i("httpby", strResult);
		return strResult;
	}
}
