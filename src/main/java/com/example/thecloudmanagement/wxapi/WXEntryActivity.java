/*
 * Handles the result the WeChat SDK delivers to this activity after a login or share request.
 * onCreate hands the launching intent to the SDK, which calls onResp. A successful login starts a
 * chain of asynchronous calls: getAccessToken exchanges the code for an access token and openid,
 * then fetches the user profile, and wixin posts the openid, avatar and nickname to the app's
 * login endpoint. An unregistered account goes to RegisterActivity with those three values. A
 * registered one has its session fields stored through preUtils, and setPhoneId reports the device
 * when the account has a store; the account's store code and user level pick the next screen.
 */
package com.example.thecloudmanagement.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import com.example.thecloudmanagement.activity.No_ShopActivity;
import com.example.thecloudmanagement.activity.RegisterActivity;
import com.example.thecloudmanagement.activity.ShigongActivity;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.model.LoginModel;
import com.example.thecloudmanagement.model.Return;
import com.example.thecloudmanagement.model.WeChatInfo;
import com.example.thecloudmanagement.newlyadded.activity.NewMainActivity;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.HWPush;
import com.example.thecloudmanagement.utils.OkHttpUtils;
import com.example.thecloudmanagement.utils.PreUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtools.RxDeviceTool;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler  {

	private IWXAPI iwxapi;
	/**
	 * Kept in a field so the nested profile callback can copy its errCode onto the WeChatInfo.
	 */
	private SendAuth.Resp resp;
	/**
	 * Compared with baseResp.getType() to tell a login response from any other type, which is
	 * handled as a share.
	 */
	public int WX_LOGIN=1;
	private Gson gson;
	/**
	 * Read only for its result flag; "false" means the openid has no account.
	 */
	private Return mReturn;
	private Intent intent;
	private Bundle bundle;
	/**
	 * Helper for clearing and writing the logged-in user's preferences, and for reading the phone
	 * back in setPhoneId.
	 */
	private PreUtils preUtils;
	private LoginModel loginModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// No layout is set, so this window only exists to receive the SDK result.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		iwxapi = WXAPIFactory.createWXAPI (this, "YOUR_WECHAT_APP_ID", true);
		// Parses the launching intent and reports the result through onResp below.
		iwxapi.handleIntent(getIntent(),this);


	}




	/**
	 * Requests sent from WeChat to the app are ignored.
	 */
	@Override
	public void onReq(BaseReq baseReq) {

	}

	@Override
	public void onResp(BaseResp baseResp) {

		//getType：获取发送消息类型,登录授权时类型为1
		//其他类型按分享回调处理
		if (baseResp.getType()==WX_LOGIN){
			// The cast is only reached for the login type; every other type takes the share
			// branch.
			resp = (SendAuth.Resp) baseResp;
			// Error codes other than the three listed fall through with no message and still reach
			// finish.
			switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					Toast.makeText(WXEntryActivity.this,"用户取消登录",Toast.LENGTH_LONG).show();
					break;
				case BaseResp.ErrCode.ERR_AUTH_DENIED:
					Toast.makeText(WXEntryActivity.this,"用户拒绝授权",Toast.LENGTH_LONG).show();
					break;
				case BaseResp.ErrCode.ERR_OK:
					// Only this branch continues the login, passing the auth code to the token
					// exchange.
					getAccessToken(String.valueOf(resp.code));
					break;

			}

		}else {
			System.out.println("------------分享回调------------");
			switch (baseResp.errCode) {
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					Toast.makeText(WXEntryActivity.this,"分享取消",Toast.LENGTH_LONG).show();
					break;
				case BaseResp.ErrCode.ERR_AUTH_DENIED:
					Toast.makeText(WXEntryActivity.this,"分享拒绝",Toast.LENGTH_LONG).show();
					break;
				case BaseResp.ErrCode.ERR_OK:
					Toast.makeText(WXEntryActivity.this,"分享成功",Toast.LENGTH_LONG).show();
					break;
			}
		}
		// finish runs right after the token request is queued, so the network callbacks below run
		// while this activity is finishing and still use it as their context.
		finish();
	}


		/**
		 * 拿到了code后请求accessToken
		 * @param code
		 */
		private void getAccessToken(String code) {

			// The response JSON carries access_token and openid, both needed by the profile
			// request.
			String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code="+code+"&grant_type=authorization_code";

			/**
			 * 拿token
			 */
			OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<String>() {
				@Override
				public void onSuccess(String data) {

					// Initialised to null so both are definitely assigned; the catch returns
					// before either is used.
					String openid=null,access_token = null;
					try {
						// getString throws JSONException when a key is missing, for example an
						// error body without access_token, which leads to the login-failed toast.
						JSONObject jsonObject=new JSONObject(data);
						access_token=jsonObject.getString("access_token");
						openid=jsonObject.getString("openid");
					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(WXEntryActivity.this,"登录失败",Toast.LENGTH_SHORT).show();
						return;
					}
					// Builds the userinfo query as access_token=...&openid=... from the two parsed
					// values.
					StringBuilder stringBuilder=new StringBuilder();
					stringBuilder.append("https://api.weixin.qq.com/sns/userinfo?");
					stringBuilder.append("access_token=");
					stringBuilder.append(access_token);
					stringBuilder.append("&");
					stringBuilder.append("openid=");
					stringBuilder.append(openid);


					/**
					 * 拿用户信息
					 */
					OkHttpUtils.get(stringBuilder.toString(), new OkHttpUtils.ResultCallback<WeChatInfo>() {
						// The generic type makes OkHttpUtils hand over the profile already parsed
						// into WeChatInfo.
						@Override
						public void onSuccess(WeChatInfo weChatInfo) {

							// Copies the auth response's code, ERR_OK on this path, onto the
							// profile; nothing in this class reads it afterward.
							weChatInfo.setErrCode(resp.errCode);
							// Only openid, avatar URL and nickname go on to the app server.
							wixin(weChatInfo.getOpenid(),weChatInfo.getHeadimgurl(),weChatInfo.getNickname());
						}

						@Override
						public void onFailure(Exception e) {
							Toast.makeText(WXEntryActivity.this,"登录失败",Toast.LENGTH_SHORT).show();
						}
					});

				}

				@Override
				public void onFailure(Exception e) {

					Toast.makeText(WXEntryActivity.this,"登录失败",Toast.LENGTH_SHORT).show();
				}
			});

		}

		private void wixin(final String v_openid, final String wx_headimage,final String wx_nick){

			// Logs in by openid; the nickname is UTF-8 URL-encoded while the avatar URL is sent as
			// is. Only onSuccess is overridden, so a failed request shows nothing.
			OkGo.<String>post(Api.LOGIN_WX_API).
					params("v_openid", v_openid).
					params("wx_headimage", wx_headimage).
					params("wx_nick", CharToolsUtil.Utf8URLencode(wx_nick)).
					execute(new StringCallback() {
						@Override
						public void onSuccess(Response<String> response) {
							gson = new Gson();
							// The body is parsed into Return just to read result, then parsed
							// again as LoginModel in the registered branch.
							mReturn = gson.fromJson(response.body(), Return.class);
							//未注册
							if (mReturn.getResult().equals("false")) {

								// The registration screen receives the raw nickname, not the
								// encoded one sent to the server.
								intent=new Intent();
								intent.setClass(WXEntryActivity.this, RegisterActivity.class);
								bundle=new Bundle();
								bundle.putString("openid",v_openid);
								bundle.putString("img",wx_headimage);
								bundle.putString("nick",wx_nick);
								intent.putExtras(bundle);
								startActivity(intent);

								finish();



							}else {
								//登录成功，已注册
								loginModel=gson.fromJson(response.body(),LoginModel.class);

								//清理用户信息
								preUtils.clearUserInfomation(WXEntryActivity.this);

								// Every value below comes from the first session entry, so a
								// registered response must contain at least one.
								preUtils.setParam(WXEntryActivity.this, "name", loginModel.getSession().get(0).getXM());
								preUtils.setParam(WXEntryActivity.this, "phone", loginModel.getSession().get(0).getSJ());

								preUtils.setParam(WXEntryActivity.this, "ZFB_EWM", loginModel.getSession().get(0).getZFB_EWM());
								preUtils.setParam(WXEntryActivity.this, "agent", loginModel.getSession().get(0).getAGENT());
								preUtils.setParam(WXEntryActivity.this, "wx_head_portrait", loginModel.getSession().get(0).getWX_HEADIMAGE());


								//本店店号
								preUtils.setParam(WXEntryActivity.this, "shopid", loginModel.getSession().get(0).getDWDM());
								//渠道等级
								preUtils.setParam(WXEntryActivity.this, "qxdj", loginModel.getSession().get(0).getQXDJ());
								//用户级别
								preUtils.setParam(WXEntryActivity.this, "yhjb", loginModel.getSession().get(0).getYHJB());
								preUtils.setParam(WXEntryActivity.this, "qxck", loginModel.getSession().get(0).getQXCK());
								//品牌名称
								preUtils.setParam(WXEntryActivity.this, "BRAND_NAME", loginModel.getSession().get(0).getBRAND_NAME());


								preUtils.setParam(WXEntryActivity.this, "ADH_AGENTCODE", loginModel.getSession().get(0).getADH_AGENTCODE());

								preUtils.setParam(WXEntryActivity.this, "MAX_HSTS", loginModel.getSession().get(0).getMAX_HSTS());
								preUtils.setParam(WXEntryActivity.this, "MAX_GDS", loginModel.getSession().get(0).getMAX_GDS());
								//是否可以分享
								preUtils.setParam(WXEntryActivity.this, "IS_SHARE", loginModel.getSession().get(0).getIS_SHARE());


								//贡献类型
								preUtils.setParam(WXEntryActivity.this, "GXF_TYPE", loginModel.getSession().get(0).getGXF_TYPE());
								//贡献费
								preUtils.setParam(WXEntryActivity.this, "GXF", loginModel.getSession().get(0).getGXF());
								preUtils.setParam(WXEntryActivity.this, "AGENT_HEADIMAGE", loginModel.getSession().get(0).getAGENT_HEADIMAGE());


								preUtils.setParam(WXEntryActivity.this, "QXTS", loginModel.getSession().get(0).getQXTS());


								//dwdm 是属于判断 登录账户是否有店面
								if (loginModel.getSession().get(0).getDWDM().trim().equals("")) {
									startActivity(new Intent(WXEntryActivity.this, No_ShopActivity.class));

								} else {
									// Must stay after the preference writes, because setPhoneId
									// reads the phone saved above.
									setPhoneId();
									//结束当前页面
									finish();


									// The two worker levels compared here open ShigongActivity;
									// every other level opens NewMainActivity.
									if (loginModel.getSession().get(0).getYHJB().equals("安装工")||loginModel.getSession().get(0).getYHJB().equals("测量工")){
										startActivity(new Intent(WXEntryActivity.this, ShigongActivity.class));
									}  else{
										startActivity(new Intent(WXEntryActivity.this, NewMainActivity.class));
									}
								}



							}
						}

					});

		}

	/**
	 *上传设备信息和华为推送token
	 */
	private void setPhoneId() {

			// Posts an insert with phone, manufacturer, app version, Android release and
			// HWPush.hw_token; success is ignored and only an error shows a toast.
			OkGo.<String>post(Api.SET_PHONE_ID_API).
					params("action","insert").
					params("lxfs", preUtils.getParam(WXEntryActivity.this,"phone","").toString()).
					params("model",""+ RxDeviceTool.getBuildMANUFACTURER()).
					params("phone_version",""+ RxDeviceTool.getAppVersionName(WXEntryActivity.this)).
					params("android_version", Build.VERSION.RELEASE).
					params("token", HWPush.hw_token).
					execute(new StringCallback() {
						@Override
						public void onSuccess(Response<String> response) {

						}

						@Override
						public void onError(Response<String> response) {
							super.onError(response);
							Toast.makeText(WXEntryActivity.this,"服务器请求失败。。。",Toast.LENGTH_SHORT).show();
						}
					});
	}
}
