package com.velvaria.app.velvaria.base.mvp;

/**
 * MVP设计模式的基本
 */
public interface MvpView {
}
