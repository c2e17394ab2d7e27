/*
 * Builds the agreement screen in code: a message, links that open each policy page in
 * PolicyActivity, and two buttons. Agreeing stores the flag in SharedInfoService, asks for the
 * configured permissions if there are any, and closes the screen. Refusing goes to the home screen
 * and ends the process.
 */
package huawei.income.protocol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.piao.renyong.CpConsts;
import com.piao.renyong.protocal.PolicyActivity;
import com.piao.renyong.util.GUtils;

import huawei.income.util.PermissionUtil;
import huawei.income.util.SharedInfoService;

/**
 * The agreement screen shown on a launcher start until the user has agreed to both policies.
 */
public class ProtocolActivity extends Activity {
    /**
     * The request code used for the permission request made on agreement.
     */
    static final int code_permissions = 5555;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(this);
        message.setText("请阅读并同意《服务协议》和《隐私政策》后开始游戏。");
        layout.addView(message);
        // Each link pairs a page with its zoom: the service page uses index 1 of textZoomCfg, and
        // the privacy page uses index 0.
        layout.addView(link("《服务协议》", CpConsts.xml_path_2, CpConsts.textZoomCfg[1]));
        layout.addView(link("《隐私政策》", CpConsts.xml_path_1, CpConsts.textZoomCfg[0]));
        Button agree = new Button(this);
        agree.setText("同意");
        agree.setOnClickListener(v -> {
            // The flag is saved first, so a later launcher start no longer shows this screen.
            SharedInfoService.getInstance(this).setIsAgreeProtocol(true);
            // An empty permission list, which is the default in GameConfig, sends no request.
            if (PermissionUtil.PERMISSIONS.length > 0) {
                requestPermissions(PermissionUtil.PERMISSIONS, code_permissions);
            }
            finish();
        });
        layout.addView(agree);
        Button disagree = new Button(this);
        disagree.setText("不同意");
        disagree.setOnClickListener(v -> {
            GUtils.gotoScreen(this);
            finish();
            // finish alone would leave the process running; System.exit ends it after the home
            // screen has been requested.
            System.exit(0);
        });
        layout.addView(disagree);
        setContentView(layout);
    }

    private TextView link(String text, String xmlPath, int textZoom) {
        TextView link = new TextView(this);
        link.setText(text);
        link.setOnClickListener(v -> {
            Intent intent = new Intent(this, PolicyActivity.class);
            intent.putExtra("xml_path", xmlPath);
            intent.putExtra("textZoom", textZoom);
            startActivity(intent);
        });
        return link;
    }
}
