package io.game.kernel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.InputDevice;
import android.view.MotionEvent;

import com.game.kernel.R;

import io.game.kernel.ZoomImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BigImageActivityTest {
    long time;

    BigImageActivity start() throws Exception {
        File png = File.createTempFile("picture", ".png");
        png.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BigImageActivity.class).putExtra("path", png.getPath());
        return Robolectric.buildActivity(BigImageActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePictureAndCloses() throws Exception {
        BigImageActivity activity = start();
        Bitmap shown = ((BitmapDrawable) ((ZoomImageView) activity.findViewById(R.id.big_imageView)).getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(30, shown.getHeight());
        activity.findViewById(R.id.close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void twoFingersZoomAndOneMoves() throws Exception {
        ZoomImageView image = start().findViewById(R.id.big_imageView);
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        float[] fitted = values(image.getImageMatrix());
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 400, 400));
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 50, 500, 500));
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 0, 600, 600));
        float[] zoomed = values(image.getImageMatrix());
        assertTrue(zoomed[Matrix.MSCALE_X] > fitted[Matrix.MSCALE_X]);
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 600, 600));
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, 0));
        assertNotEquals(zoomed[Matrix.MTRANS_X], values(image.getImageMatrix())[Matrix.MTRANS_X], 0.1f);
    }

    static float[] values(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }

    MotionEvent touch(int action, float... xy) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < properties.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        time += 20;
        return MotionEvent.obtain(0, time, action, properties.length, properties, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }
}
