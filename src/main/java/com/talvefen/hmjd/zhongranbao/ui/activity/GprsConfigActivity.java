/*
 * Lets the user type or scan a bar code, asks the server for the device behind it, and registers
 * that device. initView creates the DeviceAgent and subscribes this activity to its replies, which
 * arrive in OnFetchDataSuccess or OnFetchDataFailed; onDestroy unsubscribes. A barcode reply
 * carrying a mac triggers addDevice, and the add reply ends the screen with RESULT_OK.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.util.zxing.CaptureActivity;
import com.talvefen.sdk.api.v2.agent.DeviceAgent;
import com.talvefen.sdk.api.v2.bean.Device;
import com.talvefen.sdk.config.LogUtil;
import com.talvefen.sdk.util.Logger;
import com.talvefen.sdk.util.TokenParser;
import com.talvefen.sdk.volley.ApiListener;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_gprs_config)
public class GprsConfigActivity
  extends BaseActivity
  implements ApiListener
{
  /**
   * All three constants equal 2. The code uses the literal 2 both as the camera permission request
   * and as the scanner's activity request, and these do not clash because they come back through
   * different callbacks.
   */
  public static final int REQUEST_GPRS_CONFIG = 2;
  private static final int REQUEST_SCAN = 2;
  private static final int REQUEST_CODE = 2;
  @ViewById(R.id.iv_scan_bar_code)
  ImageView scanIcon;
  @ViewById(R.id.et_bar_code)
  EditText barCodeEdit;
  DeviceAgent deviceAgent;
  
  @Override
  protected void initView()
  {
    // onDestroy dereferences deviceAgent, so it relies on this method having run.
    this.deviceAgent = new DeviceAgent(this.activityContext);
    this.deviceAgent.registerAPIListener(this);
  }
  
  @Override
  protected void initData()
  {
    showHeaderTitle(Integer.valueOf(R.string.device_add));
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    this.deviceAgent.unRegisterAPIListener(this);
  }
  
  @Click(2131624189)
  void onScanClick()
  {
    // The scanner starts here only when requestPermission returns false; otherwise
    // onRequestPermissionsResult starts it once the camera grant arrives.
    if (!requestPermission("android.permission.CAMERA", 2)) {
      startActivityForResult(new Intent(this.activityContext, CaptureActivity.class), 2);
    }
  }
  
  @Click(2131624142)
  void onQueryClick()
  {
    showLoading(getString(R.string.app_loading));
    this.deviceAgent.getBarcodeDeviceInfo(this.barCodeEdit.getText().toString().trim());
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // -1 is RESULT_OK; the request code is not checked, so any OK result with data fills the field
    // from its BAR_CODE extra.
    if ((resultCode == -1) && (data != null))
    {
      showToast(data.getStringExtra("BAR_CODE"));
      this.barCodeEdit.setText(data.getStringExtra("BAR_CODE"));
    }
  }
  
  @Override
  public void OnFetchDataSuccess(int api, int code, String response)
  {
    hideLoading();
    switch (api)
    {
    case 3211: 
      String mac = TokenParser.getJsonValue(response, "mac");
      if (!TextUtils.isEmpty(mac))
      {
        Device device = new Device();
        // The device id is the per-context prefix followed by the mac; title, type, model and
        // hardware version are all set to "1".
        device.setId(LogUtil.getDeviceIdPrefix(this.activityContext) + mac);
        device.setTitle("1");
        device.setType("1");
        device.setModel("1");
        device.setHardware_version("1");
        this.deviceAgent.addDevice(device);
      }
      else
      {
        showToast("二维码不正确");
      }
      break;
    // Only these two api ids are handled; any other success reply just hides the loading
    // indicator.
    case 2202: 
      setResult(-1);
      finish();
    }
  }
  
  @Override
  public void OnFetchDataFailed(int api, Throwable error, String response)
  {
    Logger.log("#lbh_scanbar# api :" + api + "; error:" + error.toString() + " ; responseBody >>>" + response + "");
    hideLoading();
    showToast(TokenParser.getErrorMessage(response));
  }
  
  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
  {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode)
    {
    case 2: 
      // An empty result array, as when the request is cancelled, counts as denied; 0 is
      // PERMISSION_GRANTED.
      if (grantResults.length > 0 && grantResults[0] == 0) {
        startActivityForResult(new Intent(this.activityContext, CaptureActivity.class), 2);
      } else {
        showToast(getString(R.string.tip_permission_camera));
      }
      break;
    }
  }
}
