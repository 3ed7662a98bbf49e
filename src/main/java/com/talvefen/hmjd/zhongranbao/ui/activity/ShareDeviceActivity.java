/*
 * Displays a QR code for sharing one device, identified by the deviceId extra. initView registers
 * this activity with a DeviceAgent and calls loadBarcode, which shows a loading dialog and asks
 * for the device's barcode. The answer arrives in OnFetchDataSuccess, where the "bar_code" value
 * is rendered into qrCodeImage. The refresh button repeats that request, and onDestroy removes the
 * registration made in initView.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.zxing.WriterException;
import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.util.BarcodeUtil;
import com.talvefen.sdk.api.v2.agent.DeviceAgent;
import com.talvefen.sdk.util.DialogUtils;
import com.talvefen.sdk.util.TokenParser;
import com.talvefen.sdk.volley.ApiListener;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.io.ByteArrayOutputStream;

@EActivity(R.layout.activity_share_device)
public class ShareDeviceActivity extends BaseActivity implements ApiListener {
    @Extra
    String deviceId;

    @ViewById(R.id.iv_qrcode)
    ImageView qrCodeImage;

    /**
     * Created in initView; onDestroy relies on that having run.
     */
    private DeviceAgent deviceAgent;

    @Override
    protected void initView() {
        showHeaderTitle(R.string.share_devices);

        deviceAgent = new DeviceAgent(activityContext);
        deviceAgent.registerAPIListener(this);

        loadBarcode();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        deviceAgent.unRegisterAPIListener(this);

    }


    @Click({R.id.bt_reflesh, R.id.tv_share_tip, R.id.bt_share_devices_manager})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.bt_reflesh:
                loadBarcode();
                break;
            case R.id.bt_share_devices_manager:
                ShareDevicesManagerActivity_.builder(activityContext)
                        .putDeviceId(deviceId)
                        .start();
                break;
            case R.id.tv_share_tip:
                showShareTip();
                break;
        }
    }

    @Override
    public void OnFetchDataSuccess(int FunctionID, int action, String strJson) {
        // The loading dialog from loadBarcode is closed before any FunctionID check, so it goes
        // away on any successful response.
        hideLoading();

        switch (FunctionID) {
            case 3209: // getBarcode result
                String barcode = TokenParser.getJsonValue(strJson, "bar_code");
                try {
                    // The QR bitmap is sized to the image view's measured width at the moment the
                    // response arrives.
                    Bitmap bitmap = BarcodeUtil.createQrCode(barcode, qrCodeImage.getMeasuredWidth());
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // The bitmap is encoded to PNG bytes and handed to Glide as a byte array; PNG
                    // is lossless, so the quality value of 100 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] bytes = baos.toByteArray();

                    Glide.with(activityContext)
                            .load(bytes)
                            .asBitmap()//強制Glide返回一個靜態图片
                            .into(qrCodeImage);
                } catch (WriterException e) {
                    // On an encoding failure the previous image stays in place.
                    e.printStackTrace();
                }
                break;
        }
    }


    @Override
    public void OnFetchDataFailed(int FunctionID, Throwable error, String strJson) {
        // Failures only close the loading dialog; any QR code already shown stays visible.
        hideLoading();
    }

    private void showShareTip() {
        DialogUtils.newDismissableDialog(activityContext, getString(R.string.share_devices_des)).show();
    }

    private void loadBarcode() {
        showLoading(getString(R.string.app_loading));
        // Each call sends a new request, and its reply comes back through OnFetchDataSuccess or
        // OnFetchDataFailed.
        deviceAgent.getBarcode(deviceId);
    }

}
