package com.draratra.tao.modules.activities;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of every activity of the app. It is an AppCompatActivity so the activities can use both
 * the framework fragment manager and the support one (getSupportFragmentManager).
 */
public abstract class BaseActivity extends AppCompatActivity {
}
