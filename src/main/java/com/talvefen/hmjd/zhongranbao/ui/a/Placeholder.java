package com.talvefen.hmjd.zhongranbao.ui.a;

class Placeholder {
}
