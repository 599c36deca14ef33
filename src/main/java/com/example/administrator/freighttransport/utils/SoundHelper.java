/*
 * Keeps one lazily created SoundPool holding four short sounds loaded from raw resources, reached
 * through get(). Each play method starts one of those sounds at full volume. The first get()
 * builds the instance from MyApplication.context, so that context must already be set.
 */
package com.example.administrator.freighttransport.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.example.administrator.freighttransport.MyApplication;
import com.example.administrator.freighttransport.R;

public class SoundHelper {

    private static SoundHelper helper;
    private SoundPool soundPool;
    private int accept,baojia,idCanel,tcjdAccept,tcjdQuote;

    /**
     * Up to four sounds can play at once. On API 21 and later the pool comes from
     * SoundPool.Builder; before that it comes from the legacy constructor on the system stream.
     * load returns sound IDs immediately but decodes asynchronously, so a play right after the
     * first get() may be silent.
     */
    @SuppressLint("NewApi")
    public SoundHelper() {
        Context context = MyApplication.context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder spb = new SoundPool.Builder();
            spb.setMaxStreams(4);
            soundPool = spb.build();
        } else {
            soundPool = new SoundPool(4, AudioManager.STREAM_SYSTEM, 5);
        }
        accept = soundPool.load(context, R.raw.accept, 1);
        baojia = soundPool.load(context, R.raw.newbaojia, 1);
        tcjdAccept = soundPool.load(context,R.raw.tcyjs,1);
        tcjdQuote = soundPool.load(context,R.raw.tcyqd,1);
    }

    public static SoundHelper get(){
        if (helper==null)
            helper = new SoundHelper();
        return helper;
    }

    public void palyNewBaoJia(){
        // Arguments are left and right volume 1, priority 10, loop 1 and rate 1. A loop value of 1
        // repeats the sound once, so it is heard twice.
        soundPool.play(baojia,1,1,10,1,1);
    }

    public void palyAccept(){
        soundPool.play(accept,1,1,10,1,1);
    }

    public void palyCancel(){

    }

    public void playTCAccept(){
        soundPool.play(tcjdAccept,1,1,10,1,1);
    }

    public void playTCQuote(){
        soundPool.play(tcjdQuote,1,1,10,1,1);
    }

    public void release(){
        if (soundPool!=null)
            soundPool.release();
    }
}
