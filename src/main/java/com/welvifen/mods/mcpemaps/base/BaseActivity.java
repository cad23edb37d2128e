/*
 * Abstract base activity joining AppCompatActivity with the MvpView contract, left for subclasses
 * to implement.
 */
package com.welvifen.mods.mcpemaps.base;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity implements MvpView {
}
