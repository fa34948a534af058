/*
 * Signs the user in by one of three paths. The first sends phone and password to LOGIN_API. The
 * second uses an experience account at LOGONAUTO_API with no parameters. The third sends a WeChat
 * authorization request, whose reply is handled elsewhere. A successful server login clears the
 * stored user information, then saves the first session's fields into preferences. If the session
 * has no shop code, it opens No_ShopActivity. Otherwise it uploads device details, and then either
 * goes straight in or first opens the payment page when seven or fewer usage days are left. In
 * that case, entry waits for a "pay_login" event that reaches onEvent. The pwd field links each
 * click to its async callback, which stores the password that was sent.
 */
package com.example.thecloudmanagement.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.model.LoginModel;
import com.example.thecloudmanagement.newlyadded.activity.AppPaymentActivity;
import com.example.thecloudmanagement.newlyadded.activity.NewMainActivity;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.utils.HWPush;
import com.example.thecloudmanagement.utils.PreUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtools.RxDeviceTool;
import com.vondear.rxtools.RxSPTool;

import org.greenrobot.eventbus.Subscribe;

import butterknife.OnClick;

/**
 * 登录：手机号 + 密码、体验账号，或微信登录
 */
public class LoginActivity extends MyActivity {

    private EditText et_phone, et_password;
    private boolean showPwd;
    /**
     * Reset before the experience login so that a previously typed password is not saved for that
     * account.
     */
    private String pwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        et_phone = findViewById(R.id.et_phone);
        et_password = findViewById(R.id.et_password);
        // 微信登录（不在 LoginActivity_ViewBinding 里）
        findViewById(R.id.btn_wx_login).setOnClickListener(v -> wxLogin());
    }

    /**
     * 请微信授权登录（与 WXEntryActivity 同一个 app id），授权结果由 WXEntryActivity 接收
     */
    private void wxLogin() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        // Asks for user-profile scope in the WeChat authorization.
        req.scope = "snsapi_userinfo";
        api.sendReq(req);
    }

    @Override
    protected void initData() {
        // Pre-fills the phone number saved by the last successful login, or leaves the field empty
        // when none is stored.
        et_phone.setText(PreUtils.getParam(this, "phone", "").toString());
    }

    @OnClick({R.id.btn_login, R.id.btn_experience, R.id.iv_clean_phone, R.id.clean_password,
            R.id.iv_show_pwd, R.id.forget_password, R.id.regist, R.id.tv_zhuce})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                String phone = et_phone.getText().toString().trim();
                pwd = et_password.getText().toString().trim();
                // Both inputs are trimmed first, so input made only of spaces counts as missing.
                if (phone.equals("")) {
                    toast("请输入手机号");
                } else if (pwd.equals("")) {
                    toast("请输入密码");
                } else {
                    login(Api.LOGIN_API, phone);
                }
                break;
            case R.id.btn_experience:
                // 体验账号：登录示例门店
                pwd = "";
                // A null phone tells login to send no parameters.
                login(Api.LOGONAUTO_API, null);
                break;
            case R.id.iv_clean_phone:
                et_phone.setText("");
                break;
            case R.id.clean_password:
                et_password.setText("");
                break;
            case R.id.iv_show_pwd:
                showPwd = !showPwd;
                // Switches between visible and masked password input.
                et_password.setInputType(showPwd ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // Puts the cursor back at the end after the input type change.
                et_password.setSelection(et_password.getText().length());
                break;
            case R.id.forget_password:
                startActivity(ForgetPwdActivity.class);
                break;
            case R.id.regist:
            case R.id.tv_zhuce:
                startActivity(EnrollActivity.class);
                break;
            default:
                break;
        }
    }

    private void login(String url, String phone) {
        showDialog("正在登录");
        PostRequest<String> request = OkGo.<String>post(url);
        // The username and password go out only for the phone login.
        if (phone != null) {
            request.params("username", phone).params("password", pwd);
        }
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LoginModel loginModel = gson.fromJson(response.body(), LoginModel.class);
                // The server reports success as the string "true". Anything else shows its reason,
                // or a generic message when no reason is given.
                if (!loginModel.getResult().equals("true")) {
                    toast(loginModel.getReason() == null ? "登录失败" : loginModel.getReason());
                    return;
                }
                // Only the first session entry is used.
                LoginModel.Session session = loginModel.getSession().get(0);
                // Stored information is cleared before writing, so values from a previous account
                // do not survive alongside the new ones.
                PreUtils.clearUserInfomation(LoginActivity.this);
                PreUtils.setParam(LoginActivity.this, "name", session.getXM());
                PreUtils.setParam(LoginActivity.this, "phone", session.getSJ());
                PreUtils.setParam(LoginActivity.this, "ZFB_EWM", session.getZFB_EWM());
                PreUtils.setParam(LoginActivity.this, "agent", session.getAGENT());
                PreUtils.setParam(LoginActivity.this, "wx_head_portrait", session.getWX_HEADIMAGE());
                PreUtils.setParam(LoginActivity.this, "shopid", session.getDWDM());
                PreUtils.setParam(LoginActivity.this, "qxdj", session.getQXDJ());
                PreUtils.setParam(LoginActivity.this, "yhjb", session.getYHJB());
                PreUtils.setParam(LoginActivity.this, "qxck", session.getQXCK());
                PreUtils.setParam(LoginActivity.this, "pwd", pwd);
                PreUtils.setParam(LoginActivity.this, "BRAND_NAME", session.getBRAND_NAME());
                PreUtils.setParam(LoginActivity.this, "ADH_AGENTCODE", session.getADH_AGENTCODE());
                PreUtils.setParam(LoginActivity.this, "MAX_HSTS", session.getMAX_HSTS());
                PreUtils.setParam(LoginActivity.this, "MAX_GDS", session.getMAX_GDS());
                PreUtils.setParam(LoginActivity.this, "IS_SHARE", session.getIS_SHARE());
                PreUtils.setParam(LoginActivity.this, "GXF_TYPE", session.getGXF_TYPE());
                PreUtils.setParam(LoginActivity.this, "GXF", session.getGXF());
                PreUtils.setParam(LoginActivity.this, "AGENT_HEADIMAGE", session.getAGENT_HEADIMAGE());
                PreUtils.setParam(LoginActivity.this, "QXTS", session.getQXTS());
                // The remaining usage days are stored as an int through RxSPTool, apart from the
                // other PreUtils values.
                RxSPTool.putInt(LoginActivity.this, "VDAYS", session.getVDAYS());
                // A blank shop code sends the user to No_ShopActivity and returns before the
                // device upload or role routing.
                if (session.getDWDM().trim().equals("")) {
                    startActivity(No_ShopActivity.class);
                    finish();
                    return;
                }
                setPhoneId();
                // With VDAYS at 7, 0 or a negative number, the payment page opens. With 8 or more,
                // the user goes straight in.
                if (session.getVDAYS() <= 7) {
                    // 使用期限 7 天以内（或已到期）：先到续费页，继续后由 onEvent("pay_login") 进入
                    Bundle b = new Bundle();
                    b.putInt("type", 1);
                    startActivitySet(AppPaymentActivity.class, b);
                } else {
                    enter();
                }
            }

            @Override
            public void onError(Response<String> response) {
                toast("服务器请求失败");
            }

            @Override
            public void onFinish() {
                // Runs after either success or error, so the progress dialog is always hidden.
                hideDialog();
            }
        });
    }

    @Subscribe
    @Override
    public void onEvent(String event) {
        if (event.equals("pay_login")) {
            enter();
        }
    }

    private void enter() {
        // Installers and measurers, identified by their role strings, go to ShigongActivity. Every
        // other role goes to NewMainActivity.
        if (getYhjb().equals("安装工") || getYhjb().equals("测量工")) {
            startActivity(ShigongActivity.class);
        } else {
            startActivity(NewMainActivity.class);
        }
        // Finishing keeps the login screen off the back stack.
        finish();
    }

    /**
     * 上传设备信息和推送 token（同 WXEntryActivity.setPhoneId）
     */
    private void setPhoneId() {
        // Fire-and-forget: the response is ignored, and login continues whatever the outcome.
        OkGo.<String>post(Api.SET_PHONE_ID_API)
                .params("action", "insert")
                .params("lxfs", getLXFS())
                .params("model", "" + RxDeviceTool.getBuildMANUFACTURER())
                .params("phone_version", "" + RxDeviceTool.getAppVersionName(this))
                .params("android_version", Build.VERSION.RELEASE)
                .params("token", HWPush.hw_token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
    }
}
