package com.velvaria.app.unblockcn.base.activity;

/**
 * Base of the older screens' chain; the program's BaseActivity does the work, so both chains
 * register with the one AppManager.
 */
public class BaseActivity extends com.velvaria.app.velvaria.base.activity.BaseActivity {
}
