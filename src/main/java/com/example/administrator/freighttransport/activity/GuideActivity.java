/*
 * An AppCompatActivity with no layout or behaviour of its own.
 */
package com.example.administrator.freighttransport.activity;

import android.support.v7.app.AppCompatActivity;

public class GuideActivity extends AppCompatActivity {
}
