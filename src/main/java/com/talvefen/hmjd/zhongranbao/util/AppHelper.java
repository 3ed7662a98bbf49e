/*
 * Empty base class marked as an AndroidAnnotations bean, which ActivityHelper extends.
 */
package com.talvefen.hmjd.zhongranbao.util;

import org.androidannotations.annotations.EBean;

@EBean
public class AppHelper {
}
