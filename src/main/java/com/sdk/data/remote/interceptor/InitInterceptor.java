/*
 * Before a request proceeds, runs the SDK's initialization call synchronously on the same thread
 * when SDKConfig holds no uuid and the URL is not one of the excluded endpoints. The init request
 * goes through a separate OkHttpClient carrying CommonDataInterceptor and UAInterceptor, so its
 * JSON body gets the common parameters and signature. A successful reply becomes an
 * initActiviationBean passed to InitHelper.dealWithInitResponse. The original request is sent
 * afterwards whatever the init outcome.
 */
package com.sdk.data.remote.interceptor;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.sdk.data.bean.initActiviationBean;
import com.sdk.module.init.InitHelper;
import com.sdk.utils.setting.HttpAddress;
import com.sdk.utils.setting.SDKConfig;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class InitInterceptor implements Interceptor{

	@Override
	public Response intercept(Chain chain) throws IOException {

		Request originalRequest = chain.request();
		final String url = originalRequest.url().toString();

		//如果uuid为空，表示还没有拿到初始化成功后的结果
		if (TextUtils.isEmpty(SDKConfig.getInstance().getUuid()) && isNeedInitUrl(url)) {
			// If the init call fails or does not leave a uuid stored, the next request to an
			// eligible URL triggers it again.
			toInit();
		}
		return chain.proceed(originalRequest);
	}

	/**
	 * Returns false for the init activation URL itself and for the check, domain list, analyse and
	 * domain-list-URL endpoints, so those requests never wait on initialization.
	 */
	private boolean isNeedInitUrl(String url) {
		return !HttpAddress.getInstance().gethtturl(HttpAddress.initActivation).equals(url)
				&& !HttpAddress.getInstance().gethtturl(HttpAddress.checkAPP).equals(url)
				&& !HttpAddress.getInstance().gethtturl(HttpAddress.domainlist).equals(url)
				&& !HttpAddress.getInstance().gethtturl(HttpAddress.analyse).equals(url)
				&& !HttpAddress.getInstance().gethtturl(HttpAddress.getDomainListUrl()).equals(url);
	}

	private void toInit() {
		// A new client is built on every call, and it has no InitInterceptor, so the init request
		// is not checked again here.
		OkHttpClient client = new OkHttpClient.Builder()
				.addInterceptor(new CommonDataInterceptor())
				.addInterceptor(new UAInterceptor())
				.build();

		Map<String, Object> map = InitHelper.getInitParams();
		// formBuilder is filled but never sent. The JSON body below is what gets posted.
		FormBody.Builder formBuilder = new FormBody.Builder();
		if (map.size() > 0) {
			for (String key : map.keySet()) {
				formBuilder.add(key, String.valueOf(map.get(key)));
			}
		}
		MediaType type = MediaType.parse("application/json; charset=utf-8");
		// Gson serializes the init parameters as the JSON body that CommonDataInterceptor then
		// parses, extends and signs.
		RequestBody requestBody = RequestBody.create(type, new Gson().toJson(map));
		Request request = new Request.Builder()
				.url(HttpAddress.getInstance().gethtturl(HttpAddress.initActivation))
				.post(requestBody).build();
		Call call = client.newCall(request);
		ResponseBody body = null;
		try {
			// execute blocks the current thread until the reply arrives, and body.string reads the
			// whole body at once.
			body = call.execute().body();
			if (body != null) {
				String result = body.string();
				JSONObject obj = new JSONObject(result);
				// optString turns a numeric 200 into "200" as well, so either form counts as
				// success; any other code or a missing data object skips dealWithInitResponse.
				String code = obj.optString("code", "");
				if ("200".equals(code)) {
					JSONObject data = obj.optJSONObject("data");
					if (data != null) {
						String uuid = data.optString("uuid", "");
						// optInt yields 0 when mainGame is absent or not numeric, while the string
						// fields default to "".
						int mainGame = data.optInt("mainGame");
						String subGame = data.optString("subGame", "");
						String mainChl = data.optString("mainChl", "");
						String subChl = data.optString("subChl", "");
						String baseChl = data.optString("baseChl", "");
						initActiviationBean activationBean = new initActiviationBean();
						activationBean.setUuid(uuid);
						activationBean.setGameMain(mainGame);
						activationBean.setGameSub(subGame);
						activationBean.setChlMain(mainChl);
						activationBean.setChlSub(subChl);
						activationBean.setChlBase(baseChl);
						InitHelper.dealWithInitResponse(activationBean);
					}
				}
			}
		} catch (Exception e) {
			// Network, parse and JSON errors are only printed, so the caller's original request
			// still proceeds.
			e.printStackTrace();
		}
	}
}
