/*
 * Runs a timed Bluetooth scan (timeout value 5000) through a name prefix and suffix filter, and
 * reports each device to one ScanListener, keyed by the first 12 characters of its manufacturer
 * data. startScan checks permission and Bluetooth through the listener, clears earlier results,
 * registers this object as the scan callback and starts scanning. onScanFinish notifies the
 * listener, drops it and unregisters.
 */
package com.talvefen.sdk.smartconfig;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;

import com.talvefen.sdk.bean.APBean;
import com.talvefen.sdk.bluetooth.BLEAdvertising;
import com.talvefen.sdk.bluetooth.BluetoothScanClient;
import com.talvefen.sdk.bluetooth.BluetoothScanner;
import com.talvefen.sdk.bluetooth.ScanDeviceResult;
import com.talvefen.sdk.bluetooth.NameScanFilter;
import com.talvefen.sdk.config.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ApScanner implements BluetoothScanner.ScanCallback {
	private static ApScanner instance;

	private BluetoothScanClient bleScanner = new BluetoothScanClient(LogUtil.getContext());
	private ScanListener listener;

	private List<APBean> apList = new ArrayList<>();

	@Override
	public void onScanStart() {
		if (listener != null) {
			listener.onScanStart();
		}
	}

	@Override
	public void onScanFinish() {
		if (listener != null) {
			listener.onScanStop();
			// Clearing the listener makes any result that arrives after the finish fall through
			// the null check in onScanResult.
			listener = null;
		}
		bleScanner.removeScanCallback(this);
	}

	@Override
	public void onScanResult(ScanDeviceResult scanDeviceResult) {

		if (listener != null) {
			try {
				BLEAdvertising bleAdvertising = BLEAdvertising.parse(scanDeviceResult.getScanRecord());
				// With manufacturer text "A1B2C3D4E5F6..." the key is "A1B2C3D4E5F6" and the
				// display name is the local name plus "D4E5F6"; shorter text throws, and the catch
				// below swallows it.
				String mac = bleAdvertising.getManufacturer().substring(0, 12);
				String displayName = bleAdvertising.getLocalName().toString()
						+ mac.substring(6);
				if (apList.contains(new APBean(mac))) {
					for(APBean apBean : apList){
						if(TextUtils.equals(apBean.getKey(),mac)){
							// A known device is reported again with isAdd false only when its raw
							// scan record differs from the stored one; identical repeats are
							// silent.
							if(!(TextUtils.equals(com.talvefen.sdk.util.HexUtil.bytesToHex(((ScanDeviceResult) apBean.getData())
									.getScanRecord()), com.talvefen.sdk.util.HexUtil.bytesToHex(scanDeviceResult.getScanRecord())))){
								apBean.setData(scanDeviceResult);
								apBean.setDisplayName(displayName);
								listener.onDeviceFound(apBean, false);
							}
							break;
						}
					}
				} else {
					APBean bean = new APBean(displayName, mac, scanDeviceResult);
					apList.add(bean);
					listener.onDeviceFound(bean, true);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private ApScanner() {
	}

	public static ApScanner getInstance() {
		if (instance == null) {
			synchronized (ApScanner.class) {
				if (instance == null) {
					instance = new ApScanner();
				}
			}
		}
		return instance;
	}

	public void startScan(ScanListener listener) {
		startScan(listener, null, null);
	}

	public boolean checkPermission(Activity pActivity) {
		return bleScanner.checkPermission(pActivity);
	}

	public void startScan(ScanListener listener, String prefix, String suffix) {
		if (listener != null) {
			// Missing permission or Bluetooth being off ends the call silently, without any
			// listener callback.
			if (!listener
					.checkPermissions(new String[] { Manifest.permission.ACCESS_FINE_LOCATION })) {
				return;
			}
			if (!listener.isBluetoothOn())
				return;
			// Clearing here means every device is reported as new in each scan.
			apList.clear();
			this.listener = listener;
			bleScanner.addScanCallback(this);
			NameScanFilter scanFilter = new NameScanFilter(prefix, suffix);
			bleScanner.startScan(scanFilter, getScanTimeout());
		}
	}

	int getScanTimeout() {
		return 5 * 1000;
	}

	public static interface ScanListener {
		boolean isBluetoothOn();

		boolean checkPermissions(String[] permissions);

		void onScanStart();

		void onDeviceFound(APBean apBean, boolean isAdd);

		void onScanStop();
	}
}
