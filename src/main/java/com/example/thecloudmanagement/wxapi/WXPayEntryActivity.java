/*
 * Receives WeChat payment results, shows a toast for success, failure or cancellation, and closes
 * the page on failure or cancellation. The SDK is created in onCreate and also re-dispatches
 * intents arriving through onNewIntent while the activity is already running.
 */
package com.example.thecloudmanagement.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.example.thecloudmanagement.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private IWXAPI api;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wxpay_entry);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent current before the new result is dispatched through onResp.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {

		// Only pay responses are handled; codes other than 0, -1 and -2 leave the page open
		// without a message.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			// Success keeps the layout on screen; only failure and cancellation call finish.
			if (resp.errCode == 0) {
				Toast.makeText(this,"支付成功",Toast.LENGTH_SHORT).show();
			} else if (resp.errCode == -1) {
				finish();
				Toast.makeText(this,"支付失败",Toast.LENGTH_SHORT).show();
			}else if (resp.errCode == -2) {
				Toast.makeText(this,"取消支付",Toast.LENGTH_SHORT).show();
				//取消支付后关闭页面
				finish();

			}
		}

	}


	
}
