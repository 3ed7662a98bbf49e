/*
 * Lets the user supply a code in one of two ways: type it and press OK, or take a photo whose
 * thumbnail is scanned for a QR code. Both paths end in finishWith, which sets RESULT_OK with the
 * code and closes the screen. An empty code leaves the screen open. A photo with no readable code
 * shows a toast so the user can try again.
 */
package com.talvefen.hmjd.zhongranbao.util.zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.ui.common.ToastUtil;

/**
 * Reads a bar code: from a photo the camera takes, decoded with ZXing, or typed in. The code is
 * returned in the extra BAR_CODE.
 */
public class CaptureActivity extends Activity {

    /**
     * Request code that ties the camera's answer in onActivityResult back to the photo button.
     */
    private static final int REQUEST_PHOTO = 1;

    private EditText codeEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is built in code rather than from a layout file: the text field, then OK,
        // then the photo button, stacked vertically.
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        codeEdit = new EditText(this);
        codeEdit.setHint(R.string.capture_hint);
        layout.addView(codeEdit);
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so input of only spaces counts as empty and
                // finishWith ignores it.
                finishWith(codeEdit.getText().toString().trim());
            }
        });
        layout.addView(ok);
        Button photo = new Button(this);
        photo.setText(R.string.capture_photo);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No output file is given, so the camera app returns a small bitmap in the
                // result's "data" extra, which onActivityResult reads.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_PHOTO);
            }
        });
        layout.addView(photo);
        setContentView(layout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, or a result with no extras, is ignored without any message.
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            String code = decode((Bitmap) data.getExtras().get("data"));
            if (code == null) {
                ToastUtil.show(this, R.string.capture_failed);
            } else {
                finishWith(code);
            }
        }
    }

    /** The text of the QR code in the picture, or null when there is none. */
    static String decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel, in rows width long, as RGBLuminanceSource expects; a 100x80
        // thumbnail gives 8000 entries.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // QRCodeReader reads QR codes only. A missing code, a checksum error or a format error
            // each throws, and any exception becomes null.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }

    private void finishWith(String code) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("BAR_CODE", code));
        finish();
    }
}
