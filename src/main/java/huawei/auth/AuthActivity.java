/*
 * Shows a screen with four tappable rows. Two rows open PolicyActivity on a document chosen from
 * CpConsts, one asks for confirmation before passing account de-authorization to CancellationAuth,
 * and one closes the screen. A single onClick compares the tapped view with the stored row
 * references to pick the action.
 */
package huawei.auth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jsdw.hcrzzfxyx.huawei.R;
import com.piao.renyong.CpConsts;
import com.piao.renyong.protocal.PolicyActivity;

import gamelib.GameApi;

import huawei.CancellationAuth;

public class AuthActivity extends Activity implements View.OnClickListener{

    View btnService;
    View btnPrivacy;
    View btnCancellation;
    View btnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);

        // The rows are kept in fields because onClick matches them by reference identity.
        btnService = findViewById(R.id.ll_service);
        btnPrivacy = findViewById(R.id.ll_privacy);
        btnCancellation = findViewById(R.id.ll_cancellation);
        btnService.setOnClickListener(this);
        btnPrivacy.setOnClickListener(this);
        btnCancellation.setOnClickListener(this);

        btnBack = findViewById(R.id.ll_back);
        btnBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v == btnService){
            // The service row sends xml_path_2 with textZoomCfg[1], and the privacy row below
            // sends xml_path_1 with textZoomCfg[0]; each document has its own path and zoom
            // pairing.
            Intent policyIntent = new Intent(AuthActivity.this, PolicyActivity.class);
            policyIntent.putExtra("xml_path", CpConsts.xml_path_2);
            policyIntent.putExtra("textZoom", CpConsts.textZoomCfg[1]);
            startActivity(policyIntent);
        }else if(v == btnPrivacy){
            Intent policyIntent = new Intent(AuthActivity.this, PolicyActivity.class);
            policyIntent.putExtra("xml_path", CpConsts.xml_path_1);
            policyIntent.putExtra("textZoom", CpConsts.textZoomCfg[0]);
            startActivity(policyIntent);
        }else if(v == btnCancellation){
            // The message builds in the app name from GameApi; the confirm button is handled by
            // CancellationAuth, and the cancel button has no listener, so it only closes the
            // dialog.
            new AlertDialog.Builder(this).setTitle("注销帐号授权").setMessage(
                    "根据健康系统限制，您必须使用实名认证的华为帐号登陆才能进行游戏。\n"+
                            "《"+ GameApi.getAppName(this)+"》为单机游戏，您的授权信息只保存在本机，不会被应用收集和记录。\n"+
                            "点击\"继续注销\"将删除您对本游戏的授权信息并退出游戏！"
            ).setPositiveButton("继续注销", new CancellationAuth()).setNegativeButton("取消", null).show();
        }else if(v == btnBack){
            finish();
        }
    }
}
