package io.game.kernel.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.game.kernel.R;

import io.game.kernel.ZoomImageView;

import org.exploit.depth.activity.DepthActivity;

public class BigImageActivity extends DepthActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar(false);
        setContentView(R.layout.activity_big_image);

        Intent intent = getIntent();
        String path = intent.getStringExtra("path");
        Bitmap bmp = BitmapFactory.decodeFile(path);

        ZoomImageView big_imageView = findViewById(R.id.big_imageView);

        big_imageView.setImageBitmap(bmp);

        findViewById(R.id.close).setOnClickListener(v -> finish());

    }

}
