/*
 * Keeps one shared instance, created on the first getInstance call under a lock, and pushes each
 * added activity onto a stack.
 */
package com.example.administrator.freighttransport.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Stack;

/**
 * Keeps the stack of opened activities (weakly, so finished ones can be collected).
 */
public class ActivityManager {

    private static ActivityManager instance;
    private final Stack<WeakReference<Activity>> activities = new Stack<>();

    private ActivityManager() {
    }

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // Entries are never removed here; once an activity is collected, its cleared reference
        // stays in the stack.
        activities.push(new WeakReference<>(activity));
    }
}
