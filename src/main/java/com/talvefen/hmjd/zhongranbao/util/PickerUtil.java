/*
 * Wraps two picker dialogs from a third-party picker library behind static calls. Each method
 * builds one picker from the caller's values, applies the app's main_color and text_grey_normal
 * resources, and calls t on it. The range picker also takes hour bounds and default start and end
 * times. The list picker takes the strings to show, a default index, a title and a description.
 */
package com.talvefen.hmjd.zhongranbao.util;

import android.app.Activity;

import cn.qqtheme.framework.a.ab;
import cn.qqtheme.framework.a.z;

import com.talvefen.hmjd.yushun.gasfurnace.R;

import java.util.List;

public class PickerUtil {

    public static void showRangePicker(final Activity activity, int startHour, int endHour, ab.a_2 onRangePickedListener, String title, int startHourDefault, int startMinuteDefault, int endHourDefault, int endMinuteDefault) {
        ab picker = new ab(activity, 3);
        picker.f(startHourDefault, startMinuteDefault);
        picker.g(endHourDefault, endMinuteDefault);
        picker.h(startHour, endHour);
        picker.i(false);
        picker.c(false);
        picker.c(title);
        picker.a(onRangePickedListener);
        picker.a("", "");
        picker.c(true);

        picker.f(activity.getResources().getColor(R.color.main_color));
        picker.l(activity.getResources().getColor(R.color.main_color));
        picker.e(false);
        // Colours are passed main first, then grey.
        picker.i(activity.getResources().getColor(R.color.main_color), activity.getResources().getColor(R.color.text_grey_normal));
        picker.a(50);
        picker.t();
    }

    public static void showListPicker(Activity activity, List<String> monthCounts, z.a_2<String> onPickedListener, int dft, String title, String description) {
        z picker = new z(activity, monthCounts);

        // dft is passed as given; its range against the list size is not checked here.
        picker.b(dft);
        picker.a(title);
        picker.c(true);

        picker.f(activity.getResources().getColor(R.color.main_color));
        picker.i(false);
        picker.l(activity.getResources().getColor(R.color.main_color));
        picker.e(true);
        picker.c(description);
        picker.v(activity.getResources().getColor(R.color.text_grey_normal));
        picker.i(activity.getResources().getColor(R.color.main_color), activity.getResources().getColor(R.color.text_grey_normal));

        picker.t();
        // Unlike showRangePicker, the listener is attached after t rather than before it.
        picker.a(onPickedListener);
    }
}
