/*
 * Empty package-private class with no fields or methods.
 */
package com.talvefen.hmjd.zhongranbao.bean;

class PlaceholderBean {
}
