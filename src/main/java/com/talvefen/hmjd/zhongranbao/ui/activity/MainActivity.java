/*
 * Main screen with a bottom bar that switches four tab fragments inside R.id.content. showFragment
 * creates each fragment lazily, adds it once under a fixed tag and afterwards only hides and shows
 * it, so a tab keeps its state when the user leaves and returns. initView opens the devices tab,
 * registers the observer, starts an app update check and registers the main listener. onDestroy
 * undoes the observer and listener registrations.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.ui.fragment.DevicesFragment_;
import com.talvefen.hmjd.zhongranbao.ui.fragment.DevicesFragment;
import com.talvefen.hmjd.zhongranbao.ui.fragment.HomeFragment;
import com.talvefen.hmjd.zhongranbao.ui.fragment.HomeFragment_;
import com.talvefen.hmjd.zhongranbao.ui.fragment.MineFragment;
import com.talvefen.hmjd.zhongranbao.ui.fragment.MineFragment_;
import com.talvefen.hmjd.zhongranbao.ui.fragment.ModuleFragment;
import com.talvefen.hmjd.zhongranbao.ui.fragment.ModuleFragmentBase;
import com.talvefen.hmjd.zhongranbao.ui.widget.BottomBar;
import com.talvefen.sdk.api.v2.agent.UpdateAgent;
import com.talvefen.sdk.util.AppUtils;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.Observer;

@EActivity(R.layout.activity_main)
public class MainActivity extends BaseControlActivity implements BottomBar.BottomBarListener {
    /**
     * Added to stateObservable in initView and removed in onDestroy, so the observable drops its
     * reference when the activity is destroyed.
     */
    Observer observer = new MainActivityUpdateObserver(this);

    @ViewById(R.id.bottom_bar)
    BottomBar bottomBar;

    /**
     * Each is created on first selection and kept for the activity's life; currentFragment is
     * whichever was shown last.
     */
    private DevicesFragment devicesFragment;
    private HomeFragment homeFragment;
    private ModuleFragmentBase moduleFragment;
    MineFragment mineFragment;
    private Fragment currentFragment;

    @Override
    protected void initView() {
        super.initView();
        stateObservable.addObserver(observer);
        bottomBar.setBottomBarListener(this);

        // The devices tab is the one opened first.
        showFragment(R.id.devices);

        UpdateAgent agent = new UpdateAgent(this);
        agent.appUpdate();

        AppUtils.initMainData(this);
        AppUtils.registerMainListener(this);
    }

    @Override
    protected void onDestroy() {
        AppUtils.unregisterMainListener(this);
        stateObservable.deleteObserver(observer);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the devices fragment receives forwarded results, and only once it has been created.
        if (devicesFragment != null)
            devicesFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean needsLogin() {
        return false;
    }

    @Override
    public void onTabSelected(ViewGroup root, @IdRes int currentId, int position) {
        showFragment(currentId);
    }

    @Override
    public void onTabStateChanged(View view, boolean isSelected) {

    }

    @SuppressWarnings("ResourceType")
    public void showFragment(@IdRes int id) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transation = fm.beginTransaction();
        transation.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // Hiding the previous tab first leaves only the chosen one visible after the commit;
        // picking the same tab again hides and shows it in one transaction.
        if (this.currentFragment != null)
            transation.hide(currentFragment);

        int containerId = R.id.content;
        // An id outside the four cases leaves currentFragment unchanged, so the previously shown
        // tab is shown again.
        switch (id) {
            case com.jph.takephoto.R.id.home:
                if (homeFragment == null) {
                    homeFragment = HomeFragment_.newInstance().build();
                }
                // The tag lookup keeps a fragment from being added a second time, so later
                // selections only change visibility.
                if (fm.findFragmentByTag("mHomeFragment") == null) {
                    transation.add(containerId, homeFragment, "mHomeFragment");
                }
                currentFragment = homeFragment;
                break;
            case R.id.devices:
                if (devicesFragment == null) {
                    devicesFragment = DevicesFragment_.initViews().newInstance();
                }
                if (fm.findFragmentByTag("mDevicesFragment") == null) {
                    transation.add(containerId, devicesFragment, "mDevicesFragment");
                }
                currentFragment = devicesFragment;
                break;
            case R.id.moudle:
                if (moduleFragment == null) {
                    moduleFragment = ModuleFragment.builder().build();
                }
                if (fm.findFragmentByTag("mModuleFragment") == null) {
                    transation.add(containerId, moduleFragment, "mModuleFragment");
                }
                currentFragment = moduleFragment;
                break;
            case R.id.mine:
                if (mineFragment == null) {
                    mineFragment = MineFragment_.builder().build();
                }
                if (fm.findFragmentByTag("mMineFragment") == null) {
                    transation.add(containerId, mineFragment, "mMineFragment");
                }
                currentFragment = mineFragment;
                break;
        }

        transation.show(currentFragment);
        // commitAllowingStateLoss lets the switch go ahead even after state has been saved, though
        // the change may then be lost if the activity is restored.
        transation.commitAllowingStateLoss();
    }

}
