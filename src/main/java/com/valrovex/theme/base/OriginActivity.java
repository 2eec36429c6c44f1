/*
 * Empty ActionBarActivity subclass that adds no behaviour of its own.
 */
package com.valrovex.theme.base;

import android.support.v7.app.ActionBarActivity;

public class OriginActivity extends ActionBarActivity {
}
