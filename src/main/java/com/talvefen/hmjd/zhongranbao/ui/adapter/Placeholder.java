/*
 * Empty package-private class with no fields, methods or behaviour.
 */
package com.talvefen.hmjd.zhongranbao.ui.adapter;

class Placeholder {
}
