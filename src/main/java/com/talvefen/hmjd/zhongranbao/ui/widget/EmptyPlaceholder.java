/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.talvefen.hmjd.zhongranbao.ui.widget;

class EmptyPlaceholder {
}
