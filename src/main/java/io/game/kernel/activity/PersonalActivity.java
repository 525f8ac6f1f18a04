package io.game.kernel.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.game.kernel.R;

import io.game.kernel.entity.UseData;

import org.exploit.depth.activity.DepthActivity;

/**
 * 个人中心
 */
public class PersonalActivity extends DepthActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);

        ((TextView) findViewById(R.id.account)).setText(UseData.getName());
        findViewById(R.id.settings).setOnClickListener(v -> startActivity(SettingsActivity.class));
    }
}
