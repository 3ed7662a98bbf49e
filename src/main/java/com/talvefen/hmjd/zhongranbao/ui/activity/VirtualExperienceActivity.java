/*
 * Shows a demo device list. initView sets the title, builds a DeviceListAdapter over a list this
 * class owns and fills that list with one fixed sample device. Item callbacks arrive through
 * DeviceListAdapter.DeviceItemListener; the check and menu callbacks do nothing, and a click only
 * looks the device up.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.widget.ListView;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.bean.SocketDevice;
import com.talvefen.hmjd.zhongranbao.ui.adapter.DeviceListAdapter;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EActivity(R.layout.activity_virtual_experience)
public class VirtualExperienceActivity extends BaseActivity implements DeviceListAdapter.DeviceItemListener {

    @ViewById
    ListView listView;

    private List<SocketDevice> devices;
    private DeviceListAdapter adapter;

    @Override
    protected void initView() {
        showHeaderTitle(R.string.virtual_experience);
        devices = new ArrayList<>();
        adapter = new DeviceListAdapter(activityContext, devices);
        adapter.setDeviceItemListener(this);
        listView.setAdapter(adapter);
        loadDevices();
    }

    /**
     * Adds one hard-coded SocketDevice whose id and company are both "1000", so each call grows
     * the list by one entry.
     */
    private void loadDevices() {
        //要加载的数据
        SocketDevice socketDevice1 = new SocketDevice();
        socketDevice1.setType("1");
        socketDevice1.setCompany_id("1000");
        socketDevice1.setTitle("测试");
        socketDevice1.setId("1000");
        socketDevice1.setOnline("0");
        socketDevice1.setAbout("");
        socketDevice1.setMstype("2");

        devices.add(socketDevice1);
    }

    @Override
    public void onDeviceChecked(int position, boolean isChecked) {

    }

    @Override
    public void showDeviceMenu(int position) {

    }

    @Override
    public void onDeviceClick(int position) {
        // devices.get throws for a position outside the list, and the null check covers only a
        // null entry.
        SocketDevice device = devices.get(position);
        if (device != null) {
        }

    }
}
