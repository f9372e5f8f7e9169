// Stand-in for an outside activity base (not served here). BaseActivity only uses and overrides
// AppCompatActivity's own members, so this adds nothing to it.
package com.support.components.app.activity;

import android.support.v7.app.AppCompatActivity;

public abstract class AppCompatBaseActivity extends AppCompatActivity {
}
